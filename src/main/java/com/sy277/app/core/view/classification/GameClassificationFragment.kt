/*
 * Shows games filtered by genre, with a genre column on the left and the paged game list inherited
 * from GamePageListFragment. lazyLoad fetches the genre navigation list, fills GenreAdapter with
 * GameTabVo rows and picks a starting genre. selectGenre stores the choice in the companion
 * fields, clears the shown games and reloads them. loadPage builds the game_list request from
 * those same fields. Because the selection lives in static fields shared by every instance,
 * initView resets them so a new page does not start with an earlier page's genre.
 */
package com.sy277.app.core.view.classification

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sy277.app.R
import com.sy277.app.core.data.model.classification.GameTabVo
import com.sy277.app.core.data.model.mainpage.navigation.GameNavigationListVo
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.view.game.GamePageListFragment
import java.util.TreeMap

/**
 * 游戏分类：左侧为分类（GenreAdapter），右侧为所选分类的游戏。打开时选中第一个分类，或
 * [getDefaultGenreId] 给出的分类。
 */
open class GameClassificationFragment : GamePageListFragment() {

    companion object {
        /**
         * The genre shown now; GenreAdapter marks the row with this id and name.
         */
        @JvmStatic
        var selectedGenreId: Int = 0

        /**
         * Stays null until a genre with a name is selected. loadPage checks this field, not the
         * id, to decide whether to send genre_id.
         */
        @JvmStatic
        var selectedGenreName: String? = null
    }

    private val genreAdapter = GenreAdapter()

    override fun getLayoutResId(): Int {
        return R.layout.fragment_game_classification
    }

    override fun getContentResId(): Int {
        return R.id.ll_content_layout
    }

    /**
     * The genre id to select first; null for the first genre.
     */
    protected open fun getDefaultGenreId(): String? {
        return null
    }

    /**
     * The page title.
     */
    protected open fun getTitleRes(): Int {
        return R.string.youxifenlei
    }

    override fun initView(state: Bundle?) {
        // Cleared before the base setup, because both fields are static and would otherwise keep
        // the last selection of any earlier instance.
        selectedGenreId = 0
        selectedGenreName = null
        super.initView(state)
        // Inside another page (the find tab's game page) that page's tabs are the title.
        if (parentFragment != null) {
            hideTitle()
        } else {
            initActionBackBarAndTitle(getTitleRes())
        }
        val rvGenre = findViewById<RecyclerView>(R.id.rv_genre)
        rvGenre?.layoutManager = LinearLayoutManager(_mActivity)
        rvGenre?.adapter = genreAdapter
        // A tap on a position past the data, or on a row that is not a GameTabVo, is ignored.
        genreAdapter.setOnItemClickListener { _, _, position ->
            val tab = genreAdapter.data.getOrNull(position) as? GameTabVo
            if (tab != null) selectGenre(tab)
        }
    }

    /**
     * The genres load first; the games follow once one is selected.
     */
    override fun lazyLoad() {
        mViewModel?.getGameNavigationList(object : OnBaseCallback<GameNavigationListVo>() {
            override fun onSuccess(data: GameNavigationListVo?) {
                // A null or non-OK response leaves the genre column empty and loads no games at
                // all.
                if (data == null || !data.isStateOK) return
                val tabs = (data.data ?: emptyList()).map {
                    val tab = GameTabVo(it.genre_id, 1)
                    tab.genre_name = it.genre_name
                    tab.type = it.type
                    tab
                }
                genreAdapter.setNewData(ArrayList<Any>(tabs))
                // A default id that is not a number becomes null and matches no tab, so the first
                // tab is used. For example, a default of "7" selects the tab whose genre_id is 7
                // if there is one, and the first tab otherwise.
                val defaultId = getDefaultGenreId()?.toIntOrNull()
                val first = tabs.firstOrNull { it.genre_id == defaultId } ?: tabs.firstOrNull()
                if (first != null) {
                    selectGenre(first)
                } else {
                    // With no genres, the games still load unfiltered, because selectedGenreName
                    // stays null.
                    reload()
                }
            }
        })
    }

    private fun selectGenre(tab: GameTabVo) {
        selectedGenreId = tab.genre_id
        selectedGenreName = tab.genre_name
        // The whole genre list is redrawn so the old row loses its mark and the new row gains it.
        genreAdapter.notifyDataSetChanged()
        // The previous genre's games are removed and the emptied list is shown before reloading,
        // so the two genres never mix in one list.
        clearData()
        notifyData()
        reload()
    }

    override fun loadPage(page: Int) {
        val params = TreeMap<String, String>()
        // A selected genre whose name is null is treated as no selection, and the game list is not
        // filtered.
        if (selectedGenreName != null) {
            params["genre_id"] = selectedGenreId.toString()
        }
        params["list_type"] = "game_list"
        params["page"] = page.toString()
        params["pagecount"] = pageCount.toString()
        mViewModel?.getGameList(params, gameListCallback())
    }
}
