package com.sy277.app1.core.view.game

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvinix.base.AbsViewModel
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.jp.api.JPApiHelper
import java.util.TreeMap
import kotlinx.coroutines.launch

/**
 * The game guides (api strategy_list, 12 a page, the next page loaded at the end of the list);
 * a tap opens the guide (GameGuideInfoFragment).
 */
class GameGuideListFragment : BaseFragment<AbsViewModel<*>>() {

    private val pageCount = 12
    private var page = 1
    private var loading = false
    private var noMore = false
    private val list = mutableListOf<GameInfoVo.NewslistBean>()
    private val adapter = GuideAdapter()

    override fun getLayoutResId(): Int = R.layout.fragment_gd_list

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        initActionBackBarAndTitle(getS(R.string.gd_guides))
        val rv = findViewById<RecyclerView>(R.id.rv_list)
        rv.layoutManager = LinearLayoutManager(_mActivity)
        rv.adapter = adapter
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!recyclerView.canScrollVertically(1)) load()
            }
        })
        load()
    }

    private fun load() {
        if (loading || noMore) return
        loading = true
        val map = TreeMap<String, String>()
        map["api"] = "strategy_list"
        map["page"] = page.toString()
        map["pagecount"] = pageCount.toString()
        lifecycleScope.launch {
            val rr = JPApiHelper.apiCall<List<GameInfoVo.NewslistBean>>(map)
            val data = rr?.data
            if (rr?.isOk() == true && data != null) {
                list.addAll(data)
                adapter.notifyDataSetChanged()
                noMore = data.size < pageCount
                page++
            } else {
                noMore = true
            }
            findViewById<View>(R.id.tv_empty).visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            loading = false
            showSuccess()
        }
    }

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
                topMargin = 1
            }
            root.addView(title)
            root.addView(title2)
        }

        fun bind(vo: GameInfoVo.NewslistBean) {
            title.text = vo.title ?: ""
            title2.text = vo.title2 ?: ""
            title2.visibility = if (vo.title2.isNullOrEmpty()) View.GONE else View.VISIBLE
            itemView.setOnClickListener {
                val id = vo.id?.toIntOrNull() ?: return@setOnClickListener
                start(GameGuideInfoFragment.newInstance(id))
            }
        }
    }
}
