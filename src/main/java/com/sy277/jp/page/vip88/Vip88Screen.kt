/*
 * Builds the vip88 page: a gradient column with a scrolling list on top and a purchase button
 * below, plus a dialog shown on demand. All screen data comes from Vip88VM. The list's pinned
 * header renders at once, while the other list items and the button wait until the data is
 * non-null. A counter held on JP88VipActivity keys a LaunchedEffect, so changing it from elsewhere
 * reloads the data.
 */
package com.sy277.jp.page.vip88

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.viewmodel.compose.viewModel
import com.sy277.app.R
import com.sy277.app.core.view.browser.BrowserActivity
import com.sy277.app2.jp.compounent.T
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.RCS
import com.sy277.jp.component.TitleBar
import com.sy277.jp.ext.click

@Composable
fun Vip88Screen() {
    val vm: Vip88VM = viewModel()
    // Remembers the view model's own holder rather than a copy, so reading .value later picks up
    // whatever the view model stores after a load.
    val state = remember { vm.data }
    val showDlg = remember { vm.showDlg }
    // Shared counter on the activity; any code that changes its intValue makes the effect at the
    // bottom fetch the data again.
    val freshKey: MutableIntState = remember { JP88VipActivity.freshKey }
    // The dialog stays up while the flag is true; back press or a tap outside clears the flag.
    if (showDlg.value) {
        Dialog(onDismissRequest = { vm.showDlg.value = false }, properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = true)) {
            dialogContent()
        }
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Brush.linearGradient(listOf(Color(0xFFFFEFD9), Color(0xFFF2F2F2)))),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val data = state.value
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        ) {
            // Before data arrives, infoUrl falls back to an empty string, which fails the "http"
            // check in Vip88Header and hides the link.
            stickyHeader {
                Vip88Header(state.value?.infoUrl ?: "")
            }
            // The non-null assertions in the items below rely on this check.
            if (state.value != null) {
                item {
                    UserItem(state.value!!)
                }
                item {
                    Qy1(state.value!!)
                }
                item {
                    Qy2(state.value!!)
                }
                item {
                    Vip88ExtraItem()
                }
                item {
                    Vip88FooterItem()
                }
            }
        }
        Spacer(modifier = Modifier.height(10.dp))
        // No button is drawn until the data has loaded.
        data?.let {
            Vip88Button(
                Modifier
                    .align(Alignment.CenterHorizontally)
                    .width(200.dp)
                    .height(50.dp),
                if (it.isValid){
                    I18nHelper.getStr(R.string.yikaitong)
                }else{
                    // For a price of 88, the label is vip88buy formatted with "88".
                    I18nHelper.getStr1(R.string.vip88buy, it.yearvipdata.price.toString())
                },
                15.5f,
                Color(0xFF502505),
                FontWeight.Bold,
            ) {
                // Taps on an already active membership do nothing; only an inactive one starts a
                // purchase.
                if (!it.isValid){
                    vm.buy88Vip()
                }
            }
        }
        Spacer(modifier = Modifier.height(4.dp))
    }
    // Runs on first composition and again whenever the counter's value changes; writing the same
    // value does not reload.
    LaunchedEffect(freshKey.intValue) {
        vm.getData()
    }
}


@Composable
fun Vip88Header(string: String) {
    TitleBar(
        stringResource(R.string.vip88page),
        onBack = { JP88VipActivity.activity?.finish() },
        bgColor = Color(0xFFFFEFD9)
    ) {
        // Matches both http and https addresses.
        if (string.startsWith("http")) {
            Box(
                modifier = Modifier
                    .padding(end = 12.dp)
                    .click {
                        BrowserActivity.newInstance(JP88VipActivity.activity, string)
                    }
                    .border(1.dp, Color(0xFFCE8627), shape = RCS)
                    .padding(horizontal = 10.dp, vertical = 4.dp)
                    .wrapContentSize(),
                contentAlignment = Alignment.TopStart,
            ) {
                T(I18nHelper.getStr(R.string.huiyuanhuoming), size = 11.5f, color = Color(0xFFCE8627))
            }
        }
    }
}
