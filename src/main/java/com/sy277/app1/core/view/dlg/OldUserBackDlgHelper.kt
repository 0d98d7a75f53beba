package com.sy277.app1.core.view.dlg

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.sy277.app.R
import com.sy277.app.core.ui.dialog.CustomDialog
import com.sy277.app.core.view.browser.BrowserActivity
import com.sy277.app1.model.main.OldUserBackVo
import com.tencent.mmkv.MMKV

/**
 * The returning-user offers MainActivity shows at start (userrecall_vip_mt).
 */
class OldUserBackDlgHelper {

    /**
     * The recall reward (type_id "1"): its picture and title with a claim button. Claiming runs
     * onGet (MainActivity claims the reward with mt_record_id) and closes the dialog; the close
     * button only closes it.
     */
    fun showDlg(c: Activity, vo: OldUserBackVo.DataBean, onGet: () -> Unit) {
        val (dialog, action) = createDialog(c, vo)
        action.setText(R.string.lijilingqu)
        action.setOnClickListener {
            onGet()
            dialog.dismiss()
        }
        show(c, dialog)
    }

    /**
     * The new-version recall (type_id "3"): its picture and title with a button to the offer's
     * page (content). Going there marks the offer as taken (NEW_USER_COME_BACK), so it no longer
     * opens at start; the floating entry MainActivity shows still leads to the page.
     */
    fun showNewDlg(c: Activity, vo: OldUserBackVo.DataBean) {
        val (dialog, action) = createDialog(c, vo)
        action.setText(R.string.old_user_back_go)
        action.setOnClickListener {
            MMKV.defaultMMKV().encode("NEW_USER_COME_BACK", true)
            dialog.dismiss()
            val url = vo.content
            if (!url.isNullOrEmpty()) {
                BrowserActivity.newInstance(c, url)
            }
        }
        show(c, dialog)
    }

    /**
     * The dialog with the offer's picture and title; returns it with its action button. Back and
     * outside taps are ignored, so the dialog closes only through its buttons.
     */
    private fun createDialog(c: Activity, vo: OldUserBackVo.DataBean): Pair<Dialog, TextView> {
        val view = LayoutInflater.from(c).inflate(R.layout.dlg_old_user_back, null)
        val dialog = CustomDialog(
            c,
            view,
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER
        )
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val pic = view.findViewById<ImageView>(R.id.iv_old_user_back_pic)
        if (vo.pic.isNullOrEmpty()) {
            pic.visibility = View.GONE
        } else {
            Glide.with(c).load(vo.pic).into(pic)
        }
        val title = view.findViewById<TextView>(R.id.tv_old_user_back_title)
        if (vo.title.isNullOrEmpty()) {
            title.visibility = View.GONE
        } else {
            title.text = vo.title
        }
        view.findViewById<View>(R.id.iv_old_user_back_close).setOnClickListener { dialog.dismiss() }
        return Pair(dialog, view.findViewById(R.id.tv_old_user_back_action))
    }

    private fun show(c: Activity, dialog: Dialog) {
        if (c.isFinishing) return
        dialog.show()
    }
}
