/*
 * Action that asks the view model to exchange a token and then passes the resulting id and token
 * to the activity's success handler.
 */
package com.sy277.sdk.auth

/**
 * 请求转换 token，成功后交给 [YqSDKAuthActivity.authSuccess]。
 */
internal class AuthPageTokenAction(
    private val activity: YqSDKAuthActivity
) :
    () -> Unit {
    override fun invoke() {
        this.activity.vm.transToken { id: Int, token: String ->
            this.activity.authSuccess(id, token)
        }
    }
}
