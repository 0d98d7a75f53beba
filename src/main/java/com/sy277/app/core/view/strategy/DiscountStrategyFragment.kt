/*
 * Loads game_list pages with game_type 2, ordered by discount. GamePageListFragment supplies
 * pageCount, the view model and the callback that shows each page.
 */
package com.sy277.app.core.view.strategy

import android.os.Bundle
import com.sy277.app.R
import com.sy277.app.core.view.game.GamePageListFragment
import java.util.TreeMap

/**
 * 超级折扣：折扣游戏列表（折扣从低到高）
 */
class DiscountStrategyFragment : GamePageListFragment() {

    override fun initView(state: Bundle?) {
        super.initView(state)
        initActionBackBarAndTitle(R.string.chaojizhekou)
    }

    override fun loadPage(page: Int) {
        // All parameters travel as strings in a sorted TreeMap.
        val params = TreeMap<String, String>()
        params["game_type"] = "2"
        params["order"] = "discount"
        params["list_type"] = "game_list"
        params["page"] = page.toString()
        params["pagecount"] = pageCount.toString()
        mViewModel?.getGameList(params, gameListCallback())
    }
}
