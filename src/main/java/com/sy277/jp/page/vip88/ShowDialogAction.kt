/*
 * Sets the view model's showDlg flag to true whenever invoked.
 */
package com.sy277.jp.page.vip88

internal class ShowDialogAction(private val vm: Vip88VM) : () -> Unit {

    override fun invoke() {
        vm.showDlg.value = true
    }
}
