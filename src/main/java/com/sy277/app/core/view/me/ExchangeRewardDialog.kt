/*
 * Each method hands a result straight to the one ExchangeDialogHelper this object keeps. Only the
 * failure dialog supplies its own text, a fixed string resource; the others show the given
 * description or list.
 */
package com.sy277.app.core.view.me

import android.content.Context
import com.sy277.app.R
import com.sy277.app.model.exchange.ExchangeDataVo
import com.sy277.app1.core.view.me.ExchangeDialogHelper

/**
 * The exchange-code result dialogs of the old Me page; they are the Me tab's dialogs
 * (ExchangeDialogHelper).
 */
class ExchangeRewardDialog {

    private val helper = ExchangeDialogHelper()

    fun showFailed(c: Context) {
        helper.showExchangeFailed(c, c.getString(R.string.qingshuruzhengquedejihuoma))
    }

    fun showIntegral(c: Context, desc: String) {
        helper.showExchangeIntegralSucceed(c, desc)
    }

    fun showCoupon(c: Context, desc: String) {
        helper.showExchangeCouponSucceed(c, desc)
    }

    fun showVip(c: Context, desc: String) {
        helper.showExchangePlusSucceed(c, desc)
    }

    fun showList(c: Context, items: List<ExchangeDataVo>) {
        helper.showExchangeDuo(c, items)
    }
}
