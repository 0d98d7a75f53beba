/*
 * Error handler for the auth page that writes a localized message into the activity's view model
 * and then runs the activity's failure path.
 */
package com.sy277.sdk.auth

import androidx.compose.runtime.MutableState

import com.sy277.app2.utils.I18nHelper

/**
 * 写入错误提示并按认证失败处理。
 */
internal class AuthPageErrorAction(
    private val activity: YqSDKAuthActivity
) :
    () -> Unit {
    override fun invoke() {
        val error: MutableState<String> = this.activity.vm.error
        val str: String = I18nHelper.getStr(com.sy277.app.R.string.code_68a822d2)
        // The message is stored before authFailure runs, so it is already set when failure
        // handling starts.
        error.value = str
        this.activity.authFailure()
    }
}
