/*
 * Lists WeChat mini-games in the shared paged game list, fetching each page through getWxGameList.
 */
package com.sy277.v30.wx

import android.os.Bundle
import com.sy277.app.R
import com.sy277.app.core.view.game.GamePageListFragment

/**
 * 微信小程序游戏列表（国内版）
 */
class WXGameFragment : GamePageListFragment() {

    override fun initView(state: Bundle?) {
        super.initView(state)
        // The title is set after the base view is built.
        initActionBackBarAndTitle(R.string.weixinxiaoyouxi)
    }

    override fun loadPage(page: Int) {
        mViewModel?.getWxGameList(page, pageCount, gameListCallback())
    }
}
