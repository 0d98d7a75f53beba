/*
 * Shows a one-button page whose tap calls KefuUtils.toKefu with the host activity and false;
 * nothing is loaded, so the page is shown as loaded at once.
 */
package com.sy277.app.core.view.kefu

import android.os.Bundle
import android.view.View
import com.lorvinix.base.AbsViewModel
import com.sy277.app.R
import com.sy277.app.base.BaseFragment

/**
 * 客服中心：在线客服入口（KefuUtils 打开客服页）
 */
class NewKeFuCenterFragment : BaseFragment<AbsViewModel<*>>() {

    override fun getLayoutResId(): Int {
        return R.layout.fragment_kefu_center
    }

    override fun getContentResId(): Int {
        return R.id.ll_content_layout
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        showSuccess()
        initActionBackBarAndTitle(R.string.kefuzhongxin)
        findViewById<View>(R.id.btn_kefu_online)?.setOnClickListener {
            // When the fragment has no activity, the tap does nothing.
            _mActivity?.let { KefuUtils.toKefu(it, false) }
        }
    }
}
