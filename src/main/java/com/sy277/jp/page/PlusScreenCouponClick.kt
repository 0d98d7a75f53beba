/*
 * Click handler for the coupon button on the plus page. It either claims a coupon through the view
 * model or opens the purchase screen.
 */
package com.sy277.jp.page

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app1.core.view.plus.PlusPurchaseFragment
import com.sy277.jp.page.plus.JPPlusActivity
import com.sy277.jp.vm.PlusJPVM

internal class PlusScreenCouponClick(
    private val vipLevel: MutableState<Int>,
    private val vm: PlusJPVM,
    private val fuliIndex: MutableIntState
): () -> Unit {
    override fun invoke() {
        // Members claim the selected coupon, everyone else is sent to the purchase page
        if (vipLevel.value > 0) {
            // The current fuliIndex value selects which coupon is requested.
            vm.getCoupon(fuliIndex.intValue)
        } else {
            // If no JPPlusActivity instance is stored, the click does nothing.
            JPPlusActivity.activity?.let { FragmentHolderActivity.startFragmentInActivity(it,
                PlusPurchaseFragment()) }
        }
    }
}
