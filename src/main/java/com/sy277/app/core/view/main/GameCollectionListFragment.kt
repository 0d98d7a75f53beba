/*
 * Lists the games of one collection, chosen by the game_list_id argument, under a header row.
 * loadPage uses its own callback instead of gameListCallback because the reply also carries a
 * title and a picture besides the list. These are stored before onPageLoaded runs, and on page 1
 * onPageLoaded calls beforeFirstPage, which adds an image header when pic is non-empty and a title
 * header otherwise. Failures are handled as in the shared callback: the page number steps back and
 * the spinners stop.
 */
package com.sy277.app.core.view.main

import android.os.Bundle
import com.sy277.app.base.BaseRecyclerAdapter
import com.sy277.app.core.data.model.game.GameCollectionVo
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.view.game.GamePageListFragment
import com.sy277.app.core.view.game.holder.GameCollectionImageHeaderItemHolder
import com.sy277.app.core.view.game.holder.GameCollectionNormalHeaderItemHolder
import com.sy277.app.model.GameCollectionImageHeaderVo
import com.sy277.app.model.GameCollectionNormalHeaderVo

/**
 * 游戏合集：合集的头图（没有头图时为标题）和合集里的游戏。头部自带返回键，页面不再显示标题栏。
 */
class GameCollectionListFragment : GamePageListFragment() {

    companion object {
        @JvmStatic
        fun newInstance(gameListId: Int): GameCollectionListFragment {
            val fragment = GameCollectionListFragment()
            val bundle = Bundle()
            bundle.putInt("game_list_id", gameListId)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var gameListId = 0
    private var title: String? = null
    private var pic: String? = null

    /**
     * Registers the two header row types on the builder; the parent then adds the game and empty
     * rows.
     */
    override fun createAdapterBuilder(): BaseRecyclerAdapter.Builder<Any> {
        return super.createAdapterBuilder()
            .add(GameCollectionImageHeaderVo::class.java, GameCollectionImageHeaderItemHolder(_mActivity))
            .add(GameCollectionNormalHeaderVo::class.java, GameCollectionNormalHeaderItemHolder(_mActivity))
    }

    override fun initView(state: Bundle?) {
        // Read before super.initView so the id is in place before the first loadPage.
        gameListId = arguments?.getInt("game_list_id", 0) ?: 0
        super.initView(state)
        hideTitle()
    }

    override fun loadPage(page: Int) {
        mViewModel?.getGameCollection(gameListId, page, pageCount, object : OnBaseCallback<GameCollectionVo>() {
            override fun onSuccess(data: GameCollectionVo?) {
                if (data != null && data.isStateOK) {
                    // Title and pic are overwritten by every successful page, but the header is
                    // built only for page 1.
                    title = data.data?.title
                    pic = data.data?.pic
                    onPageLoaded(data.data?.list)
                } else {
                    // A failed load more steps back, so the next one asks for the same page again;
                    // for example, if page 3 fails, page becomes 2 and the next load more asks for
                    // 3. Page 1 stays 1.
                    if (this@GameCollectionListFragment.page > 1) this@GameCollectionListFragment.page--
                    refreshAndLoadMoreComplete()
                    ToastT.error(data?.msg ?: "error")
                }
            }

            override fun onFailure(message: String?) {
                super.onFailure(message)
                if (this@GameCollectionListFragment.page > 1) this@GameCollectionListFragment.page--
                refreshAndLoadMoreComplete()
            }
        })
    }

    override fun beforeFirstPage() {
        val p = pic
        if (!p.isNullOrEmpty()) {
            addData(GameCollectionImageHeaderVo(p))
        } else {
            // A null title gives a header with empty text.
            addData(GameCollectionNormalHeaderVo(title ?: ""))
        }
    }
}
