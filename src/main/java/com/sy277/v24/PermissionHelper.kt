package com.sy277.v24

import com.blankj.utilcode.util.PermissionUtils

/**
 * Checks and requests runtime permissions.
 */
object PermissionHelper {

    /**
     * Whether the permission is granted.
     */
    fun checkP(permission: String): Boolean {
        return PermissionUtils.isGranted(permission)
    }

    /**
     * Runs granted when the permission is held, otherwise asks for it first and runs granted or
     * denied with the answer.
     */
    fun check(permission: String, granted: () -> Unit, denied: () -> Unit) {
        if (checkP(permission)) {
            granted()
            return
        }
        PermissionUtils.permission(permission)
            .callback(object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    granted()
                }

                override fun onDenied() {
                    denied()
                }
            })
            .request()
    }
}
