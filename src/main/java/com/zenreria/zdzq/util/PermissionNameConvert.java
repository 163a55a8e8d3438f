/*
 * Maps Android permission strings to display names, keeping first-seen order and dropping repeated
 * names.
 */
package com.zenreria.zdzq.util;

import android.Manifest;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns permissions into the names a user reads, one name per kind.
 */
public final class PermissionNameConvert {

    public static List<String> permissionsToNames(Context context, List<String> permissions) {
        List<String> names = new ArrayList<>();
        for (String permission : permissions) {
            String name;
            switch (permission) {
                case Manifest.permission.CAMERA:
                    name = "相机权限";
                    break;
                case Manifest.permission.RECORD_AUDIO:
                    name = "麦克风权限";
                    break;
                case Manifest.permission.READ_MEDIA_IMAGES:
                    name = "照片权限";
                    break;
                case Manifest.permission.MANAGE_EXTERNAL_STORAGE:
                // Both storage permissions share one name, so asking for both lists that name
                // once.
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    name = "存储权限";
                    break;
                default:
                    // Any other permission keeps the part after the last dot, so
                    // android.permission.READ_CONTACTS gives READ_CONTACTS; with no dot,
                    // lastIndexOf is -1 and the whole string is kept.
                    name = permission.substring(permission.lastIndexOf('.') + 1);
            }
            if (!names.contains(name)) {
                names.add(name);
            }
        }
        return names;
    }
}
