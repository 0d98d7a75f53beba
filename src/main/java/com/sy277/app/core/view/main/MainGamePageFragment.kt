/*
 * Lists the games of one home-page frame through SearchViewModel.getGameList. The request has
 * game_type set from the frame_id argument, list_type "game_list", the page and pagecount, and the
 * shared gameListCallback handles the reply.
 */
package com.sy277.app.core.view.main

import android.os.Bundle
import com.sy277.app.core.view.game.GamePageListFragment
import java.util.TreeMap

/**
 * 首页框架的一页：所选框架（frameId，即 game_type：1 BT、2 折扣、3 H5、4 单机）的游戏列表。
 */
class MainGamePageFragment : GamePageListFragment() {

    companion object {
        @JvmStatic
        fun newInstance(frameId: Int): MainGamePageFragment {
            val fragment = MainGamePageFragment()
            val bundle = Bundle()
            bundle.putInt("frame_id", frameId)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var frameId = 1

    override fun initView(state: Bundle?) {
        // A missing argument means frame 1; it is read before super.initView so the first loadPage
        // sees it.
        frameId = arguments?.getInt("frame_id", 1) ?: 1
        super.initView(state)
        // The home page's tabs are the title.
        hideTitle()
    }

    override fun loadPage(page: Int) {
        // TreeMap keeps the parameters ordered by key.
        val params = TreeMap<String, String>()
        params["game_type"] = frameId.toString()
        params["list_type"] = "game_list"
        params["page"] = page.toString()
        params["pagecount"] = pageCount.toString()
        mViewModel?.getGameList(params, gameListCallback())
    }
}
