package com.sy277.app2.jp.pages.game.sw

import android.content.Context

/**
 * Actions of the trial-task page that need only a context.
 */
class ActivityHelper(private val context: Context) {

    /** Shows the notes (温馨提示) of the trial tasks; [type] names the platform asking. */
    fun apiGetAudittips(type: String) {
        SwTipsDialog(context).showDialog()
    }
}
