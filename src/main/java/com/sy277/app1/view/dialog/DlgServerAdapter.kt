/*
 * Binds game server entries into rows that show the server name and a relative opening time. Each
 * begintime is treated as seconds and compared with today's midnight in GMT+8. The date is
 * labelled today, yesterday, tomorrow or month-day, followed by the HH:mm time in the same zone.
 * Only entries opening today are drawn in blue.
 */
package com.sy277.app1.view.dialog

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sy277.app.R
import com.sy277.app.core.data.model.game.GameInfoVo
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DlgServerAdapter(
    list:List<GameInfoVo.ServerListBean?>
    ): BaseQuickAdapter<GameInfoVo.ServerListBean?, DlgServerHolder>(
        R.layout.dlg_detail_server_item,
        list
    ){
    override fun convert(
        helper: DlgServerHolder,
        item: GameInfoVo.ServerListBean?
    ) {
        // Null entries return early, so that row's views are left unchanged.
        if(item==null) return
        val vb = helper.getVb()
        val begintime = item.begintime
        // Seconds are scaled to milliseconds to match Calendar and Date.
        val timePair = parseDate(begintime.toLong() * 1000L)
        vb.tvServer.text=item.servername
        vb.tvDate.text=timePair.first
        vb.tvDate.setTextColor(Color.parseColor(if(timePair.second) "#288dff" else "#333333"))
    }

    private fun Date.formatTimestamp(format: String = "HH:mm"): String = SimpleDateFormat(format, Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("GMT+8") }.format(this)
    private fun parseDate(timestamp: Long): Pair<String, Boolean> {
        // The current moment in GMT+8 is truncated to 00:00:00.000, so every comparison is
        // measured from the start of today in that zone.
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8")).apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val midnightTimestamp = calendar.timeInMillis

        val date = Date(timestamp).formatTimestamp()

        // For example, a server opening 30 hours after today's midnight has a diff in [24h, 48h)
        // and shows "明天 06:00". One opening 3 hours before midnight falls in [-24h, 0) and shows
        // "昨天 21:00".
        val diff = timestamp - midnightTimestamp

        val res = when {
            diff in 0 until (24 * 60 * 60 * 1000L) -> "今天 $date" to true
            diff in -(24 * 60 * 60 * 1000L) until 0 -> "昨天 $date" to false
            diff in (24 * 60 * 60 * 1000L) until (2 * 24 * 60 * 60 * 1000L) -> "明天 $date" to false
            else -> "${Date(timestamp).formatTimestamp("MM-dd")} $date" to false
        }
        return res
    }
}
