/*
 * Copies the given card code to the system clipboard, then shows a toast confirming the copy.
 */
package com.sy277.app1.view

import com.blankj.utilcode.util.ClipboardUtils
import com.sy277.app.core.tool.ToastT

fun interface CopyCardNoAction {
    operator fun invoke()
}

class CopyCardNoActionImpl(private val cardNo: String) : CopyCardNoAction {
    override fun invoke() {
        ClipboardUtils.copyText(cardNo)
        ToastT.show("礼包码已复制")
    }
}
