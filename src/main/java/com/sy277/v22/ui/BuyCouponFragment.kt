/*
 * Sells one coupon item taken from the static `bean`, whose goods id and CNY price must both parse
 * as positive numbers or the page closes right away. Before any rows appear, exchange rates and
 * the payment order must be in `PlusDialogHelper`; if they are not, they are fetched first. Then
 * one row per supported payment type is built, showing the price converted into that type's
 * currency. Picking a row sets `payType` and `currency`, and some rows open a currency picker.
 * Tapping buy calls `buyCoupon`, and its callback hands the result to the WeChat or Alipay SDK, an
 * in-app browser or an external H5 page; WeChat results come back later through `onEvent`.
 */
package com.sy277.v22.ui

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

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.hjq.toast.Toaster
import com.sy277.app.BaseApp
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.data.model.pay.PayH5UrlVo
import com.sy277.app.core.data.model.pay.PayUrlBean
import com.sy277.app.core.data.model.pay.PayUrlVo
import com.sy277.app.core.data.model.pay.PlusPayTypeBean
import com.sy277.app.core.data.model.pay.RechargeSlider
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
import com.sy277.app.databinding.FragmentBuyCouponBinding
import com.sy277.app.glide.GlideLoadHelper
import com.sy277.app.model.UserInfoModel
import com.sy277.app.receiver.WxPayReceiver
import com.sy277.app.utils.pay.WeChatPayInstance
import com.sy277.app1.AppModel
import com.sy277.app1.core.view.dlg.PlusDialogHelper
import com.sy277.app1.core.view.plus.PlusPayTypeAdapter
import com.sy277.app1.core.view.plus.PlusPurchaseFragment
import com.sy277.app1.core.view.plus.PlusViewModel
import com.sy277.app1.holder.BaseStringAdapter
import com.sy277.app1.model.plus.PlusPageVo
import com.sy277.app2.utils.I18nHelper
import com.tencent.mmkv.MMKV
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList
import java.util.HashMap

import kotlin.math.ceil

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BuyCouponFragment : BaseFragment<PlusViewModel>() {
    /**
     * Parsed from `bean.goods_id` in `initView`; it stays 0 unless the field holds only digits
     * that fit in an Int.
     */
    private var goodsId: Int = 0
    /**
     * CNY price parsed from `bean.jump_target`; all currency conversions in `setCurrencyAmount`
     * start from this value.
     */
    private var amount: Int = 0
    private lateinit var vb: FragmentBuyCouponBinding
    /**
     * Set by `pop()` and checked in `doPay(payType, baseBean)`, so no payment SDK is launched for
     * a page that has already been closed.
     */
    private var isPop = false
    /**
     * Sent with `buyCoupon`; it is replaced when a row is clicked and again when a currency is
     * picked in the dialog.
     */
    private var currency = "CNY"
    lateinit var adapter: PlusPayTypeAdapter
    /**
     * Maps a currency code to the price in that currency. A code with no entry reads as 0.0
     * wherever it is looked up, so rows show "- 0" when rates were never loaded.
     */
    private val map = HashMap<String, Double>()
    /**
     * 0 means nothing is chosen yet, and `buy()` refuses any value of 0 or below.
     */
    private var payType = 0
    /**
     * These ids are matched against the entries of `PlusDialogHelper.pay_sort` in `payReady` and
     * against the `payType` of each row. Any id without a branch there gets no row.
     */
    private val PT_ALIPAY = 2
    private val PT_WECHAT = 3
    private val PT_MYCARD = 4
    private val PT_PAYPAL = 5
    private val PT_GASH = 6
    private val PT_RAZER = 7
    private val PT_WECHAT_H5 = 8
    private val PT_UNIPIN = 51
    private val PT_KIPLE = 57
    /**
     * Currency choices for any row that asks for one, except UniPin, which uses `unipinArr`.
     */
    private val molArr = arrayOf("MYR", "SGD", "USD", "THB", "TWD", "HKD", "VND", "IDR")
    private val unipinArr = arrayOf("IDR", "PHP", "MYR", "THB", "USD", "LAK")

    companion object {
        // Static, so it must be set before this fragment's `initView` runs, and it stays set
        // across instances; if it is null the page shows a toast and closes.
        var bean: RechargeSlider? = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // `PLUS_CHOOSE_PAY_TYPE` is shared static state that row clicks write to, so it is cleared
        // before each new view is built.
        PlusPurchaseFragment.PLUS_CHOOSE_PAY_TYPE = 0
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_buy_coupon
    }

    override fun getContentResId(): Int {
        return R.id.ll_content_layout
    }

    override fun initView(state: Bundle?) {
        super.initView(state)
        showSuccess()
        initActionBackBarAndTitle(getS(R.string.zhifu))
        // The binding has to exist before the `vb` uses below, and it is bound to `rootView` only
        // after `super.initView`.
        vb = FragmentBuyCouponBinding.bind(rootView)

        adapter = PlusPayTypeAdapter(R.layout.item_plus_pay_type, arrayListOf())
        vb.rlv.layoutManager = LinearLayoutManager(_mActivity)
        vb.rlv.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(_mActivity)
                .color(Color.parseColor("#dddddd"))
                .sizeResId(R.dimen.divider)
                .marginResId(R.dimen.leftmargin, R.dimen.rightmargin)
                .build()
        )
        vb.rlv.adapter = adapter
        if (null != bean) {
            GlideLoadHelper.load(_mActivity, bean?.pic ?: "", vb.iv, 1)
            // `isDigitsOnly` rejects strings such as "-5" or "12.5", and `toIntOrNull` turns
            // too-long digit strings such as "99999999999" into 0, so both cases leave `goodsId`
            // at 0.
            if (!bean?.goods_id.isNullOrEmpty() && TextUtils.isDigitsOnly(bean?.goods_id)) {
                goodsId = bean?.goods_id?.toIntOrNull() ?: 0
            }
            if (!bean?.jump_target.isNullOrEmpty() && TextUtils.isDigitsOnly(bean?.jump_target)) {
                amount = bean?.jump_target?.toIntOrNull() ?: 0
            }
            // The buy listener is attached only when both values are positive; otherwise the page
            // toasts, pops and skips the rest of the setup.
            if (goodsId > 0 && amount > 0) {
                vb.btnBuy.setOnClickListener { buy() }
            } else {
                Toaster.show(I18nHelper.getStr(R.string.code_68a8230b))
                pop()
                return
            }
        } else {
            Toaster.show(I18nHelper.getStr(R.string.code_68a8230b))
            pop()
            return
        }
        // When `check()` is false, `payReady` runs from the `getPlusDate` callback once the rates
        // and order arrive; otherwise it runs now with the cached values.
        if (!PlusDialogHelper.check()) {
            //未加载过数据,拿一下
            getPlusDate()
        } else {
            payReady()
        }
    }

    /**
     * Fills `map` first and then builds rows in `pay_sort` order. For example, amount 100 with an
     * MYRCNY rate of 1.5 gives MYR 66.67, and with `getRate(PT_RAZER)` equal to 1 the Razer row
     * shows ceil(66.67) = "- 67". CNY rows show the amount unchanged.
     */
    private fun payReady() {
        //有数据,准备一下
        setCurrencyAmount(amount)
        val temp = PlusDialogHelper.pay_sort
        // Called before any of the `AppModel.getRate` lookups below.
        AppModel.getInitRate()
        val dataList = ArrayList<PlusPayTypeBean>()
        // A duplicate id in `pay_sort` produces a duplicate row, since each entry is handled on
        // its own.
        for (i in temp) {
            when (i) {
                PT_ALIPAY -> {
                    dataList.add(
                        PlusPayTypeBean(
                            R.string.alipay,
                            R.mipmap.plus_pt_alipay,
                            PT_ALIPAY, amount, "- ${amount}", "CNY"
                        )
                    )
                }

                PT_WECHAT_H5 -> {
                    dataList.add(
                        PlusPayTypeBean(
                            R.string.wechatpay,
                            R.mipmap.plus_pt_wechat,
                            PT_WECHAT_H5, amount, "- ${amount}", "CNY"
                        )
                    )
                }

                PT_WECHAT -> {
                    dataList.add(
                        PlusPayTypeBean(
                            R.string.wechatpay,
                            R.mipmap.plus_pt_wechat,
                            PT_WECHAT, amount, "- ${amount}", "CNY"
                        )
                    )
                }

                // Razer, Kiple and UniPin rows all start in MYR. The currency dialog can later
                // change this for the row that was picked.
                PT_RAZER -> {
                    dataList.add(
                        PlusPayTypeBean(
                            R.string.razerpay,
                            R.mipmap.ic_store_dlg_mol_icon,
                            PT_RAZER,
                            amount,
                            "- ${ceil((map["MYR"] ?: 0.0) / AppModel.getRate(PT_RAZER)).toInt()}",
                            "MYR",
                            true,
                        )
                    )
                }

                PT_MYCARD -> {
                    dataList.add(
                        PlusPayTypeBean(
                            R.string.mycardzhifu,
                            R.mipmap.plus_pt_mycard, PT_MYCARD, amount,
                            "- ${ceil((map["TWD"] ?: 0.0) / AppModel.getRate(PT_MYCARD)).toInt()}",
                            "TWD",
                        )
                    )
                }

                PT_GASH -> {
                    dataList.add(
                        PlusPayTypeBean(
                            R.string.gashpay,
                            R.mipmap.plus_pt_gash,
                            PT_GASH, amount,
                            "- ${ceil((map["TWD"] ?: 0.0) / AppModel.getRate(PT_GASH)).toInt()}",
                            "TWD",
                        )
                    )
                }

                // Priced in TWD like Gash, but it uses its own rate from `getRate(301)`.
                301 -> {
                    dataList.add(
                        PlusPayTypeBean(
                            R.string.gash_dianxinzhifu,
                            R.mipmap.plus_pt_gash,
                            301, amount,
                            "- ${ceil((map["TWD"] ?: 0.0) / AppModel.getRate(301)).toInt()}",
                            "TWD",
                        )
                    )
                }

                PT_KIPLE -> {
                    dataList.add(
                        PlusPayTypeBean(
                            R.string.kiple_pay,
                            R.mipmap.ic_store_dlg_kiple,
                            PT_KIPLE, amount,
                            "- ${ceil((map["MYR"] ?: 0.0) / AppModel.getRate(PT_KIPLE)).toInt()}",
                            "MYR",
                            false,
                        )
                    )
                }

                PT_UNIPIN -> {
                    dataList.add(
                        PlusPayTypeBean(
                            R.string.unipin,
                            R.mipmap.plus_pt_unipin,
                            PT_UNIPIN, amount,
                            "- ${ceil((map["MYR"] ?: 0.0) / AppModel.getRate(PT_UNIPIN)).toInt()}",
                            "MYR",
                            true,
                        )
                    )
                }
            }
        }

        // A click stores the row's type both in the shared static and in `payType`, and takes the
        // row's currency. It then either opens the currency picker or only redraws the list.
        adapter.setOnItemClickListener { a, v, p ->
            val data = adapter.data[p] as PlusPayTypeBean?
            if (null != data) {
                PlusPurchaseFragment.PLUS_CHOOSE_PAY_TYPE = data.payType
                payType = PlusPurchaseFragment.PLUS_CHOOSE_PAY_TYPE
                currency = data.currency
                if (data.needChooseCurrency) {
                    showPlusCurrencyDialog()
                } else {
                    adapter.notifyDataSetChanged()
                }
            }
        }
        // Rows are appended, not replaced, so this relies on `payReady` running once per
        // `initView`.
        adapter.addData(dataList)
        adapter.notifyDataSetChanged()

    }

    /**
     * On success this replaces the shared `payRate` and clears `pay_sort` before refilling it. An
     * empty `pay_sort` from the server therefore leaves no rows, and if `data` is null, `payReady`
     * never runs.
     */
    private fun getPlusDate() {
        mViewModel?.userVipCenter(object : OnBaseCallback<PlusPageVo>() {
            override fun onSuccess(data: PlusPageVo?) {
                data?.let {
                    if (it.isStateOK) {
                        val obj = it.data
                        if (obj != null) {
                            PlusDialogHelper.payRate = obj.rate_arr
                            PlusDialogHelper.pay_sort.let {
                                it.clear()
                                val paySort = obj.pay_sort
                                if (null != paySort && paySort.isNotEmpty()) {
                                    it.addAll(paySort)
                                }
                            }
                            payReady()
                        }
                    } else {
                        ToastT.error(it.msg ?: getS(R.string.weizhicuowu))
                    }
                }
            }
        })
    }

    /**
     * A user who is not logged in is sent to login instead of paying; a user who is logged in must
     * have picked a row first.
     */
    private fun buy() {
        if (UserInfoModel.getInstance().isLogined) {
            if (payType <= 0) {
                ToastT.error("请先选择支付方式")
                return
            }
            doPay()
        } else {
            start(LoginFragment.newObj())
        }
    }

    /**
     * 根据当前设置价格,来设置各货币价格
     *
     * @param amount 人民币价格
     */
    private fun setCurrencyAmount(amount: Int) {
        // With no rates loaded this returns and leaves `map` empty, so every converted row shows
        // 0.
        val rates = PlusDialogHelper.payRate ?: return
        map["MYR"] = calculate(amount, rates.MYRCNY)
        map["SGD"] = calculate(amount, rates.SGDCNY)
        map["USD"] = calculate(amount, rates.USDCNY)
        map["THB"] = calculate(amount, rates.THBCNY)
        map["TWD"] = calculate(amount, rates.TWDCNY)
        map["HKD"] = calculate(amount, rates.HKDCNY)
        map["VND"] = calculate(amount, rates.VNDCNY)
        map["IDR"] = calculate(amount, rates.IDRCNY)
        map["PHP"] = calculate(amount, rates.PHPCNY)
        // BUK and BRL are computed here even though neither currency array offers them.
        map["BUK"] = calculate(amount, rates.BUKCNY)
        map["LAK"] = calculate(amount, rates.LAKCNY)
        map["BRL"] = calculate(amount, rates.BRLCNY)
    }

    /**
     * Converts a CNY amount into another currency by dividing by the rate, keeping 2 decimals and
     * always rounding away from zero. For example, 100 with a rate of 1.5 gives 66.67, not 66.66.
     * A zero rate (at any scale, e.g. 0 or 0.00) returns the CNY amount unchanged instead of dividing.
     */
    private fun calculate(source: Int, target: BigDecimal): Double {
        return if (BigDecimal.ZERO.compareTo(target) != 0) {
            BigDecimal.valueOf(source.toLong())
                .divide(target, 2, RoundingMode.UP)
                .toDouble()
        } else {
            source * 1.0
        }
    }

    private fun showPlusCurrencyDialog() {
        // The currency list depends only on `payType`, so it is UniPin's list or the MOL list.
        val currencyArr: Array<String> = if (payType == PT_UNIPIN) unipinArr else molArr
        val dialog = BottomSheetDialog(_mActivity)
        AppModel.getInitRate()
        dialog.setTitle(R.string.qingxuanzehuobizhonglei)
        val rlv = RecyclerView(requireActivity())
        rlv.layoutManager = LinearLayoutManager(requireActivity())
        val adapter = BaseStringAdapter(currencyArr.toMutableList())
        rlv.adapter = adapter
        // Only rows whose `payType` matches are changed. For example, picking USD with amount 100,
        // a USDCNY rate of 7.0 and `getRate` equal to 1 gives 14.29 and shows "- 15".
        adapter.setChooseCallback { bean ->
            dialog.dismiss()
            currency = bean.first
            for (datum in this@BuyCouponFragment.adapter.data) {
                if (datum.payType == payType) {
                    datum.currency = currency
                    datum.amountString =
                        "- " + ceil((map[currency] ?: 0.0) / AppModel.getRate(payType)).toInt()
                    this@BuyCouponFragment.adapter.notifyDataSetChanged()
                }
            }
        }
        dialog.setContentView(rlv)
        dialog.show()
    }


    /**
     * The flag is set before `super.pop()` so that any payment result arriving afterwards is
     * ignored by `doPay`.
     */
    override fun pop() {
        isPop = true
        super.pop()
    }

    /**
     * The page closes only from the dialog's callback, so the success dialog is shown before
     * leaving.
     */
    private fun onPaySucceed() {
        val type = PlusDialogHelper.getType()
        PlusDialogHelper().showPlusBuy(_mActivity, type) {
            pop()
        }
    }

    /**
     * WeChat SDK results arrive here on the main thread. Other event codes and unknown return
     * codes do nothing beyond the base handling.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEvent(eventCenter: EventCenter<*>) {
        super.onEvent(eventCenter)
        if (eventCenter.eventCode == WxPayReceiver.WXPAY_EVENT_CODE) {
            // The cast assumes that events carrying this code always hold a `WxPayCallBack`.
            val bean: WxPayCallBack = eventCenter.data as WxPayCallBack
            if ("SUCCESS".equals(bean.return_code, ignoreCase = true)) {
                ToastT.success(getS(R.string.zhifuchenggong))
                onPaySucceed()
            } else if ("FAIL".equals(bean.return_code, ignoreCase = true)) {
                ToastT.normal(getS(R.string.zhifushibai))
            } else if ("CANCEL".equals(bean.return_code, ignoreCase = true)) {
                ToastT.normal(getS(R.string.zhifuquxiao))
            }
        }
    }

    /**
     * Only the WeChat SDK and Alipay types are handled here; other types do nothing, and a page
     * that is already popping skips both.
     */
    private fun doPay(payType: Int, baseBean: PayInfoVo) {
        if (baseBean.isStateOK) {
            if (isPop)
                return
            when (payType) {
                PT_WECHAT -> {
                    WeChatPayInstance.getInstance().startPay(_mActivity, baseBean.data)
                }

                PT_ALIPAY -> {
                    val callBack = object : AbsAliPayCallback() {
                        override fun onAliPaySuccess() {
                            onPaySucceed()
                        }

                        override fun onFailure(resultStatus: String) {
                            ToastT.normal(getS(R.string.zhifushibai))
                        }

                        override fun onCancel() {
                            ToastT.normal(getS(R.string.zhifuquxiao))
                            // A cancelled Alipay payment closes the page, but a failed one keeps
                            // it open so the user can retry.
                            pop()
                        }
                    }
                    // The version string chooses between `pay` and `payV2`; any other version
                    // starts no payment.
                    if ("v1".equals(baseBean.data.version, ignoreCase = true)) {
                        AliPayInstance.getInstance()
                            .pay(_mActivity, baseBean.data.pay_str, callBack)
                    } else if ("v2".equals(baseBean.data.version, ignoreCase = true)) {
                        AliPayInstance.getInstance()
                            .payV2(_mActivity, baseBean.data.pay_str, callBack)
                    }
                }
            }
        } else {
            ToastT.info(baseBean.msg)
        }
    }

    /**
     * The button is disabled to block repeated taps while the request runs, and each callback
     * below turns it back on.
     */
    private fun doPay() {
        vb.btnBuy.isEnabled = false
        mViewModel?.buyCoupon(goodsId, payType, currency, object : OnPayCallback() {
            override fun onAfter() {
                super.onAfter()
                vb.btnBuy.isEnabled = true
            }

            override fun onFailure(msg: String?) {
                super.onFailure(msg)
                vb.btnBuy.isEnabled = true
            }

            // The SDK branch runs only when the response is OK and carries data; a null or non-OK
            // response only re-enables the button.
            override fun onCNPay(data: PayInfoVo?) {
                if (data != null && data.isStateOK) {
                    if (null != data.data) {
                        doPay(payType, data)
                    } else {
                        ToastT.payError(getS(R.string.zhifushujuyichang))
                    }
                }
                vb.btnBuy.isEnabled = true
            }

            override fun onPayFailed(msg: String?) {
                // "empty_idcard" opens identity certification instead of showing an error toast.
                if (msg == "empty_idcard") {
                    val tips = _mActivity.resources.getString(R.string.string_certification_tip_2)
                    startFragment(CertificationFragment.newInstance(tips))
                } else {
                    ToastT.payError(msg)
                }
                vb.btnBuy.isEnabled = true
            }

            override fun onURLPay(data: PayUrlVo?) {
                if (data == null) return
                if (data.isStateOK && data.data != null) {
                    val urlBean: PayUrlBean? = data.data
                    // The URL and flag go through MMKV under these keys, so they are written
                    // before `BrowserFragment` starts.
                    MMKV.defaultMMKV().encode("BROWSER_URL", urlBean?.pay_url ?: "")
                    MMKV.defaultMMKV().encode("BROWSER_STORE", true)
                    start(BrowserFragment())
                } else if (data.isStateIDCheck) {
                    val tips = _mActivity.resources.getString(R.string.string_certification_tip_2)
                    startFragment(CertificationFragment.newInstance(tips))
                } else {
                    ToastT.payError(data.msg ?: getS(R.string.weizhizhifuyichang))
                }
                vb.btnBuy.isEnabled = true
            }

            override fun onCNH5Pay(data: PayH5UrlVo?) {
                if (data != null && data.isStateOK) {
                    val urlData = data.data
                    val url = urlData?.pay_url ?: ""
                    if (!TextUtils.isEmpty(url)) {
                        val packageName = BaseApp.mInstance.packageName
                        // The extra parameters are joined with "&", so they extend the query the
                        // pay URL already carries.
                        val sdk277Url =
                            "$url&schemeUrl=sdk277sy&packageName=${packageName ?: "com.game277.btgame"}"
                        val uri = Uri.parse(sdk277Url)
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        // `NEW_TASK` is needed because the intent is started from the application
                        // context, not from an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        BaseApp.mInstance.startActivity(intent)
                    } else {
                        ToastT.payError(getS(R.string.zhifushujuyichang))
                    }
                } else if (data != null) {
                    ToastT.payError(data.msg ?: getS(R.string.weizhizhifuyichang))
                }
                vb.btnBuy.isEnabled = true
            }
        })
    }

    /**
     * Returns null, so no state event key is supplied.
     */
    override fun getStateEventKey(): Nothing? {
        return null
    }
}
