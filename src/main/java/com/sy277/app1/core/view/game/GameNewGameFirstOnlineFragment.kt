package com.sy277.app1.core.view.game

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvinix.base.AbsViewModel
import com.sy277.app.R
import com.sy277.app.base.BaseListFragment
import com.sy277.app.base.BaseRecyclerAdapter
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.view.main.holder.GameNormalItemHolder
import com.sy277.app1.core.view.main.holder.RecommendTitleHolder
import com.sy277.app1.model.game.GameFirstGroupVo
import com.sy277.app1.model.main.recommend.RecommendTitleVo
import com.sy277.jp.api.JPApiHelper
import java.util.TreeMap
import kotlinx.coroutines.launch

/**
 * The games first released lately (gamelist_first), under their date labels, 12 per page; a date
 * split across pages keeps one label.
 */
class GameNewGameFirstOnlineFragment : BaseListFragment<AbsViewModel<*>>() {

    private var page = 1
    private var lastLabel: String? = null

    override fun createLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(_mActivity)

    override fun createAdapter(): BaseRecyclerAdapter<*> = BaseRecyclerAdapter.Builder<Any>()
        .bind(RecommendTitleVo::class.java, RecommendTitleHolder(_mActivity))
        .bind(GameInfoVo::class.java, GameNormalItemHolder(_mActivity))
        .build()
        .setTag(R.id.tag_fragment, this)

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        showSuccess()
        setPullRefreshEnabled(true)
        setLoadingMoreEnabled(true)
        load()
    }

    override fun onRefresh() {
        super.onRefresh()
        page = 1
        load()
    }

    override fun onLoadMore() {
        super.onLoadMore()
        page++
        load()
    }

    private fun load() {
        val p = page
        lifecycleScope.launch {
            val map = TreeMap<String, String>()
            map["api"] = "gamelist_first"
            map["page"] = p.toString()
            map["pagecount"] = getPageCount().toString()
            val rr = try {
                JPApiHelper.apiCall<List<GameFirstGroupVo>>(map)
            } catch (e: Exception) {
                null
            }
            if (!isAdded) return@launch
            // A failed page keeps the list as it is; a failed next page can be asked for again.
            if (rr == null || !rr.isOk()) {
                if (page == p && p > 1) page = p - 1
                refreshAndLoadMoreComplete()
                ToastT.error(rr?.msg ?: getS(R.string.weizhicuowu))
                return@launch
            }
            val groups = rr.data.orEmpty()
            if (p == 1) {
                clearData()
                lastLabel = null
            }
            var count = 0
            groups.forEach { group ->
                val games = group.list.orEmpty()
                if (games.isEmpty()) return@forEach
                val label = group.time_lable ?: ""
                if (label != lastLabel) {
                    addData(RecommendTitleVo(label))
                    lastLabel = label
                }
                addAllData(games)
                count += games.size
            }
            notifyData()
            refreshAndLoadMoreComplete()
            setListNoMore(count < getPageCount())
        }
    }
}
