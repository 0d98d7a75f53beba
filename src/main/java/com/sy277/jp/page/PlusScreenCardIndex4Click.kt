/*
 * Click handler for the card at position 4 of amount_arr. It pushes that entry's level, total and
 * expiry into PlusDialogHelper and then selects the card.
 */
package com.sy277.jp.page

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.sy277.app1.core.view.dlg.PlusDialogHelper
import com.sy277.app1.model.plus.PlusPageDataVo

internal class PlusScreenCardIndex4Click(
    private val plusData: MutableState<PlusPageDataVo?>,
    private val select: MutableIntState
): () -> Unit {
    override fun invoke() {
        // Any null along the chain gives the fallbacks 0, 0 and 7, the same as the handler for
        // position 3.
        val type4 = plusData.value?.amount_arr?.get(4)?.vip_level?:0
        PlusDialogHelper.setType(type4)
        val rmb4 = plusData.value?.amount_arr?.get(4)?.total?:0
        PlusDialogHelper.setRmb(rmb4)
        val day4 = plusData.value?.amount_arr?.get(4)?.expiry_time?:7
        PlusDialogHelper.setDay(day4)
        // Position 4 plus one gives 5, which matches the offset used in the handler for position
        // 3.
        select.intValue = 5
    }

}
