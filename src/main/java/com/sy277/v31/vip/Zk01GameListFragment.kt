/*
 * Shows a paged list of GameInfoVo rows through BaseListFragment, loading each page from the
 * gamelist_discout01 API in lifecycleScope. page holds the last page that loaded, so
 * pull-to-refresh asks for page 1 and load-more asks for page + 1.
 */
package com.sy277.v31.vip

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvinix.base.AbsViewModel
import com.sy277.app.R
import com.sy277.app.base.BaseListFragment
import com.sy277.app.base.BaseRecyclerAdapter
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.view.main.holder.GameNormalItemHolder
import com.sy277.jp.api.JPApiHelper
import kotlinx.coroutines.launch
import java.util.TreeMap

/**
 * The 0.1-discount games (gamelist_discout01, hottest first, 12 a page) that the PLUS notes point
 * to; a game opens its page.
 */
class Zk01GameListFragment : BaseListFragment<AbsViewModel<*>>() {

    /**
     * page changes only after a successful reply, so a failed load-more asks for the same next
     * page again.
     */
    private var page = 1

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(_mActivity)
    }

    override fun createAdapter(): BaseRecyclerAdapter<*> {
        return BaseRecyclerAdapter.Builder<Any>()
            .add(GameInfoVo::class.java, GameNormalItemHolder(_mActivity))
            .build()
            .setTag(R.id.tag_fragment, this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initActionBackBarAndTitle(getS(R.string.zhekoushouyou))
        setPullRefreshEnabled(true)
        setLoadingMoreEnabled(true)
        showSuccess()
        load(1)
    }

    override fun onRefresh() {
        super.onRefresh()
        load(1)
    }

    override fun onLoadMore() {
        super.onLoadMore()
        load(page + 1)
    }

    private fun load(p: Int) {
        lifecycleScope.launch {
            val map = TreeMap<String, String>()
            map["api"] = "gamelist_discout01"
            map["order"] = "hot"
            map["page"] = p.toString()
            map["pagecount"] = pageCount.toString()
            val rr = try {
                JPApiHelper.apiCall<GameList01Data>(map)
            } catch (e: Exception) {
                null
            }
            // The reply can arrive after the fragment is detached, and then the result is dropped
            // before any list call.
            if (!isAdded) return@launch
            // The refresh and load-more indicators stop even when the request failed, before the
            // reply is checked.
            refreshAndLoadMoreComplete()
            if (rr == null || !rr.isOk()) return@launch
            // A missing list counts as empty. Page 1 clears the old rows first, so a refresh
            // replaces the list instead of appending to it.
            val games = rr.data?.list ?: mutableListOf()
            page = p
            if (p == 1) clearData()
            addAllData(games)
            // A short page ends paging: with 12 a page, 12 rows allow more and 11 rows stop it.
            setListNoMore(games.size < pageCount)
        }
    }
}
