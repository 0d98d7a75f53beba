package com.sy277.app.core.view.login

import android.os.Bundle
import com.lorvinix.base.AbsViewModel
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.v25.ui.MobileLoginFragment

/**
 * The login page the app opens wherever a login is needed: it shows the mobile SMS login
 * (MobileLoginFragment, which also registers new numbers), and that closes the host activity once
 * the user is stored.
 */
open class LoginFragment : BaseFragment<AbsViewModel<*>>() {

    override fun getLayoutResId(): Int {
        return R.layout.fragment_login
    }

    override fun initView(state: Bundle?) {
        super.initView(state)
        showSuccess()
        // Added once; after a recreation the child fragment manager restores it.
        if (childFragmentManager.findFragmentById(R.id.fl_login_content) == null) {
            childFragmentManager.beginTransaction()
                .add(R.id.fl_login_content, MobileLoginFragment(), MobileLoginFragment::class.java.name)
                .commitAllowingStateLoss()
        }
    }

    companion object {
        /**
         * 登录页
         */
        @JvmStatic
        fun newObj(): LoginFragment {
            return LoginFragment()
        }

        /**
         * 账号登录页（与 newObj 相同的登录）
         */
        @JvmStatic
        fun normal(): LoginFragment {
            return LoginFragment()
        }
    }
}
