package com.sy277.app2.jp.pages.game.sw

import android.content.Context
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.pay.RechargeFragment

/** The top-up of the top-up tasks. */
object PayHelperKt {

    /** What the top-up reports: an amount chosen, or a finished balance payment. */
    interface SubmitMoneyListener {
        fun submitMoney(money: Double)
        fun payYE(order: PayOrderInfo?)
    }

    /**
     * Opens the app's top-up page (the coin recharge centre). The payment is made there, so
     * [listener] hears of no order from here.
     */
    fun payYEPop(context: Context, listener: SubmitMoneyListener) {
        FragmentHolderActivity.startFragmentInActivity(context, RechargeFragment.newInstance())
    }
}
