/*
 * Runs the purchase of one TradeGoodsVo taken from the arguments. initView builds the header, two
 * pay types (Alipay and WeChat, each with the good's price in CNY) and the confirm button. buy()
 * posts trade_goods_order with the chosen type, and the returned order goes to AliPayInstance, to
 * WeChatPayInstance, or to BrowserFragment through MMKV. Alipay reports back through its callback
 * and WeChat through a WXPAY_EVENT_CODE event caught in onEvent; a success shows a toast and pops
 * the page. The chosen type lives in the companion's selectedPayType, which each initView resets
 * to 0.
 */
package com.sy277.app.core.view.transaction.buy

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.safe
import com.google.gson.safeInt
import com.google.gson.safeObject
import com.google.gson.safeString
import com.lorvinix.base.AbsViewModel
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.data.model.transaction.TradeGoodsVo
import com.sy277.app.core.data.model.user.PayInfoVo
import com.sy277.app.core.inner.AbsAliPayCallback
import com.sy277.app.core.pay.alipay.AliPayInstance
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.ui.eventbus.EventCenter
import com.sy277.app.core.ui.eventbus.WxPayCallBack
import com.sy277.app.core.view.browser.BrowserFragment
import com.sy277.app.core.view.user.CertificationFragment
import com.sy277.app.core.view.vip.TransactionPayTypeBean
import com.sy277.app.glide.GlideLoadHelper
import com.sy277.app.model.UserInfoModel
import com.sy277.app.receiver.WxPayReceiver
import com.sy277.app.utils.pay.WeChatPayInstance
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.api.JPApiHelper
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The purchase of a game account on the trading platform: the account, the pay types with its
 * price, and the order (trade_goods_order). Alipay and WeChat orders go to their pay apps, other
 * pay types to their pay page; the account is the buyer's once it is paid.
 */
class TransactionBuyFragment : BaseFragment<AbsViewModel<*>>() {

    private var good: TradeGoodsVo? = null
    private val payTypes = mutableListOf<TransactionPayTypeBean>()
    private lateinit var adapter: TransactionBuyPayTypeAdapter

    override fun getLayoutResId(): Int {
        return R.layout.fragment_record_list
    }

    override fun getContentResId(): Int {
        return R.id.ll_content_layout
    }

    override fun initView(state: Bundle?) {
        super.initView(state)
        initActionBackBarAndTitle(getS(R.string.goumaishangpin))
        // The choice is a companion field that outlives earlier pages, so it is set back to 0
        // before this page shows. buy() then refuses until a type is picked.
        selectedPayType = 0
        val good = arguments?.getSerializable(KEY_GOOD) as? TradeGoodsVo
        this.good = good
        // Without a good in the arguments, the page closes at once and builds nothing.
        if (good == null) {
            pop()
            return
        }
        val pad = (16 * density).toInt()
        val header = findViewById<LinearLayout>(R.id.llHeader)
        header.orientation = LinearLayout.HORIZONTAL
        header.setBackgroundColor(Color.WHITE)
        header.setPadding(pad, pad, pad, pad)
        val pic = ImageView(_mActivity)
        header.addView(pic, LinearLayout.LayoutParams((120 * density).toInt(), (70 * density).toInt()))
        GlideLoadHelper.load(_mActivity, good.pic ?: "", pic, 2)
        header.addView(LinearLayout(_mActivity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad / 2, 0, 0, 0)
            addView(text(good.title ?: "", 15f, "#333333"))
            addView(text(good.gamename ?: "", 12f, "#999999"))
            addView(text("¥${good.price ?: ""}", 16f, "#FF4F5B"))
        })

        // A price that does not parse as a number becomes 0f, while the raw text is still passed
        // along for display.
        val price = good.price?.toFloatOrNull() ?: 0f
        val priceText = good.price ?: ""
        // A click on this page can set selectedPayType only to PT_ALIPAY or PT_WECHAT, the two
        // types listed here.
        payTypes.add(TransactionPayTypeBean(R.string.alipay, R.mipmap.vip_pt_alipay, PT_ALIPAY, price, priceText, "CNY"))
        payTypes.add(TransactionPayTypeBean(R.string.wechatpay, R.mipmap.vip_pt_wechat, PT_WECHAT, price, priceText, "CNY"))
        adapter = TransactionBuyPayTypeAdapter(R.layout.item_transaction_pay_type, payTypes)
        adapter.setOnItemClickListener { _, _, position ->
            selectedPayType = payTypes[position].payType
            adapter.notifyDataSetChanged()
        }
        val rlv = findViewById<RecyclerView>(R.id.rlv)
        rlv.layoutManager = LinearLayoutManager(_mActivity)
        rlv.adapter = adapter

        findViewById<LinearLayout>(R.id.llFooter).addView(AppCompatTextView(_mActivity).apply {
            text = getS(R.string.querenzhifu)
            textSize = 15f
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.parseColor("#FF4F5B"))
            // -1 is MATCH_PARENT, so the button spans the footer at 46 dp high.
            layoutParams = LinearLayout.LayoutParams(-1, (46 * density).toInt())
            setOnClickListener { buy() }
        })
        showSuccess()
    }

    private fun text(s: String, size: Float, color: String): AppCompatTextView {
        return AppCompatTextView(_mActivity).apply {
            text = s
            textSize = size
            setTextColor(Color.parseColor(color))
        }
    }

    private fun buy() {
        // Checks run in order: a loaded good, a login, a chosen pay type, then a real-name
        // certificate. The first that fails stops the purchase.
        val good = good ?: return
        if (!checkLogin()) return
        if (selectedPayType <= 0) {
            ToastT.error(I18nHelper.getStr(R.string.qingxuanzezhifufangshi))
            return
        }
        // The trading platform asks for a real name before any purchase.
        if (!UserInfoModel.getInstance().hasRealNameCertificate(true)) {
            MMKV.defaultMMKV().encode("NEED_FORCE_CERTIFICATE_BY_MOBILE", true)
            MMKV.defaultMMKV().encode("HAS_FORCE_CERTIFICATE_BY_MOBILE", true)
            startFragment(CertificationFragment.newInstance(getS(R.string.string_certification_tip_2)))
            return
        }
        // The type is copied before the coroutine starts, so changing the choice while the request
        // runs does not change how the result is paid.
        val payType = selectedPayType
        lifecycleScope.launch {
            val map = java.util.TreeMap<String, String>()
            map["api"] = "trade_goods_order"
            map["gid"] = good.gid ?: ""
            map["pay_type"] = payType.toString()
            // No sub pay type is sent, and the currency is always CNY, matching the two listed
            // types.
            map["paytype_child_id"] = ""
            map["currency_code"] = "CNY"
            val result = try {
                JPApiHelper.apiCallWithJson { JPApiHelper.do277Post(map) }
            } catch (e: Exception) {
                ToastT.payError(I18nHelper.getStr(R.string.zhifushujuyichang))
                return@launch
            }
            // The page may have closed during the request; then the result is dropped.
            if (!isAdded) return@launch
            when {
                // If safeObject gives no object for an ok result, nothing happens.
                result.isOk -> result.data?.safeObject()?.let { order ->
                    when (payType) {
                        PT_ALIPAY -> aliPay(order)
                        PT_WECHAT -> weChatPay(order)
                        else -> webPay(order.safe("pay_url")?.safeString("") ?: "")
                    }
                }

                // The server can still demand a real name after the local check has passed.
                result.state == "empty_idcard" ->
                    startFragment(CertificationFragment.newInstance(getS(R.string.string_certification_tip_2)))

                else -> ToastT.payError(result.msg)
            }
        }
    }

    private fun aliPay(order: JsonObject) {
        // version picks the Alipay call: exactly v2 uses payV2, and anything else, including an
        // absent value, uses pay.
        val version = order.safe("version")?.safeString("v1") ?: "v1"
        val payStr = order.safe("pay_str")?.safeString() ?: ""
        val callback = object : AbsAliPayCallback() {
            // Only a success closes the page. Cancel and failure only show a toast and leave the
            // page open for another try.
            override fun onAliPaySuccess() {
                ToastT.success(getS(R.string.zhifuchenggong))
                pop()
            }

            override fun onCancel() {
                ToastT.normal(getS(R.string.zhifuquxiao))
            }

            override fun onFailure(resultStatus: String) {
                ToastT.normal(getS(R.string.zhifushibai))
            }
        }
        if (version == "v2") {
            AliPayInstance.getInstance().payV2(_mActivity, payStr, callback)
        } else {
            AliPayInstance.getInstance().pay(_mActivity, payStr, callback)
        }
    }

    private fun weChatPay(order: JsonObject) {
        // The order's fields are copied into a PayInfoVo.DataBean, each absent one as an empty
        // string, or 0 for NeedPwd. The outcome comes back later as an event to onEvent.
        val info = PayInfoVo.DataBean().apply {
            version = order.safe("version")?.safeString() ?: ""
            pay_str = order.safe("pay_str")?.safeString() ?: ""
            pay_url = order.safe("pay_url")?.safeString() ?: ""
            out_trade_no = order.safe("out_trade_no")?.safeString() ?: ""
            orderid = order.safe("orderid")?.safeString() ?: ""
            needPwd = order.safe("NeedPwd")?.safeInt() ?: 0
        }
        WeChatPayInstance.getInstance().startPay(_mActivity, info)
    }

    private fun webPay(url: String) {
        // BrowserFragment is created without arguments. The url and the store flag are written to
        // MMKV under BROWSER_URL and BROWSER_STORE before it starts.
        MMKV.defaultMMKV().encode("BROWSER_URL", url)
        MMKV.defaultMMKV().encode("BROWSER_STORE", true)
        start(BrowserFragment())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEvent(eventCenter: EventCenter<*>) {
        super.onEvent(eventCenter)
        // Only WeChat pay events are handled. return_code is compared ignoring case, and any other
        // code is ignored.
        if (eventCenter.eventCode == WxPayReceiver.WXPAY_EVENT_CODE) {
            val result = eventCenter.data as? WxPayCallBack ?: return
            when {
                "SUCCESS".equals(result.return_code, true) -> {
                    ToastT.success(getS(R.string.zhifuchenggong))
                    pop()
                }
                "FAIL".equals(result.return_code, true) -> ToastT.normal(getS(R.string.zhifushibai))
                "CANCEL".equals(result.return_code, true) -> ToastT.normal(getS(R.string.zhifuquxiao))
            }
        }
    }

    /**
     * selectedPayType below lives in the companion, so every instance of this page, and any code
     * that reads it, shares one value.
     */
    companion object {
        private const val KEY_GOOD = "good"
        private const val PT_ALIPAY = 2
        private const val PT_WECHAT = 3

        /**
         * The pay type chosen on the purchase page; 0 before one is chosen.
         */
        var selectedPayType = 0

        fun newInstance(good: TradeGoodsVo): TransactionBuyFragment {
            val fragment = TransactionBuyFragment()
            fragment.arguments = Bundle().apply { putSerializable(KEY_GOOD, good) }
            return fragment
        }
    }
}
