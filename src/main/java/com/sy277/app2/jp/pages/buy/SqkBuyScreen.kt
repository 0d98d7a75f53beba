/*
 * Builds the BUY_TYPE_SQK screen. It writes a day-based product label and the PlusDialogHelper
 * price into JPBuyActivity's companion, then draws the shared BaseBuyScreen.
 */
package com.sy277.app2.jp.pages.buy

import androidx.compose.runtime.Composable

import com.sy277.app.R
import com.sy277.app1.core.view.dlg.PlusDialogHelper
import com.sy277.app2.utils.I18nHelper

@Composable
fun SqkBuyScreen(vm: JPBuyVM) {
    val days: Int = PlusDialogHelper.day
    JPBuyActivity.product = I18nHelper.getStr1(R.string.code_68a82464, days)
    JPBuyActivity.rmb = PlusDialogHelper.rmb
    BaseBuyScreen(vm, I18nHelper.getStr(R.string.code_68a82462))
}
