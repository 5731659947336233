// Small stand-in for XXPermissions (com.hjq.permissions), written from the app's calls: the
// result callback of a permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** permissions: the granted ones; all: every requested permission was granted. */
    void onGranted(List<String> permissions, boolean all);

    /** permissions: the denied ones; never: at least one of them may no longer be asked for. */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
