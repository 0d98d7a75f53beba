/*
 * Shows a mixed list in one vertical RecyclerView, where each item's class decides which holder
 * renders it. The overrides hand the base list fragment a LinearLayoutManager and an adapter built
 * from class-to-holder bindings. They also turn off the added status bar layout and give no state
 * event key. BtGameViewModel is the view model type the base class is parameterized with.
 */
package com.sy277.v25.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sy277.app.R
import com.sy277.app.base.BaseListFragment
import com.sy277.app.base.BaseRecyclerAdapter
import com.sy277.app.core.data.model.banner.BannerListVo
import com.sy277.app.core.data.model.mainpage.boutique.BoutiqueGameListVo
import com.sy277.app.core.view.main.holder.BoutiqueGameItemHolder
import com.sy277.app.core.vm.main.BtGameViewModel
import com.sy277.app.widget.banner.BannerItemView
import com.sy277.app1.core.view.main.RecommendGuideHolder
import com.sy277.app.core.view.main.holder.BottomItemHolder
import com.sy277.app1.core.view.main.holder.EnterItemHolder
import com.sy277.app1.core.view.main.holder.RecommendGameItemHolder
import com.sy277.app1.core.view.main.holder.RecommendGenreHolder
import com.sy277.app1.core.view.main.holder.RecommendLimitHolder
import com.sy277.app.core.view.main.holder.RecommendTT1Holder
import com.sy277.app.core.view.main.holder.RecommendTT2Holder
import com.sy277.app.core.view.main.holder.RecommendTTGHolder
import com.sy277.app1.core.view.main.holder.RecommendTypeHolder
import com.sy277.app.core.data.model.BottomVo
import com.sy277.app1.model.main.recommend.CP
import com.sy277.app1.model.main.recommend.CP1
import com.sy277.app1.model.main.recommend.CP2
import com.sy277.app1.model.main.recommend.CPG
import com.sy277.app1.model.main.recommend.EnterVo
import com.sy277.app1.model.main.recommend.NewRecommendLimitDiscountVo
import com.sy277.app1.model.main.recommend.RMFLVo
import com.sy277.app1.model.main.recommend.RecommendGuideVo
import com.sy277.app1.model.main.recommend.RecommendTypeGame
import com.sy277.app1.model.main.recommend.YXVo
import com.sy277.app1.model.test.PlayerHolder
import com.sy277.app1.model.test.PlayerUrlVo
import com.sy277.v21.ui.holder.BannerCPItemView

class BTIndexFragment : BaseListFragment<BtGameViewModel>() {
    /**
     * This field is set only in createLayoutManager, so it stays null until that method has run,
     * and afterwards it holds the manager created last.
     */
    private var linearLayoutManager: LinearLayoutManager? = null

    override fun isAddStatusBarLayout(): Boolean = false

    /**
     * The Nothing? return type allows only null, so this fragment never has a state event key.
     */
    override fun getStateEventKey(): Nothing? = null

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        this.linearLayoutManager = LinearLayoutManager(_mActivity)
        // The field was assigned on the line above, so the !! sees a non-null value.
        return this.linearLayoutManager!!
    }

    override fun createAdapter(): BaseRecyclerAdapter<*> {

        // Each bind pairs a data class with one holder instance that serves every item of that
        // class, so a new row type needs its own bind here. The first two holders get
        // requireContext(), which throws IllegalStateException if the fragment is not attached,
        // while the rest get the nullable context. setTag stores this fragment on the built
        // adapter under R.id.tag_fragment, and its result is what the method returns.
        return BaseRecyclerAdapter.Builder<Any>()
            .bind(BannerListVo::class.java, BannerItemView(requireContext(), 0))
            .bind(EnterVo::class.java, EnterItemHolder(requireContext()))
            .bind(BoutiqueGameListVo::class.java, BoutiqueGameItemHolder(context))
            .bind(YXVo::class.java, RecommendGameItemHolder(context))
            .bind(RMFLVo::class.java, RecommendGenreHolder(context))
            .bind(CP::class.java, BannerCPItemView(context, 0))
            .bind(CPG::class.java, RecommendTTGHolder(context))
            .bind(CP1::class.java, RecommendTT1Holder(context))
            .bind(CP2::class.java, RecommendTT2Holder(context))
            .bind(NewRecommendLimitDiscountVo::class.java, RecommendLimitHolder(context))
            .bind(RecommendTypeGame::class.java, RecommendTypeHolder(context))
            .bind(RecommendGuideVo::class.java, RecommendGuideHolder(context))
            .bind(PlayerUrlVo::class.java, PlayerHolder(context))
            .bind(BottomVo::class.java, BottomItemHolder(context))
            .build()
            .setTag(R.id.tag_fragment, this)
    }
}
