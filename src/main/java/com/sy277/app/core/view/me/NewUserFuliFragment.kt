/*
 * Static new-user welfare screen whose only action, btnGet, replaces this fragment with
 * RegisterFragment. The view binding attaches to the already inflated root in initView.
 */
package com.sy277.app.core.view.me

import android.os.Bundle
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.view.login.RegisterFragment
import com.sy277.app.databinding.NewUserFuliBinding

class NewUserFuliFragment : BaseFragment<NewUserViewModel>() {

    lateinit var vb: NewUserFuliBinding

    override fun initView(bundle: Bundle?) {
        super.initView(bundle)
        showSuccess()
        initActionBackBarAndTitle(R.string.xinyonghuzhuanshufuli)
        vb = NewUserFuliBinding.bind(mRootView)

        vb.btnGet.setOnClickListener {
            // startWithPop removes this screen as it opens registration, so Back does not return
            // here.
            startWithPop(RegisterFragment())
        }
    }

    override fun getContentResId(): Int {
        return R.id.ll_content_layout
    }

    override fun getLayoutResId(): Int {
        return R.layout.new_user_fuli
    }

    override fun getStateEventKey(): Void? {
        return null
    }
}
