/*
 * View model for a purchase page. It loads payment methods and exchange rates once, and lets the
 * user pick a method, with follow-up dialogs for a sub-method or a currency. It then posts an
 * order and hands the response to the Alipay SDK, the WeChat pay helper or an in-app browser. The
 * shared state is the `payments` list, the `choosePt` index into it and `rateMap`. `initPayments`
 * must fill the list before `choosePT` runs, and `choosePT` must set the index before
 * `buyConfirm`, because `buyConfirm` and both selection dialogs read `payments[choosePt]`.
 * `JPBuyActivity.type` decides both the price source and which order API is called.
 */
package com.sy277.app2.jp.pages.buy

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.AdaptScreenUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.JsonObject
import com.google.gson.safe
import com.google.gson.safeInt
import com.google.gson.safeObject
import com.google.gson.safeString
import com.sy277.app.R
import com.sy277.app.core.data.model.pay.OrderBean
import com.sy277.app.core.data.model.pay.PayTypeChild
import com.sy277.app.core.data.model.pay.PayTypeParent
import com.sy277.app.core.data.model.user.PayInfoVo
import com.sy277.app.core.inner.AbsAliPayCallback
import com.sy277.app.core.pay.alipay.AliPayInstance
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.ui.dialog.CustomDialog
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.browser.BrowserFragment
import com.sy277.app.core.view.user.CertificationFragment
import com.sy277.app.databinding.DlgDanaPhoneEditBinding
import com.sy277.app.model.UserInfoModel
import com.sy277.app.utils.pay.WeChatPayInstance
import com.sy277.app1.AppModel
import com.sy277.app1.holder.BaseStringAdapter
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.api.JPApiHelper
import com.sy277.jp.page.vip88.PaymentData
import com.sy277.jp.vm.BaseJPVM
import com.sy277.thirdsdk.AnalyticsHelper
import com.sy277.v22.PayDataHelper
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.TreeMap

class JPBuyVM : BaseJPVM() {
    /**
     * Compose snapshot list, so the UI recomposes when items change. Selection dialogs replace an
     * element instead of mutating it, because changes inside an element would not be observed.
     */
    val payments = mutableStateListOf<OrderBean>()
    /**
     * Keyed by currency code, with each value taken from the server's rate fields. CNY is fixed at
     * one. `caculatePrice` divides by these values.
     */
    val rateMap = mutableMapOf<String, BigDecimal>() // 货币汇率表
    /**
     * Serialises `initPayments`, so overlapping calls cannot both request the config and fill the
     * list twice.
     */
    val lock = Mutex()
    /**
     * Index of the selected entry in `payments`. A value of -1 means nothing is selected yet.
     */
    val choosePt = mutableIntStateOf(-1)

    /**
     * Set by `choosePT` to the entry's first currency and changed by the currency dialog. The
     * order request uses the `OrderBean`'s own `currency`, not this field.
     */
    var currency = "" // 当前选择的 货币单位

    fun initPayments() {
        //如果支付类型列表有数据,则不再请求
        launch {
            // The emptiness check is inside the lock, so a caller waiting on the lock sees the
            // list the first caller filled and returns. `withLock` releases the lock even on this
            // early return.
            lock.withLock {
                if (payments.isNotEmpty()) return@launch
                val map = newMap()
                map["api"] = "yearvip_vip_card_center"
                // A null result or null data leaves the list empty, so a later call requests
                // again.
                val result = JPApiHelper.apiCall<PaymentData>(map)
                result?.run {
                    if (data != null) {
                        // If `rateArr` is missing, `rateMap` keeps whatever it held before.
                        data!!.rateArr?.let {
                            rateMap["CNY"] = BigDecimal.ONE
                            rateMap["USD"] = it.USDCNY
                            rateMap["SGD"] = it.SGDCNY
                            rateMap["THB"] = it.THBCNY
                            rateMap["VND"] = it.VNDCNY
                            rateMap["IDR"] = it.IDRCNY
                            rateMap["HKD"] = it.HKDCNY
                            rateMap["MYR"] = it.MYRCNY
                            rateMap["LAK"] = it.LAKCNY
                            rateMap["PHP"] = it.PHPCNY
                            rateMap["BUK"] = it.BUKCNY
                            rateMap["BRL"] = it.BRLCNY
                            rateMap["TWD"] = it.TWDCNY
                            rateMap["MXN"] = it.MXNCNY
                        }

                        data!!.config?.run {
                            // This local list shadows the property. Recommended methods come
                            // first, so their indices come before the other methods.
                            val payments = arrayListOf<OrderBean>()
                            recommend.forEach {
                                payments.add(toOrderBean(it))
                            }
                            other.forEach {
                                payments.add(toOrderBean(it))
                            }
                            // The state list is replaced only when the config produced entries, so
                            // an empty config never clears existing data.
                            if (payments.isNotEmpty()) {
                                this@JPBuyVM.payments.clear()
                                this@JPBuyVM.payments.addAll(payments)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds one list entry from a server payment type. The amount is always the CNY price,
     * whatever currency is picked. If `iso` is null or empty, the currency falls back to CNY.
     */
    private fun toOrderBean(payTypeParent: PayTypeParent): OrderBean {

        // 人民币价
        val price = if (JPBuyActivity.type == 4) {
            // A non-numeric trade price becomes 0 instead of throwing.
            JPBuyActivity.deal_good_price.toIntOrNull() ?: 0
        } else {
            JPBuyActivity.rmb
        }
        return OrderBean(
            ptTitle = payTypeParent.title ?: "",
            ptCode1 = (payTypeParent.payType ?: 0).toString(),
            ptCode2 = payTypeParent.payType2 ?: "",
            currency = payTypeParent.iso?.takeIf {
                it.isNotEmpty()
            }?.get(0) ?: "CNY",
            icon = payTypeParent.img ?: "",
            amount = price,
            amountString = price.toString(),
            currencyList = payTypeParent.iso ?: arrayListOf(),
            children = payTypeParent.children?.toMutableList()
        )
    }

    /**
     * 选择支付方式; 有子支付方式或多个币种时弹窗让用户再选择
     *
     * @param ctx: 用于打开选择弹窗
     */
    fun choosePT(idx: Int, ctx: Activity, ptb: OrderBean) {
        // The index is stored before any dialog opens, because the dialog callbacks replace the
        // entry at this index.
        choosePt.intValue = idx
        currency = ptb.currencyList?.getOrNull(0) ?: "CNY"

        // Children take precedence: an entry with both children and several currencies only shows
        // the children dialog. An entry with neither opens no dialog.
        if (!ptb.children.isNullOrEmpty()) {
            showPlusChildrenDialog(ptb.children ?: arrayListOf(), ctx)
        } else if ((ptb.currencyList?.size ?: 0) > 1) {
            showPlusCurrencyDialog(ptb.currencyList ?: arrayListOf(), ctx)
        }
    }

    /**
     * Converts a price string for display. CNY returns the input unchanged. Otherwise the price is
     * divided by the rate for `currency` and then by `AppModel.getRateBigDecimal(code)`, each to
     * two decimals half-up, and the result is rounded up to a whole number. Example: "100" with
     * rate 0.5 gives 200.00; a second divisor of 3 gives 66.67, which becomes "67". A non-numeric
     * price makes `BigDecimal` throw.
     */
    fun caculatePrice(price: String, code: Int, currency: String): String {
        return if (currency == "CNY") price
        else {
            val priceCNY = BigDecimal(price).run {
                this.divide(
                    rateMap.getOrDefault(currency, BigDecimal.ZERO).run {
                        // Because `run` is inline, this returns "0" from `caculatePrice` itself. A
                        // currency missing from `rateMap` also reaches this path through the ZERO
                        // default.
                        if (this.signum() == 0) return "0" //validate zero
                        this
                    },
                    2,
                    RoundingMode.HALF_UP
                )
            }
            // `stripTrailingZeros` alone would print 100 as "1E+2", so `toPlainString` is needed
            // to keep plain digits.
            return priceCNY.divide(
                AppModel.getRateBigDecimal(code),
                2,
                RoundingMode.HALF_UP
            ).setScale(
                0,
                RoundingMode.CEILING
            ).stripTrailingZeros()
                .toPlainString()
        }

    }

    private fun showPlusCurrencyDialog(currencyList: List<String>, ctx: Activity) {
        val dialog = BottomSheetDialog(ctx)
        dialog.setTitle(R.string.qingxuanzehuobizhonglei)
        val recycle = RecyclerView(ctx).apply {
            setBackgroundColor(Color.WHITE)
            layoutManager = LinearLayoutManager(ctx)
        }
        val adapter = BaseStringAdapter(currencyList.toMutableList())
        recycle.adapter = adapter
        // `pair.first` is the chosen currency string. It is written to both `currency` and the
        // selected entry.
        adapter.setChooseCallback { pair ->
            dialog.dismiss()

            // reset currency
            currency = pair.first
            // replace with new ptb
            payments.removeAt(choosePt.intValue).run {
                payments.add(
                    choosePt.intValue,
                    this.copy(currency = this@JPBuyVM.currency)
                )
            }
        }
        dialog.setContentView(recycle)
        dialog.show()
    }

    private fun showPlusChildrenDialog(children: List<PayTypeChild>, ctx: Activity) {
        val dialog = BottomSheetDialog(ctx).apply {
            setTitle(I18nHelper.getStr(R.string.qingxuanzezhifufangshi))
        }
        val recycle = RecyclerView(ctx).apply {
            setBackgroundColor(Color.WHITE)
            layoutManager = LinearLayoutManager(ctx)
        }
        // Titles are shown in the same order as `children`, so the chosen row index maps straight
        // back to a child. A missing title shows as an empty row.
        val titleData = children.map {
            it.title ?: ""
        }.toMutableList()
        val adapter = BaseStringAdapter(titleData)
        recycle.adapter = adapter
        adapter.setChooseCallback { pair ->
            dialog.dismiss()
            // `pair.second` is the clicked row position, used as an index into `children`.
            val pt = children[pair.second.toInt()]
            // Only the child's first currency is taken. `currencyList` and `amount` keep the
            // parent's values.
            val newCurrency = pt.iso?.getOrNull(0) ?: "CNY"

            // replace with new ptb
            payments.removeAt(choosePt.intValue).run {
                payments.add(
                    choosePt.intValue,
                    this.copy(
                        ptTitle = pt.title ?: "",
                        ptCode1 = (pt.payType ?: "").toString(),
                        ptCode2 = (pt.payType2 ?: 0).toString(),
                        currency = newCurrency,
                        icon = pt.img ?: ""
                    )
                )
            }
        }
        dialog.setContentView(recycle)
        dialog.show()
    }

    /**
     * Asks for a phone number and passes the trimmed text to `cb` only after it passes the length
     * check. Cancel closes the dialog without calling `cb`, so no order is placed.
     */
    private fun showDataDialog(ctx: Activity, cb: (String) -> Unit) {

        val dialogBinding = DlgDanaPhoneEditBinding.inflate(LayoutInflater.from(ctx))

        //baseDialog
        val alertDialog = CustomDialog(
            ctx,
            dialogBinding.root,
            AdaptScreenUtils.pt2Px(300f),
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER
        )

        dialogBinding.btnCancel.setOnClickListener {
            alertDialog.dismiss()
        }

        dialogBinding.btnCommit.setOnClickListener {
            val phoneNum = dialogBinding.et.text.toString().trim()
            // Input shorter than five characters shows a toast and leaves the dialog open for
            // correction.
            if (phoneNum.length < 5) {
                ToastT.show("invalied mobile number : $phoneNum")
            } else {
                alertDialog.dismiss()
                cb.invoke(phoneNum)
            }
        }

        //settings
        alertDialog.setContentView(dialogBinding.root)
        // With outside taps and back presses disabled, the only ways out are Cancel or a valid
        // commit.
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.setCancelable(false)
        alertDialog.show()
    }

    /**
     * @param ctx: 用于页面跳转
     * */
    fun buyConfirm(ctx: Activity) {
        // Assumes `choosePT` has already set a valid index.
        val payment = payments[choosePt.intValue]
        // The certificate requirement depends on whether the child code counts as a China payment.
        // A non-numeric code is treated as 0.
        if (!UserInfoModel.getInstance().hasRealNameCertificate(
                PayDataHelper.instance.isChinaPay(payment.ptCode2.toIntOrNull() ?: 0)
            )
        ) {
            toCertPage(ctx)
            return
        }

        val map = newMap()
        // The DANA entry needs a mobile number in the order request, so the order is placed only
        // from the dialog callback.
        if (payment.ptTitle == "DANA") {
            showDataDialog(ctx) {
                map["mobile"] = it
                doPay(ctx, map, payment)
            }
        } else {
            doPay(ctx, map, payment)
        }
    }

    private fun toCertPage(ctx: Activity) {
        val tip = I18nHelper.getStr(R.string.string_certification_tip_2)
        // For type 4, both MMKV flags are set to true before the certification page opens.
        if (JPBuyActivity.type == 4) {
            //交易平台需要设置强制认证
            MMKV.defaultMMKV().encode(
                "NEED_FORCE_CERTIFICATE_BY_MOBILE",
                true
            )
            MMKV.defaultMMKV().encode(
                "HAS_FORCE_CERTIFICATE_BY_MOBILE",
                true
            )
        }
        FragmentHolderActivity.startFragmentInActivity(
            ctx,
            CertificationFragment.newInstance(tip)
        )
    }

    /**
     * Fills the request map according to the purchase type and posts it. Every branch sends the
     * child pay code and the entry's currency. Type 4 uses the key "pay_type" and the deal gid,
     * while the other types use "paytype". Any type outside 1–4 takes the default branch.
     */
    private fun doPay(ctx: Activity, map: TreeMap<String, String>, payment: OrderBean) {
        launch {
            when (JPBuyActivity.type) {
                1 -> {
                    //星币
                    map["api"] = "starcoin_vip_card_pay_order"
                    map["goods_id"] = JPBuyActivity.flkGoodsId
                    map["paytype"] = payment.ptCode1
                    map["paytype_child_id"] = payment.ptCode2
                    map["currency_code"]=payment.currency
                }

                2 -> {
                    //vip
                    map["api"] = "vip_card_pay_order"
                    map["vip_level"] = JPBuyActivity.vipLevel
                    map["paytype"] = payment.ptCode1
                    map["paytype_child_id"] = payment.ptCode2
                    map["currency_code"]=payment.currency
                }

                3 -> {
                    //年vip
                    map["api"] = "yearvip_vip_card_pay_order"
                    map["paytype"] = payment.ptCode1
                    map["paytype_child_id"] = payment.ptCode2
                    map["currency_code"]=payment.currency
                }

                4 -> {
                    //交易平台
                    map["api"] = "trade_goods_order"
                    map["gid"] = JPBuyActivity.deal_gid
                    map["pay_type"] = payment.ptCode1
                    map["paytype_child_id"] = payment.ptCode2
                    map["currency_code"]=payment.currency
                }

                else -> {
                    //入款界面vip
                    map["api"] = "user_vip_pay_order_v2"
                    map["vip_level"] = JPBuyActivity.plusLevel
                    map["paytype"] = payment.ptCode1
                    map["paytype_child_id"] = payment.ptCode2
                    map["combo_type"] = JPBuyActivity.plusType
                    map["currency_code"]=payment.currency
                }
            }

            val result = JPApiHelper.apiCallWithJson {
                JPApiHelper.do277Post(map)
            }
            when {
                // Dispatch depends on `ptCode1`, and nothing happens if `data` is not a JSON
                // object. Code 59 opens `normal_url`, and every unlisted code opens `pay_url` in
                // the browser.
                result.isOk -> {
                    result.data?.safeObject()?.run {
                        when {
                            //ali code=2
                            payment.ptCode1 == "2" -> {
                                //ali
                                handleAliPayResult(ctx, this)
                            }

                            //wechat code=3
                            payment.ptCode1 == "3" -> {
                                //wx
                                handleWechatPayResult(ctx, this)
                            }

                            payment.ptCode1 == "59" -> {
                                //GLORAPAY
                                handleGloraPayResult(ctx, this)
                            }

                            else -> {
                                handlePayResult(ctx, this)
                            }
                        }
                    }
                }

                // The server can still reject the order for a missing ID card, which leads to the
                // same certification page as the pre-check in `buyConfirm`.
                result.state == "empty_idcard" -> {
                    toCertPage(ctx)
                }

                else -> {
                    // Any other failure toasts the server message. A null message fails silently.
                    result.msg?.let { msg ->
                        ToastT.payError(msg)
                    }
                }
            }
        }
    }

    private fun handleAliPayResult(ctx: Activity, result: JsonObject) {
        // A missing version is treated as "v1". A version other than v1 or v2 matches the empty
        // branch, so no payment starts.
        val version = result.safe("version")?.safeString("v1") ?: "v1"
        val payStr = result.safe("pay_str")?.safeString() ?: ""
        val aliPayCallBack: AbsAliPayCallback = object : AbsAliPayCallback() {
            // On success, the analytics event uses `PayDataHelper`'s stored amount rather than
            // this order's amount, then the purchase activity is finished.
            override fun onAliPaySuccess() {
                AnalyticsHelper.payOrder(PayDataHelper.instance.mAmount)
                ToastT.success(I18nHelper.getStr(R.string.zhifuchenggong))
                ctx.finish()
            }

            override fun onCancel() {
                ToastT.normal(I18nHelper.getStr(R.string.zhifuquxiao))
            }

            override fun onFailure(resultStatus: String) {
                ToastT.normal(I18nHelper.getStr(R.string.zhifushibai))
            }
        }
        when (version) {
            "v1" -> {
                // The SDK call is launched on the main dispatcher, independent of the coroutine
                // context `doPay` runs in.
                viewModelScope.launch(Dispatchers.Main) {
                    AliPayInstance.getInstance().pay(ctx, payStr, aliPayCallBack)
                }
            }

            "v2" -> {
                viewModelScope.launch(Dispatchers.Main) {
                    AliPayInstance.getInstance().payV2(ctx, payStr, aliPayCallBack)
                }
            }

            else -> {

            }
        }
    }

    private fun handleWechatPayResult(ctx: Activity, result: JsonObject) {
        // Copies the order response into the WeChat pay model. Missing strings become empty and
        // missing numbers become 0. The server key for `needPwd` is capitalised as "NeedPwd".
        val wechatPayInfo = PayInfoVo.DataBean().apply {
            version = result.safe("version")?.safeString() ?: ""
            pay_str = result.safe("pay_str")?.safeString() ?: ""
            pay_url = result.safe("pay_url")?.safeString() ?: ""
            out_trade_no = result.safe("out_trade_no")?.safeString() ?: ""
            wx_url = result.safe("wx_url")?.safeString() ?: ""
            package_name = result.safe("package_name")?.safeString() ?: ""
            wx_plug_url = result.safe("wx_plug_url")?.safeString() ?: ""
            wx_plug_name = result.safe("wx_plug_name")?.safeString() ?: ""
            wx_plug_icon = result.safe("wx_plug_icon")?.safeString() ?: ""
            orderid = result.safe("orderid")?.safeString() ?: ""
            needPwd = result.safe("NeedPwd")?.safeInt() ?: 0
            versionCode = result.safe("versionCode")?.safeInt() ?: 0
        }

        WeChatPayInstance.getInstance().startPay(ctx, wechatPayInfo)
    }


    private fun handleGloraPayResult(ctx: Activity, result: JsonObject) {
        // This payment code gets its link from `normal_url` instead of `pay_url`.
        val payUrl = result.safe("normal_url")?.safeString("") ?: ""
        toWebPay(ctx, payUrl)
    }

    private fun handlePayResult(ctx: Activity, result: JsonObject) {
        val payUrl = result.safe("pay_url")?.safeString("") ?: ""
        toWebPay(ctx, payUrl)
    }

    private fun toWebPay(ctx: Activity, url: String) {
        // The URL is not handed to the fragment. It is stored in MMKV together with the
        // `BROWSER_STORE` flag before the fragment is opened, and an empty URL is stored as well.
        MMKV.defaultMMKV().encode("BROWSER_URL", url)
        MMKV.defaultMMKV().encode("BROWSER_STORE", true)
        val fragment = BrowserFragment()
        FragmentHolderActivity.startFragmentInActivity(ctx, fragment)
    }
}
