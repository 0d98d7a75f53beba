/*
 * Pages through the discount API with a single counter. A refresh resets it to 1, a load-more
 * increments it, and load() copies it before launching the request, so each reply is handled as
 * the page it asked for. On page 1 the list is rebuilt with a YXVo block (style 3, titled with the
 * zhekou string) ahead of the plain GameInfoVo rows. Later pages only append rows.
 */
package com.sy277.v21.ui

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
import com.sy277.app1.core.view.main.holder.LDGameItemHolder1
import com.sy277.app1.model.main.recommend.YXVo
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.api.JPApiHelper
import java.util.TreeMap
import kotlinx.coroutines.launch

/**
 * The discount games (gamelist_discout01, hottest first, 12 per page): the first nine in a paged
 * block at the top, the rest as a list that loads more at its end.
 */
class NewDiscountFragment : BaseListFragment<AbsViewModel<*>>() {

    /** A page of the discount list. */
    class DiscountPage {
        /**
         * Null when the reply has no list; load() then treats the page as empty.
         */
        var list: MutableList<GameInfoVo>? = null
    }

    private var page = 1

    override fun createLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(_mActivity)

    /**
     * YXVo blocks are drawn by LDGameItemHolder1 and GameInfoVo rows by GameNormalItemHolder.
     */
    override fun createAdapter(): BaseRecyclerAdapter<*> = BaseRecyclerAdapter.Builder<Any>()
        .bind(YXVo::class.java, LDGameItemHolder1(_mActivity))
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
        // p fixes which page this request is for, because page may change before the reply
        // arrives.
        val p = page
        lifecycleScope.launch {
            val map = TreeMap<String, String>()
            map["api"] = "gamelist_discout01"
            map["order"] = "hot"
            map["page"] = p.toString()
            map["pagecount"] = getPageCount().toString()
            val list = try {
                JPApiHelper.apiCall<DiscountPage>(map)?.data?.list
            } catch (e: Exception) {
                // A failed load-more is undone by stepping page back, but only if no newer refresh
                // or load-more has changed it. The next load-more then asks for the same page
                // again.
                if (p > 1 && page == p) page = p - 1
                refreshAndLoadMoreComplete()
                return@launch
            }.orEmpty()
            // Example: a first page of 12 games gives a block of 9 and 3 rows, a first page of 5
            // gives a block of 5 and no rows, and an empty first page adds no block at all.
            if (p == 1) {
                clearData()
                val top = list.take(9)
                if (top.isNotEmpty()) addData(YXVo(3, I18nHelper.getStr(R.string.zhekou), top.toMutableList(), null))
                addAllData(list.drop(9))
            } else {
                addAllData(list)
            }
            notifyData()
            refreshAndLoadMoreComplete()
            // A short page ends paging. With getPageCount() at 12, a reply of 7 turns load-more
            // off, while a reply of 12 keeps it on.
            setListNoMore(list.size < getPageCount())
        }
    }
}
