package com.sy277.app.core.view.game

import com.sy277.app1.view.GameDetailFragment

/**
 * The game detail page as the older screens (booking lists, discount and recommendation rows)
 * open it: the app's game detail, GameDetailFragment.
 */
object GameDetailInfoFragment {

    @JvmStatic
    fun newInstance(gameid: Int, gameType: Int): GameDetailFragment =
        GameDetailFragment.newInstance(gameid, gameType)
}
