/*
 * Changes the login password by the old one. The confirm button checks the three fields in a fixed
 * order and sends modifyPasswordByOld through the view model only when every check passes. The
 * callback wraps the request in the loading state. A reply whose state is OK clears the session,
 * opens LoginActivity and finishes the hosting activity; any other reply only shows a message.
 */
package com.sy277.app.core.view.user

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.view.login.LoginActivity
import com.sy277.app.core.vm.user.ModifyPasswordViewModel
import com.sy277.app.model.UserInfoModel
import com.sy277.app.utils.NumberFormatUtils

/**
 * 修改登录密码（通过原密码）：for accounts without a bound mobile. After a change the user logs in
 * again, as after ModifyPasswordFragment.
 */
class PasswordModifyPasswordFragment : BaseFragment<ModifyPasswordViewModel>() {

    override fun getLayoutResId(): Int {
        return R.layout.fragment_password_modify
    }

    override fun initView(state: Bundle?) {
        super.initView(state)
        showSuccess()
        initActionBackBarAndTitle(getS(R.string.xiugaidenglumima))
        val etOld: EditText = findViewById(R.id.et_old_password)
        val etNew: EditText = findViewById(R.id.et_new_password)
        val etAgain: EditText = findViewById(R.id.et_new_password_again)
        val btnConfirm: Button = findViewById(R.id.btn_confirm)
        btnConfirm.setOnClickListener {
            // All three values are trimmed, so leading and trailing spaces never count: "  abc123
            // " is checked and sent as "abc123".
            val oldPassword = etOld.text.toString().trim()
            val password = etNew.text.toString().trim()
            val again = etAgain.text.toString().trim()
            // Only the first failing check shows its warning, so an empty old password is reported
            // even when the new ones also differ. The old password is checked for emptiness only,
            // and its field's hint is the warning text.
            if (oldPassword.isEmpty()) {
                ToastT.warning(etOld.hint)
            } else if (NumberFormatUtils.containsChinese(password)) {
                ToastT.warning(getS(R.string.mimabuzhichizhongwen))
            } else if (password.length < 6 || password.length > 20) {
                ToastT.warning(etNew.hint)
            } else if (password != again) {
                ToastT.warning(getS(R.string.liangcimimabuyizhi))
            } else {
                modifyPassword(oldPassword, password)
            }
        }
    }

    private fun modifyPassword(oldPassword: String, password: String) {
        // When mViewModel is null, nothing happens: no loading state and no message.
        mViewModel?.modifyPasswordByOld(oldPassword, password, object : OnBaseCallback<BaseVo>() {
            override fun onBefore() {
                super.onBefore()
                loading()
            }

            override fun onAfter() {
                super.onAfter()
                loadingComplete()
            }

            override fun onSuccess(data: BaseVo?) {
                // A null reply and a non-OK state both take the else branch; a null reply falls
                // back to the generic failure text.
                if (data?.isStateOK() == true) {
                    ToastT.success(getS(R.string.xiugaimimachenggongqingchongxindenglu))
                    // The session is cleared before LoginActivity starts, and finishing the
                    // activity keeps Back from returning to this page.
                    UserInfoModel.getInstance().logout()
                    startActivity(Intent(_mActivity, LoginActivity::class.java))
                    _mActivity.finish()
                } else {
                    ToastT.error(data?.msg ?: getS(R.string.caozuoshibai))
                }
            }
        })
    }

    companion object {
        fun newInstance(): PasswordModifyPasswordFragment {
            return PasswordModifyPasswordFragment()
        }
    }
}
