/*
 * Sets JPBuyActivity's product and price for the 88VIP purchase, then draws BaseBuyScreen.
 */
package com.sy277.app2.jp.pages.buy

import androidx.compose.runtime.Composable

import com.sy277.app1.core.view.dlg.PlusDialogHelper

@Composable
fun Vip88BuyScreen(vm: JPBuyVM) {
    JPBuyActivity.product = "88VIP"
    JPBuyActivity.rmb = PlusDialogHelper.rmb
    BaseBuyScreen(vm, "88VIP")
}
