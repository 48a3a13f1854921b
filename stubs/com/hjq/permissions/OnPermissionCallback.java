// Stand-in for XXPermissions (com.hjq.permissions), which no registry serves: the answer to a
// permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** all: every requested permission is granted. */
    void onGranted(List<String> permissions, boolean all);

    /** never: the platform will not ask again, the user has to grant it in the settings. */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
