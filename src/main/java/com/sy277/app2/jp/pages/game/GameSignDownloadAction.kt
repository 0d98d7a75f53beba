/*
 * Wraps handleDownloadAction on the given GameQDVM as a no-argument function object.
 */
package com.sy277.app2.jp.pages.game

internal class GameSignDownloadAction(
    private val vm: GameQDVM,
) : () -> Unit {
    override fun invoke() {
        vm.handleDownloadAction()
    }
}
