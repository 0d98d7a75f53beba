/*
 * Shows the VIP lottery wheel with the user's name, avatar and points, a prize image that spins
 * and a bulletin of past winners. initView fills the header from the cached UserInfoModel record,
 * then getLotteryData loads the wheel image and winner records through VipViewModel. Tapping
 * ivAction disables it and calls lottery. lottery checks the local point count, requests a draw
 * and, on success, hands the reward to rotate. The button is turned back on only inside the
 * callbacks given to VipDialogHelper.showDlg. mIntegral is the on-screen point count and is
 * adjusted locally after each spin.
 */
package com.sy277.app1.core.view.vip

import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.callback.ResultCallback
import com.sy277.app.core.util.ToastUtils
import com.sy277.app.core.data.model.user.UserInfoVo
import com.sy277.app.core.view.vip.LotteryDoVo
import com.sy277.app.core.view.vip.LotteryPageVo
import com.sy277.app.core.view.vip.LotteryRecordVo
import com.sy277.app.core.view.vip.LotteryRewardVo
import com.sy277.app.core.vm.vip.VipViewModel
import com.sy277.app.databinding.FVipActiveBinding
import com.sy277.app.databinding.VipActiveAdBinding
import com.sy277.app.glide.ImageLoader
import com.sy277.app.model.UserInfoModel
import com.sy277.app1.core.view.dlg.VipDialogHelper
import me.bakumon.library.adapter.BulletinAdapter

class VipActiveFragment : BaseFragment<VipViewModel>() {

    lateinit var b: FVipActiveBinding
    /**
     * Stays 0 when no user info is cached, so the ten-point check then refuses every spin.
     */
    private var mIntegral = 0
    private var lastIndex = 0
    private var mInfo: UserInfoVo.DataBean? = null


    override fun getLayoutResId(): Int {
        return R.layout.f_vip_active
    }

    override fun getContentResId(): Int {
        return R.id.ll_content_layout
    }

    override fun getStateEventKey(): Nothing? {
        return null
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        showSuccess()
        b = FVipActiveBinding.bind(rootView)
        b.backButton.setOnClickListener { pop() }
        b.ivAction.setOnClickListener {
            // Disabled at once so repeated taps cannot start overlapping draws.
            b.ivAction.isEnabled = false
            lottery()
        }
        b.recordText.setOnClickListener {
            if (checkLogin()) {
                startFragment(VipActiveRecordFragment())
            }
        }

        mInfo = UserInfoModel.getInstance().getUserInfo()
        mInfo?.apply {
            ImageLoader.loadImage(_mActivity, this.user_icon ?: "", b.avatarImage, R.mipmap.ic_user_login)
            b.nameText.text = this.username?:""
            mIntegral = this.integral
            setIntegral()
        }

        getLotteryData()
    }


    private fun setIntegral() {
        b.integralText.text = mIntegral.toString()
    }

    /**
     * 获取抽奖数据
     */
    private fun getLotteryData() {
        mViewModel?.loadLotteryPage(object : ResultCallback<LotteryPageVo>() {
            override fun onSuccess(data: LotteryPageVo?) {
                // A null or non-OK reply shows the server message as a toast, or empty text when
                // the reply is null, and leaves the wheel image and bulletin as they were.
                if (data == null || !data.isStateOK) {
                    val msg = data?.msg ?: ""
                    ToastUtils.show(msg)
                    return
                }
                // DiskCacheStrategy.DATA keeps the downloaded source image in Glide's disk cache.
                Glide.with(b.circleImage)
                    .applyDefaultRequestOptions(RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
                    .load(data.data?.lottery_pic ?: "")
                    .into(b.circleImage)

                val recordList = data.data?.record_list ?: ArrayList()
                setRecord(recordList)
            }
        })
    }


    /**
     * 设置抽奖记录
     */
    private fun setRecord(list: List<LotteryRecordVo>) {
        // With no records the bulletin adapter is never set.
        if (list.isEmpty()) return

        b.bulletinView.setAdapter(object : BulletinAdapter<LotteryRecordVo>(
            _mActivity,
            list
        ) {
            override fun getView(position: Int): View {
                val vo = list[position]
                val itemBinding = VipActiveAdBinding.inflate(layoutInflater)
                // Null nickname or remarks become empty text in the joined line.
                itemBinding.tv.text = getS(R.string.gongxi) + (vo.user_nickname ?: "") + getS(R.string.huode) + (vo.remarks ?: "")
                return itemBinding.root
            }
        })
    }

    /**
     * 抽奖
     */
    private fun lottery() {
        // A spin costs 10 points, which rotate deducts when the spin ends. Below 10, dialog type
        // 10 is shown without a server request.
        if (mIntegral < 10) {
            VipDialogHelper().showDlg(_mActivity, 10, null) {
                b.ivAction.isEnabled = true
            }
            return
        }

        mViewModel?.loadLotteryDo(object : ResultCallback<LotteryDoVo>() {
            override fun onSuccess(data: LotteryDoVo?) {
                if (data == null || !data.isStateOK) {
                    // A failed draw shows dialog type 8 when points are negative and 9 otherwise.
                    if (mIntegral < 0) {
                        VipDialogHelper().showDlg(_mActivity, 8, null) {
                            b.ivAction.isEnabled = true
                        }
                    } else {
                        VipDialogHelper().showDlg(_mActivity, 9, null) {
                            b.ivAction.isEnabled = true
                        }
                    }
                    return
                }
                // A successful reply with no data returns here without spinning.
                rotate(data.data ?: return)
            }
        })
    }

    /**
     * 旋转
     *
     * 计算角度:8方向，每格45度，停在格子中间再加 45/2 度
     * 先多转五圈：360*5
     */
    private fun rotate(vo: LotteryRewardVo) {
        var index = vo.reward_id

        // Example: reward_id 3 gives 1800 + 5*45 + 22.5 = 2047.5 degrees. The animation always
        // starts at 0f, so each spin begins from the wheel's unrotated position.
        val angle = 360 * 5 + (8 - index) * 45 + 45 / 2.0f
          val rotateAnimation =
            RotateAnimation(0f, angle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        rotateAnimation.duration = 5000
        rotateAnimation.repeatCount = 0
        rotateAnimation.interpolator = AccelerateDecelerateInterpolator()
        // fillAfter keeps the wheel at its final angle once the 5-second ease-in/ease-out spin
        // ends.
        rotateAnimation.fillAfter = true
        rotateAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                // Points change only when the spin finishes. The 10-point cost is taken, and an
                // integral reward is added back, so an amount of 50 nets +40.
                mIntegral -= 10
                if (vo.type == "integral") {
                    mIntegral += vo.amount ?: 0
                }
                setIntegral()
                lastIndex = index

                // The reward index doubles as the dialog type and is passed along with the reward
                // data.
                VipDialogHelper().showDlg(_mActivity, index, vo) {
                    b.ivAction.isEnabled = true
                }
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        b.circleImage.startAnimation(rotateAnimation)
    }


}
