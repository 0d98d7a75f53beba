package com.sy277.app1.core.view.game

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvinix.base.AbsViewModel
import com.sy277.app.R
import com.sy277.app.base.BaseListFragment
import com.sy277.app.base.BaseRecyclerAdapter
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app1.core.view.game.holder.NewGameCouponItemHolder
import com.sy277.jp.api.JPApiHelper
import kotlinx.coroutines.launch
import java.util.TreeMap

/**
 * 新游代金券: new games that come with coupons (new_game_coupon, a page at a time), each row the
 * game with how many coupons and their total; a row opens the game, where the coupons are claimed.
 */
class NewGameCouponFragment : BaseListFragment<AbsViewModel<*>>() {

    private var page = 1

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(_mActivity)
    }

    override fun createAdapter(): BaseRecyclerAdapter<*> {
        return BaseRecyclerAdapter.Builder<Any>()
            .add(GameInfoVo::class.java, NewGameCouponItemHolder(_mActivity))
            .build()
            .setTag(R.id.tag_fragment, this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initActionBackBarAndTitle(getS(R.string.xinyoudaijinquan))
        mDelegateAdapter?.setOnItemClickListener { _, _, data ->
            (data as? GameInfoVo)?.let { goGameDetail(it.gameid, it.game_type) }
        }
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
            map["api"] = "new_game_coupon"
            map["page"] = p.toString()
            map["pagecount"] = pageCount.toString()
            val rr = try {
                JPApiHelper.apiCall<List<GameInfoVo>>(map)
            } catch (e: Exception) {
                null
            }
            if (!isAdded) return@launch
            refreshAndLoadMoreComplete()
            if (rr == null || !rr.isOk()) return@launch
            val games = rr.data ?: emptyList()
            page = p
            if (p == 1) clearData()
            addAllData(games)
            setListNoMore(games.size < pageCount)
        }
    }
}
