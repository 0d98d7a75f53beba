package com.sy277.app2.jp.pages.game.sw

import android.app.AlertDialog
import android.content.Context
import android.widget.EditText
import androidx.fragment.app.FragmentManager
import com.sy277.app.R
import com.sy277.app2.utils.I18nHelper

/** Dialogs of the trial tasks. */
object SWDialogHelper {

    /**
     * The register task: "go register" calls [openReg] (the game opens), and the role name typed
     * in is handed to [onConfirm]; a blank name is not sent.
     */
    fun showRegiDialog(
        context: Context,
        supportFragmentManager: FragmentManager,
        openReg: () -> Unit,
        onConfirm: (String) -> Unit,
    ) {
        val input = EditText(context).apply {
            hint = I18nHelper.getStr(R.string.sw_reg_hint)
            isSingleLine = true
        }
        AlertDialog.Builder(context)
            .setTitle(I18nHelper.getStr(R.string.renwuxiangqing))
            .setView(input)
            .setNeutralButton(I18nHelper.getStr(R.string.sw_go_reg)) { _, _ -> openReg() }
            .setNegativeButton(I18nHelper.getStr(R.string.cancel), null)
            .setPositiveButton(I18nHelper.getStr(R.string.queding)) { _, _ ->
                val name = input.text.toString().trim()
                if (name.isNotEmpty()) onConfirm(name)
            }
            .show()
    }
}
