/*
 * Adds a search bar, built in code, above the paged game list, and lists games only after a
 * keyword is submitted. search() trims the box text and ignores an empty result. Otherwise it
 * hides the keyboard, stores the keyword and calls reload(), which resets page to 1 and calls
 * loadPage. loadPage hands keyword, page and pageCount to SearchViewModel.searchGame with the
 * shared gameListCallback, so paging, error toasts and the end of the list all follow
 * GamePageListFragment. lazyLoad is emptied, so the list stays blank until the first search.
 */
package com.sy277.app.core.view.game

import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.KeyboardUtils
import com.sy277.app.R
import com.sy277.app.core.data.model.game.GameInfoVo

/**
 * 搜索游戏：输入关键字后按搜索（或键盘的搜索键）列出匹配的游戏，点击游戏进入详情。
 */
class GameSearchFragment : GamePageListFragment() {

    /**
     * Set in initView; search() and onGameSelected read it, so they must not run before initView
     * has.
     */
    private lateinit var etSearch: EditText

    /**
     * The keyword of the list shown; empty until a search.
     */
    private var keyword = ""

    override fun initView(state: Bundle?) {
        super.initView(state)
        initActionBackBarAndTitle(R.string.sousuoyouxi)
        // Sizes below are dp times density; at density 3 the 12dp padding is 36px, with half of it
        // (18px) above and below the bar.
        val density = resources.displayMetrics.density
        val bar = LinearLayout(_mActivity)
        bar.orientation = LinearLayout.HORIZONTAL
        bar.gravity = Gravity.CENTER_VERTICAL
        val padding = (12 * density).toInt()
        bar.setPadding(padding, padding / 2, padding, padding / 2)
        etSearch = EditText(_mActivity)
        etSearch.setHint(R.string.sousuoyouxi)
        etSearch.setSingleLine(true)
        etSearch.imeOptions = EditorInfo.IME_ACTION_SEARCH
        // Both the keyboard's search action and a hardware Enter key start a search; returning
        // true consumes the event, and any other action is left to the default handling.
        etSearch.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                search()
                true
            } else {
                false
            }
        }
        // Width 0 with weight 1 gives the box all the room left after the wrap-content search
        // label.
        bar.addView(etSearch, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        val tvSearch = TextView(_mActivity)
        tvSearch.setText(R.string.sousuo)
        tvSearch.setPadding(padding, 0, 0, 0)
        tvSearch.setOnClickListener { search() }
        bar.addView(tvSearch, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // The bar is added only if the layout has R.id.fl_list_fix_top; when that lookup gives
        // null, the bar is built but never shown.
        val top = findViewById<ViewGroup>(R.id.fl_list_fix_top)
        top?.addView(bar, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    /**
     * Nothing is listed before the first search.
     */
    override fun lazyLoad() {
    }

    private fun search() {
        val kw = etSearch.text?.toString()?.trim() ?: ""
        // A blank keyword leaves the previous keyword and results untouched.
        if (kw.isEmpty()) return
        KeyboardUtils.hideSoftInput(etSearch)
        keyword = kw
        reload()
    }

    override fun loadPage(page: Int) {
        // A pull to refresh or load more before any search reaches here with an empty keyword; the
        // spinners are stopped and nothing is requested.
        if (keyword.isEmpty()) {
            refreshAndLoadMoreComplete()
            return
        }
        mViewModel?.searchGame(keyword, page, pageCount, gameListCallback())
    }

    /**
     * A game picked from the results (its detail page opens): its name goes into the search box,
     * so that it is there when the user comes back.
     */
    fun onGameSelected(item: GameInfoVo) {
        // A game with a null name leaves the box as it is; the cursor is put after the last
        // character.
        val name = item.gamename ?: return
        etSearch.setText(name)
        etSearch.setSelection(name.length)
    }
}
