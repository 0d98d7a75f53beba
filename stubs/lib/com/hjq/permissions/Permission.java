// Stand-in for XXPermissions' permission names (com.hjq.permissions.Permission, not served by the
// package registry): the Android manifest permission strings the app requests.
package com.hjq.permissions;

import android.Manifest;

public final class Permission {

    public static final String READ_CALENDAR = Manifest.permission.READ_CALENDAR;

    public static final String WRITE_CALENDAR = Manifest.permission.WRITE_CALENDAR;

    private Permission() {
    }
}
