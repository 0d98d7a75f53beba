/*
 * Builds the account screen: initView wires each entry to its destination, mostly through doTurn,
 * which opens a fragment inside FragmentHolderActivity and can require login first. The user-info
 * LiveData drives refreshUserView, which fills the profile, membership tags and mobile line, then
 * counts unread messages on a background thread and posts the badge back to the UI thread.
 * onSupportVisible refreshes user data after a pause, reloads the coupon count when the logged-in
 * name changes, and updates the announcement dot from a cache refreshed at most once per day.
 * djqCount and lastUserName are shared between the coupon request and refreshUserView, so a later
 * profile refresh keeps the last fetched count. Code redemption and exchange records go through
 * the view model, with callbacks that show dialogs or toasts.
 */
package com.sy277.app1.core.view.me

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.bumptech.glide.Glide
import com.lorvinix.base.FragmentBarControl
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.data.model.activity.ActivityInfoListVo
import com.sy277.app.core.data.model.jump.AppJumpInfoBean
import com.sy277.app.core.data.model.user.UserInfoVo
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.activity.ActivityAnnouncementFragment
import com.sy277.app.core.view.community.integral.CommunityIntegralMallFragment
import com.sy277.app.core.view.community.user.CommunityUserFragment
import com.sy277.app.core.view.currency.CurrencyMainFragment
import com.sy277.app.core.view.game.GameDownloadManagerFragment
import com.sy277.app.core.view.invite.InviteFriendFragment
import com.sy277.app.core.view.kefu.NewKeFuCenterFragment
import com.sy277.app.core.view.me.ExchangeRecordFragment
import com.sy277.app.core.view.message.MessageMainFragment
import com.sy277.app.core.view.pay.RechargeFragment
import com.sy277.app.core.view.transaction.TransactionMainFragment
import com.sy277.app.core.view.user.CertificationFragment
import com.sy277.app.core.view.user.welfare.GameWelfareFragment
import com.sy277.app.core.view.user.welfare.MyCouponsListFragment
import com.sy277.app.core.vm.user.UserViewModel
import com.sy277.app.databinding.FragmentMeBinding
import com.sy277.app.db.table.message.MessageDbHelper
import com.sy277.app.glide.GlideUtils
import com.sy277.app.model.UserInfoModel
import com.sy277.app1.AppModel
import com.sy277.app1.parseTime
import com.sy277.app1.core.view.game.GameGuideListFragment
import com.sy277.app1.core.view.plus.PlusActiveFragment
import com.sy277.app.model.exchange.ExchangeListVo
import com.sy277.app.model.exchange.ExchangeVo
import com.sy277.app.model.exchange.CouponNumVo
import com.sy277.app1.model.me.ExtendsBannerVo
import com.sy277.app.model.exchange.ExtendsVo
import com.sy277.app1.ui.dialogs.VideoDialog
import com.sy277.app2.utils.GmControlHelper
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.page.fuli.JPFuliActivity
import com.sy277.jp.page.me.MeAdAdapter
import com.sy277.v27.JPAccountActivity
import com.sy277.v29.WelfareDialog
import com.sy277.v30.welfare.WelfareMainFragment
import com.tencent.mmkv.MMKV
import com.youth.banner.indicator.CircleIndicator
import kotlin.concurrent.thread
import ui.fragment.SupportFragment

class MeFragment : BaseFragment<UserViewModel>() {
    /**
     * Bound in initView from rootView. Every other method, including the asynchronous callbacks,
     * reads it, so none of them may run before initView.
     */
    lateinit var b: FragmentMeBinding
    /**
     * Time in milliseconds of the last coupon-count request that was actually sent. getCouponCount
     * uses it for a 2000 ms throttle.
     */
    private var lastUpdate: Long = 0
    /**
     * The user name the coupon count was last loaded for. refreshUserView resets it to "" on
     * logout, so the next login always triggers a reload.
     */
    private var lastUserName: String = ""
    /**
     * Text of the last fetched coupon count. getCouponCount writes it and refreshUserView reads
     * it, so a profile refresh does not reset the shown count. It is reset to "0" on logout.
     */
    private var djqCount = "0"
    /**
     * Set in onPause and cleared in onSupportVisible, so user data is refreshed at most once per
     * pause.
     */
    private var isPaused = false

    override fun barControl(): FragmentBarControl {
        return FragmentBarControl(false, false, false, true, true)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_me
    }

    override fun initView(state: Bundle?) {
        super.initView(state)
        setRootBackgroundColor(Color.parseColor("#F8F9FB"))

        // The top image may be absent, in which case the let block is skipped.
        val topImg = this.getImageTop()
        topImg?.let {
            it.visibility = View.VISIBLE
            it.setImageResource(R.mipmap.wd_bg)
        }
        b = FragmentMeBinding.bind(this.rootView)
        showSuccess()

        // Entries that pass true to doTurn open only after checkLogin succeeds. The others open
        // for guests too.
        b.apply {
            tvJFSC.setOnClickListener {
                doTurn(CommunityIntegralMallFragment(), true)
            }
            tvMessage.setOnClickListener {
                doTurn(MessageMainFragment(), true)
            }
            ivKefu.setOnClickListener {
                doTurn(NewKeFuCenterFragment())
            }
            tvGameCard.setOnClickListener {
                doTurn(GameWelfareFragment(), true)
            }
            // This entry starts an activity instead of a fragment, so it cannot use doTurn and
            // checks login itself.
            tvTask.setOnClickListener {
                if (checkLogin()) {
                    activity?.let {
                        JPFuliActivity.jump(it)
                    }
                }
            }
            tvTip.setOnClickListener {
                doTurn(ActivityAnnouncementFragment())
            }
            tvRecord.setOnClickListener {
                doTurn(CurrencyMainFragment(), true)
            }
            ivSetting.setOnClickListener {
                startActivity(Intent(_mActivity, JPAccountActivity::class.java))
            }
            tvDownload.setOnClickListener {
                doTurn(GameDownloadManagerFragment())
            }

            // The two regions show different entries. INVISIBLE keeps the space of tvCS and tvReal
            // in the layout, while GONE removes tvI18n. Hidden views are also disabled and lose
            // their listener, so they cannot be triggered.
            if (AppModel.isCN()) {
                tvCS.visibility = View.VISIBLE
                tvCS.isEnabled = true
                tvCS.setOnClickListener {
                    doTurn(NewKeFuCenterFragment())
                }
                tvI18n.visibility = View.GONE
                tvI18n.isEnabled = false
                tvI18n.setOnClickListener(null)
                tvReal.visibility = View.VISIBLE
                tvReal.isEnabled = true
                tvReal.setOnClickListener {
                    doTurn(CertificationFragment.newInstance(-1), true)
                }
            } else {
                tvCS.visibility = View.INVISIBLE
                tvCS.isEnabled = false
                tvCS.setOnClickListener(null)
                tvI18n.visibility = View.VISIBLE
                tvI18n.isEnabled = true
                tvI18n.setOnClickListener {
                    I18nHelper.chooseLocaleDialog(requireContext())
                }
                tvReal.visibility = View.INVISIBLE
                tvReal.isEnabled = false
                tvReal.setOnClickListener(null)
            }

            vRecharge.setOnClickListener {
                doTurn(RechargeFragment.newInstance(true), true)
            }

            tvDaibi.setOnClickListener {
                doTurn(CurrencyMainFragment(), true)
            }
            tvWelfare.setOnClickListener {
                WelfareDialog().showWelfareDetail(_mActivity)
            }
            vWelfareAction.setOnClickListener {
                if (checkLogin()) {
                    doTurn(WelfareMainFragment(), true)
                }
            }
            vUserAction.setOnClickListener {
                if (checkLogin()) {
                    // If user info is not loaded yet, uid falls back to 0.
                    doTurn(CommunityUserFragment.newInstance(UserInfoModel.getInstance().userInfo?.uid?:0), true)
                }
            }

            tvExchange.setOnClickListener {
                if (checkLogin()) {
                    // Surrounding whitespace is trimmed, so a code made only of spaces counts as
                    // empty and shows the error toast. On a non-empty code the field is cleared
                    // before the request, whatever the result.
                    val inputCode = etExchange.text?.trim().toString()
                    if (inputCode.isNotEmpty()) {
                        etExchange.setText("")
                        //兑换激活码
                        doExchange(inputCode)
                    } else {
                        ToastT.error(getS(R.string.qingtianxiejihuoma))
                    }
                }
            }
            tvExchangeRecord.setOnClickListener {
                getExchangeRecord()
            }

            vDjqAction.setOnClickListener {
                doTurn(MyCouponsListFragment(), true)
            }
            tvShare.setOnClickListener {
                doTurn(InviteFriendFragment(), true)
            }
            tvGuide.setOnClickListener {
                doTurn(GameGuideListFragment())
            }
            tvPlusActive.setOnClickListener {
                doTurn(PlusActiveFragment(), true)
            }
            // Without the deal feature the entry is removed from the layout and gets no listener.
            if (GmControlHelper().enabledDealFeature()) {
                tvDeal.visibility = View.VISIBLE
                tvDeal.setOnClickListener {
                    doTurn(TransactionMainFragment(), true)
                }
            } else {
                tvDeal.visibility = View.GONE
            }
            tvVideo.setOnClickListener {
                // A new dialog is created on every tap.
                val dialog = VideoDialog()
                val url = "https://video.example/intro.mp4"
                dialog.show(requireActivity(), url)
            }
            tvUserHomePage.setOnClickListener {
                if (checkLogin()) {
                    doTurn(CommunityUserFragment.newInstance(UserInfoModel.getInstance().userInfo?.uid?:0), true)
                }
            }
        }

        //获取banner图
        geExtends()

        // The fragment is the lifecycle owner, so updates stop when it is destroyed. A null value
        // renders the logged-out state.
        UserInfoModel.getInstance().getUserInfoLiveData().observe(this) {
            //用户信息
            refreshUserView(it)

        }
    }

    //获取公告最大ID，判断是不是读到了最新的公告
    private fun getStopServerData() {
        // The server is asked at most once per day, as judged by isSameDay. Otherwise the cached
        // newest id and read id decide the dot, e.g. cached 120 and read 118 show it. The fetch
        // time is only stored when the list is non-empty, so an empty list leads to a request on
        // every visit.
        if (isSameDay(
                MMKV.defaultMMKV().decodeLong("ACTIVITY_LAST_TIME", 0)
            )
        ) {
            val maxId = MMKV.defaultMMKV().decodeInt("ACTIVITY_ID_MAX", -1)
            val maxIdRead =
                MMKV.defaultMMKV().decodeInt("ACTIVITY_ID_MAX_READ", 0)
            // The red dot shows only when the cached newest id is greater than the newest id the
            // user has read. Both ids come from MMKV, so no network call happens on this path.
            b.tvDotTips.visibility = if (maxId > maxIdRead) View.VISIBLE else View.GONE
        } else {
            mViewModel.getStopServiceList(object : OnBaseCallback<ActivityInfoListVo>() {
                override fun onSuccess(data: ActivityInfoListVo?) {
                    data?.data?.let {
                        if (it.isNotEmpty()) {
                            MMKV.defaultMMKV().encode(
                                "ACTIVITY_LAST_TIME", System.currentTimeMillis()
                            )
                            // The first entry is taken as the newest. A missing or non-numeric id
                            // gives 0, and then nothing is cached and the dot is left as it was.
                            val maxId = it[0].id?.toIntOrNull() ?: 0
                            if (maxId > 0) {
                                MMKV.defaultMMKV().encode(
                                    "ACTIVITY_ID_MAX", maxId
                                )
                                //比较本地的阅读的最大ID
                                val maxIdRead =
                                    MMKV.defaultMMKV().decodeInt("ACTIVITY_ID_MAX_READ", 0)
                                if (maxId > maxIdRead) {
                                    b.tvDotTips.visibility = View.VISIBLE
                                } else {
                                    b.tvDotTips.visibility = View.GONE
                                }
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Two times count as the same day when parseTime gives equal results for them, so the
     * granularity depends on parseTime.
     */
    private fun isSameDay(lastTime: Long): Boolean {
        val time = System.currentTimeMillis()
        return parseTime(lastTime) == parseTime(time)
    }

    //获取扩展信息 包含广告位
    private fun geExtends() {
        // Only the user_banner part of the response is used. A null response or null data leaves
        // all ad views untouched.
        mViewModel?.getExtendsInfo(object : OnBaseCallback<ExtendsVo>() {
            override fun onSuccess(data: ExtendsVo?) {
                if (data != null) {
                    val dataVo = data.data
                    if (dataVo != null) {
                        dataVo.user_banner?.let { setAds(it) }
                    }
                }
            }
        })
    }

    //设置banner
    private fun setAds(l: List<ExtendsBannerVo>) {
        // Slots "1" to "3" each show only the first matching item as a single image, and slot "4"
        // shows all of its items as a carousel. A slot with no items keeps its view at the
        // layout's own visibility, because this method only ever sets VISIBLE.
        if (l.isEmpty()) return
        val l1 = l.filter { it.slider_id == "1" }
        if (l1.isNotEmpty()) {
            b.ivAd0.visibility = View.VISIBLE
            val bean = l1[0]
            // A null picture becomes an empty string. The last argument is the corner radius
            // passed to GlideUtils.
            GlideUtils.loadRoundImage(_mActivity, bean.pic ?: "", b.ivAd0, R.mipmap.img_placeholder_v_2, 10)
            b.ivAd0.setOnClickListener {
                appJumpAction(AppJumpInfoBean(bean.page_type ?: "", bean.param))
            }
        }
        val l2 = l.filter { it.slider_id == "2" }
        if (l2.isNotEmpty()) {
            b.ivAd1.visibility = View.VISIBLE
            val bean = l2[0]
            GlideUtils.loadRoundImage(_mActivity, bean.pic ?: "", b.ivAd1, R.mipmap.img_placeholder_v_2, 10)
            b.ivAd1.setOnClickListener {
                appJumpAction(AppJumpInfoBean(bean.page_type ?: "", bean.param))
            }
        }
        val l3 = l.filter { it.slider_id == "3" }
        if (l3.isNotEmpty()) {
            b.ivAd2.visibility = View.VISIBLE
            val bean = l3[0]
            GlideUtils.loadRoundImage(_mActivity, bean.pic ?: "", b.ivAd2, R.mipmap.img_placeholder_v_2, 10)
            b.ivAd2.setOnClickListener {
                appJumpAction(AppJumpInfoBean(bean.page_type ?: "", bean.param))
            }
        }

        val l4 = l.filter { it.slider_id == "4" }
        if (l4.isNotEmpty()) {
            b.vpAd00.visibility = View.VISIBLE
            // The fragment is registered as the banner's lifecycle owner before the adapter is set
            // and playback starts.
            b.vpAd00.addBannerLifecycleObserver(this)
                .setAdapter(MeAdAdapter(l4))
                .setIndicator(CircleIndicator(_mActivity))
                .start()
            // position indexes l4, the same list given to the adapter. Any failure while jumping
            // is only printed, so a bad item cannot crash the screen.
            b.vpAd00.setOnBannerListener { data, position ->
                try {
                    val bean = l4[position]
                    appJumpAction(AppJumpInfoBean(bean.page_type, bean.param))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    //激活码兑换
    private fun doExchange(exchangeCode: String) {
        // Login is checked again here, although the button handler has already done so.
        if (checkLogin()) {
            mViewModel?.exchangeActivate(exchangeCode, object : OnBaseCallback<ExchangeVo>() {
                override fun onSuccess(data: ExchangeVo?) {
                    // Success needs both an OK state and a non-empty list. One item picks its
                    // dialog by code_type, e.g. "vip" shows the plus dialog with desc or a
                    // fallback text. Several items show the list dialog. An OK state with an empty
                    // list shows the failure dialog with the server message.
                    if (data != null && data.isStateOK()) {
                        val l = data.data
                            ?: ArrayList()
                        if (l.isNotEmpty()) {
                            if (l.size == 1) {
                                val bean = l[0]
                                when (bean.code_type ?: "") {
                                    "coupon" -> {
                                        //代金券 弹窗
                                        ExchangeDialogHelper().showExchangeCouponSucceed(
                                            _mActivity,
                                            bean.desc ?: "代金券"
                                        )
                                    }

                                    "ptb_coin" -> {
                                        //代币券 弹窗
                                        ExchangeDialogHelper().showPddSucceed(
                                            _mActivity,
                                            bean.desc ?: I18nHelper.getStr(R.string.daibi)
                                        )
                                    }

                                    "vip" -> {
                                        //plus会员激活码 弹窗
                                        ExchangeDialogHelper().showExchangePlusSucceed(
                                            _mActivity,
                                            bean.desc ?: I18nHelper.getStr(R.string.code_68a821a9)
                                        )
                                    }

                                    "integral" -> {
                                        //积分 弹窗
                                        ExchangeDialogHelper().showExchangeIntegralSucceed(
                                            _mActivity,
                                            bean.desc ?: I18nHelper.getStr(R.string.code_68a821a7)
                                        )
                                    }

                                    else -> {
                                        //三方券 显示弹窗
                                        ExchangeDialogHelper().showPdd2Succeed(
                                            _mActivity,
                                            bean.desc ?: I18nHelper.getStr(R.string.code_68a821ab)
                                        )
                                    }
                                }
                            } else {
                                //多张券 列表形式 显示弹窗
                                ExchangeDialogHelper().showExchangeDuo(_mActivity, l)
                            }
                            //刷新用户信息
                            mViewModel?.refreshUserData()
                        } else {
                            ExchangeDialogHelper().showExchangeFailed(_mActivity, data.msg)
                        }
                    } else {
                        // With no response at all, the failure dialog gets an empty message.
                        ExchangeDialogHelper().showExchangeFailed(_mActivity, if (data == null) "" else data.msg)
                    }
                }
            })
        }
    }

    /**
     * Nothing opens if the fragment has no activity, or if login is required and checkLogin
     * returns false.
     */
    private fun doTurn(fragment: SupportFragment, isCheckLogin: Boolean = false) {
        if (isCheckLogin) {
            if (checkLogin()) {
                activity?.let {
                    FragmentHolderActivity.startFragmentInActivity(it, fragment)
                }
            }
        } else {
            activity?.let {
                FragmentHolderActivity.startFragmentInActivity(it, fragment)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    /**
     * On the first visibility after initView, isPaused is still false, so no refresh is requested
     * here. getStopServerData runs on every visibility, logged in or not.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()

        val isLogined = UserInfoModel.getInstance().isLogined
        if (isLogined) {
            if (isPaused) {
                isPaused = false
                mViewModel.refreshUserData()
            }
            // A non-empty lastUserName that differs from the current name, e.g. after switching
            // accounts, reloads the coupon count.
            val currentName = UserInfoModel.getInstance().userName

            // lastUserName starts empty, so the first logged-in visit always loads the coupon
            // count. Later visits reload it only when a different account is logged in, or after
            // a logout.
            if (lastUserName != currentName) {
                getCouponCount()
                lastUserName = currentName
            }
        } else {
            System.out.println("me invoke by onSupprotVisible unlogin")
            // The logged-out branch also clears lastUserName and djqCount, so the next login
            // reloads the coupon count.
            refreshUserView(null)
        }

        getStopServerData()
    }

    /**
     * A non-null bean fills the logged-in fields. A null bean restores the guest texts and hides
     * every membership mark. Both paths end by updating the message badge.
     */
    private fun refreshUserView(bean: UserInfoVo.DataBean?) {
        if (bean != null) {
            Glide.with(this).asBitmap()
                .load(bean.user_icon)
                .error(R.mipmap.ic_user_login)
                .placeholder(R.mipmap.ic_user_login)
                .into(b.ivIcon)
            b.apply {
                tvUsername.text = getS(R.string.yonghumingmao) + (bean.username ?: "")
                tvNickname.text = bean.user_nickname ?: ""
                // A missing balance shows "0". toPlainString avoids scientific notation for the
                // decimal value.
                tvDaibiAmount.text = bean.pingtaibi?.toPlainString() ?: "0"
                tvWelfareAmount.text = bean.benefits_coin?.toPlainString()
                // The count comes from the cached djqCount and not from the bean, so it stays as
                // last fetched.
                tvDjqAmount.text = djqCount
                tvTips.text = getS(R.string.unbindtips)
            }

            //plus
            val isPlus = (bean.vip_level) > 0
            //星币卡
            val isFlk = bean.star_coin_status == 1
            //88vip
            val is88Vip = bean.year_vip_card == 1
            // Any membership hides the mobile line completely. Example: vip_level 2 with no star
            // coin and no year card shows both plus marks and an empty mobile text.
            val isShowMobile = is88Vip || isPlus || isFlk

            b.ivPlus.visibility = if (isPlus) View.VISIBLE else View.INVISIBLE
            b.ivPlusTag.visibility = if (isPlus) View.VISIBLE else View.GONE

            b.ivFlkTag.visibility = if (isFlk) View.VISIBLE else View.GONE
            b.iv88vipTag.visibility = if (is88Vip) View.VISIBLE else View.GONE

            // Without a membership, the line shows the bound number after a label, or the unbound
            // text when the number is empty.
            b.tvMobile.text = if (isShowMobile) "" else if (!TextUtils.isEmpty(bean.mobile)) {
                getS(R.string.bangdingshoujimao) + bean.mobile
            } else {
                getS(R.string.bangdingshoujimaoweibangding)
            }
        } else {
            b.apply {
                ivIcon.setImageResource(R.mipmap.ic_user_un_login)
                tvNickname.text = getS(R.string.qingdianjidengluhuozhuce)
                tvMobile.text = ""
                tvUsername.text = getS(R.string.huanyingnin)
                tvDaibiAmount.text = "0.00"
                tvWelfareAmount.text = "0.00"
                djqCount = "0"
                lastUserName = ""
                tvDjqAmount.text = "0"
                tvTips.text = getS(R.string.zhuyonghumingyouxiangbangdingshoujijunkeyongyudengluo)

                //隐藏plus标识
                ivPlus.visibility = View.INVISIBLE
                ivPlusTag.visibility = View.GONE

                ivFlkTag.visibility = View.GONE

                iv88vipTag.visibility = View.GONE
            }
        }
        // For a guest, processMessageTips does nothing, so the message badge is not changed here.
        processMessageTips()
    }

    /**
     * return inside run exits getCouponCount, because run is inline. Example: last request at
     * 10000 ms and a new call at 11500 ms is dropped. lastUpdate is set before the request, so a
     * failed request also blocks calls for 2 s.
     */
    private fun getCouponCount() {
        run {
            //连点保护
            val ts = System.currentTimeMillis()
            if (ts - lastUpdate < 2000) return
            lastUpdate = ts


            mViewModel?.getCouponCount(object : OnBaseCallback<CouponNumVo>() {
                override fun onSuccess(data: CouponNumVo?) {
                    // A null response, null data or null count_v all show "0".
                    var count = "0"
                    data?.data?.let {
                        count = it.count_v ?: "0"
                    }
                    djqCount = count
                    b.tvDjqAmount.text = count
                }
            })
        }
    }

    private fun processMessageTips() {
        //获取未读消息
        if (UserInfoModel.getInstance().isLogined) {
            // The database count is read off the main thread. Counts above 99 are capped, so 150
            // shows "99", and zero hides the badge.
            thread {
                kotlin.run {
                    var tipCount = MessageDbHelper.getInstance().allUnReadMessageCount
                    if (tipCount > 99) {
                        tipCount = 99
                    }
                    if (tipCount > 0) {
                        showOrHideMessageTips(true, tipCount.toInt())
                    } else {
                        showOrHideMessageTips(false)
                    }
                }
            }
        }
    }

    private fun showOrHideMessageTips(isShow: Boolean, count: Int = 0) {
        // Views may only be touched on the UI thread. If the fragment has lost its activity by the
        // time the count is ready, the update is skipped.
        activity?.runOnUiThread {
            if (isShow) {
                b.tvDotMessage.visibility = View.VISIBLE
                b.tvDotMessage.text = "$count"
            } else {
                b.tvDotMessage.visibility = View.GONE
            }
        }
    }

    //查看兑换记录
    private fun getExchangeRecord() {
        // An OK response with records stores the list in UserViewModel.exchangeLists before
        // navigating, so ExchangeRecordFragment can read it. An empty list only shows a warning
        // and does not navigate.
        if (checkLogin()) {
            mViewModel?.exchangeList(object : OnBaseCallback<ExchangeListVo>() {
                override fun onSuccess(data: ExchangeListVo?) {
                    if (data != null && data.isStateOK()) {
                        val l = data.data ?: ArrayList()
                        if (l.isEmpty()) {
                            ToastT.warning(getS(R.string.exchange_no_record))
                            return
                        }
                        UserViewModel.exchangeLists = l
                        doTurn(ExchangeRecordFragment(), true)
                    } else {
                        // A null response shows the text "error".
                        ToastT.error(data?.msg ?: "error")
                    }
                }
            })
        }
    }
}
