/*
 * Copies PlusDialogHelper.flk into JPBuyActivity's shared product text, price and goods id, then
 * shows the buy screen; nothing renders when flk is null.
 */
package com.sy277.app2.jp.pages.buy

import androidx.compose.runtime.Composable
import com.sy277.app.R
import com.sy277.app1.core.view.dlg.PlusDialogHelper
import com.sy277.app2.utils.I18nHelper

@Composable
fun FlkBuyScreen(vm: JPBuyVM) {
    val flk = PlusDialogHelper.flk ?: return

    JPBuyActivity.product =
        (PlusDialogHelper.flkName ?: "") + " (" + I18nHelper.getStr1(
            R.string.f1tian,
            flk.days
        ) + ")"
    // The price is kept at 1 or more, so a price of 0 becomes 1.
    JPBuyActivity.rmb = if (flk.price >= 1) flk.price else 1
    JPBuyActivity.flkGoodsId = "${PlusDialogHelper.flk?.id ?: 0}"

    BaseBuyScreen(vm, I18nHelper.getStr(R.string.code_68a82223))
}
