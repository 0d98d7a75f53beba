/*
 * Click handler for the card at position 3 of the plus page's amount_arr. It copies that entry's
 * vip_level, total and expiry_time into PlusDialogHelper, then marks the card as selected.
 */
package com.sy277.jp.page

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.sy277.app1.core.view.dlg.PlusDialogHelper
import com.sy277.app1.model.plus.PlusPageDataVo

internal class PlusScreenCardIndex3Click(
    private val plusData: MutableState<PlusPageDataVo?>,
    private val select: MutableIntState
): () -> Unit {
    override fun invoke() {
        // If the page data, amount_arr or the entry is null, the fallbacks are 0, 0 and 7.
        val type3 = plusData.value?.amount_arr?.get(3)?.vip_level?:0
        PlusDialogHelper.setType(type3)
        val rmb3 = plusData.value?.amount_arr?.get(3)?.total?:0
        PlusDialogHelper.setRmb(rmb3)
        val day3 = plusData.value?.amount_arr?.get(3)?.expiry_time?:7
        PlusDialogHelper.setDay(day3)
        // The selection value is the list position plus one, so position 3 stores 4.
        select.intValue = 4
    }

}
