/*
 * Runs the recharge screen. After login it loads store data through RechargeViewModel and copies
 * it into the shared PayDataHelper. From that data it builds the pay-type grid, the activity
 * banner, the recommended and fast-pay entries, and the ad for the success dialog. Choosing a type
 * opens a PayDataHelper dialog, which reports back through EventBus; recharge and glodraRecharge
 * then check the amount, login and click rate before asking the view model for an order. Order
 * results go to the SDK helpers in doPay, to BrowserFragment through MMKV keys, or to an outside
 * app. Payment results come back as events that refresh the user.
 */
package com.sy277.app.core.view.pay

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.RegexUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvinix.http.HttpHelper
import com.sy277.app.AppBuildConfig
import com.sy277.app.BaseApp
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.data.model.game.GameDataVo
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.data.model.pay.PayH5UrlVo
import com.sy277.app.core.data.model.pay.PayTypeChild
import com.sy277.app.core.data.model.pay.PayTypeParent
import com.sy277.app.core.data.model.pay.PayUrlVo
import com.sy277.app.core.data.model.pay.RechargeRecommend
import com.sy277.app.core.data.model.pay.RechargeSlider
import com.sy277.app.core.data.model.pay.StoreDataVo
import com.sy277.app.core.data.model.user.PayInfoVo
import com.sy277.app.core.data.model.user.UserInfoVo
import com.sy277.app.core.inner.AbsAliPayCallback
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.inner.OnGlodraPayCallback
import com.sy277.app.core.inner.OnPayCallback
import com.sy277.app.core.pay.alipay.AliPayInstance
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.ui.dialog.CustomDialog
import com.sy277.app.core.ui.eventbus.EventCenter
import com.sy277.app.core.ui.eventbus.WxPayCallBack
import com.sy277.app.core.view.browser.BrowserFragment
import com.sy277.app.core.view.currency.CurrencyMainFragment
import com.sy277.app.core.view.login.LoginFragment
import com.sy277.app.core.view.user.CertificationFragment
import com.sy277.app.core.vm.game.GameViewModel
import com.sy277.app.core.vm.pay.RechargeViewModel
import com.sy277.app.databinding.DlgPaypalBindEmailBinding
import com.sy277.app.databinding.FragmentRechargeBinding
import com.sy277.app.glide.GlideUtils
import com.sy277.app.model.UserInfoModel
import com.sy277.app.receiver.WxPayReceiver
import com.sy277.app.utils.BTUtils
import com.sy277.app.utils.cache.ACache
import com.sy277.app.utils.pay.WeChatPayInstance
import com.sy277.app1.model.main.recommend.CouponInfoVo
import com.sy277.app2.utils.I18nHelper
import com.sy277.thirdsdk.AnalyticsHelper
import com.sy277.v22.PayDataHelper
import com.sy277.v22.adapter.RechargeActiveAdapter
import com.sy277.v22.event.PurchaseEvent
import com.sy277.v22.pay.PayActiveRate
import com.sy277.v22.ui.PurchaseDialog
import com.sy277.v24.PayEvent
import com.sy277.v24.PaySuccessDlg
import com.tencent.mmkv.MMKV

import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jsoup.Jsoup
import org.jsoup.nodes.Document

/**
 * State is split between these fields and the process-wide PayDataHelper; several fields below
 * only hold values until a later step consumes them.
 */
class RechargeFragment : BaseFragment<RechargeViewModel>() {
    lateinit var vb: FragmentRechargeBinding
    /**
     * Set once initUserView has found no user and sent the user to login; later pay-data and
     * payment callbacks return early when it is true.
     */
    private var isPop: Boolean = false
    /**
     * Set by the pop override; once true, user LiveData updates and onUserInfoUpdate no longer
     * touch the views.
     */
    private var hasPop: Boolean = false
    /**
     * Set on the first onPause and never cleared, so every later onSupportVisible reloads the
     * user.
     */
    private var isPaused: Boolean = false
    /**
     * True after a successful store-data load; onUserInfoUpdate only reloads pay data while it is
     * false.
     */
    var isSetData: Boolean = false
    /**
     * Guards cacheDialogData so the success-dialog ad is resolved at most once per fragment.
     */
    private var isCached: Boolean = false

    /**
     * Every usable pay type, with the area entries first and then the other entries; the grid
     * shows it when expanded.
     */
    private val allType: MutableList<PayTypeParent> = ArrayList()
    /**
     * Only the area entries; the grid shows this shorter list until the user expands it.
     */
    private val partType: MutableList<PayTypeParent> = ArrayList()

    private var isExpand: Boolean = false

    /**
     * -1 when no ad is cached, 1 for a gameinfo ad, 2 for a url ad; passed with the fields below
     * to PaySuccessDlg.
     */
    private var adType: Int = -1
    private var gameid: Int = -1
    private var pkgName: String? = ""
    private var url: String? = ""
    private var pic: String? = ""

    private var gv: GameInfoVo? = null

    /**
     * Set only when the game's first coupon has the coupon id taken from the ad.
     */
    private var coupon: CouponInfoVo? = null

    private lateinit var mAllAdapter: BaseQuickAdapter<PayTypeParent, BaseViewHolder>

    private lateinit var activeAdapter: BaseQuickAdapter<RechargeSlider, BaseViewHolder>

    /**
     * First slider_ex entry whose slider_id is "2"; it is handed to the pay-day info dialog and
     * stays null if there is none.
     */
    private var dialogB: RechargeSlider? = null
    /**
     * Assigned inside the num_id 2 branch of setPayActive; only click listeners set up in that
     * branch read it.
     */
    private lateinit var dialogCB: PurchaseDialog.PDCallback
    /**
     * Received from the purchase dialog through onInit; getPaymentDay reports success to it after
     * checking isInitialized.
     */
    private lateinit var dialogCB1: OnBaseCallback<BaseVo?>

    /**
     * Time in ms of the last accepted recharge click, used for the 3000 ms throttle in recharge.
     */
    private var lastClick: Long = 0
    /**
     * Recommended pay type chosen in setPayActive; setPayData2 adds the matching allType entry to
     * payList1. Stays -1 when recommend_ex is empty.
     */
    private var shouldRemovedPayType: Int = -1

    override fun getLayoutResId(): Int {
        return R.layout.fragment_recharge
    }

    override fun getContentResId(): Int {
        return R.id.ll_content_layout
    }

    /**
     * Binds the view, sets up the optional title bar, both lists and the expand toggle, then
     * starts the first data load.
     */
    override fun initView(state: Bundle?) {
        vb = FragmentRechargeBinding.bind(getRootView()!!)
        super.initView(state)
        showSuccess()
        val arguments = getArguments()
        // Only newInstance(true) puts needTitle, so the default instance shows no back bar or
        // title.
        if (arguments != null && arguments.getBoolean("needTitle", false)) {
            setActionBackBar(R.mipmap.back_black)
            setTitleColor(R.color.c2)
            initActionBackBarAndTitle(getS(R.string.daibichuzhi), true)
            vb.includeHeader.llRootHeader.setBackgroundColor(getResources().getColor(lib.mvvm.R.color.white))
            if (getRootView() != null) {
                val tvTitle = getRootView()!!.findViewById<AppCompatTextView?>(R.id.tv_title)
                if (tvTitle != null) {
                    tvTitle.setTextColor(getResources().getColor(R.color.c2))
                }
            }
            setTitleBottomLine(0)
        }
        vb.qmuillBtn.setOnClickListener(View.OnClickListener { v: View? ->
            this.start(
                CurrencyMainFragment()
            )
        })
        vb.rlvAll.setHasFixedSize(true)
        // Two-column vertical grid of pay-type tiles.
        vb.rlvAll.setLayoutManager(GridLayoutManager(_mActivity, 2, LinearLayoutManager.VERTICAL, false))
        mAllAdapter =
            StoreTypeAdapter(R.layout.item_grid_store_type, ArrayList<PayTypeParent>(), this)
        vb.rlvAll.setAdapter(mAllAdapter)

        vb.rlvActive.setHasFixedSize(true)
        vb.rlvActive.setLayoutManager(LinearLayoutManager(_mActivity))
        activeAdapter =
            RechargeActiveAdapter(R.layout.item_recharge_active, ArrayList<RechargeSlider>(), this)
        vb.rlvActive.setAdapter(activeAdapter)

        // Swaps the grid between allType and partType. With 3 area entries and 2 other entries,
        // the grid goes from 3 tiles to 5 and back.
        vb.trExpand.setOnClickListener(View.OnClickListener { v: View? ->
            this.isExpand = !this.isExpand
            if (this.isExpand) {
                vb.tvExpand.setText(I18nHelper.getStr(R.string.code_68a82150))
                vb.ivExpand.setImageResource(R.mipmap.ic_game_detail_more_txt_up2)
                mAllAdapter.setNewData(allType)
            } else {
                vb.tvExpand.setText(I18nHelper.getStr(R.string.code_68a82151))
                vb.ivExpand.setImageResource(R.mipmap.ic_game_detail_more_txt_down2)
                mAllAdapter.setNewData(partType)
            }
        })

        // Tied to this fragment's lifecycle. Each non-null user update redraws the header until
        // the fragment has popped.
        UserInfoModel.getInstance().userInfoLiveData
            .observe(this, Observer { dataBean: UserInfoVo.DataBean? ->
                if (dataBean != null) {
                    if (!hasPop) {
                        initUserView()
                    }
                }
            })
        getNetWorkData()
    }

    private fun getNetWorkData() {
        getUserPayData()
    }

    /**
     * Each time the screen becomes visible, dialogs left open by PayDataHelper are closed and the
     * header is redrawn.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        PayDataHelper.instance.destroyDialogs()
        initUserView()
        // User data is reloaded only once the fragment has been paused at least once.
        if (this.isPaused) {
            refreshUser()
        }
    }

    override fun onPause() {
        super.onPause()
        this.isPaused = true
    }

    /**
     * Called after re-login. It loads pay data only if none was ever loaded, then redraws the
     * header; it does nothing after pop.
     */
    private fun onUserInfoUpdate() {
        if (hasPop) {
            return
        }
        if (!isSetData) {
            getUserPayData()
        }
        initUserView()
    }

    /**
     * Fills name, balance and avatar from the cached user. A null username shows an empty name, a
     * null pingtaibi shows "0", and an empty icon shows the default image.
     */
    private fun initUserView() {
        val userInfoVo = UserInfoModel.getInstance().getUserInfo()
        if (userInfoVo != null) {
            vb.tvNickName.setText(if (userInfoVo.username == null) "" else userInfoVo.username)
            vb.tvBalance.setText(if (userInfoVo.pingtaibi == null) "0" else userInfoVo.pingtaibi.toPlainString())
            if (!TextUtils.isEmpty(userInfoVo.user_icon)) {
                Glide.with(_mActivity)
                    .asBitmap()
                    .load(userInfoVo.user_icon)
                    .placeholder(R.mipmap.ic_user_login)
                    .into(vb.qmuiUserIcon!!)
            } else {
                vb.qmuiUserIcon.setImageResource(R.mipmap.ic_user_login)
            }
        } else if (!isPop) {
            pop()
            isPop = true
            start(LoginFragment.newObj())
        }
    }

    /**
     * Loads store data and publishes it into PayDataHelper, then builds every section of the
     * screen from it. It does nothing when not logged in or without a view model.
     */
    private fun getUserPayData() {
        if (!UserInfoModel.getInstance().isLogined || mViewModel == null) {
            return
        }
        mViewModel.getPayData(object : OnBaseCallback<StoreDataVo?>() {
            override fun onSuccess(data: StoreDataVo?) {
                if (data != null && data.isStateOK()) {
                    // A response that arrives after the fragment has popped to login is dropped.
                    if (isPop) return
                    // Store data is kept in the shared PayDataHelper; setPayData and the later
                    // steps read it from there, not from the response.
                    PayDataHelper.instance.data = data.getData()
                    // glodraBonus is true only when glodrapay_payment_day equals 1.
                    PayDataHelper.glodraBonus = data.getData()?.glodrapay_payment_day == 1
                    data.getData()?.let {
                        it.glodrapay_payment_rate?.let { rate ->
                            PayDataHelper.glodraLevel = PayActiveRate(rate)
                        }
                    }

                    // Rate levels are replaced only when the response has them; a missing field
                    // keeps the older PayActiveRate.
                    data.getData()?.pay_day_rate?.let { PayDataHelper.payDayLevel = PayActiveRate(it) }
                    // A missing is_cn_ip counts as 1, so the CN branch is the default.
                    PayDataHelper.instance
                        .isCnIp = (data.getData()?.is_cn_ip ?: 1) == 1
                    PayDataHelper.instance
                        .payPalState = data.getData()?.paypalShow ?: 0

                    // Both pay modes fall back to "app" when the server leaves them out; recharge
                    // passes them along with every order.
                    PayDataHelper.wx_pay_type = data.getData()?.wx_pay_type ?: "app"
                    PayDataHelper.ali_pay_type = data.getData()?.ali_pay_type ?: "app"

                    // The two lists are cleared only when recommend_ex has entries; an empty or
                    // null list leaves the earlier values in place.
                    if (!data.getData()?.recommend_ex.isNullOrEmpty()) {
                        PayDataHelper.payDayType.clear()
                        PayDataHelper.recommendType.clear()
                        data.getData()!!
                            .recommend_ex?.forEach { recommend: RechargeRecommend ->
                                if (recommend.num_id == 2) {
                                    if (PayDataHelper.instance.isCnIp) {
                                        recommend.paytype_1?.let {
                                            PayDataHelper.payDayType.add(
                                                it
                                            )
                                        }
                                    } else {
                                        recommend.paytype_2?.let {
                                            PayDataHelper.payDayType.add(
                                                it
                                            )
                                        }
                                    }
                                } else if (recommend.num_id == 1) {
                                    if (PayDataHelper.instance.isCnIp) {
                                        recommend.paytype_1?.let {
                                            PayDataHelper.recommendType.add(
                                                it
                                            )
                                        }
                                    } else {
                                        recommend.paytype_2?.let {
                                            PayDataHelper.recommendType.add(
                                                it
                                            )
                                        }
                                    }
                                }
                            }
                    }

                    // Order matters here: setPayData fills allType, setPayActive reads it and sets
                    // shouldRemovedPayType, and setPayData2 reads both.
                    setPayData()
                    setPayActive()
                    setPayData2()

                    isSetData = true
                    cacheDialogData()
                } else if (data != null && data.isStateIDCheck()) {
                    val tip = _mActivity.getResources()
                        .getString(R.string.string_certification_tip_2)
                    startFragment(CertificationFragment.newInstance(tip))
                } else {
                    ToastT.info(data?.msg)
                }
            }
        })
    }

    /**
     * Prepares the success-dialog ad from the first ad_list entry only. A gameinfo ad reads
     * jump_target as a game id and content as a coupon id, and both must parse to positive numbers
     * before game details are fetched. An ad whose page_type contains "url" keeps jump_target and
     * pic.
     */
    internal fun cacheDialogData() {
        // isCached is set even when ad_list is empty, so an empty list is never checked again.
        if (PayDataHelper.instance.data != null && PayDataHelper.instance.data!!.ad_list != null && !isCached) {
            isCached = true
            if (!PayDataHelper.instance.data!!.ad_list!!.isEmpty()) {
                val adx = PayDataHelper.instance.data!!.ad_list!![0]
                if ("gameinfo" == adx.page_type) {
                    adType = 1
                    gameid = adx.jump_target?.toIntOrNull() ?: -1
                    val cid = adx.content?.toIntOrNull() ?: -1
                    if (gameid > 0 && cid > 0) {
                        // A separate GameViewModel is created here. Its result fills gv, pkgName,
                        // url and coupon asynchronously, so a success dialog shown before it
                        // returns gets the earlier values.
                        GameViewModel(BaseApp.instance()).getGameDetailInfo(gameid, object : OnBaseCallback<GameDataVo?>() {
                            override fun onSuccess(vo: GameDataVo?) {
                                gv = vo?.data
                                pkgName = vo?.data?.client_package_name
                                url = vo?.data?.game_download_url
                                val couponList = vo?.data?.coupon_list
                                // Only the first coupon is compared. With cid 45, coupon ids [45,
                                // 46] keep the coupon and [46, 45] do not.
                                couponList?.firstOrNull()?.let {
                                    if (it.coupon_id == cid) {
                                        coupon = it
                                    }
                                }
                            }
                        })
                    }
                } else if (adx.page_type?.contains("url") == true) {
                    adType = 2
                    url = adx.jump_target
                    pic = adx.pic
                }
            }
        }
    }

    /**
     * Builds the activity section. Slider entries with slider_id "1" fill the active list, and the
     * first "2" entry is kept for the pay-day dialog. The first recommend_ex entry then picks the
     * recommended pay type and, by its num_id, which banner controls appear.
     */
    internal fun setPayActive() {
        PayDataHelper.instance.data?.slider_ex?.let { list ->
            if (list.isNotEmpty()) {
                list.filter { it.slider_id == "2" }.let { list ->
                    if (list.isNotEmpty()) {
                        dialogB = list[0]
                    }
                }
                list.filter { it.slider_id == "1" }.let { list ->
                    if (list.isNotEmpty()) {
                        vb.ivActiveBT.visibility = View.VISIBLE
                        vb.rlvActive.visibility = View.VISIBLE
                        activeAdapter.setNewData(list)
                    }
                }
            }
        }

        PayDataHelper.instance.data?.recommend_ex?.let { list ->
            if (list.isNotEmpty()) {
                val vo = list[0]
                // A missing num_id or pay type becomes 0, which matches no branch below and no pay
                // type.
                val aNumId = vo.num_id ?: 0
                val aPayType1 = vo.paytype_1 ?: 0
                val aPayType2 = vo.paytype_2 ?: 0

                val cnIp = PayDataHelper.instance.isCnIp
                // Same CN rule as in getUserPayData. The lookup goes through allType, so
                // setPayData must already have filled it.
                val recommendPayTypeBean = if (cnIp) {
                    allType.firstOrNull { it.payType == aPayType1 }
                } else {
                    allType.firstOrNull { it.payType == aPayType2 }
                }
                // Recorded even if no allType entry matches, in which case setPayData2 finds
                // nothing to add.
                shouldRemovedPayType = if (cnIp) aPayType1 else aPayType2

                recommendPayTypeBean?.let { ptb ->
                    vb.tvActiveName.text = "${ptb.title}"
                    GlideUtils.loadNormalImage(_mActivity, ptb.img, vb.ivActiveIcon)
                    // A type without children goes straight to the amount dialog; a type with
                    // children first shows the sub-type picker. Grid taps and the fast-pay row use
                    // the same rule.
                    vb.qfl.setOnClickListener {
                        if (ptb.children.isNullOrEmpty()) {
                            PayDataHelper.poDlg.showPayDlg(_mActivity, layoutInflater, ptb)
                        } else {
                            PayDataHelper.ptDlg.showPayTypeDlg(_mActivity, layoutInflater, ptb)
                        }
                    }

                    when (aNumId) {
                        1 -> {
                            vb.clActivePay.visibility = View.VISIBLE
                            vb.tvActive.text = I18nHelper.getStr(R.string.code_68a82152)
                            vb.tvActive.setOnClickListener {
                                PurchaseDialog().showRecommendPayTypeTips(_mActivity)
                            }
                            vb.ibtnQuestion.visibility = View.VISIBLE
                            vb.ibtnQuestion.setOnClickListener {
                                PurchaseDialog().showRecommendPayTypeTips(_mActivity)
                            }
                            vb.tvRecommendTips.visibility = View.VISIBLE
                        }

                        2 -> { // 周三
                            // Sets the global isPayDay flag. The help button stays hidden while
                            // payment_days_ptb_mount is positive, and btnActive is hidden either
                            // way.
                            PayDataHelper.isPayDay = true
                            vb.clActivePay.visibility = View.VISIBLE
                            vb.tvRecommendTips.visibility = View.VISIBLE
                            vb.tvActive.text = I18nHelper.getStr(R.string.code_68a82153)
                            vb.tvRecommendTips.text = "(${I18nHelper.getStr(R.string.code_68a82154)})"
                            if ((PayDataHelper.instance.data?.payment_days_ptb_mount ?: 0f) > 0) {
                                vb.ibtnQuestion.visibility = View.GONE
                                vb.btnActive.visibility = View.GONE
                            } else {
                                vb.ibtnQuestion.visibility = View.VISIBLE
                                vb.btnActive.visibility = View.GONE
                            }

                            // dialogCB is read when the button is clicked, not here, so the
                            // assignment just below is in place by then.
                            vb.ibtnQuestion.setOnClickListener {
                                PurchaseDialog().showWednesdayActiveInfo(
                                    this@RechargeFragment,
                                    _mActivity,
                                    PayDataHelper.instance.data?.payment_days_ptb_mount ?: 0f,
                                    dialogB,
                                    dialogCB
                                )
                            }

                            // Links the purchase dialog back to this fragment: onInit hands over
                            // the dialog's callback, onClick claims the pay-day amount, and
                            // onRecharge clicks the recommended tile after 100 ms.
                            dialogCB = object : PurchaseDialog.PDCallback {
                                override fun onInit(vo: OnBaseCallback<BaseVo?>) {
                                    dialogCB1 = vo
                                }

                                override fun onClick() {
                                    getPaymentDay()
                                }

                                override fun onRecharge() {
                                    vb.qfl.postDelayed({
                                        vb.qfl.performClick()
                                    }, 100)
                                }
                            }

                            vb.tvActive.setOnClickListener {
                                PurchaseDialog().showWednesdayActiveInfo(
                                    this,
                                    _mActivity,
                                    PayDataHelper.instance.data?.payment_days_ptb_mount ?: 0f,
                                    dialogB,
                                    dialogCB
                                )
                            }

                            vb.btnActive.setOnClickListener {
                                onActivePayClick(true, false)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Claims the pay-day amount. On success it tells the dialog, sets the cached amount to 0 so
     * later dialogs show 0, and changes the button text. Without a dialog callback from onInit, a
     * success does nothing.
     */
    internal fun getPaymentDay() {
        mViewModel?.getPaymentDaysPtb(object : OnBaseCallback<BaseVo?>() {
            override fun onSuccess(data: BaseVo?) {
                if (data != null && data.isStateOK() && this@RechargeFragment::dialogCB1.isInitialized) {
                    dialogCB1.onSuccess(null)
                    PayDataHelper.instance.data?.payment_days_ptb_mount = 0f
                    vb.btnActive.text = I18nHelper.getStr(R.string.code_68a82156)
                }
            }
        })
    }

    /**
     * Finishes the grid after setPayActive. It adds the recommended type to payList1, shows the
     * expander only when other entries exist, shows partType, processes currencies, and picks the
     * fast-pay entry.
     */
    internal fun setPayData2() {
        if (shouldRemovedPayType > 0) {
            allType.firstOrNull { it.payType == shouldRemovedPayType }?.let {
                PayDataHelper.instance.payList1.add(it)
            }
        }

        // partType is the area list and allType is area plus other, so their sizes differ only
        // when other is non-empty.
        if (partType.size < allType.size) {
            vb.trExpand.visibility = View.VISIBLE
        }
        mAllAdapter.setData(partType)
        mAllAdapter.notifyDataSetChanged()

        PayDataHelper.payCurrencyInstance.processCurrencyList(PayDataHelper.instance.data)

        PayDataHelper.instance.data?.payRecommendArr?.let {
            if (it.isNotEmpty()) {
                val arrBean = it[0]
                // Only the first payRecommendArr entry counts, and only if isSuccessPay is 1 and
                // paytype is non-zero. A match needs the same payType and a payType2 equal to
                // paytypeCodeId as text or to paytypeCodeId2. For paytype 2 and paytypeCodeId 201
                // the entry with payType 2 and payType2 "201" is chosen; with no match fastPayBean
                // becomes null.
                if (arrBean.isSuccessPay == 1 && (arrBean.paytype ?: 0) != 0) {
                    val fastPayBean = allType.firstOrNull { fastPayBean ->
                        fastPayBean.payType == arrBean.paytype && (fastPayBean.payType2 == "${arrBean.paytypeCodeId}"
                                || fastPayBean.payType2 == arrBean.paytypeCodeId2)
                    }
                    PayDataHelper.instance.fastPayBean = fastPayBean
                    setFastPay()
                }
            }
        }
    }

    /**
     * Clears payList1, allType and partType before rebuilding them from all_pay_type, so repeated
     * loads do not pile up entries.
     */
    internal fun setPayData() {
        PayDataHelper.instance.payList1.clear()
        allType.clear()
        partType.clear()

        if (PayDataHelper.instance.data != null) {
            val isOpenGlodra =
                if (PayDataHelper.instance.data!!.open_glodrapay == 1) true else false
            // default_amount_index is 1-based: 3 gives index 2, and a missing value gives 0.
            PayDataHelper.instance.defaultIndex = (PayDataHelper.instance.data!!.default_amount_index ?: 1) - 1

            PayDataHelper.payCurrencyInstance.initRates(PayDataHelper.instance.data?.rateArr)

            PayDataHelper.instance.data?.all_pay_type?.let { apt ->

                val area = apt.area ?: ArrayList()
                val other = apt.other ?: ArrayList()

                // Pay type 59 is removed from both lists unless open_glodrapay is 1; pay type 6 is
                // removed when AppBuildConfig.IS_REMOVE_P99 is set.
                if (!isOpenGlodra) {
                    area.removeAll {
                        it.payType == 59
                    }
                    other.removeAll {
                        it.payType == 59
                    }
                }
                if (AppBuildConfig.IS_REMOVE_P99) {
                    area.removeAll {
                        it.payType == 6
                    }
                    other.removeAll {
                        it.payType == 6
                    }
                }

                // Area entries go into both lists and come first in allType, so the collapsed grid
                // is a prefix of the expanded one.
                partType.addAll(area)
                allType.addAll(area)
                allType.addAll(other)
            }
        }
    }

    /**
     * Shows the fast-pay row only for a fastPayBean with a non-zero payType. Otherwise it hides
     * the row and replaces its click listener with a no-op.
     */
    private fun setFastPay() {
        val vb = this.vb
        if (PayDataHelper.instance.fastPayBean != null && (PayDataHelper.instance.fastPayBean?.payType ?: 0) != 0) {
            vb.tvFast.visibility = View.VISIBLE
            vb.qmuiRllFast.visibility = View.VISIBLE

            GlideUtils.loadNormalImage(_mActivity, PayDataHelper.instance.fastPayBean?.img, vb.ivFastIcon)
            // Without a title the row is still shown but keeps whatever click listener it had
            // before.
            PayDataHelper.instance.fastPayBean?.title?.let {
                vb.tvFastText.text = it
                vb.qmuiRllFast.setOnClickListener {
                    PayDataHelper.instance.fastPayBean?.let { fp ->
                        if (fp.children.isNullOrEmpty()) {
                            PayDataHelper.poDlg.showPayDlg(_mActivity, layoutInflater, fp)
                        } else {
                            PayDataHelper.ptDlg.showPayTypeDlg(_mActivity, layoutInflater, fp)
                        }
                    }
                }
            }
        } else {
            vb.tvFast.visibility = View.GONE
            vb.qmuiRllFast.visibility = View.GONE
            vb.qmuiRllFast.setOnClickListener {}
        }
    }

    /**
     * Marks the fragment as popped before leaving, so observers and onUserInfoUpdate stop updating
     * its views.
     */
    override fun pop() {
        this.hasPop = true
        super.pop()
    }


    /**
     * 充值
     */
    internal fun doPay(payType: Int, baseBean: PayInfoVo) {
        // Sends a successful order to the SDK for its pay type. Type 2 goes to AliPayInstance with
        // the callback below, and type 3 starts WeChatPayInstance, whose result comes back through
        // onEvent. Any other pay type does nothing here.
        if (baseBean.isStateOK()) {
            // A fragment already sent to login does not start a payment.
            if (isPop) {
                return
            }
            when (payType) {
                2 -> {
                    val aliPayCallBack: AbsAliPayCallback = object : AbsAliPayCallback() {
                        override fun onAliPaySuccess() {
                            AnalyticsHelper.payOrder(PayDataHelper.instance.mAmount)
                            ToastT.success(getS(R.string.zhifuchenggong))
                            onTopUpSuccess()
                        }

                        override fun onCancel() {
                            ToastT.normal(getS(R.string.zhifuquxiao))
                            // Cancelling also refreshes the user, the same as success; only the
                            // toast differs.
                            onTopUpSuccess()
                        }

                        override fun onFailure(resultStatus: String) {
                            ToastT.normal(getS(R.string.zhifushibai))
                        }
                    }
                    // version picks the SDK call, compared case-insensitively; any version other
                    // than v1 or v2 starts no payment.
                    if ("v1".equals(baseBean.data.version, ignoreCase = true)) {
                        AliPayInstance.getInstance()
                            .pay(_mActivity, baseBean.data.pay_str, aliPayCallBack)
                    } else if ("v2".equals(baseBean.data.version, ignoreCase = true)) {
                        AliPayInstance.getInstance()
                            .payV2(_mActivity, baseBean.data.pay_str, aliPayCallBack)
                    }
                }

                3 -> {
                    WeChatPayInstance.getInstance().startPay(_mActivity, baseBean.data)
                }
            }
        } else {
            ToastT.info(baseBean.msg)
        }
    }

    /**
     * Receives the WeChat result as an EventCenter event. return_code is compared
     * case-insensitively, and only SUCCESS refreshes the user. Other event codes are left to the
     * base class.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEvent(eventCenter: EventCenter<*>) {
        super.onEvent(eventCenter)
        if (eventCenter.eventCode == WxPayReceiver.WXPAY_EVENT_CODE) {
            val callBack: WxPayCallBack = eventCenter.data as WxPayCallBack
            if ("SUCCESS".equals(callBack.return_code, ignoreCase = true)) {
                ToastT.success(getS(R.string.zhifuchenggong))
                onTopUpSuccess()
            } else if ("FAIL".equals(callBack.return_code, ignoreCase = true)) {
                ToastT.normal(getS(R.string.zhifushibai))
            } else if ("CANCEL".equals(callBack.return_code, ignoreCase = true)) {
                ToastT.normal(getS(R.string.zhifuquxiao))
            }
        }
    }

    /**
     * After re-login the screen reloads through onUserInfoUpdate.
     */
    override fun onUserReLogin() {
        super.onUserReLogin()
        onUserInfoUpdate()
    }

    internal fun onTopUpSuccess() {
        refreshUser()
    }

    /**
     * Does nothing without a view model.
     */
    internal fun refreshUser() {
        if (mViewModel != null) {
            mViewModel.refreshUserData()
        }
    }

    /**
     * Handles the purchase event from the amount dialog. The checks run in this order: a current
     * pay type must exist; pay type 5 without the pass flag needs a bound email; pay type 3 needs
     * WeChat; the amount must be positive unless payType2 is "301"; a set currency imposes its
     * minimum; the user must be logged in; and clicks within 3000 ms are refused.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun recharge(e: PurchaseEvent) {
        val pay_type = PayDataHelper.instance.currentPayTypeBean?.payType
        // With no current pay type, the event ends without any message.
        val payType = pay_type ?: return

        // The email check is skipped when the event carries the pass flag, as it does when
        // bindEmail resends it after binding.
        if (!e.isPass() && payType == 5) {
            if (!UserInfoModel.getInstance().isBindEmail) {
                showPaypalBindEmailDialog()
                return
            }
        }

        val payType2 = PayDataHelper.instance.currentPayTypeBean?.payType2 ?: "0"
        if (pay_type == 3 && !BTUtils.isWeiXinAvailable(_mActivity)) {
            ToastT.payInfo(I18nHelper.getStr(R.string.toast_wechat_not_install))
            return
        }

        // payType2 "301" passes even with an amount of 0.
        if (payType2 == "301" || PayDataHelper.instance.mAmount > 0) {
            if (PayDataHelper.instance.currentPayTypeBean == null) {
                ToastT.payInfo(I18nHelper.getStr(R.string.chuzhifangshichucuo))
            } else {
                if (!PayDataHelper.instance.mCurrency.isBlank()) {
                    // Minimum amount for the current currency. With first 10, an amount of 5 is
                    // refused with a toast naming 10, and 10 passes.
                    val first = PayDataHelper.instance.getRange().first
                    if (PayDataHelper.instance.mAmount > 0) {
                        if (PayDataHelper.instance.mAmount < first!!) {
                            ToastT.show(I18nHelper.getStr1(R.string.chuzhijinetaixiao, first.toString()))
                            return
                        }
                    }
                }

                if (!checkLogin()) {
                    return
                }

                // lastClick is updated before the request is sent. So a click at 12000 ms after
                // one at 10000 ms is refused even if the first order failed.
                val curTime = System.currentTimeMillis()
                if (curTime - lastClick < 3000) {
                    ToastT.payInfo(I18nHelper.getStr(R.string.toast_dianjipingfan))
                    return
                }
                lastClick = curTime

                // onAfter undoes showLoading by calling showSuccess.
                showLoading()
                if (mViewModel != null) {
                    if (mViewModel != null) {
                        mViewModel.payDo(PayDataHelper.wx_pay_type, PayDataHelper.ali_pay_type,
                            payType, payType2,
                            PayDataHelper.instance.mAmount.toString(),
                            PayDataHelper.instance.mCurrency,
                            object : OnPayCallback() {
                                // App-SDK orders: the open dialogs are closed and the payment data
                                // goes to doPay.
                                override fun onCNPay(data: PayInfoVo?) {
                                    if (data != null && data.isStateOK()) {
                                        if (data.data != null) {
                                            PayDataHelper.instance.destroyDialogs()
                                            doPay(payType, data)
                                        } else {
                                            ToastT.payError(I18nHelper.getStr(R.string.zhifushujuyichang))
                                        }
                                    } else if (data != null && data.isStateIDCheck()) {
                                        val tip = _mActivity.getResources()
                                            .getString(R.string.string_certification_tip_2)
                                        startFragment(CertificationFragment.newInstance(tip))
                                    } else {
                                        val msg = data?.msg ?: I18nHelper.getStr(
                                            R.string.weizhicuowu
                                        )
                                        ToastT.payError(msg)
                                    }
                                }

                                // The pay URL reaches BrowserFragment only through MMKV keys
                                // written just before it is started; no arguments are passed.
                                override fun onURLPay(data: PayUrlVo?) {
                                    if (data != null) {
                                        if (data.isStateOK() && data.data != null) {
                                            PayDataHelper.instance.destroyDialogs()
                                            val payUrl = data.data?.pay_url ?: ""
                                            val URLPay = "CNH5Pay : " + payUrl
                                            System.out.println(URLPay)
                                            MMKV.defaultMMKV().encode("BROWSER_URL", payUrl)
                                            MMKV.defaultMMKV().encode("BROWSER_STORE", true)
                                            start(BrowserFragment())
                                        } else if (data.isStateIDCheck()) {
                                            val tip = _mActivity.getResources()
                                                .getString(R.string.string_certification_tip_2)
                                            startFragment(CertificationFragment.newInstance(tip))
                                        } else {
                                            ToastT.payError(
                                                data.msg ?: I18nHelper.getStr(R.string.weizhizhifuyichang)
                                            )
                                        }
                                    }
                                }

                                // Opens the pay URL in an outside app, adding schemeUrl and
                                // packageName parameters. It starts through BaseApp.mInstance with
                                // FLAG_ACTIVITY_NEW_TASK rather than through the activity. An
                                // empty URL does nothing.
                                override fun onCNH5Pay(data: PayH5UrlVo?) {
                                    if (data != null && data.isStateOK()) {
                                        val URLPay = data.data?.pay_url ?: ""
                                        if (!TextUtils.isEmpty(URLPay)) {
                                            System.out.println("CNH5Pay : $URLPay")
                                            val appPkgName = BaseApp.mInstance.getPackageName()
                                            val browserIntent = Intent(
                                                Intent.ACTION_VIEW,
                                                Uri.parse("$URLPay&schemeUrl=sdk277sy&packageName=${appPkgName ?: "com.game277.btgame"}")
                                            )
                                            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                            BaseApp.mInstance.startActivity(browserIntent)
                                        }
                                    } else {
                                        ToastT.payError(data?.msg ?: I18nHelper.getStr(R.string.weizhizhifuyichang))
                                    }
                                }

                                fun onGashPay(data: PayUrlVo) {
                                    if (data.isStateOK() && data.data != null) {
                                        val pay_url = data.data?.pay_url ?: ""
                                        val document: Document = Jsoup.parse(pay_url)
                                        var action = ""
                                        var value = ""
                                        val element = document.getElementById("submit_form")
                                        if (element != null) {
                                            action = element.attr("action")
                                            value = element.child(0).attr("value")
                                        } else {
                                            val elementGash = document.getElementById("submit_form_gash")
                                            if (elementGash != null) {
                                                action = elementGash.attr("action")
                                                value = elementGash.child(0).attr("value")
                                            }
                                        }
                                        if (action.isNotEmpty() && value.isNotEmpty()) {
                                            val params = TreeMap<String, String>()
                                            params["data"] = value
                                            HttpHelper.getInstance().doPost(action, params) { s: String ->
                                                if (s.isNotEmpty()) {
                                                    PayDataHelper.instance.destroyDialogs()
                                                    ACache.get(_mActivity as Context).put("gash", s)
                                                    MMKV.defaultMMKV().encode("BROWSER_GASH", "gash")
                                                    MMKV.defaultMMKV().encode("BROWSER_URL", s)
                                                    MMKV.defaultMMKV().encode("BROWSER_STORE", true)
                                                    this@RechargeFragment.start(BrowserFragment())
                                                    this@RechargeFragment.showSuccess()
                                                } else {
                                                    ToastT.payError(I18nHelper.getStr(R.string.toast_gash_net_error))
                                                }
                                            }
                                        }
                                    } else if (data.isStateIDCheck()) {
                                        val tip = _mActivity.resources
                                            .getString(R.string.string_certification_tip_2)
                                        startFragment(CertificationFragment.newInstance(tip))
                                    } else {
                                        val msg = data.msg ?: I18nHelper.getStr(R.string.weizhizhifuyichang)
                                        ToastT.payInfo(msg)
                                    }
                                }

                                override fun onAfter() {
                                    super.onAfter()
                                    showSuccess()
                                }

                                // The message "empty_idcard" opens the certification screen
                                // instead of showing a toast.
                                override fun onPayFailed(msg: String?) {
                                    if (msg == "empty_idcard"){
                                        // 未实名认证
                                        PayDataHelper.instance.destroyDialogs()
                                        val tip = _mActivity.resources
                                            .getString(R.string.string_certification_tip_2)
                                        startFragment(CertificationFragment.newInstance(tip))
                                    }else{
                                        ToastT.payError(msg)
                                    }
                                }
                            })
                    }
                }
            }
        } else {
            ToastT.payInfo(I18nHelper.getStr(R.string.toast_store_jine))
        }
    }

    /**
     * Called by the grid adapter with the tapped tile; uses the same children rule as the
     * recommended tile.
     */
    fun onPayTypeChoose(bean: PayTypeParent) {
        if (bean.children.isNullOrEmpty()) {
            PayDataHelper.poDlg.showPayDlg(_mActivity, layoutInflater, bean)
        } else {
            PayDataHelper.ptDlg.showPayTypeDlg(_mActivity, layoutInflater, bean)
        }
    }

    /**
     * The dialog is sized 320 by 220 pt through AdaptScreenUtils. The sure button always dismisses
     * it, and only a non-empty address that passes RegexUtils.isEmail is sent; anything else is
     * dropped without a message.
     */
    private fun showPaypalBindEmailDialog() {
        val binding = DlgPaypalBindEmailBinding.inflate(getLayoutInflater())
        val mDialog = CustomDialog(
            _mActivity,
            binding.getRoot(), AdaptScreenUtils.pt2Px(320f), AdaptScreenUtils.pt2Px(220f),
            Gravity.CENTER
        )
        mDialog.setCancelable(true)
        mDialog.setCanceledOnTouchOutside(true)
        binding.btnSure.setOnClickListener {
            val email = "${binding.et.text}"
            if (email.isNotEmpty() && RegexUtils.isEmail(email)) {
                bindEmail(email)
            }
            mDialog.dismiss()
        }
        mDialog.show()
    }

    /**
     * On success the cached user gets the email, and recharge runs again with a pass event, so the
     * order goes on without a second email check.
     */
    private fun bindEmail(email: String) {
        val viewModel = getViewModel()
        viewModel?.bindEmail(email, object : OnBaseCallback<BaseVo?>() {
            override fun onSuccess(vo: BaseVo?) {
                if (vo != null && vo.isStateOK()) {
                    UserInfoModel.getInstance().getUserInfo()?.email = email
                    ToastT.success(I18nHelper.getStr(R.string.code_68a82157))
                    refreshUser()

                    val event = PurchaseEvent()
                    event.setPass(true)
                    recharge(event)
                } else {
                    val msg = vo?.msg ?: I18nHelper.getStr(R.string.code_68a82158)
                    ToastT.error(msg)
                }
            }
        })
    }

    /**
     * isNeedShowDialog is shared by all instances; while it is set, every resume tries the success
     * dialog until payComplete clears it.
     */
    override fun onResume() {
        super.onResume()
        if (isNeedShowDialog) {
            payComplete(PayEvent(""))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        isNeedShowDialog = false
    }

    /**
     * Shows PaySuccessDlg with the cached ad at most once per calendar day; the event's content is
     * not read. With a stored time on day-of-year 120 and now on day 120 of the same year, it
     * returns; on day 121 it stores the current time and shows the dialog. The year is compared
     * too, so day 120 of the next year still shows it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun payComplete(e: PayEvent) {
        val lastTime = MMKV.defaultMMKV().decodeLong("LAST_PAY_COMPLETE_TIME", 0L)
        val calendar = Calendar.getInstance()
        if (lastTime > 0L) {
            calendar.time = Date(lastTime)
            val lastDay = calendar.get(Calendar.DAY_OF_YEAR)
            val lastYear = calendar.get(Calendar.YEAR)
            val now = System.currentTimeMillis()
            calendar.time = Date(now)
            // the success dialog is shown at most once per day
            if (lastDay == calendar.get(Calendar.DAY_OF_YEAR) && lastYear == calendar.get(Calendar.YEAR)) {
                // This early return leaves isNeedShowDialog set, so later resumes keep checking.
                return
            }
            MMKV.defaultMMKV().encode("LAST_PAY_COMPLETE_TIME", now)
        } else {
            // The first call ever only stores the current time and then shows the dialog.
            MMKV.defaultMMKV().encode("LAST_PAY_COMPLETE_TIME", System.currentTimeMillis())
        }
        PaySuccessDlg(_mActivity, adType, gameid, pkgName, coupon, url, pic, gv).show()
        isNeedShowDialog = false
    }

    /**
     * Picks the activity dialog. The pay-day info dialog takes priority over the bonus dialog, and
     * with neither flag the recommended-type tips are shown.
     */
    fun onActivePayClick(isPayDay: Boolean, isBonus: Boolean) {
        if (isPayDay) {
            PurchaseDialog().showWednesdayActiveInfo(
                this,
                _mActivity,
                PayDataHelper.instance.data?.payment_days_ptb_mount ?: 0f,
                dialogB,
                dialogCB
            )
        } else if (isBonus) {
            PurchaseDialog().showBonusActiveInfo(this, _mActivity)
        } else {
            PurchaseDialog().showRecommendPayTypeTips(_mActivity)
        }
    }

    /**
     * Handles a sub-type chosen for glodra payment. It uses the same positive-amount, minimum and
     * login checks as recharge but has no click throttle; a non-positive amount does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun glodraRecharge(e: PayTypeChild) {
        if (PayDataHelper.instance.mAmount > 0) {
            if (!PayDataHelper.instance.mCurrency.isBlank()) {
                val first = PayDataHelper.instance.getRange().first
                if (PayDataHelper.instance.mAmount > 0) {
                    if (PayDataHelper.instance.mAmount < first!!) {
                        ToastT.show(I18nHelper.getStr1(R.string.chuzhijinetaixiao, first.toString()))
                        return
                    }
                }
            }

            if (!checkLogin()) {
                return
            }

            showLoading()
            if (mViewModel != null) {
                mViewModel?.payDoGlodRa(e.payType2 ?: "",
                    PayDataHelper.instance.mAmount.toString(),
                    PayDataHelper.instance.mCurrency,
                    object : OnGlodraPayCallback() {
                        // The MMKV writes happen on the callback thread; only closing the dialogs
                        // and opening BrowserFragment are posted to the UI thread.
                        override fun onURLPay(data: String) {
                            MMKV.defaultMMKV().encode("BROWSER_STORE", true)
                            MMKV.defaultMMKV().encode("BROWSER_URL", data)
                            _mActivity.runOnUiThread {
                                PayDataHelper.instance.destroyDialogs()
                                this@RechargeFragment.start(BrowserFragment())
                            }
                        }

                        // A null or blank failure message shows no toast.
                        override fun onPayFailed(msg: String?) {
                            if (msg != null && !msg.isBlank()) {
                                ToastT.payInfo(msg)
                            }
                        }

                        override fun onAfter() {
                            super.onAfter()
                            showSuccess()
                        }
                    })
            } else {
                ToastT.payInfo(I18nHelper.getStr(R.string.toast_store_jine))
            }
        }
    }

    /**
     * This screen uses no state event key.
     */
    override fun getStateEventKey(): Void? {
        return null
    }

    companion object {
        /**
         * Process-wide flag read in onResume. It is cleared by payComplete after showing the
         * dialog and by onDestroy.
         */
        var isNeedShowDialog: Boolean = false

        fun newInstance(): RechargeFragment {
            return RechargeFragment()
        }

        /**
         * Puts needTitle in the arguments so that initView sets up the back bar and title.
         */
        fun newInstance(title: Boolean): RechargeFragment {
            val fragment = RechargeFragment()
            val bundle = Bundle()
            bundle.putBoolean("needTitle", title)
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
