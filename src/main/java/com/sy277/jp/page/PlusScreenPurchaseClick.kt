package com.sy277.jp.page

import com.sy277.jp.vm.PlusJPVM

/**
 * The purchase-records link of the PLUS centre's title bar.
 */
internal class PlusScreenPurchaseClick(
    private val vm: PlusJPVM
) : () -> Unit {
    override fun invoke() {
        vm.plusRecord()
    }
}
