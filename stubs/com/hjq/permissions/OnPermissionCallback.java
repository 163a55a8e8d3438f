/*
 * Stand-in for XXPermissions' OnPermissionCallback (see XXPermissions.java).
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** all: every requested permission was granted. */
    void onGranted(List<String> permissions, boolean all);

    /** never: none of them may be asked for again. */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
