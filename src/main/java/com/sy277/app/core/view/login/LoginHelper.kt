/*
 * Shows a dialog that explains why storage write access is wanted, then calls close whichever way
 * the dialog ends. close runs at once, with no dialog, when the app targets an SDK above 28, when
 * the permission is already granted, or when the MMKV flag IS_STORAGE_SHOWED_LOGIN is set. The
 * flag is written only after the system permission request returns. Choosing the negative button
 * therefore leaves the flag unset, and the dialog can appear again.
 */
package com.sy277.app.core.view.login

import android.Manifest
import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.PermissionUtils
import com.sy277.app.R
import com.sy277.app2.utils.I18nHelper
import com.sy277.v24.PermissionHelper
import com.tencent.mmkv.MMKV

class LoginHelper {

    fun permissionRequest(activity: Activity, close: () -> Unit) {
        if (AppUtils.getAppTargetSdkVersion() > 28) {
            close.invoke()
            return
        }
        if (PermissionHelper.checkP(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            close.invoke()
            return
        } else if (MMKV.defaultMMKV().decodeBool("IS_STORAGE_SHOWED_LOGIN", false)) {
            close.invoke()
            return
        }

        // The dialog can't be cancelled, and touches outside it are ignored as well, so only its
        // two buttons dismiss it and one of them calls close.
        val alertDialog2 = AlertDialog.Builder(activity).setCancelable(false)
            .setTitle(I18nHelper.getStr(R.string.code_68a82147))
            .setMessage(
                "1.账号互通:免除游戏需要再次输入用户名以及密码,账户信息将使用密文保存在手机.请放心使用.\n" +
                        "2.个性化头像:获取相册图片.\n" +
                        "3.下载游戏.\n\t后续也可在 我的 - 设置 中管理权限."
            )
            .setNegativeButton(I18nHelper.getStr(R.string.code_68a82149)) { dialogInterface, _ ->
                dialogInterface.dismiss()
                close.invoke()
            }
            .setPositiveButton(I18nHelper.getStr(R.string.code_68a8214a)) { dialogInterface, _ ->
                dialogInterface.dismiss()
                // The rationale callback asks again at once with no extra screen. Both outcomes
                // set the flag and call close.
                PermissionUtils
                    .permission("STORAGE")
                    .rationale { _, shouldRequest -> shouldRequest.again(true) }
                    .callback(object : PermissionUtils.SimpleCallback {
                        override fun onGranted() {
                            MMKV.defaultMMKV().encode("IS_STORAGE_SHOWED_LOGIN", true)
                            close.invoke()
                        }

                        override fun onDenied() {
                            MMKV.defaultMMKV().encode("IS_STORAGE_SHOWED_LOGIN", true)
                            close.invoke()
                        }
                    })
                    .request()
            }
            .create()
        alertDialog2.setCanceledOnTouchOutside(false)
        alertDialog2.show()
    }
}
