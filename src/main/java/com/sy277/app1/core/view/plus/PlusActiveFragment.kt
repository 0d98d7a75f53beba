/*
 * Runs the points lottery page. initView binds the layout, copies the cached user's name, avatar
 * and points into the view and into mIntegral, then loads the wheel picture and the winners
 * bulletin. A draw disables the action button, checks the points locally, asks the view model, and
 * spins the wheel to the returned prize. Only at the end of the spin does it update the points and
 * show the prize dialog. The dialogs' close callbacks and onFailure re-enable the button, and
 * freshUser then refreshes the cached user.
 */
package com.sy277.app1.core.view.plus

import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import com.bumptech.glide.Glide
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.view.vip.LotteryDoVo
import com.sy277.app.core.view.vip.LotteryHistoryVo
import com.sy277.app.core.view.vip.LotteryPageVo
import com.sy277.app.core.view.vip.LotteryRecordVo
import com.sy277.app.core.view.vip.LotteryRewardVo
import com.sy277.app.core.view.vip.VipRecordDataVo
import com.sy277.app.databinding.FVipActiveBinding
import com.sy277.app.databinding.VipActiveAdBinding
import com.sy277.app.glide.ImageLoader
import com.sy277.app.model.UserInfoModel
import com.sy277.app1.core.view.dlg.VipDialogHelper
import me.bakumon.library.adapter.BulletinAdapter

/**
 * 积分活动: the points lottery wheel of the PLUS centre. A draw costs 10 points
 * (community_lottery_do); the wheel turns to the prize and its dialog shows it. The page shows the
 * wheel (community_lottery_page) and who won what lately; the record link lists the user's prizes
 * (community_lottery_record).
 */
class PlusActiveFragment : BaseFragment<PlusViewModel>() {

    /**
     * The binding is set in initView; touching it earlier throws, because it is lateinit.
     */
    private lateinit var b: FVipActiveBinding
    /**
     * A local count of points, seeded from the cached user and adjusted after each draw.
     */
    private var mIntegral = 0

    override fun getLayoutResId(): Int {
        return R.layout.f_vip_active
    }

    override fun getContentResId(): Int {
        return R.id.ll_content_layout
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        showSuccess()
        b = FVipActiveBinding.bind(rootView)
        b.backButton.setOnClickListener { pop() }
        b.ivAction.setOnClickListener {
            // When checkLogin returns false the handler stops here, so the button stays enabled.
            if (!checkLogin()) return@setOnClickListener
            // Disabled while a draw runs; the result dialog enables it again.
            b.ivAction.isEnabled = false
            lottery()
        }
        b.recordText.setOnClickListener {
            if (checkLogin()) showHistory()
        }
        UserInfoModel.getInstance().getUserInfo()?.let { user ->
            ImageLoader.loadImage(_mActivity, user.user_icon ?: "", b.avatarImage, R.mipmap.ic_user_login)
            b.nameText.text = user.username ?: ""
            // Without a cached user, mIntegral stays 0, so any draw is refused by the local check
            // in lottery.
            mIntegral = user.integral
        }
        b.integralText.text = mIntegral.toString()
        getLotteryData()
    }

    private fun getLotteryData() {
        mViewModel?.lotteryData(object : OnBaseCallback<LotteryPageVo>() {
            override fun onSuccess(data: LotteryPageVo?) {
                if (data == null || !data.isStateOK) {
                    ToastT.info(data?.msg ?: "")
                    return
                }
                Glide.with(b.circleImage).load(data.data?.lottery_pic ?: "").into(b.circleImage)
                setRecord(data.data?.record_list ?: emptyList())
            }
        })
    }

    private fun setRecord(list: List<LotteryRecordVo>) {
        // An empty record list leaves the bulletin without an adapter.
        if (list.isEmpty()) return
        b.bulletinView.setAdapter(object : BulletinAdapter<LotteryRecordVo>(_mActivity, list) {
            override fun getView(position: Int): View {
                val vo = list[position]
                val itemBinding = VipActiveAdBinding.inflate(layoutInflater)
                // Each line joins the gongxi string, the nickname, the huode string and the prize
                // remarks, with missing values as empty text.
                itemBinding.tv.text = getS(R.string.gongxi) + (vo.user_nickname ?: "") + getS(R.string.huode) + (vo.remarks ?: "")
                return itemBinding.root
            }
        })
    }

    private fun lottery() {
        // Too few points for a draw: the dialog says so without asking the server.
        if (mIntegral < 10) {
            VipDialogHelper().showDlg(_mActivity, 10, null) { b.ivAction.isEnabled = true }
            return
        }
        mViewModel?.lottery(object : OnBaseCallback<LotteryDoVo>() {
            override fun onSuccess(data: LotteryDoVo?) {
                val reward = data?.data
                // A missing reward is treated as a failure too, since the wheel needs reward_id to
                // know where to stop.
                if (data == null || !data.isStateOK || reward == null) {
                    VipDialogHelper().showDlg(_mActivity, 9, null) { b.ivAction.isEnabled = true }
                    return
                }
                rotate(reward)
            }

            override fun onFailure(message: String?) {
                // A failed request shows nothing here; re-enabling the button lets the user try
                // again.
                b.ivAction.isEnabled = true
            }
        })
    }

    /**
     * Eight slots of 45 degrees: five turns, then to the middle of the prize's slot.
     */
    private fun rotate(vo: LotteryRewardVo) {
        // For example, reward_id 3 gives 1800 + 5·45 + 22.5 = 2047.5 degrees, which is five turns
        // plus 247.5; reward_id 8 gives 1822.5, just 22.5 past five turns.
        val angle = 360 * 5 + (8 - vo.reward_id) * 45 + 45 / 2.0f
        // The pivot is the image's centre, at half of its own width and height.
        val animation = RotateAnimation(0f, angle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        animation.duration = 5000
        animation.interpolator = AccelerateDecelerateInterpolator()
        // fillAfter keeps the wheel at its final angle instead of snapping back; the next draw
        // starts again from 0.
        animation.fillAfter = true
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                // The 10 points are charged only once the spin ends, matching the check in
                // lottery. An "integral" prize adds its amount back, so 120 points winning 50
                // shows 160.
                mIntegral -= 10
                if (vo.type == "integral") mIntegral += vo.amount ?: 0
                b.integralText.text = mIntegral.toString()
                VipDialogHelper().showDlg(_mActivity, vo.reward_id, vo) { b.ivAction.isEnabled = true }
                // This refreshes the cached user; mIntegral itself is not reread from it.
                UserInfoModel.getInstance().freshUser()
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        b.circleImage.startAnimation(animation)
    }

    private fun showHistory() {
        mViewModel?.lotteryHistory(object : OnBaseCallback<LotteryHistoryVo>() {
            override fun onSuccess(data: LotteryHistoryVo?) {
                val list = data?.data
                // A failed request and an empty history both show dialog 12.
                if (data == null || !data.isStateOK || list.isNullOrEmpty()) {
                    VipDialogHelper().showDlg(_mActivity, 12, null)
                    return
                }
                VipDialogHelper().showVipRecord(_mActivity, list.map { h ->
                    VipRecordDataVo().apply {
                        addtime = h.addtime
                        remarks = h.remarks
                        // The record dialog's expiry_time field carries each entry's points, or 0
                        // when they are missing.
                        expiry_time = "${h.integral ?: 0}"
                    }
                })
            }
        })
    }
}
