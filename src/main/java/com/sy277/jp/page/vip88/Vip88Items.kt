package com.sy277.jp.page.vip88

import androidx.compose.runtime.Composable
import com.sy277.app2.jp.compounent.Space

/*
 * Pieces of Vip88Screen: the 88VIP privileges, the space under the list and the picture shown in
 * its dialog.
 */

@Composable
fun Vip88ExtraItem() {
    Qy3()
}

@Composable
fun Vip88FooterItem() {
    Space(30)
}

@Composable
fun dialogContent() {
    ComposableSingletonsVip88Screen.lambda1()
}

/**
 * "Learn more" under the privileges: shows the 88VIP picture dialog.
 */
fun onDetailClick(vm: Vip88VM) {
    vm.showDlg.value = true
}
