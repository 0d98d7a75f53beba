package com.sy277.app2.jp.pages.game.sw

import android.content.Context
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.login.LoginFragment
import com.sy277.app.model.UserInfoModel
import com.sy277.jp.vm.BaseJPVM

/** Balance side of the top-up tasks. */
class UserBalanceVM : BaseJPVM() {

    /** True with a logged-in user; otherwise opens the login page and answers false. */
    fun checkLogin(context: Context): Boolean {
        if (UserInfoModel.getInstance().isLogined) return true
        FragmentHolderActivity.startFragmentInActivity(context, LoginFragment.newObj())
        return false
    }
}
