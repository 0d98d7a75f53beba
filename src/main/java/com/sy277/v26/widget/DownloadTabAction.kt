/*
 * Click callback that reports the "download" tab key to onTab.
 */
package com.sy277.v26.widget

internal class DownloadTabAction(
    val onTab: (String) -> Unit,
) : () -> Unit {
    override fun invoke() = onTab("download")
}
