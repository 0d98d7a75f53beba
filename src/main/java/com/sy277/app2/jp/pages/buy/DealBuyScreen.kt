/*
 * Shows the shared buy screen with a localized title and its third argument set to true.
 */
package com.sy277.app2.jp.pages.buy

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import com.sy277.app.R
import com.sy277.app2.utils.I18nHelper

@SuppressLint("StringFormatInvalid")
@Composable
fun DealBuyScreen(vm: JPBuyVM) {
    BaseBuyScreen(vm, I18nHelper.getStr(R.string.goumaishangpin), true)
}
