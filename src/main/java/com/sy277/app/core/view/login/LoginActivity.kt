package com.sy277.app.core.view.login

import android.os.Bundle
import com.lorvinix.base.AbsViewModel
import com.sy277.app.R
import com.sy277.app.base.BaseActivity
import com.sy277.v25.ui.MobileLoginFragment

/**
 * 登录：hosts the mobile SMS login (MobileLoginFragment). After a login it asks for storage once
 * (LoginHelper), stores the user through UserInfoModel and closes this activity.
 */
class LoginActivity : BaseActivity<AbsViewModel<*>>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_fragment_holder
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        showSuccess()
        if (savedInstanceState == null) {
            loadRootFragment(R.id.content, MobileLoginFragment())
        }
    }
}
