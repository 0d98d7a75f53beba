/*
 * Keeps no state. Each method hands its arguments unchanged to the matching SearchRepository call.
 * With no repository, the listener is never called.
 */
package com.sy277.app.core.vm.game

import android.app.Application

import com.sy277.app.core.data.model.game.GameCollectionVo
import com.sy277.app.core.data.model.game.GameListVo
import com.sy277.app.core.data.model.mainpage.navigation.GameNavigationListVo
import com.sy277.app.core.data.repository.game.SearchRepository
import com.sy277.app.core.inner.OnCallback
import com.sy277.app.core.vm.BaseViewModel

import java.util.TreeMap

/**
 * 游戏分类、搜索、合集 ViewModel
 *
 * 请求均转交给 SearchRepository，Repository 为空时不做任何处理
 */
class SearchViewModel(application: Application) :
    BaseViewModel<SearchRepository>(application) {

    fun getGameNavigationList(listener: OnCallback<GameNavigationListVo>) {
        mRepository?.getGameNavigationList(listener)
    }

    /**
     * The params map goes through as built by the caller, including any paging keys.
     */
    fun getGameList(params: TreeMap<String, String>, listener: OnCallback<GameListVo>) {
        mRepository?.getGameList(params, listener)
    }

    /**
     * kw is neither trimmed nor checked here, so an empty keyword is forwarded as is.
     */
    fun searchGame(kw: String, page: Int, pageCount: Int, listener: OnCallback<GameListVo>) {
        mRepository?.searchGame(kw, page, pageCount, listener)
    }

    fun getGameCollection(gameListId: Int, page: Int, pageCount: Int, listener: OnCallback<GameCollectionVo>) {
        mRepository?.getGameCollection(gameListId, page, pageCount, listener)
    }

    fun getWxGameList(page: Int, pageCount: Int, listener: OnCallback<GameListVo>) {
        mRepository?.getWxGameList(page, pageCount, listener)
    }
}
