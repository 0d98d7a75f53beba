/*
 * Checks the sell form and posts it as one trade_goods_add request. submit reads the four trimmed
 * fields and rejects an empty game name or title or a price that is not a positive whole number.
 * It then disables the button while the request runs and enables it again when the result arrives.
 * An OK result toasts and posts the "transaction_sell" event; failures toast the server message or
 * a generic error.
 */
package com.sy277.app.core.view.transaction.sell

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import com.lorvinix.base.AbsViewModel
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.tool.ToastT
import com.sy277.jp.api.JPApiHelper
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.util.TreeMap

/**
 * Lists a game account for sale (trade_goods_add): its game, a title, the price in CNY and a
 * description. Once listed, the trading page goes back to the accounts for sale ("transaction_sell"
 * on EventBus).
 */
class TransactionSellFragment : BaseFragment<AbsViewModel<*>>() {

    override fun getLayoutResId(): Int {
        return R.layout.fragment_transaction_sell
    }

    override fun getContentResId(): Int {
        return R.id.ll_content_layout
    }

    override fun initView(state: Bundle?) {
        super.initView(state)
        findViewById<View>(R.id.btnSubmit).setOnClickListener { submit() }
        showSuccess()
    }

    /**
     * A missing view or null text yields "", so the checks in submit see an empty field.
     */
    private fun text(id: Int): String = findViewById<EditText>(id)?.text?.toString()?.trim() ?: ""

    private fun submit() {
        if (!checkLogin()) return
        val gameName = text(R.id.etGameName)
        val title = text(R.id.etTitle)
        val price = text(R.id.etPrice)
        val desc = text(R.id.etDesc)
        // Price must parse as an Int above 0: "12.5" or "abc" give null, then 0, and are rejected;
        // the description may be empty.
        if (gameName.isEmpty() || title.isEmpty() || (price.toIntOrNull() ?: 0) <= 0) {
            ToastT.warning(getS(R.string.qingwanshanshangpinxinxi))
            return
        }
        val submitButton = findViewById<View>(R.id.btnSubmit)
        // Blocks repeated taps from sending duplicate listings while the request is in flight.
        submitButton.isEnabled = false
        lifecycleScope.launch {
            val map = TreeMap<String, String>()
            map["api"] = "trade_goods_add"
            map["gamename"] = gameName
            map["title"] = title
            map["price"] = price
            map["content"] = desc
            // An exception becomes null, which the when below reports as an unknown error.
            val result = try {
                JPApiHelper.apiCallWithJson { JPApiHelper.do277Post(map) }
            } catch (e: Exception) {
                null
            }
            // After the fragment is detached, the result is dropped without any toast or event.
            if (!isAdded) return@launch
            submitButton.isEnabled = true
            when {
                result == null -> ToastT.error(getS(R.string.weizhicuowu))
                result.isOk -> {
                    ToastT.success(getS(R.string.tijiaochenggong))
                    // The form is not cleared; what happens next depends on whoever receives the
                    // event.
                    EventBus.getDefault().post("transaction_sell")
                }
                else -> ToastT.error(result.msg)
            }
        }
    }
}
