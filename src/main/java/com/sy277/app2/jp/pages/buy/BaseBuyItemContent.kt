/*
 * Draws one payment-type row through PayTypeImte, highlighted when its index matches the shared
 * selected index held in state.
 */
package com.sy277.app2.jp.pages.buy

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import com.sy277.app.core.data.model.pay.OrderBean

class BaseBuyItemContent(
    private val items: List<OrderBean>,
    private val vm: JPBuyVM,
    private val state: MutableIntState,
) {
    @Composable
    fun Content(lazyItemScope: LazyItemScope, index: Int) {
        val order = items[index]
        val selected = index == state.intValue
        PayTypeImte(vm, order, selected) {
            // A tap selects the row only while JPBuyActivity.activity is non-null; otherwise it
            // does nothing.
            JPBuyActivity.activity?.let {
                vm.choosePT(index, it, order)
            }
        }
    }
}
