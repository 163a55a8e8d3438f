/*
 * Builds a multi-line text that names each requested permission together with its description.
 * getPermissionDescription turns the permissions into names through PermissionNameConvert, then
 * writes one line per name made of the name, the colon string resource and the text from
 * permissionsToDescription.
 */
package com.zenreria.zdzq.util;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zenreria.zdzq.R;

import java.util.List;

public final class PermissionDescriptionConvert {

    /**
     * 根据权限组获取权限名称及其描述
     *
     * @param context     上下文
     * @param permissions 权限组
     * @return 权限描述
     */
    @NonNull
    public static String getPermissionDescription(@NonNull Context context,
                                                  @NonNull List<String> permissions) {
        StringBuilder stringBuilder = new StringBuilder();
        List<String> permissionNames = PermissionNameConvert.permissionsToNames(context, permissions);
        for (String permissionName : permissionNames) {
            stringBuilder.append(permissionName)
                    .append(context.getString(R.string.common_permission_colon))
                    .append(permissionsToDescription(context, permissionName))
                    .append("\n");
        }
        // trim drops the final newline; an empty name list yields an empty string.
        return stringBuilder.toString().trim();
    }

    @NonNull
    public static String permissionsToDescription(@NonNull Context context,
                                                   @NonNull String permission) {

        return "用于 xxx 业务";

    }
}
