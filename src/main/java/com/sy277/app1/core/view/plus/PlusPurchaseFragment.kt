/*
 * Shows the purchase page for a membership whose price, day count, exchange rates and pay-method
 * order are held in PlusDialogHelper's shared state. When PlusDialogHelper.check() is false, that
 * state is fetched through the view model first. payReady then converts the CNY price through
 * setCurrencyAmount and builds one row per known code in pay_sort. Tapping a row records payType
 * and currency, and rows flagged needChooseCurrency open a currency picker that rewrites their
 * amount. The buy button calls vipOrder, whose callbacks lead to the Alipay or WeChat SDK, an
 * external H5 link, the in-app browser or the certification page. Success arrives from the Alipay
 * callback or a WeChat EventBus event, and both end in onPaySucceed.
 */
package com.sy277.app1.core.view.plus

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lorvinix.base.FragmentBarControl
import com.sy277.app.BaseApp
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.data.model.pay.PayH5UrlVo
import com.sy277.app.core.data.model.pay.PayUrlVo
import com.sy277.app.core.data.model.pay.PlusPayTypeBean
import com.sy277.app.core.data.model.user.PayInfoVo
import com.sy277.app.core.inner.AbsAliPayCallback
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.inner.OnPayCallback
import com.sy277.app.core.pay.alipay.AliPayInstance
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.ui.eventbus.EventCenter
import com.sy277.app.core.ui.eventbus.WxPayCallBack
import com.sy277.app.core.view.browser.BrowserFragment
import com.sy277.app.core.view.login.LoginFragment
import com.sy277.app.core.view.user.CertificationFragment
import com.sy277.app.databinding.FPlusPurchaseBinding
import com.sy277.app.model.UserInfoModel
import com.sy277.app.receiver.WxPayReceiver
import com.sy277.app.utils.pay.WeChatPayInstance
import com.sy277.app1.AppModel
import com.sy277.app1.core.view.dlg.PlusDialogHelper
import com.sy277.app1.holder.BaseStringAdapter
import com.sy277.app1.model.plus.PlusPageVo
import com.sy277.app2.utils.I18nHelper
import com.sy277.thirdsdk.AnalyticsHelper
import com.tencent.mmkv.MMKV
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.ceil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Ordering needs a logged-in user and a selected pay type, and the buy button stays disabled while
 * an order request is in flight.
 */
class PlusPurchaseFragment: BaseFragment<PlusViewModel>() {

    /**
     * Price in whole CNY taken from PlusDialogHelper.rmb. CNY rows show it unchanged, every other
     * currency is converted from it, and the Alipay success path reports it to analytics.
     */
    private var amount = 0
    /**
     * Selected pay code; 0 means nothing is chosen, and the buy button refuses to order while this
     * is <= 0.
     */
    private var payType = 0
    companion object {
        /**
         * Process-wide copy of the last selected pay code, reset to 0 each time the view is
         * created so an earlier visit's choice does not carry over.
         */
        var PLUS_CHOOSE_PAY_TYPE = 0
    }

    lateinit var b:FPlusPurchaseBinding
    /**
     * Set just before leaving the page; doPay(payType, baseBean) checks it so an order result
     * arriving after pop does not launch an SDK.
     */
    private var isPop = false
    /**
     * Currency code to converted price, filled by setCurrencyAmount. If payRate was null it stays
     * empty, and row amounts fall back to 0 through the ?:0.0 defaults.
     */
    private val map = HashMap<String, Double>()
    lateinit var mAdapter:PlusPayTypeAdapter

    /**
     * These codes are matched against PlusDialogHelper.pay_sort entries and sent to vipOrder; a
     * code with no branch in payReady produces no row.
     */
    private val PT_ALIPAY = 2       //支付宝
    private val PT_WECHAT = 3       //微信
    private val PT_MYCARD = 4       //mycard支付
    private val PT_PAYPAL = 5       //Paypal支付
    private val PT_GASH = 6         //gash支付
    private val PT_RAZER = 7        //razer支付
    private val PT_WECHAT_H5 = 8    //原生H5微信支付
    private val PT_UNIPIN = 51      //unipin支付
    private val PT_KIPLE = 57       //kiple支付
    /**
     * Picker choices for any needChooseCurrency row other than UNIPIN. Every code here and in
     * unipinArr is a key written by setCurrencyAmount.
     */
    private val molArr = arrayOf("MYR","SGD","USD","THB","TWD","HKD","VND","IDR")
    private val unipinArr = arrayOf("IDR","PHP","MYR","THB","USD","LAK")
    /**
     * Sent with the order. It starts as CNY, is overwritten by the tapped row's currency, and then
     * by the picker choice if one is made.
     */
    private var currency = "CNY"

    override fun barControl(): FragmentBarControl {
        return FragmentBarControl(true, barVisible = true,
            barTransEnable = false, statusDarkFont = false, transBarRootView = false)
    }

    override fun getLayoutResId(): Int {
        return R.layout.f_plus_purchase
    }

    override fun getContentResId(): Int {
        return R.id.ll_content_layout
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        PLUS_CHOOSE_PAY_TYPE = 0
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun initView(state: Bundle?) {
        super.initView(state)
        setHeaderBackgroundColor(Color.BLACK)
        showSuccess()

        // The binding wraps rootView created by the base class, so it must come after
        // super.initView.
        b = FPlusPurchaseBinding.bind(rootView)

        Glide.with(b.ivButtonBg).load(R.drawable.svg_ic_bg_button_no).into(b.ivButtonBg)

        b.iBtnBack.setOnClickListener { pop() }
        // Not logged in opens the login page. Logged in with no payType shows an error. Otherwise
        // the order is placed.
        b.tvBuy.setOnClickListener {
            if(UserInfoModel.getInstance().isLogined){
                if(payType <= 0){
                    ToastT.error(I18nHelper.getStr(R.string.code_68a821ac))
                    return@setOnClickListener
                }
                doPay()
            }else{
                start(LoginFragment.newObj())
            }
        }

        b.rlv.layoutManager = LinearLayoutManager(_mActivity)
        mAdapter = PlusPayTypeAdapter(R.layout.item_plus_pay_type, ArrayList())
        b.rlv.adapter = mAdapter
        b.rlv.addItemDecoration(HorizontalDividerItemDecoration.Builder(_mActivity)
                .color(Color.parseColor("#dddddd"))
                .sizeResId(R.dimen.divider)
                .marginResId(R.dimen.leftmargin, R.dimen.rightmargin)
                .build())

        b.tvName.text = I18nHelper.getStr1(R.string.code_68a821ad,PlusDialogHelper.day)
        amount = PlusDialogHelper.rmb
        b.tvAmount.text = "$amount"
        // Without valid shared data the page is fetched and payReady runs from its callback;
        // otherwise rows are built immediately.
        if(!PlusDialogHelper.check()){
            getPlusDate()
        }else{
            payReady()
        }
    }

    /**
     * 按支付排序生成支付方式列表
     */
    internal fun payReady(){
        // Must run before the rows are built, because every non-CNY row reads its amount from map.
        setCurrencyAmount(amount)

        val pay_sort = PlusDialogHelper.pay_sort
        val list = ArrayList<PlusPayTypeBean>()
        // Rows follow pay_sort order, unknown codes are skipped and a repeated code gives a
        // repeated row. Example: amount 30 and TWDCNY 0.25 give map["TWD"] 120.0; if
        // getRate(PT_MYCARD) were 0.9, 120/0.9 = 133.33 and ceil shows "- 134".
        pay_sort.forEach {
            when(it){
                PT_ALIPAY -> list.add(PlusPayTypeBean(R.string.alipay, R.mipmap.plus_pt_alipay, PT_ALIPAY, amount, "- $amount", "CNY"))
                PT_WECHAT -> list.add(PlusPayTypeBean(R.string.wechatpay, R.mipmap.plus_pt_wechat, PT_WECHAT, amount, "- $amount", "CNY"))
                PT_MYCARD -> list.add(PlusPayTypeBean(R.string.mycardzhifu, R.mipmap.plus_pt_mycard, PT_MYCARD, amount, "- ${ceil((map["TWD"]?:0.0)/AppModel.getRate(PT_MYCARD)).toInt()}", "TWD"))
                PT_GASH -> list.add(PlusPayTypeBean(R.string.gashpay, R.mipmap.plus_pt_gash, PT_GASH, amount, "- ${ceil((map["TWD"]?:0.0)/AppModel.getRate(PT_GASH)).toInt()}", "TWD"))
                PT_RAZER -> list.add(PlusPayTypeBean(R.string.razerpay, R.mipmap.ic_store_dlg_mol_icon, PT_RAZER, amount, "- ${ceil((map["MYR"]?:0.0)/AppModel.getRate(PT_RAZER)).toInt()}", "MYR",true))
                PT_WECHAT_H5 -> list.add(PlusPayTypeBean(R.string.wechatpay, R.mipmap.plus_pt_wechat, PT_WECHAT_H5, amount, "- $amount", "CNY"))
                PT_UNIPIN -> list.add(PlusPayTypeBean(R.string.unipin, R.mipmap.plus_pt_unipin, PT_UNIPIN, amount, "- ${ceil((map["MYR"]?:0.0)/AppModel.getRate(PT_UNIPIN)).toInt()}", "MYR", true))
                PT_KIPLE -> list.add(PlusPayTypeBean(R.string.kiple_pay, R.mipmap.ic_store_dlg_kiple, PT_KIPLE, amount, "- ${ceil((map["MYR"]?:0.0)/AppModel.getRate(PT_KIPLE)).toInt()}", "MYR",false))
                301 -> list.add(PlusPayTypeBean(R.string.gash_dianxinzhifu, R.mipmap.plus_pt_gash, 301, amount, "- ${ceil((map["TWD"]?:0.0)/AppModel.getRate(301)).toInt()}", "TWD"))

            }
        }
        // Stores the choice in the fields and the shared static. Rows needing a currency open the
        // picker, which redraws the list itself; other rows just redraw here.
        mAdapter.setOnItemClickListener { _, _, index ->
            val plusPayTypeBean = mAdapter.data[index]
            plusPayTypeBean?.let {
                payType = it.payType
                PLUS_CHOOSE_PAY_TYPE = payType
                currency = it.currency
                if(it.needChooseCurrency){
                    showPlusCurrencyDialog()
                }else{
                    mAdapter.notifyDataSetChanged()
                }
            }

        }
        // addData appends rather than replaces, so each payReady call adds its rows after any
        // already present.
        mAdapter.addData(list)
        mAdapter.notifyDataSetChanged()
    }

    /**
     * 获取支付数据
     */
    private fun getPlusDate(){
        // A null response does nothing. A failed state shows the server message or a generic
        // error.
        mViewModel?.userVipCenter(object : OnBaseCallback<PlusPageVo>() {
            override fun onSuccess(data: PlusPageVo?) {
                data?.let {
                    if(it.isStateOK){
                        it.data?.let { t ->
                            PlusDialogHelper.payRate = t.rate_arr
                            val pay_sort = PlusDialogHelper.pay_sort
                            // The shared list is cleared and refilled in place, keeping the same
                            // object. A null or empty server list leaves it empty, so no pay rows
                            // appear.
                            pay_sort.clear()
                            val pay_sort1 = t.pay_sort
                            if(!pay_sort1.isNullOrEmpty()){
                                pay_sort.addAll(pay_sort1)
                            }
                            payReady()
                        }
                    }else{
                        ToastT.error(it.msg?:getS(R.string.weizhicuowu))
                    }
                }
            }

        })
    }

    /**
     * 按汇率换算各币种金额
     */
    private fun setCurrencyAmount(amount: Int) {
        // With no rates loaded nothing is written, and any earlier values in map stay.
        PlusDialogHelper.payRate?.let {
            map["MYR"] = calculate(amount, it.MYRCNY)
            map["SGD"] = calculate(amount, it.SGDCNY)
            map["USD"] = calculate(amount, it.USDCNY)
            map["THB"] = calculate(amount, it.THBCNY)
            map["TWD"] = calculate(amount, it.TWDCNY)
            map["HKD"] = calculate(amount, it.HKDCNY)
            map["VND"] = calculate(amount, it.VNDCNY)
            map["IDR"] = calculate(amount, it.IDRCNY)
            map["PHP"] = calculate(amount, it.PHPCNY)
            map["BUK"] = calculate(amount, it.BUKCNY)
            map["LAK"] = calculate(amount, it.LAKCNY)
            map["BRL"] = calculate(amount, it.BRLCNY)
        }
    }

    /**
     * Divides the CNY amount by the rate, keeping two decimals and rounding away from zero; e.g.
     * 30 / 0.22 = 136.3636… becomes 136.37. A zero rate returns the amount unchanged instead of
     * letting divide throw.
     */
    private fun calculate(amount: Int, rate: BigDecimal): Double {
        return if (rate.signum() != 0) {
            val value: BigDecimal = BigDecimal.valueOf(amount.toLong())
            value.divide(rate, 2, RoundingMode.UP).toDouble()
        } else {
            amount * 1.0
        }
    }

    /**
     * The list depends on the tapped row: UNIPIN uses unipinArr, any other needChooseCurrency row
     * uses molArr.
     */
    private fun showPlusCurrencyDialog() {
        val arr = if(payType==PT_UNIPIN) unipinArr else molArr
        val dialog = BottomSheetDialog(_mActivity)
        AppModel.getInitRate()
        dialog.setTitle(R.string.qingxuanzehuobizhonglei)
        val rv = RecyclerView(requireActivity())
        rv.setBackgroundColor(Color.WHITE)

        rv.layoutManager = LinearLayoutManager(requireActivity())
        val adapter = BaseStringAdapter(arr.toMutableList())
        rv.adapter = adapter

        // On a choice the sheet closes, currency is replaced, and every row with the current
        // payType gets the new currency and an amount of ceil(map[currency] / getRate(payType)).
        adapter.setChooseCallback { pair ->
            dialog.dismiss()
            pair.let { currency = it.first }
            mAdapter.data.forEach {
                if(it.payType==payType){
                    it.currency = currency
                    it.amountString = "- ${ceil((map[currency]?:0.0)/AppModel.getRate(payType)).toInt()}"
                    mAdapter.notifyDataSetChanged()
                }
            }

        }
        dialog.setContentView(rv)
        dialog.show()
    }

    /**
     * The flag is set before super.pop so late payment callbacks see it.
     */
    override fun pop() {
        isPop = true
        super.pop()
    }



    /**
     * Shows the purchase-result dialog from PlusDialogHelper and leaves the page from that
     * dialog's callback.
     */
    internal fun onPaySucceed() {
        PlusDialogHelper().
        showPlusBuy(_mActivity, PlusDialogHelper.type){
            pop()
        }
    }


    /**
     * WeChat results come back as an EventBus event on the main thread rather than through a
     * callback. Events carrying WXPAY_EVENT_CODE must hold a WxPayCallBack, or the cast throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEvent(eventCenter: EventCenter<*>) {
        super.onEvent(eventCenter)
        val code = eventCenter.eventCode
        if (code == WxPayReceiver.WXPAY_EVENT_CODE) {
            val data = eventCenter.data
            val inst = data as WxPayCallBack
            // return_code is compared ignoring case; any value other than SUCCESS, FAIL or CANCEL
            // is ignored silently.
            if ("SUCCESS".equals(inst.return_code, ignoreCase = true)) {
                ToastT.success(getS(R.string.zhifuchenggong))
                onPaySucceed()
            } else if ("FAIL".equals(inst.return_code, ignoreCase = true)) {
                ToastT.normal(getS(R.string.zhifushibai))
            } else if ("CANCEL".equals(inst.return_code, ignoreCase = true)) {
                ToastT.normal(getS(R.string.zhifuquxiao))
            }
        }
    }

    override fun getStateEventKey(): Any? {
        return null
    }

    /**
     * Launches an SDK payment only for Alipay and WeChat; any other payType does nothing here. A
     * non-OK state shows the server message.
     */
    internal fun doPay(payType: Int, baseBean: PayInfoVo) {
        if (baseBean.isStateOK) {
            if (isPop) return
            when (payType) {
                PT_ALIPAY -> {
                    // Cancel also leaves the page, while failure only shows a toast and keeps the
                    // page open for another try.
                    val mPayCallback: AbsAliPayCallback = object : AbsAliPayCallback() {
                        override fun onAliPaySuccess() {
                            AnalyticsHelper.payOrder(amount)
                            onPaySucceed()
                        }

                        override fun onCancel() {
                            ToastT.normal(getS(R.string.zhifuquxiao))
                            pop()
                        }

                        override fun onFailure(resultStatus: String) {
                            ToastT.normal(getS(R.string.zhifushibai))
                        }
                    }
                    // The version field picks pay or payV2; any other version launches nothing.
                    if ("v1".equals(baseBean.data.version, ignoreCase = true)) {
                        AliPayInstance.getInstance()
                            .pay(_mActivity, baseBean.data.pay_str, mPayCallback)
                    } else if ("v2".equals(baseBean.data.version, ignoreCase = true)) {
                        AliPayInstance.getInstance()
                            .payV2(_mActivity, baseBean.data.pay_str, mPayCallback)
                    }
                }
                PT_WECHAT -> {
                    WeChatPayInstance.getInstance().startPay(_mActivity, baseBean.data)
                }
            }
        } else {
            ToastT.info(baseBean.msg)
        }
    }

    private fun doPay() {
        // Disabled so repeated taps cannot place duplicate orders. The callbacks below enable it
        // again, and onAfter does so as well.
        b.tvBuy.isEnabled = false
        mViewModel?.vipOrder(PlusDialogHelper.type,PlusDialogHelper.type2, payType, currency,object : OnPayCallback() {
            override fun onAfter() {
                super.onAfter()
                b.tvBuy.isEnabled = true
            }

            // A response with OK state but no data is reported as a payment-data error instead of
            // being passed on.
            override fun onCNPay(data: PayInfoVo?) {
                data?.let { vo ->
                    if(vo.isStateOK){
                        vo.data?.let {
                            doPay(payType,vo)
                        }?:run {
                            ToastT.payError(getS(R.string.zhifushujuyichang))
                        }
                    }else{
                        ToastT.payError(vo.msg?:getS(R.string.weizhizhifuyichang))
                    }
                }
                b.tvBuy.isEnabled = true
            }

            // An H5 payment link opens outside the app through an ACTION_VIEW intent.
            override fun onCNH5Pay(data: PayH5UrlVo?) {
                data?.let {
                    if(it.isStateOK){
                        val url = it.data?.pay_url?: ""
                        if (!TextUtils.isEmpty(url)) {
                            val packageName = BaseApp.mInstance.packageName
                            // The scheme and package parameters are joined with "&", so pay_url is
                            // expected to carry a query string already.
                            val uri = Uri.parse("$url&schemeUrl=sdk277sy&packageName=" + (packageName
                                ?: "com.game277.btgame"))
                            val intent = Intent(Intent.ACTION_VIEW, uri)
                            // NEW_TASK is needed because the activity is started from the
                            // application context, not from an activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            BaseApp.mInstance.startActivity(intent)
                        }else{
                            ToastT.payError(getS(R.string.zhifushujuyichang))
                        }
                    }else{
                        ToastT.payError(it.msg?:getS(R.string.weizhizhifuyichang))
                    }
                }
                b.tvBuy.isEnabled = true
            }

            // An OK result with data saves the URL (empty if null) and a store flag in the default
            // MMKV under BROWSER_URL and BROWSER_STORE, then opens BrowserFragment.
            override fun onURLPay(data: PayUrlVo?){
                data?:return

                if (data.isStateOK && data.data != null) {
                    val pay_url = data.data.pay_url
                    MMKV.defaultMMKV().encode("BROWSER_URL", if(pay_url==null) "" else pay_url)
                    MMKV.defaultMMKV().encode("BROWSER_STORE", true)
                    start(BrowserFragment())
                }else{
                    // A failed result that flags an identity check leads to the certification page
                    // instead of an error toast.
                    if (data.isStateIDCheck) {
                        val tip_2 = _mActivity.resources.getString(R.string.string_certification_tip_2)
                        startFragment(CertificationFragment.newInstance(tip_2))
                    }else{
                        ToastT.payError(data.msg?:getS(R.string.weizhizhifuyichang))
                    }
                }
                b.tvBuy.isEnabled = true
            }

            override fun onFailure(msg: String?) {
                super.onFailure(msg)
                b.tvBuy.isEnabled = true
            }

            override fun onPayFailed(msg: String?) {
                // The "empty_idcard" message sends the user to certification; any other message is
                // shown as a payment error.
                if (msg == "empty_idcard") {
                    val tip_2 = _mActivity.resources.getString(R.string.string_certification_tip_2)
                    startFragment(CertificationFragment.newInstance(tip_2))
                }else{
                    ToastT.payError(msg)
                }
                b.tvBuy.isEnabled = true
            }
        })
    }

}
