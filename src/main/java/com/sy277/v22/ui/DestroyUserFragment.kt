/*
 * Lets the user delete their account. The layout's button opens a yes/no AlertDialog, and only yes
 * goes on to the view model's destroyUser with the logged-in uid and token. The loading indicator
 * shows between onBefore and onAfter. On an OK state it toasts success, clears the local user
 * through UserInfoModel and pops the fragment. Otherwise it toasts the server's msg or a generic
 * failure text.
 */
package com.sy277.v22.ui

import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.vm.user.AccountSafeViewModel
import com.sy277.app.model.UserInfoModel

/**
 * 注销账号：after a confirmation the account is deleted on the server (api user_shield); the saved
 * login names of the account are dropped and the user is logged out (UserInfoModel.destroyUser).
 */
class DestroyUserFragment : BaseFragment<AccountSafeViewModel>() {

    override fun getLayoutResId(): Int {
        return R.layout.fragment_destroy_user
    }

    override fun initView(state: Bundle?) {
        super.initView(state)
        showSuccess()
        initActionBackBarAndTitle(getS(R.string.zhuxiaozhanghao))
        val btnDestroy: Button = findViewById(R.id.btn_destroy)
        btnDestroy.setOnClickListener { confirm() }
    }

    private fun confirm() {
        AlertDialog.Builder(_mActivity)
            .setTitle(getS(R.string.tishi))
            .setMessage(getS(R.string.quedingzhuxiaozhanghao))
            .setPositiveButton(getS(R.string.shi)) { dialog, _ ->
                dialog.dismiss()
                // The confirmation is dismissed before the request starts.
                destroyUser()
            }
            .setNegativeButton(getS(R.string.fou)) { dialog, _ -> dialog.dismiss() }
            .create()
            .show()
    }

    private fun destroyUser() {
        val user = UserInfoModel.getInstance().userInfo
        // With no logged-in user there is nothing to delete, so the screen just closes.
        if (user == null) {
            pop()
            return
        }
        // A null token is sent as "". If mViewModel is null, nothing runs and no loading is shown.
        mViewModel?.destroyUser(user.uid.toString(), user.token ?: "", object : OnBaseCallback<BaseVo>() {
            override fun onBefore() {
                super.onBefore()
                loading()
            }

            override fun onAfter() {
                super.onAfter()
                loadingComplete()
            }

            override fun onSuccess(data: BaseVo?) {
                // Comparing with true treats a null response as failure, which reaches the error
                // toast with the fallback text.
                if (data?.isStateOK() == true) {
                    ToastT.success(getS(R.string.zhuxiaochenggong))
                    // Local login data is cleared only after the server reports success, so a
                    // refused request leaves the user logged in.
                    UserInfoModel.getInstance().destroyUser()
                    pop()
                } else {
                    ToastT.error(data?.msg ?: getS(R.string.caozuoshibai))
                }
            }
        })
    }
}
