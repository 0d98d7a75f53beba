/*
 * Runs the invite-and-share screen. On setup it binds the layout, wires the header's right button
 * to a rules dialog and the share button to the share helper, sets reward labels ending in "0",
 * and requests invite data. A successful load stores the share link and intro text and rewrites
 * the count and reward labels. Until that load succeeds, tapping share starts another load instead
 * of sharing. A re-login also reloads the data.
 */
package com.sy277.app.core.view.me

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.callback.ResultCallback
import com.sy277.app.core.util.ToastUtils
import com.sy277.app.core.data.model.share.InviteDataVo
import com.sy277.app.core.vm.invite.InviteViewModel
import com.sy277.app.databinding.ShareBinding
import com.sy277.app.utils.ShareUtils

class ShareFragment : BaseFragment<InviteViewModel>() {

    override fun getStateEventKey(): Any? {
        return null
    }

    private var shareUrl: String? = null
    private var shareIntro: String? = null
    lateinit var bd: ShareBinding

    override fun initView(state: Bundle?) {
        super.initView(state)
        showSuccess()
        // bd is lateinit, so it must be bound here before loadInviteData runs, because the load
        // callback writes to bd's text views.
        bd = ShareBinding.bind(mRootView)
        initActionBackBarAndTitle(R.string.yaoqingsonghaoli)

        val tvRight = bd.header.root.findViewById<TextView>(R.id.tvRight)
        tvRight.visibility = View.VISIBLE
        tvRight.setOnClickListener {
            val inviteRuleDialog = InviteRuleDialog()
            inviteRuleDialog.show(_mActivity)
        }

        // Each label is an amount, then a string resource, then a count. The count is "0" until a
        // load replaces it; with three invites the first label reads "6", the resource text, then
        // "3".
        bd.tvReward1.text = "6" + getS(R.string.yuantongyongdaijinquanx) + "0"
        bd.tvReward2.text = "10" + getS(R.string.yuantongyongdaijinquanx) + "0"
        bd.btnShare.setOnClickListener {
            val shareUtils = ShareUtils()
            // Both fields stay null until a load succeeds, so sharing waits for the invite data.
            val url = shareUrl
            if (url == null) {
                loadInviteData()
                return@setOnClickListener
            }
            val intro = shareIntro
            // The shared text is the intro, a full-width "。", then the URL; with no intro only the
            // URL is sent.
            shareUtils.share(_mActivity, if (intro != null) "$intro。$url" else url)
        }

        loadInviteData()
    }

    override fun onUserReLogin() {
        super.onUserReLogin()
        loadInviteData()
    }

    private fun loadInviteData() {
        // If mViewModel is null, no request is made and nothing is shown.
        mViewModel?.requestInvite(object : ResultCallback<InviteDataVo>() {
            override fun onSuccess(data: InviteDataVo?) {
                if (data != null) {
                    if (data.isStateOK) {
                        val data = data.data
                        if (data != null) {
                            shareUrl = data.share_url
                            shareIntro = data.share_intro
                            val inviteInfo = data.invite_info
                            if (inviteInfo != null) {
                                // invite_count fills both the share number and the first reward
                                // label; the second label uses pay_count_50.
                                bd.tvShareNum.text = inviteInfo.invite_count
                                bd.tvReward1.text = "6" + getS(R.string.yuantongyongdaijinquanx) + inviteInfo.invite_count
                                bd.tvReward2.text = "10" + getS(R.string.yuantongyongdaijinquanx) + inviteInfo.pay_count_50
                            }
                        }
                    } else {
                        // A response that is not in the OK state shows the server's msg; a null
                        // response shows the literal "error".
                        ToastUtils.show(data.msg)
                    }
                } else {
                    ToastUtils.show("error")
                }
            }
        })
    }

    override fun getLayoutResId(): Int {
        return R.layout.share
    }

    override fun getContentResId(): Int {
        return R.id.ll_content_layout
    }

}
