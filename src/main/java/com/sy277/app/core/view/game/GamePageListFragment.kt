package com.sy277.app.core.view.game

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sy277.app.R
import com.sy277.app.base.BaseListFragment
import com.sy277.app.base.BaseRecyclerAdapter
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.data.model.game.GameListVo
import com.sy277.app.core.data.model.nodata.EmptyDataVo
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.view.game.holder.GameSearchComplexItemHolder
import com.sy277.app.core.view.user.welfare.holder.EmptyItemHolder
import com.sy277.app.core.vm.game.SearchViewModel

/**
 * A page of games loaded page by page (pull to refresh, load more at the end): the game
 * collection, discount, WeChat mini game, search and classification pages. A tap on a game opens
 * its detail page. The page says what to load in [loadPage].
 */
abstract class GamePageListFragment : BaseListFragment<SearchViewModel>() {

    /**
     * The page being loaded, 1-based; -1 once the last page has arrived.
     */
    protected var page = 1

    /**
     * Asks for page [page] of the games; the reply is handed to [onPageLoaded].
     */
    protected abstract fun loadPage(page: Int)

    override fun createAdapter(): BaseRecyclerAdapter<*> {
        return createAdapterBuilder()
            .add(GameInfoVo::class.java, GameSearchComplexItemHolder(_mActivity))
            .add(EmptyDataVo::class.java, EmptyItemHolder(_mActivity))
            .build()
            .setTag(R.id.tag_fragment, this)
    }

    /**
     * The adapter's builder, before the game and empty rows are added.
     */
    protected open fun createAdapterBuilder(): BaseRecyclerAdapter.Builder<Any> {
        return BaseRecyclerAdapter.Builder()
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(_mActivity)
    }

    override fun initView(state: Bundle?) {
        super.initView(state)
        showSuccess()
        setPullRefreshEnabled(true)
        setLoadingMoreEnabled(true)
    }

    /**
     * The first page loads when the page is first shown.
     */
    override fun lazyLoad() {
        super.lazyLoad()
        reload()
    }

    /**
     * Loads the first page again.
     */
    fun reload() {
        page = 1
        setListNoMore(false)
        loadPage(page)
    }

    override fun onRefresh() {
        super.onRefresh()
        reload()
    }

    override fun onLoadMore() {
        super.onLoadMore()
        if (page < 0) {
            refreshAndLoadMoreComplete()
            return
        }
        page++
        loadPage(page)
    }

    /**
     * The listener for a [GameListVo] page.
     */
    protected fun gameListCallback(): OnBaseCallback<GameListVo> {
        return object : OnBaseCallback<GameListVo>() {
            override fun onSuccess(data: GameListVo?) {
                if (data != null && data.isStateOK) {
                    onPageLoaded(data.data)
                } else {
                    if (page > 1) page--
                    refreshAndLoadMoreComplete()
                    ToastT.error(data?.msg ?: "error")
                }
            }

            override fun onFailure(message: String?) {
                super.onFailure(message)
                if (page > 1) page--
                refreshAndLoadMoreComplete()
            }
        }
    }

    /**
     * Shows a page of games: the first page replaces the list (an empty one shows the empty
     * picture), later pages are added; a page shorter than [getPageCount] is the last.
     */
    protected fun onPageLoaded(list: List<Any>?) {
        refreshAndLoadMoreComplete()
        val items = list ?: emptyList()
        if (page == 1) {
            clearData()
            beforeFirstPage()
            if (items.isEmpty()) {
                addData(EmptyDataVo(R.mipmap.img_empty_data_1))
            }
        }
        addAllData(items)
        if (items.size < pageCount) {
            page = -1
            setListNoMore(true)
        }
        notifyData()
    }

    /**
     * Adds the rows that come before the first page's games (a header); none by default.
     */
    protected open fun beforeFirstPage() {
    }
}
