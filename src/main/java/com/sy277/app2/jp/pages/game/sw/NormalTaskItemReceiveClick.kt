/*
 * Click handler for a task item that passes the item to vm.lingqu and, in the callback given to
 * it, shows SwFinishTaskDialog with the item's userBonusMoney written as plain digits.
 */
package com.sy277.app2.jp.pages.game.sw

import android.content.Context

private class NormalTaskItemReceiveClick(
    private val vm: SwTaskInfoVM,
    private val child: SwDataItem,
    private val ctx: Context
) : Function0<Unit> {
    override fun invoke() {
        vm.lingqu(
            child
        ) {
            SwFinishTaskDialog(
                ctx
            ).showDialog(
                child.userBonusMoney.toPlainString()
            )
        }
    }
}
