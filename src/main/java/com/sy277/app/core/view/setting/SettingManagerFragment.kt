/*
 * A settings screen wired in initView. The agreement and privacy rows open BrowserActivity service
 * pages, and the version row shows the app's version name after a label. The logout button is
 * shown only while logged in and asks for confirmation first.
 */
package com.sy277.app.core.view.setting

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.lorvinix.base.AbsViewModel
import com.sy277.app.AppBuildConfig
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.view.browser.BrowserActivity
import com.sy277.app.model.UserInfoModel

/**
 * 设置：用户协议、隐私政策、当前版本，登录时可退出登录
 */
class SettingManagerFragment : BaseFragment<AbsViewModel<*>>() {

    override fun getLayoutResId(): Int {
        return R.layout.fragment_setting_manager
    }

    override fun getContentResId(): Int {
        return R.id.ll_content_layout
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        showSuccess()
        initActionBackBarAndTitle(R.string.shezhi)
        findViewById<View>(R.id.tv_user_agreement)?.setOnClickListener {
            BrowserActivity.toService(_mActivity, BrowserActivity.SERVICE_AGREEMENT)
        }
        findViewById<View>(R.id.tv_privacy_policy)?.setOnClickListener {
            BrowserActivity.toService(_mActivity, BrowserActivity.SERVICE_PRIVACY)
        }
        // The label string is followed directly by AppBuildConfig.VERSION_NAME, with no separator
        // added.
        findViewById<TextView>(R.id.tv_version)?.text =
            getS(R.string.dangqianbanben) + AppBuildConfig.VERSION_NAME
        findViewById<View>(R.id.btn_logout)?.setOnClickListener { confirmLogout() }
        refreshLogoutButton()
    }

    /**
     * The button's visibility is set here and in initView, so it follows the current login state.
     */
    override fun onUserReLogin() {
        super.onUserReLogin()
        refreshLogoutButton()
    }

    private fun refreshLogoutButton() {
        findViewById<View>(R.id.btn_logout)?.visibility =
            if (UserInfoModel.getInstance().isLogined) View.VISIBLE else View.GONE
    }

    /**
     * Only the positive button acts: it closes the dialog, calls login(null) on UserInfoModel and
     * leaves this page with pop(). The negative button only closes the dialog.
     */
    private fun confirmLogout() {
        AlertDialog.Builder(_mActivity)
            .setTitle(getS(R.string.tishi))
            .setMessage(getS(R.string.shifoutuichudenglu))
            .setPositiveButton(getS(R.string.shi)) { dialog, _ ->
                dialog.dismiss()
                UserInfoModel.getInstance().login(null)
                pop()
            }
            .setNegativeButton(getS(R.string.fou)) { dialog, _ -> dialog.dismiss() }
            .create()
            .show()
    }
}
