/*
 * Lists game guides on top of PagedListFragment, which owns the list and the paging. This class
 * supplies the api name, the title and the call that fetches a page, and it draws the rows.
 * GuideAdapter reads the shared list by position. GuideHolder builds each row in code: a title and
 * an optional grey subtitle on white. A tap parses the guide's id and opens GameGuideInfoFragment
 * with it.
 */
package com.sy277.app1.core.view.game

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sy277.app.R
import com.sy277.app.base.PagedListFragment
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.jp.api.JPApiHelper
import java.util.TreeMap

/**
 * The game guides (api strategy_list, 12 a page, the next page loaded at the end of the list);
 * a tap opens the guide (GameGuideInfoFragment).
 */
class GameGuideListFragment : PagedListFragment<GameInfoVo.NewslistBean>() {

    /**
     * An inner class, so the adapter reads the fragment's list directly instead of keeping its own
     * copy.
     */
    override val adapter: RecyclerView.Adapter<*> = GuideAdapter()

    override fun titleId(): Int = R.string.gd_guides

    override fun api(): String = "strategy_list"

    override suspend fun request(map: TreeMap<String, String>) = JPApiHelper.apiCall<List<GameInfoVo.NewslistBean>>(map)

    private inner class GuideAdapter : RecyclerView.Adapter<GuideHolder>() {
        override fun getItemCount(): Int = list.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuideHolder = GuideHolder(parent)

        override fun onBindViewHolder(holder: GuideHolder, position: Int) = holder.bind(list[position])
    }

    private inner class GuideHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LinearLayout(parent.context)) {
        private val title = TextView(parent.context).apply {
            setTextColor(Color.parseColor("#333333"))
            textSize = 14f
        }
        private val title2 = TextView(parent.context).apply {
            setTextColor(Color.parseColor("#999999"))
            textSize = 12f
        }

        init {
            val density = parent.resources.displayMetrics.density
            val root = itemView as LinearLayout
            root.orientation = LinearLayout.VERTICAL
            root.setBackgroundColor(Color.WHITE)
            val p = (12 * density).toInt()
            root.setPadding(p, p, p, p)
            root.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                // A 1 px top margin leaves a thin gap between the white rows, which works as a
                // divider.
                topMargin = 1
            }
            root.addView(title)
            root.addView(title2)
        }

        fun bind(vo: GameInfoVo.NewslistBean) {
            title.text = vo.title ?: ""
            title2.text = vo.title2 ?: ""
            // Hiding an empty subtitle removes its blank line, so such rows show the title alone.
            title2.visibility = if (vo.title2.isNullOrEmpty()) View.GONE else View.VISIBLE
            // The listener is replaced on every bind, so a reused holder opens the guide it now
            // shows.
            itemView.setOnClickListener {
                // A null id, or one that is not an integer such as "abc", makes the tap do
                // nothing; "42" opens guide 42.
                val id = vo.id?.toIntOrNull() ?: return@setOnClickListener
                start(GameGuideInfoFragment.newInstance(id))
            }
        }
    }
}
