/*
 * Click callback that reports the "message" tab key to onTab.
 */
package com.sy277.v26.widget

internal class MessageTabAction(
    val onTab: (String) -> Unit,
) : () -> Unit {
    override fun invoke() = onTab("message")
}
