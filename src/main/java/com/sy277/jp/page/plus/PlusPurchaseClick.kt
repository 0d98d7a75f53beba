/*
 * Handles a purchase click by looking up the selected card in the view model and copying its
 * level, the current price and its expiry into static fields on PlusDialogHelper and
 * JPBuyActivity. It then opens PlusPurchaseFragment over the stored JPPlusActivity, after all of
 * those values are set.
 */
package com.sy277.jp.page.plus

import androidx.compose.runtime.MutableIntState
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app1.core.view.dlg.PlusDialogHelper
import com.sy277.app1.core.view.plus.PlusPurchaseFragment
import com.sy277.app2.jp.pages.buy.JPBuyActivity
import com.sy277.jp.vm.PlusJPVM

/**
 * 购买点击
 */
internal class PlusPurchaseClick(
    private val vm: PlusJPVM,
    private val select: MutableIntState,
    private val priceState: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        // The selected value is used as a key; a key with no card gives null, and the click does
        // nothing.
        val model = vm.cardMap[select.intValue]
        model?.apply {
            // A missing vip_level becomes 0, so both the type and plusLevel ("0") get a value.
            PlusDialogHelper.setType(this.vip_level ?: 0)
            JPBuyActivity.plusLevel = (this.vip_level ?: 0).toString()
            JPBuyActivity.plusType = "2"
            // The price comes from priceState, not from the card model.
            PlusDialogHelper.setRmb(priceState.intValue)
            PlusDialogHelper.setDay(this.expiry_time ?: 0)
            // With no stored activity, the values stay set but no page opens.
            JPPlusActivity.activity?.let {
                FragmentHolderActivity.startFragmentInActivity(
                    it,
                    PlusPurchaseFragment()
                )
            }
        }
    }
}
