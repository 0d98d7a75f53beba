/*
 * Shows a bottom-sheet list of the payment methods under one PayTypeParent and hands the tapped
 * child to PayDataHelper.poDlg.showPayDlg. The built dialog is kept in mDialog, so show() can
 * bring it back without rebuilding it. Tapping an item only dismisses the dialog and keeps the
 * reference, while cancel also clears it, after which show() does nothing.
 */
package com.sy277.v22.pay

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ScreenUtils
import com.sy277.app.R
import com.sy277.app.core.data.model.pay.PayTypeChild
import com.sy277.app.core.data.model.pay.PayTypeParent
import com.sy277.app.core.view.pay.PayTypeAdapter
import com.sy277.app.databinding.DlgStorePaytypeListBinding
import com.sy277.v22.PayDataHelper

class PayTypeDialog {
    /**
     * The last list dialog shown, kept across an item tap so that show() can redisplay it.
     */
    private var mDialog: Dialog? = null

    fun destroyDialog() {
        mDialog?.dismiss()
        mDialog = null
    }

    fun show() {
        // Does nothing until showPayTypeDlg has shown a dialog, or after cancel or destroyDialog
        // has cleared it.
        mDialog?.show()
    }

    /**
     * 大平台支付列表
     * (选择支付类型)
     */
    fun showPayTypeDlg(activity: Activity, layoutInflater: LayoutInflater, parent: PayTypeParent) {
        DlgStorePaytypeListBinding.inflate(layoutInflater, null, false).also { vb ->
            val view: View = vb.root
            val dialog = Dialog(activity, R.style.ActionSheetDialogStyle).apply {
                setCanceledOnTouchOutside(false)
                setCancelable(false)
                vb.tvStoreDlgTitle.text = parent.title
                // Cancel drops the reference, which ends the list flow.
                vb.tvStoreDlgCancel.setOnClickListener {
                    dismiss()
                    mDialog = null
                }
                vb.storeDlgRlv.layoutManager = LinearLayoutManager(activity)
                val adapter = PayTypeAdapter(
                    R.layout.dlg_item_paytype,
                    parent.children ?: mutableListOf()
                )
                vb.storeDlgRlv.adapter = adapter
                // The list is dismissed before the tap is checked, so tapping an entry that is not
                // a PayTypeChild also closes it.
                adapter.setOnItemClickListener { adapter1, _, position ->
                    dismiss()
                    val item = adapter1.data[position]
                    if (item !is PayTypeChild) {
                        return@setOnItemClickListener
                    }
                    PayDataHelper.poDlg.showPayDlg(
                        activity,
                        layoutInflater,
                        item
                    )
                }
            }
            dialog.setContentView(view)
            // With no window, the dialog is neither shown nor stored.
            dialog.window?.apply {
                val localLayoutParams = attributes
                setGravity(Gravity.BOTTOM)
                localLayoutParams.y = 0
                localLayoutParams.horizontalMargin = 0f
                localLayoutParams.width = ScreenUtils.getScreenWidth()
                attributes = localLayoutParams
                dialog.show()
                mDialog = dialog
            }
        }
    }

}
