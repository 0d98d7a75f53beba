/*
 * Sells a VIP membership. It shows the price, lists the payment methods the server allows with
 * each one's amount in that method's currency, and starts the payment chosen. Price, day count,
 * allowed methods and exchange rates are read from VipDialogHelper's shared fields; if
 * VipDialogHelper.check() fails they are loaded first, and payReady builds the rows once data is
 * there. A buy tap sends the chosen payType and currency to VipViewModel.payVip, and its
 * PayCallback sends the reply to a native SDK, an external browser intent or BrowserFragment. A
 * native WeChat payment result comes back later through onEvent.
 */
package com.sy277.app1.core.view.vip

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.sy277.app.App
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.callback.AliPayCallback
import com.sy277.app.core.callback.ResultCallback
import com.sy277.app.core.callback.PayCallback
import com.sy277.app.core.util.ToastUtils
import com.sy277.app.core.data.model.pay.PayH5UrlBean
import com.sy277.app.core.data.model.pay.PayH5UrlVo
import com.sy277.app.core.data.model.pay.PayUrlBean
import com.sy277.app.core.data.model.pay.PayUrlVo
import com.sy277.app.core.data.model.user.PayInfoVo
import com.sy277.app.core.pay.alipay.PayManager
import com.sy277.app.core.ui.eventbus.EventCenter
import com.sy277.app.core.ui.eventbus.WxPayCallBack
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.browser.BrowserFragment
import com.sy277.app.core.view.login.LoginFragment
import com.sy277.app.core.view.user.CertificationFragment
import com.sy277.app.core.view.vip.VipPageVo
import com.sy277.app.core.view.vip.VipPayTypeAdapter
import com.sy277.app.core.view.vip.VipPayTypeBean
import com.sy277.app.core.vm.vip.VipViewModel
import com.sy277.app.databinding.FVipPurchaseBinding
import com.sy277.app.model.UserInfoModel
import com.sy277.app.receiver.WxPayReceiver
import com.sy277.app.utils.pay.PayHelper
import com.sy277.app1.core.view.dlg.VipDialogHelper
import com.tencent.mmkv.MMKV
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.ceil

class VipPurchaseFragment : BaseFragment<VipViewModel>() {

    /**
     * View binding for the page; it is assigned in initView and is not usable before that.
     */
    lateinit var b: FVipPurchaseBinding

    /**
     * Selected payment code, one of the PT_ constants or 301; 0 means nothing is chosen yet, and
     * the buy button refuses any value of 0 or less.
     */
    private var payType: Int = 0

    lateinit var mAdapter: VipPayTypeAdapter

    /**
     * Price in CNY, copied from VipDialogHelper.rmb; it is the base for every converted amount.
     */
    private var amount: Int = 0

    /**
     * Currency code mapped to the price converted into that currency; setCurrencyAmount fills it,
     * and it stays empty when no rates are cached.
     */
    private val map = HashMap<String, Int>()

    /**
     * Payment codes as they appear in VipDialogHelper.pay_sort; they are also stored as each row's
     * payType.
     */
    private val PT_ALIPAY = 2
    private val PT_WECHAT = 3
    private val PT_MYCARD = 4
    private val PT_PAYPAL = 5
    private val PT_GASH = 6
    private val PT_RAZER = 7
    private val PT_WECHAT_H5 = 8
    private val PT_UNIPIN = 51

    /**
     * Currencies offered when a row needs a currency choice and the selected type is not
     * PT_UNIPIN.
     */
    private val molArr = arrayOf(
        "MYR", "SGD", "USD", "THB", "TWD", "HKD", "VND", "IDR"
    )
    /**
     * Currencies offered for PT_UNIPIN; the dialog maps its click index straight back into this
     * array.
     */
    private val unipinArr = arrayOf(
        "IDR", "PHP", "MYR", "BUK", "SGD", "THB", "USD", "VND", "LAK", "BRL"
    )
    /**
     * Currency sent with payVip; it starts as CNY and changes only when a row is clicked or the
     * currency dialog is used.
     */
    private var currency = "CNY"

    override fun getStateEventKey(): Void? {
        return null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The selection lives in the companion object, so it outlives any single fragment;
        // resetting it here means a new screen starts with no method recorded.
        VIP_CHOOSE_PAY_TYPE = 0
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun initView(state: Bundle?) {
        super.initView(state)
        setImmersiveStatusBar(false, Color.BLACK)
        showSuccess()
        // Binds to the root view inflated from getLayoutResId, so both must refer to
        // f_vip_purchase.
        b = FVipPurchaseBinding.bind(getRootView())

        Glide.with(b.backgroundImage)
            .load(R.drawable.svg_ic_bg_button_no)
            .into(b.backgroundImage)

        b.backButton.setOnClickListener { pop() }
        // Logged-out users go to LoginFragment; logged-in users must pick a method first, and only
        // then does doPay run.
        b.tvBuy.setOnClickListener {
            val userInfoModel = UserInfoModel.getInstance()
            if (userInfoModel.isLogined) {
                if (payType <= 0) {
                    ToastUtils.normal("请先选择支付方式")
                    return@setOnClickListener
                }
                doPay()
            } else {
                start(LoginFragment())
            }
        }

        b.rlv.layoutManager = LinearLayoutManager(_mActivity)
        // The adapter must exist before payReady runs, because payReady adds rows to it and sets
        // its click listener.
        mAdapter = VipPayTypeAdapter(R.layout.item_vip_pay_type, arrayListOf())
        b.rlv.adapter = mAdapter
        b.rlv.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(_mActivity)
                .color(Color.parseColor("#dddddd"))
                .sizeResId(R.dimen.divider)
                .marginResId(R.dimen.leftmargin, R.dimen.rightmargin)
                .build()
        )

        b.nameText.text = getS(R.string.vipvip) + " (" + VipDialogHelper.day + "天)"
        // amount must be set before payReady, since setCurrencyAmount and every row's text read
        // it.
        amount = VipDialogHelper.rmb
        b.amountText.text = "$amount"

        // If the cached page data fails check(), the rates and pay_sort are fetched first and
        // getVipDate calls payReady on success.
        if (!VipDialogHelper.check()) {
            getVipDate()
        } else {
            payReady()
        }
    }

    /**
     * Converts the price into each currency, then adds one row per code in pay_sort, in server
     * order. Codes it does not know are skipped, so an empty pay_sort leaves the list empty. The
     * CNY rows show amount; the TWD and MYR rows show the value looked up in map.
     */
    private fun payReady() {
        setCurrencyAmount(amount)
        val pay_sort = VipDialogHelper.pay_sort
        val arrayList: ArrayList<VipPayTypeBean> = arrayListOf()
        for (i in pay_sort) {
            when (i) {
                PT_ALIPAY -> {
                    arrayList.add(
                        VipPayTypeBean(
                            R.string.zhifubaozhifu,
                            R.mipmap.vip_pt_alipay,
                            PT_ALIPAY,
                            amount,
                            "- $amount",
                            "CNY"
                        )
                    )
                }
                PT_WECHAT -> {
                    arrayList.add(
                        VipPayTypeBean(
                            R.string.weixinzhifu,
                            R.mipmap.vip_pt_wechat,
                            PT_WECHAT,
                            amount,
                            "- $amount",
                            "CNY"
                        )
                    )
                }
                PT_MYCARD -> {
                    arrayList.add(
                        VipPayTypeBean(
                            R.string.mycardzhifu,
                            R.mipmap.vip_pt_mycard,
                            PT_MYCARD,
                            amount,
                            "- ${map["TWD"]}",
                            "TWD"
                        )
                    )
                }
                PT_GASH -> {
                    arrayList.add(
                        VipPayTypeBean(
                            R.string.gash,
                            R.mipmap.vip_pt_gash,
                            PT_GASH,
                            amount,
                            "- ${map["TWD"]}",
                            "TWD"
                        )
                    )
                }
                PT_WECHAT_H5 -> {
                    arrayList.add(
                        VipPayTypeBean(
                            R.string.weixinzhifu,
                            R.mipmap.vip_pt_wechat,
                            PT_WECHAT_H5,
                            amount,
                            "- $amount",
                            "CNY"
                        )
                    )
                }
                // The trailing true marks rows whose currency the user picks; clicking them opens
                // showVipCurrencyDialog instead of just refreshing.
                PT_UNIPIN -> {
                    arrayList.add(
                        VipPayTypeBean(
                            R.string.unipin,
                            R.mipmap.vip_pt_unipin,
                            PT_UNIPIN,
                            amount,
                            "- ${map["MYR"]}",
                            "MYR",
                            true
                        )
                    )
                }
                PT_RAZER -> {
                    arrayList.add(
                        VipPayTypeBean(
                            R.string.razergold,
                            R.mipmap.ic_store_dlg_mol_icon,
                            PT_RAZER,
                            amount,
                            "- ${map["MYR"]}",
                            "MYR",
                            true
                        )
                    )
                }
                // Code 301 has no named constant; it gets a TWD row like PT_GASH.
                301 -> {
                    arrayList.add(
                        VipPayTypeBean(
                            R.string.gash_dianxinzhifu,
                            R.mipmap.vip_pt_gash,
                            301,
                            amount,
                            "- ${map["TWD"]}",
                            "TWD"
                        )
                    )
                }
                else -> {
                }
            }
        }

        // A click stores the row's code both in the companion field and in payType, and takes the
        // row's default currency; currency-choice rows may then override currency in the dialog.
        mAdapter.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { _, _, position ->
                val vipPayTypeBean = mAdapter.data[position]
                vipPayTypeBean?.let {
                    VIP_CHOOSE_PAY_TYPE = it.payType
                    payType = VIP_CHOOSE_PAY_TYPE
                    currency = it.currency
                    if (it.needChooseCurrency) {
                        showVipCurrencyDialog()
                    } else {
                        mAdapter.notifyDataSetChanged()
                    }
                }
            }
        mAdapter.addData(arrayList)
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Fetches the page data, caches rate_arr and pay_sort in VipDialogHelper for later use, then
     * builds the rows. pay_sort is cleared even when the reply holds none, so a missing or empty
     * list shows no methods. An error reply shows its msg or a generic string; a null reply or
     * null data does nothing.
     */
    private fun getVipDate() {
        mViewModel?.loadVipPage(object : ResultCallback<VipPageVo>() {
            override fun onSuccess(vo: VipPageVo?) {
                if (vo == null) return
                if (vo.isStateOK) {
                    val data = vo.data ?: return
                    VipDialogHelper.payRate = data.rate_arr
                    VipDialogHelper.pay_sort.clear()
                    val paySort = data.pay_sort
                    if (paySort != null && paySort.isNotEmpty()) {
                        VipDialogHelper.pay_sort.addAll(paySort)
                    }
                    payReady()
                } else {
                    ToastUtils.normal(vo.msg ?: getS(R.string.weizhicuowu))
                }
            }
        })
    }

    /**
     * Fills map only when VipDialogHelper.payRate is cached; each entry divides the CNY price by
     * that currency's rate.
     */
    private fun setCurrencyAmount(amount: Int) {
        VipDialogHelper.payRate?.let {
            map["MYR"] = calculate(amount, it.MYR_CNY)
            map["SGD"] = calculate(amount, it.SGD_CNY)
            map["USD"] = calculate(amount, it.USD_CNY)
            map["THB"] = calculate(amount, it.THB_CNY)
            map["TWD"] = calculate(amount, it.TWD_CNY)
            map["HKD"] = calculate(amount, it.HKD_CNY)
            map["VND"] = calculate(amount, it.VND_CNY)
            map["IDR"] = calculate(amount, it.IDR_CNY)
            map["PHP"] = calculate(amount, it.PHP_CNY)
            map["BUK"] = calculate(amount, it.BUK_CNY)
            map["LAK"] = calculate(amount, it.LAK_CNY)
            map["BRL"] = calculate(amount, it.BRL_CNY)
        }
    }

    /**
     * The Int is divided by a Double, so this is floating-point division rounded up, not
     * truncated: 30 / 0.22 = 136.36…, which becomes 137.
     */
    private fun calculate(amount: Int, rate: Double): Int {
        return ceil(amount / rate).toInt()
    }

    /**
     * 币种选择
     */
    private fun showVipCurrencyDialog() {
        // The same array feeds both the sheet items and the index lookup in the click handler, so
        // index i always matches the label shown.
        val currencies = if (payType == PT_UNIPIN) unipinArr else molArr
        val builder = QMUIBottomSheet.BottomListSheetBuilder(_mActivity)
        builder.setTitle(getString(R.string.qingxuanzehuobizhonglei))
            .setOnSheetItemClickListener { dialog: QMUIBottomSheet, _: View?, i: Int, _: String ->
                dialog.dismiss()
                currency = currencies[i]
                // Only rows whose code matches the selected payType get the new currency and
                // converted amount text, e.g. picking USD shows "- " plus map["USD"].
                for (vi in mAdapter.data) {
                    if (vi.payType == payType) {
                        vi.currency = currency
                        vi.amountString = "- ${map[currency]}"
                        mAdapter.notifyDataSetChanged()
                    }
                }
            }
        for (currency in currencies) {
            builder.addItem(currency)
        }
        builder.build().show()
    }

    /**
     * Set once the page starts closing; doPay(payType, vo) checks it so a late server reply does
     * not launch a payment SDK over a closed page.
     */
    private var isPop = false

    override fun pop() {
        isPop = true
        super.pop()
    }

    /**
     * Shows VipDialogHelper's purchase dialog for the current VipDialogHelper.type and passes
     * pop() as its callback.
     */
    private fun onPaySucceed() {
        VipDialogHelper().showVipBuy(_mActivity, VipDialogHelper.type) {
            pop()
        }
    }

    //在主线程执行
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEvent(event: EventCenter<*>) {
        super.onEvent(event)
        // Only the WeChat result event is handled here. The code is compared without case; SUCCESS
        // runs the success flow, CANCEL warns, and FAIL and any other code do nothing.
        if (event.eventCode == WxPayReceiver.WX_PAY_RESULT_KEY) {
            val wxPayCallBack = event.data as WxPayCallBack
            when {
                "SUCCESS".equals(wxPayCallBack.code, ignoreCase = true) -> {
                    ToastUtils.success(_mActivity, getS(R.string.zhifuchenggong))
                    onPaySucceed()
                }
                "FAIL".equals(wxPayCallBack.code, ignoreCase = true) -> {
                }
                "CANCEL".equals(wxPayCallBack.code, ignoreCase = true) -> {
                    ToastUtils.warning(_mActivity, getS(R.string.zhifuquxiao))
                }
            }
        }
    }

    /**
     * Hands a confirmed order to the native SDK for the given type; only PT_ALIPAY and PT_WECHAT
     * have branches. The payType parameter shadows the field of the same name.
     */
    private fun doPay(payType: Int, vo: PayInfoVo) {
        if (vo.isStateOK) {
            if (isPop) return
            when (payType) {
                PT_ALIPAY -> {
                    val callback = object : AliPayCallback() {
                        override fun onCancel() {
                            ToastUtils.warning(_mActivity, getS(R.string.zhifuquxiao))
                            pop()
                        }

                        override fun onAliPaySuccess() {
                            onPaySucceed()
                        }

                        override fun onFailure(resultStatus: String) {
                        }
                    }

                    val v = vo.data
                    // The Alipay entry point is chosen by data.version, compared without case; v1
                    // calls payV1, v2 calls payV2, and any other version starts nothing.
                    if ("v1".equals(v.version, true)) {
                        PayManager.getInstance().payV1(_mActivity as Activity, v.pay_str, callback)
                    } else {
                        if ("v2".equals(v.version, true)) {
                            PayManager.getInstance().payV2(_mActivity as Activity, vo.data.pay_str, callback)
                        }
                    }
                }
                PT_WECHAT -> {
                    // The WeChat result does not come back here; it arrives as an EventCenter
                    // event handled in onEvent.
                    PayHelper.getInstance().pay(_mActivity, vo.data)
                }
            }
        } else {
            ToastUtils.failure(vo.msg)
        }
    }

    /**
     * Users without a real-name certificate are sent to CertificationFragment and no request is
     * made. Otherwise the button is disabled while payVip runs. Each PayCallback branch turns it
     * back on, and onAfter and onFailure do so too, so it ends up re-enabled whichever path the
     * reply takes.
     */
    private fun doPay() {
        if (!UserInfoModel.getInstance().hasRealNameCertificate()) {
            val tip = getS(R.string.string_certification_tip_2)
            FragmentHolderActivity.startFragmentInActivity(
                _mActivity as Activity, CertificationFragment.newInstance(tip)
            )

            return
        }

        b.tvBuy.isEnabled = false
        // Sends the VIP type from VipDialogHelper with the chosen code and currency; the kind of
        // reply decides which callback below runs.
        mViewModel?.payVip(
            VipDialogHelper.type,
            payType, currency,
            object : PayCallback() {
                // Native-SDK orders need an OK state and non-null data before doPay(payType, it)
                // is called; otherwise an error toast is shown.
                override fun onCNPay(vo: PayInfoVo?) {
                    vo?.let {
                        if (it.isStateOK) {
                            if (it.data != null) {
                                doPay(payType, it)
                            } else {
                                ToastUtils.error(getS(R.string.zhifushujuyichang))
                            }
                        } else {
                            ToastUtils.error(it.msg ?: getS(R.string.weizhizhifuyichang))
                        }
                    }
                    b.tvBuy.isEnabled = true
                }

                // Opens the returned pay URL in an external app. The extra parameters are joined
                // with "&", so the URL is expected to carry a query string already. An empty URL
                // shows an error.
                override fun onCNH5Pay(vo: PayH5UrlVo?) {
                    vo?.let {
                        if (it.isStateOK) {
                            val payH5UrlBean: PayH5UrlBean? = it.data
                            val url = payH5UrlBean?.pay_url ?: ""
                            if (!TextUtils.isEmpty(url)) {
                                val sb = StringBuilder()
                                sb.append(url)
                                sb.append("&schemeUrl=sdk277sy&packageName=")
                                sb.append(App.mInstance.packageName ?: "com.game277.btgame")
                                val intent = Intent(Intent.ACTION_VIEW)
                                intent.data = Uri.parse(sb.toString())
                                // The activity is started from the application context, which
                                // Android only allows with FLAG_ACTIVITY_NEW_TASK.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                App.mInstance.startActivity(intent)
                            } else {
                                ToastUtils.error(getS(R.string.zhifushujuyichang))
                            }
                        } else {
                            ToastUtils.error(it.msg ?: getS(R.string.weizhizhifuyichang))
                        }
                    }
                    b.tvBuy.isEnabled = true
                }

                override fun onPayFailed(errstr: String?) {
                    // The server string empty_idcard is handled as a missing real-name check and
                    // opens CertificationFragment; any other message is shown as a toast.
                    if (errstr == "empty_idcard") {
                        val tip = _mActivity.resources.getString(R.string.string_certification_tip_2)
                        startFragment(CertificationFragment.newInstance(tip))
                    } else {
                        ToastUtils.error(errstr)
                    }
                    b.tvBuy.isEnabled = true
                }

                // A null reply returns without re-enabling the button here; onAfter and onFailure
                // still do that.
                override fun onURLPay(vo: PayUrlVo?) {
                    if (vo == null) return
                    if (vo.isStateOK && vo.data != null) {
                        val payUrlBean: PayUrlBean? = vo.data
                        val url = payUrlBean?.pay_url ?: ""
                        // The URL and a store flag are written to the default MMKV store under
                        // fixed keys before BrowserFragment starts.
                        MMKV.defaultMMKV().encode("BROWSER_URL", url)
                        MMKV.defaultMMKV().encode("BROWSER_STORE", true)
                        start(BrowserFragment())
                    } else if (vo.isStateIDCheck) {
                        val tip = _mActivity.resources.getString(R.string.string_certification_tip_2)
                        startFragment(CertificationFragment.newInstance(tip))
                    } else {
                        ToastUtils.error(vo.msg ?: getS(R.string.weizhizhifuyichang))
                    }
                    b.tvBuy.isEnabled = true
                }

                override fun onAfter() {
                    super.onAfter()
                    b.tvBuy.isEnabled = true
                }

                override fun onFailure(url: String?) {
                    super.onFailure(url)
                    b.tvBuy.isEnabled = true
                }
            })
    }

    /**
     * The container id passed to BaseFragment for this page's content area.
     */
    override fun getContentResId(): Int {
        return R.id.ll_content_layout
    }

    override fun getLayoutResId(): Int {
        return R.layout.f_vip_purchase
    }

    companion object {
        /**
         * The method code last chosen on this screen, held in the companion so code outside the
         * instance can read it; onCreateView resets it to 0.
         */
        var VIP_CHOOSE_PAY_TYPE = 0
    }
}
