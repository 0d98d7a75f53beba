/*
 * Shows a read-only list of GameInfoVo rows, each drawn by GameNormalItemHolder. No loading
 * happens here. initView turns off pull-to-refresh and load-more, then observes one of
 * RankFragment's two shared sources, chosen by the "type" argument. Each time that source emits,
 * the whole list is redrawn.
 */
package com.sy277.app1.view

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvinix.base.AbsViewModel
import com.sy277.app.R
import com.sy277.app.base.BaseListFragment
import com.sy277.app.base.BaseRecyclerAdapter
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.view.main.holder.GameNormalItemHolder

/**
 * One ranking of the ranking screen: type 1 the new games, 2 the welfare games, as RankFragment
 * received them; the list follows RankFragment's shared data.
 */
class ChildRankFragment : BaseListFragment<AbsViewModel<*>>() {

    override fun createLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(_mActivity)

    override fun createAdapter(): BaseRecyclerAdapter<*> = BaseRecyclerAdapter.Builder<Any>()
        .bind(GameInfoVo::class.java, GameNormalItemHolder(_mActivity))
        .build()
        .setTag(R.id.tag_fragment, this)

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        showSuccess()
        setPullRefreshEnabled(false)
        setLoadingMoreEnabled(false)
        // Missing arguments, or any type other than 2, select the new-games list.
        val type = arguments?.getInt("type", 1) ?: 1
        val source = if (type == 2) RankFragment.benifets else RankFragment.news
        // Bound to viewLifecycleOwner, so updates stop when the view goes. Each emission replaces
        // the list wholesale, and a null ranking or null list leaves it empty.
        source.observe(viewLifecycleOwner) { rank ->
            clearData()
            rank?.list?.let { addAllData(it) }
            notifyData()
        }
    }

    companion object {
        fun newInstance(type: Int): ChildRankFragment {
            val f = ChildRankFragment()
            f.arguments = Bundle().apply { putInt("type", type) }
            return f
        }
    }
}
