/*
 * An IPermissionInterceptor that shows a dialog, titled with cont and listing the requested
 * permissions' descriptions, before any system request is made.
 */
package com.zenreria.zdzq.util;

import android.app.Activity;

import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.List;

/**
 * Explains a permission request in a dialog first, and asks the system only once the user agrees.
 */
public final class PermissionInterceptor implements IPermissionInterceptor {
    private final String cont;

    public PermissionInterceptor(String cont) {
        this.cont = cont;
    }

    @Override
    public void launchPermissionRequest(Activity activity, List<String> allPermissions, OnPermissionCallback callback) {
        new QMUIDialog.MessageDialogBuilder(activity)
                .setTitle(cont)
                .setMessage(PermissionDescriptionConvert.getPermissionDescription(activity, allPermissions))
                .addAction("取消", (dialog, index) -> dialog.dismiss())
                .addAction("确定", (dialog, index) -> {
                    dialog.dismiss();
                    // Hands the same permissions and callback to the interface's default
                    // implementation, which makes the real request.
                    IPermissionInterceptor.super.launchPermissionRequest(activity, allPermissions, callback);
                })
                .show();
    }
}
