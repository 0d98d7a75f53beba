package com.sy277.app.core.view.user

/**
 * 修改登录密码（通过绑定的手机）：the code goes to the bound mobile, then the new password is set;
 * the page is ModifyPasswordFragment's.
 */
class MobileModifyPasswordFragment : ModifyPasswordFragment() {

    companion object {
        fun newInstance(): MobileModifyPasswordFragment {
            return MobileModifyPasswordFragment()
        }
    }
}
