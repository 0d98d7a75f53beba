package com.sy277.v28.ui

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.sy277.app.R
import com.sy277.app2.utils.I18nHelper

/**
 * Tells a user certified as a minor that the feature (cloud play) is not open to minors; the
 * callback runs when the dialog is closed with its button.
 */
class ChildCertificationDialog {

    private var dialog: AlertDialog? = null

    fun showDialog(context: Context, cb: () -> Unit) {
        dialog = AlertDialog.Builder(context)
            .setTitle(I18nHelper.getStr(R.string.tishi))
            .setMessage(I18nHelper.getStr(R.string.weichengniantishi))
            .setCancelable(false)
            .setPositiveButton(I18nHelper.getStr(R.string.queding)) { d, _ ->
                d.dismiss()
                cb()
            }
            .create()
        dialog?.show()
    }
}
