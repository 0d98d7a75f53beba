package com.sy277.app2.jp.pages.game.sw

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.sy277.app.R
import com.sy277.app.core.tool.ToastT
import com.sy277.app2.utils.I18nHelper

/** The copy action of a copy task. */
object ClipBoardUtils {

    /**
     * Puts [text] on the clipboard; with [showToast] a success toast follows. Returns false when
     * the clipboard cannot be reached.
     */
    fun copyTxt(context: Context, text: String, showToast: Boolean): Boolean {
        val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            ?: return false
        return try {
            manager.setPrimaryClip(ClipData.newPlainText(null, text))
            if (showToast) ToastT.success(I18nHelper.getStr(R.string.fuzhichenggong))
            true
        } catch (e: Exception) {
            false
        }
    }
}
