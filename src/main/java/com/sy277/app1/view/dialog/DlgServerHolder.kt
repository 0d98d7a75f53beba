package com.sy277.app1.view.dialog

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.sy277.app.databinding.DlgDetailServerItemBinding

/**
 * Row holder of DlgServerAdapter: the server name and opening time of one server.
 */
class DlgServerHolder(view: View) : BaseViewHolder(view) {

    private val vb = DlgDetailServerItemBinding.bind(view)

    fun getVb(): DlgDetailServerItemBinding = vb
}
