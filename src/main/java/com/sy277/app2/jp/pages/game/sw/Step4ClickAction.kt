/*
 * Click handler that opens an SwTipsDialog built on the given context.
 */
package com.sy277.app2.jp.pages.game.sw

import android.content.Context

internal class Step4ClickAction(private val ctx: Context) : () -> Unit {
    override fun invoke() {
        SwTipsDialog(ctx).showDialog()
    }
}
