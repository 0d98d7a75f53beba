/*
 * Builds the VIP center screen: the user header, the VIP status panel, the three membership cards,
 * the daily reward tab and the VIP-day tab with its balance. When the fragment becomes visible,
 * getVipData loads the page through the view model and hands it to setVipInfo. setVipInfo stores
 * pageData, seeds the class-level fields on VipDialogHelper, fills the cards and calls setState,
 * which picks one of three status layouts from the end times. getVipDay and getPtb post straight
 * through OkGo from GlobalScope coroutines; the isVip and isVipDay flags that getVipDay sets gate
 * getPtb and the VIP-day tab refresh. rewardType, which the coin and coupon icons select, decides
 * which reward the claim button requests.
 */
package com.sy277.app.core.view.vip

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.sy277.app.R
import com.sy277.app.utils.TimeUtils
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.callback.ResultCallback
import com.sy277.app.core.util.ToastUtils
import com.sy277.app.core.util.ui.PromptUtils
import com.sy277.app.core.data.repository.user.UserInfoApi
import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.pay.RechargeFragment
import com.sy277.app.core.vm.vip.VipViewModel
import com.sy277.app.databinding.FVipBinding
import com.sy277.app.glide.ImageLoader
import com.sy277.app.model.UserInfoModel
import com.sy277.app1.core.view.dlg.VipDialogHelper
import com.sy277.app1.core.view.vip.VipPurchaseFragment
import com.sy277.v23.VipDayDataVo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class VipFragment : BaseFragment<VipViewModel>() {
    /**
     * Set by setVipInfo from user_vip.vip_level, falling back to 0 when there is no user_vip
     * object or no level.
     */
    private var vipLevel: Int = 0
    /**
     * Holds 1 for the coin reward or 2 for the coupon reward, as picked by ivRewardCoin or
     * ivRewardCoupon. getCoin reads it when tvGet is clicked in the full-VIP state. The default of
     * 1 matches the coin icon.
     */
    private var rewardType: Int = 1
    /**
     * Holds the selected card, 1, 2 or 3, which setItemStyle writes.
     */
    private var cardType: Int = 1
    /**
     * Bound in initView. Any view access before initView throws
     * UninitializedPropertyAccessException because the property is lateinit.
     */
    lateinit var b: FVipBinding

    /**
     * Holds the last successful page payload and stays null until one arrives. setItemStyle only
     * pushes card prices to VipDialogHelper when this is set, and setState reads get_ptb from it.
     */
    private var pageData: VipPageDataVo? = null
    private var endTime:Int = 0
    /**
     * Both flags stay false until a VipActivity init response sets them to is_vip == 1 and vip_day
     * == 1.
     */
    private var isVip:Boolean = false
    private var isVipDay:Boolean= false

    override fun initView(state: Bundle?) {
        super.initView(state)
        showSuccess()
        initActionBackBarAndTitle(R.string.viphuiyuanzhongxin)
        b = FVipBinding.bind(mRootView)
        // The shared title bar's right-hand TextView becomes the purchase-record link.
        b.root.findViewById<TextView>(R.id.tvRight).apply {
            text = getS(R.string.goumaijilu)
            setTextColor(Color.parseColor("#222222"))
            textSize = 12f
            visibility = View.VISIBLE
            setOnClickListener { getVipRecord() }
        }
        setUser()
        b.btnGetPtb.setOnClickListener{
            getPtb()
        }
        b.tvRecharge.setOnClickListener {
            FragmentHolderActivity.startFragmentInActivity(_mActivity, RechargeFragment.newInstance(true))
        }
        // The two tabs mirror each other: the selected tab gets white text and vip_tab_bg, the
        // other gets dark text and vip_tab_bg1, and exactly one of llDaily and clVipDay is
        // visible.
        b.tvTabDaily.setOnClickListener {
            b.tvTabDaily.setTextColor(Color.WHITE)
            b.tvTabVipDay.setTextColor(Color.parseColor("#222222"))
            b.tvTabDaily.setBackgroundResource(R.mipmap.vip_tab_bg)
            b.tvTabVipDay.setBackgroundResource(R.mipmap.vip_tab_bg1)
            b.llDaily.visibility = View.VISIBLE
            b.clVipDay.visibility = View.GONE
        }
        b.tvTabVipDay.setOnClickListener {
            // The balance is refetched only when an earlier response already flagged today as a
            // VIP day; otherwise the tab just switches panels.
            if(isVipDay){
                getVipDay()
            }
            b.tvTabVipDay.setTextColor(Color.WHITE)
            b.tvTabDaily.setTextColor(Color.parseColor("#222222"))
            b.tvTabDaily.setBackgroundResource(R.mipmap.vip_tab_bg1)
            b.tvTabVipDay.setBackgroundResource(R.mipmap.vip_tab_bg)
            b.llDaily.visibility = View.GONE
            b.clVipDay.visibility = View.VISIBLE
        }
        b.btnBuy.setOnClickListener {
            bookVip()
        }
        // vip_pt_c1 marks the chosen reward icon and vip_pt_c2 the unchosen one.
        b.ivRewardCoin.setOnClickListener {
            rewardType = 1
            b.ivRewardCoin.setImageResource(R.mipmap.vip_pt_c1)
            b.ivRewardCoupon.setImageResource(R.mipmap.vip_pt_c2)
        }
        b.ivRewardCoupon.setOnClickListener {
            rewardType = 2
            b.ivRewardCoin.setImageResource(R.mipmap.vip_pt_c2)
            b.ivRewardCoupon.setImageResource(R.mipmap.vip_pt_c1)
        }
        // Each card passes its slot, 1 to 3, and a fallback day count that setItemStyle uses when
        // the page data has no entry for that slot.
        b.cl7.setOnClickListener { setItemStyle(1, 7) }
        b.cl30.setOnClickListener { setItemStyle(2, 30) }
        b.cl360.setOnClickListener { setItemStyle(3, 360) }

        // The VIP-day state loads once at startup, while the page data waits for onSupportVisible.
        getVipDay()
    }

    //选中会员卡并更新购买弹窗参数
    private fun setItemStyle(cType: Int, day: Int) {
        // The selected card is disabled so it cannot be re-selected, and the other two are
        // re-enabled.
        b.cl7.isEnabled = cType != 1
        b.cl30.isEnabled = cType != 2
        b.cl360.isEnabled = cType != 3
        cardType = cType
        b.cl7.setBackgroundResource(if (cType == 1) R.drawable.vip_bg_s else R.drawable.vip_bg_n)
        b.cl30.setBackgroundResource(if (cType == 2) R.drawable.vip_bg_s else R.drawable.vip_bg_n)
        b.cl360.setBackgroundResource(if (cType == 3) R.drawable.vip_bg_s else R.drawable.vip_bg_n)
        if (null != pageData) {
            // amount_arr is indexed by the card slot, so entry 0 never feeds a card. getOrNull
            // yields null past the end, and the fallbacks then apply: clicking cl30 with a
            // two-entry list gives type 3, rmb 0 and day 30.
            val vo = pageData?.amount_arr?.getOrNull(cType)
            VipDialogHelper.type = vo?.vip_level?: cType + 1
            VipDialogHelper.rmb = vo?.total?: 0
            VipDialogHelper.day = vo?.expiry_time?: day
        }

        // Each text group uses one colour for the selected card and another for the other two.
        b.tvDay7.setTextColor(if (cType == 1) Color.parseColor("#644931") else Color.parseColor("#907462"))
        b.tvDay30.setTextColor(if (cType == 2) Color.parseColor("#644931") else Color.parseColor("#907462"))
        b.tvDay360.setTextColor(if (cType == 3) Color.parseColor("#644931") else Color.parseColor("#907462"))

        b.tvUnit7.setTextColor(if (cType == 1) Color.parseColor("#FF502F") else Color.parseColor("#854E13"))
        b.tvUnit30.setTextColor(if (cType == 2) Color.parseColor("#FF502F") else Color.parseColor("#854E13"))
        b.tvUnit360.setTextColor(if (cType == 3) Color.parseColor("#FF502F") else Color.parseColor("#854E13"))

        b.tvPrice7.setTextColor(if (cType == 1) Color.parseColor("#FF502F") else Color.parseColor("#854E13"))
        b.tvPrice30.setTextColor(if (cType == 2) Color.parseColor("#FF502F") else Color.parseColor("#854E13"))
        b.tvPrice360.setTextColor(if (cType == 3) Color.parseColor("#FF502F") else Color.parseColor("#854E13"))

        b.tvApply7.setTextColor(if (cType == 1) Color.WHITE else Color.parseColor("#ECA040"))
        b.tvApply30.setTextColor(if (cType == 2) Color.WHITE else Color.parseColor("#ECA040"))
        b.tvApply360.setTextColor(if (cType == 3) Color.WHITE else Color.parseColor("#ECA040"))

        b.tvApply7.setBackgroundResource(if (cType == 1) R.drawable.vip_fan_bg2 else R.drawable.vip_fan_bg1)
        b.tvApply30.setBackgroundResource(if (cType == 2) R.drawable.vip_fan_bg2 else R.drawable.vip_fan_bg1)
        b.tvApply360.setBackgroundResource(if (cType == 3) R.drawable.vip_fan_bg2 else R.drawable.vip_fan_bg1)

    }

    //获取VIP列表中记录
    private fun getVipRecord() {
        mViewModel?.loadVipRecords(object : ResultCallback<VipRecordVo>() {
            override fun onSuccess(data: VipRecordVo?) {
                if (data != null) {
                    if (data.isStateOK) {
                        val list = data.data
                        // Only a non-null empty list shows the "no records" toast. A null list
                        // still opens the dialog with an empty ArrayList.
                        if (list != null && list.isEmpty()) {
                            ToastUtils.showNormal(getS(R.string.vip_no_record_tips))
                        } else {
                            val logD = VipDialogHelper()
                            logD.showVipRecord(_mActivity, list ?: ArrayList())
                        }
                    } else {
                        // A null data object, or a failed request, shows nothing here because
                        // onFailure is not overridden.
                        ToastUtils.showError(data.msg ?: "error")
                    }
                }
            }
        })
    }

    //获取会员信息
    private fun getVipData() {
        mViewModel?.loadVipPage(object : ResultCallback<VipPageVo>() {
            override fun onSuccess(data: VipPageVo?) {
                if (null != data) {
                    if (data.isStateOK) {
                        // The elvis return leaves onSuccess without touching the screen when the
                        // payload is missing.
                        setVipInfo(data.data ?: return)
                    } else {
                        ToastUtils.showError(data.msg ?: getS(R.string.weizhicuowu))
                    }
                }
            }

            override fun onFailure(msg: String?) {
                super.onFailure(msg)
                ToastUtils.showError(msg)
            }
        })
    }

    /**
     * The page reloads every time the fragment becomes visible, so coming back from the purchase
     * or recharge screens redraws the status and prices.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        getVipData()
    }

    /**
     * 获取会员日状态及余额
     */
    private fun getVipDay() {
        // Without a login, no request is sent and the flags keep their last values.
        if (!checkLogin()) {
            return
        }
        GlobalScope.launch(Dispatchers.IO) {
            // A missing cached user ends the coroutine silently.
            val model = UserInfoModel.getInstance().userInfo ?: return@launch
            val uid = model.uid.toString()
            val token = model.token
            val paramsMap = mapOf(
                "uid" to uid,
                "token" to token
            )
            val request = OkGo.post<String>("https://api.example/index.php/VipActivity/init")
            request.params(paramsMap)
            request.execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    val json = response?.body()?.toString() ?: ""
                    // The body is parsed with Gson into VipDayDataVo through a TypeToken.
                    val data: VipDayDataVo = Gson().fromJson(json, object : TypeToken<VipDayDataVo>() {}.type)

                    if (data.isStateOK) {
                        val vipData = data.data
                        if (vipData != null) {
                            isVip = vipData.is_vip == 1
                            isVipDay = vipData.vip_day == 1
                            // The balance text goes through post so it is set on the view's UI
                            // thread. A null total shows "0.00".
                            b.tvVipBalance.post {
                                b.tvVipBalance.text = vipData.total?:"0.00"
                            }
                        }
                    }
                }
            })
        }
    }


    private fun getPtb() {
        // The checks run in order: VIP day, then VIP membership, then login. Each failed check
        // except login shows its own prompt and stops.
        if(isVipDay){
            if(isVip) {
                if (!checkLogin()) {
                    return
                }
                val model = UserInfoModel.getInstance().userInfo ?: return
                val uid = model.uid.toString()
                val token = model.token
                // The request parameters are built on the calling thread before the coroutine
                // starts.
                val paramsMap = mapOf(
                    "uid" to uid,
                    "token" to token
                )
                GlobalScope.launch(Dispatchers.IO) {
                    val request =
                        OkGo.post<String>("https://api.example/index.php/VipActivity/getPtb")
                    request.params(paramsMap)
                    request.execute(object : StringCallback() {
                        override fun onSuccess(response: Response<String>?) {
                            val json = response?.body()?.toString() ?: ""
                            val data = Gson().fromJson(json, BaseVo::class.java)
                            // The result is shown through runOnUiThread because it touches views
                            // and shows a prompt.
                            _mActivity.runOnUiThread {
                                run {
                                    if (data.isStateOK) {
                                        PromptUtils.show(
                                            _mActivity,
                                            getS(R.string.lingquchenggong)
                                        )
                                        // After a successful claim the displayed balance is set to
                                        // "0.00" locally instead of being refetched, and the user
                                        // profile is reloaded.
                                        b.tvVipBalance.post {
                                            b.tvVipBalance.text = "0.00"
                                        }
                                        reFreshUserInfo()
                                    } else {
                                        PromptUtils.show(
                                            _mActivity,
                                            data.msg ?: getS(R.string.lingqushibai)
                                        )
                                    }
                                }
                            }
                        }
                    })
                }
            }else{
                PromptUtils.show(_mActivity, getS(R.string.not_vip))
            }
        }else{
            PromptUtils.show(_mActivity, getS(R.string.not_vip_day))
        }
    }

    /**
     * Requests the user's profile again for the cached user, passing empty strings for a null
     * token or username. It does nothing when there is no cached user, and the result is not read
     * here.
     */
    fun reFreshUserInfo() {
        val userInfo = UserInfoModel.getInstance().userInfo
        if (userInfo != null) {
            UserInfoApi().getUserInfo(
                userInfo.getUid(),
                userInfo.getToken() ?: "",
                userInfo.getUsername()?: ""
            )
        }
    }

    override fun onResume() {
        super.onResume()
    }

    @SuppressLint("SetTextI18n")
    private fun setVipInfo(data: VipPageDataVo) {
        pageData = data
        // A null user_vip or a null level both give vipLevel 0.
        vipLevel = if (null == data.user_vip) 0 else data.user_vip!!.vip_level?:0
        // These class-level VipDialogHelper fields start from the 7-day entry at index 1, with
        // fallbacks of 0, 0 and 7. The cl30.performClick at the end of this method then overwrites
        // type, rmb and day with the 30-day entry.
        VipDialogHelper.pay_sort = (data.pay_sort ?: ArrayList()).toMutableList()
        VipDialogHelper.type = pageData?.amount_arr?.getOrNull(1)?.vip_level?:  0
        VipDialogHelper.rmb = pageData?.amount_arr?.getOrNull(1)?.total?:  0
        VipDialogHelper.payRate = pageData?.rate_arr
        VipDialogHelper.day = pageData?.amount_arr?.getOrNull(1)?.expiry_time?:  7
        val amountArr = data.amount_arr
        // Indices 1 to 3 are read below, so a list with fewer than 4 entries skips setState and
        // the card texts entirely. For example, a list of size 3 leaves the status panel as the
        // layout or the previous load drew it.
        if (!(null == amountArr || amountArr.size < 4)) {
            setState(data.user_vip, amountArr)
            b.tvPrice7.text = amountArr[1].total.toString()
            b.tvPrice30.text = amountArr[2].total.toString()
            b.tvPrice360.text = amountArr[3].total.toString()

            // Each saving line is the prefix string, then preferential_amount, then the currency
            // unit string.
            b.tvReward7.text = getS(R.string.yujisheng) + amountArr[1].preferential_amount + getS(
                R.string.yuan
            )
            b.tvReward30.text = getS(R.string.yujisheng) + amountArr[2].preferential_amount + getS(
                R.string.yuan
            )
            b.tvReward360.text = getS(R.string.yujisheng) + amountArr[3].preferential_amount + getS(
                R.string.yuan
            )

            // The rebate label reuses total, so it shows the same figure as the card price.
            b.tvApply7.text =
                getS(R.string.lifan) + amountArr[1].total + getS(R.string.daibi)
            b.tvApply30.text =
                getS(R.string.lifan) + amountArr[2].total + getS(R.string.daibi)
            b.tvApply360.text =
                getS(R.string.lifan) + amountArr[3].total + getS(R.string.daibi)

            b.tvDay7.text = amountArr[1].expiry_time.toString() + "天VIP"
            b.tvDay30.text = amountArr[2].expiry_time.toString() + "天VIP"
            b.tvDay360.text = amountArr[3].expiry_time.toString() + "天VIP"

            // vip_count is shown as plain text.
            b.tvAmountCount.text = data.vip_count.toString()
        }
        // Every load reselects the 30-day card, which runs setItemStyle(2, 30) and refreshes the
        // dialog parameters.
        b.cl30.performClick()
    }

    private fun bookVip() {
        // The purchase screen opens only for a logged-in user.
        if (checkLogin()) {
            start(VipPurchaseFragment())
        }
    }

    //无VIP
    private fun setNormal() {
        // Draws the non-member layout: no VIP badge, the base background, grey header text and the
        // "open now" buy label.
        b.ivVipLevel.setImageResource(R.mipmap.vip_s_0)
        b.tvStatus.setText(getS(R.string.ninweikaitongviphuiyuan))
        b.ivVip.visibility = View.GONE
        Glide.with(b.ivBg).load(R.drawable.svg_ic_bg0).into(b.ivBg)
        setVipTextColor(false)
        b.tvVip.visibility = View.GONE
        setBuyBg()
        b.tvCoin.text = getS(R.string.vip_coin_2)
        b.tvCoupon.text = getS(R.string.vip_coupon_2)
        b.trNormal.visibility = View.GONE
        b.vv.visibility = View.VISIBLE

        b.trCoin.visibility = View.VISIBLE
        b.trCoupon.visibility = View.VISIBLE
        b.tvTips.visibility = View.VISIBLE
        b.tvGet.visibility = View.VISIBLE
        b.tvGet.text = getS(R.string.lijikaitong)
        // In this state the reward button acts as a shortcut to the buy button, and so to bookVip.
        b.tvGet.setOnClickListener {
            b.btnBuy.performClick()
        }

    }

    //根据会员状态刷新界面
    private fun setState(vipData: VipInfo?, list: List<VipCardInfo>?) {
        // A missing membership object falls straight to the non-member layout.
        if (vipData == null) {
            setNormal()
            return
        }
        val curTime = System.currentTimeMillis()
        // The end times are in seconds and are scaled to milliseconds to compare with
        // currentTimeMillis. endtime_vip is checked first. For example, with endtime_vip null,
        // timeVip is 0 and never wins, so an endtime 86400 s ahead selects the normal-member
        // branch. When both end times are past, the user falls through to setNormal.
        val timeVip = (vipData.endtime_vip ?: 0L) * 1000L
        val time = (vipData.endtime ?: 0L) * 1000L
        if (timeVip > curTime) {
            b.tvStatus.text =
                getS(R.string.huiyuandaoqi) + "：" + TimeUtils.formatTime(
                    (vipData.endtime_vip ?: 0L) * 1000L,
                    "yyyy-MM-dd"
                )
            setVipTextColor()
            setBuyBg(true)
            b.ivVip.visibility = View.VISIBLE
            b.tvVip.visibility = View.VISIBLE
            b.tvVip.setTextColor(Color.parseColor("#9E6B13"))
            b.tvVip.text = getS(R.string.vipvip)
            b.ivVipLevel.setImageResource(R.mipmap.vip_s_2)
            Glide.with(b.ivBg).load(R.drawable.svg_ic_bg2).into(b.ivBg)
            b.tvCoin.text = getS(R.string.vip_coin_1)


            b.trNormal.visibility = View.GONE
            b.tvTips.visibility = View.VISIBLE
            b.tvGet.visibility = View.VISIBLE
            b.trCoin.visibility = View.VISIBLE
            b.trCoupon.visibility = View.VISIBLE
            b.vv.visibility = View.VISIBLE
            b.tvCoin.text = getS(R.string.vip_coin_1)
            b.tvCoupon.text = getS(R.string.vip_coupon_1)
            // get_ptb == 1 marks today's reward as already claimed, so the button turns grey and
            // is disabled.
            if (null != pageData && null != pageData!!.get_ptb && pageData!!.get_ptb == 1) {
                b.tvGet.isEnabled = false
                b.tvGet.setBackgroundResource(R.drawable.coupon_gray)
                b.tvGet.text = getS(R.string.yilingqu)
            } else {
                b.tvGet.isEnabled = true
                b.tvGet.setBackgroundResource(R.drawable.bg_coupon_button)
                b.tvGet.text = getS(R.string.lijilingqu)
            }
            // rewardType is read when the button is clicked, so changing the reward icon after
            // this point still takes effect.
            b.tvGet.setOnClickListener {
                getCoin(rewardType)
            }
        } else if (time > curTime) {
            b.tvStatus.text = getS(R.string.huiyuandaoqi) + "："+
            TimeUtils.formatTime(
                (vipData.endtime ?: 0L) * 1000L,
                "yyyy-MM-dd"
            )
            setVipTextColor()
            setBuyBg(true)
            b.ivVip.visibility = View.VISIBLE
            b.tvVip.visibility = View.VISIBLE
            b.tvVip.setTextColor(Color.parseColor("#3D6DE5"))
            b.tvVip.text = getS(R.string.vip_normal)
            b.ivVipLevel.setImageResource(R.mipmap.vip_s_1)
            b.trNormal.visibility = View.VISIBLE
            b.tvTips.visibility = View.GONE
            b.tvGet.visibility = View.GONE
            b.trCoin.visibility = View.GONE
            b.trCoupon.visibility = View.GONE
            b.vv.visibility = View.GONE
            Glide.with(b.ivBg).load(R.drawable.svg_ic_bg1).into(b.ivBg)
            // This overrides the "renew" label that setBuyBg(true) set a few lines above.
            b.btnBuy.text = getS(R.string.lijishengji)
            // Normal members claim reward type 3 through their own button.
            b.btnCouponNormal.setOnClickListener{
                getCoin(3)
            }
        } else {
            setNormal()
        }
    }

    private fun getCoin(type: Int) {
        // Type 3 updates btnCouponNormal, while types 1 and 2 update tvGet. Type 1 shows the coin
        // toast and type 2 the coupon toast. A null response shows nothing.
        viewModel?.receiveReward(type, object : ResultCallback<BaseVo>() {
            override fun onSuccess(data: BaseVo?) {
                if (data != null) {
                    if (data.isStateOK) {
                        if (type == 3) {
                            ToastUtils.showSuccess(getS(R.string.vip_3daibi_okay))
                            b.btnCouponNormal.isEnabled = false
                            b.btnCouponNormal.setBackgroundResource(R.drawable.coupon_gray)
                            b.btnCouponNormal.text = getS(R.string.yilingqu)
                        } else {
                            if (type == 1) {
                                ToastUtils.showSuccess(getS(R.string.vip_5daibi_okay))
                            } else {
                                ToastUtils.showSuccess(getS(R.string.vip_5coupon_okay))
                            }
                            b.tvGet.isEnabled = false
                            b.tvGet.setBackgroundResource(R.drawable.coupon_gray)
                            b.tvGet.text = getS(R.string.yilingqu)
                        }

                    } else {
                        ToastUtils.showNormal(data.msg)
                    }

                }
            }
        })
    }


    /**
     * The default of true gives white text over member backgrounds, and false gives grey text for
     * the non-member layout.
     */
    private fun setVipTextColor(isVip: Boolean = true) {
        if (isVip) {
            b.tvUserName.setTextColor(Color.WHITE)
            b.tvStatus.setTextColor(Color.WHITE)
        } else {
            b.tvUserName.setTextColor(Color.parseColor("#555555"))
            b.tvStatus.setTextColor(Color.parseColor("#888888"))
        }
    }

    private fun setUser() {
        val data = UserInfoModel.getInstance().userInfo
        // A user counts as logged in only with cached info and a non-empty token. The display name
        // falls back from nickname to username to "gamer".
        if (data != null && data.token.isNotEmpty()) {
            if (data.user_icon.isNotEmpty()) {
                ImageLoader.loadImage(_mActivity, data.user_icon, b.ivUserIcon, R.mipmap.ic_user_login)
            }else{
                b.ivUserIcon.setImageResource(R.mipmap.ic_user_login)
            }
            b.tvUserName.setText(data.user_nickname?:data.username?:"gamer")
        } else {
            b.ivUserIcon.setImageResource(R.mipmap.ic_user_un_login)
            b.tvUserName.setText(getS(R.string.weidenglu))
        }
    }

    /**
     * The buy button reads "renew" for members and "open now" otherwise, with non-member as the
     * default.
     */
    private fun setBuyBg(isVip: Boolean = false) {
        if (isVip) {
            b.btnBuy.text = getS(R.string.vip_again)
        } else {
            b.btnBuy.text = getS(R.string.vip_now)
        }
    }

    /**
     * Supplies the content container id and the layout resource to the base fragment.
     */
    override fun getContentResId(): Int {
        return R.id.ll_content_layout
    }

    override fun getLayoutResId(): Int {
        return R.layout.f_vip
    }

    /**
     * Returns null because the fragment has no state event key.
     */
    override fun getStateEventKey(): Nothing? {
        return null
    }


}
