// Stand-in for XXPermissions' result callback (com.hjq.permissions.OnPermissionCallback, not served
// by the package registry).
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** The granted permissions; allGranted is true when every requested one was granted. */
    void onGranted(List<String> permissions, boolean allGranted);

    /** The denied permissions; doNotAskAgain is true when the system will not ask again. */
    void onDenied(List<String> permissions, boolean doNotAskAgain);
}
