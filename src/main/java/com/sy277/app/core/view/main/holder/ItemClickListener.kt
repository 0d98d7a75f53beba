/*
 * Turns a tap on a limit-discount list item into a game-detail request to the fragment held by
 * RecommendLimitHodler.
 */
package com.sy277.app.core.view.main.holder

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sy277.app.core.data.model.NewRecommendLimitDiscountVo
import com.sy277.app.core.data.model.RecommendLimitDiscountGameItem

class ItemClickListener(
    private val list: List<RecommendLimitDiscountGameItem?>,
    private val hodler: RecommendLimitHodler,
    private val vo: NewRecommendLimitDiscountVo
) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        i: Int
    ) {
        val itty = list.get(i)
        // The tap is ignored for a null entry or while the holder has no fragment. A missing or
        // non-numeric id becomes 0, so gameid "123" with no game_type gives goGameDetail(123, 0).
        if (itty != null && hodler.fragment != null) {
            hodler.fragment!!.goGameDetail(
                itty.gameid?.toIntOrNull() ?: 0,
                itty.game_type?.toIntOrNull() ?: 0
            )
        }
    }
}
