/*
 * Shows the user's invite counts, the share intro and link, a share button and the rules dialog.
 * The data comes from UserViewModel.getInviteData when the view is set up and again after a
 * re-login. Both counts read "0" until a reply fills them. shareText is set only by a reply with a
 * non-empty share_url, and the share button does nothing until then. A reply with a bad state
 * shows its message as a toast and leaves the views as they were.
 */
package com.sy277.app.core.view.invite

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.data.model.share.InviteDataVo
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.view.me.InviteRuleDialog
import com.sy277.app.core.vm.user.UserViewModel
import com.sy277.app.utils.ShareUtils

/**
 * 邀请好友：我的邀请人数、其中充值满50的人数，邀请链接与分享按钮（系统分享），规则说明
 */
class InviteFriendFragment : BaseFragment<UserViewModel>() {

    /**
     * Null until a reply brings a share url; the share button reads it on each tap.
     */
    private var shareText: String? = null

    override fun getLayoutResId(): Int {
        return R.layout.fragment_invite_friend
    }

    override fun getContentResId(): Int {
        return R.id.ll_content_layout
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        showSuccess()
        initActionBackBarAndTitle(R.string.yaoqinghaoyou)
        // Placeholder counts, so both labels are filled before the request returns.
        showCounts("0", "0")
        findViewById<View>(R.id.btn_share)?.setOnClickListener {
            // While nothing has arrived to share, a tap returns without opening the share sheet.
            val text = shareText ?: return@setOnClickListener
            ShareUtils().share(_mActivity, text)
        }
        findViewById<View>(R.id.tv_rule)?.setOnClickListener {
            InviteRuleDialog().show(_mActivity)
        }
        loadInviteData()
    }

    /**
     * A new login reloads, so the counts and link belong to the user now signed in.
     */
    override fun onUserReLogin() {
        super.onUserReLogin()
        loadInviteData()
    }

    private fun showCounts(inviteCount: String, payCount: String) {
        // Each label string is followed directly by its value; a missing count from the server
        // shows as "0".
        findViewById<TextView>(R.id.tv_invite_count)?.text = getS(R.string.yaoqingrenshumao) + inviteCount
        findViewById<TextView>(R.id.tv_pay_count)?.text = getS(R.string.chongzhiman50renshumao) + payCount
    }

    private fun loadInviteData() {
        mViewModel?.getInviteData(object : OnBaseCallback<InviteDataVo>() {
            override fun onSuccess(data: InviteDataVo?) {
                if (data == null || !data.isStateOK) {
                    ToastT.error(data?.msg ?: "error")
                    return
                }
                // A reply without a body changes nothing; a body without invite_info keeps the
                // previous counts but still updates the intro and url.
                val vo = data.data ?: return
                vo.invite_info?.let {
                    showCounts(it.invite_count ?: "0", it.pay_count_50 ?: "0")
                }
                findViewById<TextView>(R.id.tv_share_intro)?.text = vo.share_intro ?: ""
                findViewById<TextView>(R.id.tv_share_url)?.text = vo.share_url ?: ""
                val url = vo.share_url
                if (!url.isNullOrEmpty()) {
                    // Only the parts that came are shared: "intro。url", or the url alone.
                    shareText = if (vo.share_intro.isNullOrEmpty()) url else vo.share_intro + "。" + url
                    // The button is enabled only once there is text to share.
                    findViewById<View>(R.id.btn_share)?.isEnabled = true
                }
            }
        })
    }
}
