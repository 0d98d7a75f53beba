package com.sy277.app1.view.dialog

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sy277.app.R
import com.sy277.app.core.data.model.game.GameInfoVo

/**
 * The game's servers and their opening times (DlgServerAdapter) in a bottom sheet, opened from
 * the detail's server row.
 */
class DetailServerDialog {
    fun show(c: Context, list: List<GameInfoVo.ServerListBean>) {
        val rv = RecyclerView(c).apply {
            layoutManager = LinearLayoutManager(c)
            adapter = DlgServerAdapter(list.toList())
        }
        showDetailSheet(c, R.string.gd_server_title, rv)
    }
}
