/*
 * Shows a paged list of game servers. This class gives PagedListFragment the title, the api name
 * and the request, which JPApiHelper.apiCall makes with the passed parameters. ServerAdapter reads
 * the fragment's list. Each ServerHolder, built in code, shows the icon, the game and server names
 * and the start time, and opens the game's detail on tap.
 */
package com.sy277.app.core.view.server

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.sy277.app.R
import com.sy277.app.base.PagedListFragment
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app1.view.GameDetailFragment
import com.sy277.jp.api.JPApiHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TreeMap

/**
 * The server table of the home tab: the games' newly opening servers (api server_list, 12 a page,
 * the next page loaded at the end of the list), each with the game, the server name and its
 * opening time; a tap opens the game's detail.
 */
class ServerFragment : PagedListFragment<GameInfoVo>() {

    override val adapter: RecyclerView.Adapter<*> = ServerAdapter()

    override fun titleId(): Int = R.string.gd_server_title

    override fun api(): String = "server_list"

    override suspend fun request(map: TreeMap<String, String>) = JPApiHelper.apiCall<List<GameInfoVo>>(map)

    /**
     * Being inner classes, the adapter and holder read the fragment's list directly and call its
     * start().
     */
    private inner class ServerAdapter : RecyclerView.Adapter<ServerHolder>() {
        override fun getItemCount(): Int = list.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServerHolder = ServerHolder(parent)

        override fun onBindViewHolder(holder: ServerHolder, position: Int) = holder.bind(list[position])
    }

    private inner class ServerHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LinearLayout(parent.context)) {
        private val density = parent.resources.displayMetrics.density
        private val icon = ImageView(parent.context)
        private val name = TextView(parent.context).apply {
            setTextColor(Color.parseColor("#333333"))
            textSize = 14f
        }
        private val server = TextView(parent.context).apply {
            setTextColor(Color.parseColor("#999999"))
            textSize = 12f
        }
        private val time = TextView(parent.context).apply {
            setTextColor(Color.parseColor("#288DFF"))
            textSize = 12f
        }

        init {
            val root = itemView as LinearLayout
            root.orientation = LinearLayout.HORIZONTAL
            root.gravity = Gravity.CENTER_VERTICAL
            root.setBackgroundColor(Color.WHITE)
            val p = (12 * density).toInt()
            root.setPadding(p, p, p, p)
            // The row is built in code, so its RecyclerView.LayoutParams are set here to make it
            // full width.
            root.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            root.addView(icon, LinearLayout.LayoutParams((48 * density).toInt(), (48 * density).toInt()))
            val info = LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(p, 0, p, 0)
            }
            info.addView(name)
            info.addView(server)
            // Width 0 with weight 1 gives the name column all the width left after the 48 dp icon
            // and the time.
            root.addView(info, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            root.addView(time)
        }

        fun bind(vo: GameInfoVo) {
            // Glide is bound to the icon view, so a recycled row's new load replaces the old one.
            Glide.with(icon).load(vo.gameicon).into(icon)
            // gamename_a wins over gamename; when both are null, the name is empty.
            name.text = vo.gamename_a ?: vo.gamename ?: ""
            server.text = vo.servername ?: ""
            // server_begintime is in Unix seconds.
            val begin = vo.server_begintime?.toLongOrNull() ?: 0L
            // A missing, non-numeric, zero or negative value leaves the time blank. Otherwise the
            // seconds are multiplied by 1000 for Date and shown as month-day hour:minute in the
            // device's time zone.
            time.text = if (begin > 0) SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(Date(begin * 1000L)) else ""
            // Set on every bind, so a recycled row opens the game it now shows.
            itemView.setOnClickListener {
                start(GameDetailFragment.newInstance(vo.gameid, vo.game_type))
            }
        }
    }
}
