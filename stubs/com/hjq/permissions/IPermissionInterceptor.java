/*
 * Stand-in for XXPermissions' IPermissionInterceptor (see XXPermissions.java).
 */
package com.hjq.permissions;

import android.app.Activity;

import java.util.List;

public interface IPermissionInterceptor {
    /** Asks the system for the permissions; an interceptor may explain them first. */
    default void launchPermissionRequest(Activity activity, List<String> allPermissions, OnPermissionCallback callback) {
        PermissionFragment.launch(activity, allPermissions, callback);
    }
}
