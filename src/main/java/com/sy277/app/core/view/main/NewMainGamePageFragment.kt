/*
 * Builds a scrolling home feed of game recommendations. Loads are triggered from initView, from
 * pull-to-refresh, and from every later re-show once a load has finished. Each load fires the
 * search-title request and the recommend-index request side by side, then clears and rebuilds the
 * list in a fixed section order; the adapter picks a holder for each item by its model class. The
 * two requests share state only through the MMKV key GAME_BEST_SEARCH, whose stored value at
 * rebuild time becomes the search bar text. Scrolling toggles a floating search icon and the
 * toolbar, and clicks on CP, CP1 and CP2 plaques are turned into jump beans and dispatched.
 */
package com.sy277.app.core.view.main

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sy277.app.R
import com.sy277.app.base.BaseActivity
import com.sy277.app.base.BaseListFragment
import com.sy277.app.base.BaseRecyclerAdapter
import com.sy277.app.core.b.ResponseCallback
import com.sy277.app.core.b.ResultCallback
import com.sy277.app.core.util.DensityUtils
import com.sy277.app.core.util.ToastUtils
import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.data.model.BottomVo
import com.sy277.app.core.data.model.CP
import com.sy277.app.core.data.model.CP1
import com.sy277.app.core.data.model.CP2
import com.sy277.app.core.data.model.CPG
import com.sy277.app.core.data.model.RecommendBanner
import com.sy277.app.core.data.model.RecommendDataVo
import com.sy277.app.core.data.model.RecommendGameVo
import com.sy277.app.core.data.model.RecommendGenreGameVo
import com.sy277.app.core.data.model.RecommendIndexVo
import com.sy277.app.core.data.model.RecommendPageGame
import com.sy277.app.core.data.model.RecommendTodayGameVo
import com.sy277.app.core.data.model.RecommendTypeGame
import com.sy277.app.core.data.model.TPVO
import com.sy277.app.core.data.model.game.GameSearchVo
import com.sy277.app.core.data.model.game.search.GameSearchDataVo
import com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.game.GameSearchFragment
import com.sy277.app.core.view.main.holder.BottomItemHolder
import com.sy277.app.core.view.main.holder.GameSearchItemHolder
import com.sy277.app.core.view.main.holder.RecommendPageHolder
import com.sy277.app.core.view.main.holder.RecommendTT1Holder
import com.sy277.app.core.view.main.holder.RecommendTT2Holder
import com.sy277.app.core.view.main.holder.RecommendTTGHolder
import com.sy277.app.core.view.main.holder.RecommendTTHolder
import com.sy277.app.core.view.main.holder.RecommendTodayHolder
import com.sy277.app.core.view.main.holder.RecommendTypeHolder
import com.sy277.app.core.vm.main.BtGameViewModel
import com.sy277.app.widget.banner.RecommendBannerHolder
import com.sy277.app1.core.view.main.holder.EnterItemHolder
import com.sy277.app1.core.view.main.holder.RecommendGenreHolder
import com.sy277.app1.model.main.recommend.EnterVo
import com.sy277.app1.model.main.recommend.NewCP
import com.sy277.app1.model.main.recommend.RMFLVo
import com.sy277.v21.ui.holder.BannerCPItemView
import com.tencent.mmkv.MMKV
import kotlin.math.roundToInt

class NewMainGamePageFragment : BaseListFragment<BtGameViewModel>() {
    /**
     * Assigned in initView from the list layout; it stays null until then, so every use goes
     * through a safe call.
     */
    private var searchIcon: ImageView? = null

    override fun createAdapter(): BaseRecyclerAdapter<*> {
        // Each object that bindRecommendData adds is drawn by the holder bound to its class here.
        // The fragment is stored under R.id.tag_fragment so holders can look it up.
        return BaseRecyclerAdapter.Builder<Any>()
            .bind(GameSearchVo::class.java, GameSearchItemHolder(context))
            .bind(RecommendBanner::class.java, RecommendBannerHolder(context))
            .bind(EnterVo::class.java, EnterItemHolder(_mActivity))
            .bind(RMFLVo::class.java, RecommendGenreHolder(context))
            .bind(RecommendTodayGameVo::class.java, RecommendTodayHolder(context))
            .bind(RecommendPageGame::class.java, RecommendPageHolder(context))
            .bind(RecommendTypeGame::class.java, RecommendTypeHolder(_mActivity))
            .bind(BottomVo::class.java, BottomItemHolder(context))
            .bind(CP::class.java, RecommendTTHolder(context))
            .bind(CPG::class.java, RecommendTTGHolder(context))
            .bind(CP1::class.java, RecommendTT1Holder(context))
            .bind(CP2::class.java, RecommendTT2Holder(context))
            .bind(RMFLVo::class.java, RecommendGenreHolder(context))
            .bind(NewCP::class.java, BannerCPItemView(context, 0))
            .build()
            .setTag(R.id.tag_fragment, this)
    }

    /**
     * super handles the base refresh state; the spinner is stopped later by
     * refreshAndLoadMoreComplete in the request's onAfter.
     */
    override fun onRefresh() {
        super.onRefresh()
        requestRecommendData()
    }

    /**
     * Stays false until the first index request finishes, whether it succeeds or fails. Showing
     * the page again before then does not start a second load; every re-show after that reloads
     * the feed.
     */
    private var needReload = false

    override fun onSupportVisible() {
        super.onSupportVisible()
        if (needReload) {
            requestRecommendData()
        }
    }

    /**
     * Both requests start at once and neither waits for the other. Index failures are silent, and
     * onAfter always ends the refresh and arms needReload.
     */
    private fun requestRecommendData() {
        requestSearchBest()
        mViewModel?.getRecommendIndexData(object : ResponseCallback() {
            override fun onBefore() {}
            override fun onAfter() {
                refreshAndLoadMoreComplete()
                needReload = true
            }

            override fun onSuccess(vo: BaseVo?) {
                // The cast expects the view model to deliver a RecommendIndexVo; any other BaseVo
                // subtype would throw ClassCastException here.
                handleSuccess(vo as RecommendIndexVo?)
            }

            override fun onFailure(s: String?) {}

            // A null response is ignored, and a non-OK state only toasts its msg; in both cases
            // the current list is left untouched.
            fun handleSuccess(vo: RecommendIndexVo?) {
                if (vo != null) {
                    if (vo.isStateOK) {
                        bindRecommendData(vo.data)
                    } else {
                        ToastUtils.show(vo.msg)
                    }
                }
            }
        })
    }

    /**
     * Skipped entirely when the view model is not yet available, so the stored title simply stays
     * as it was.
     */
    private fun requestSearchBest() {
        if (mViewModel != null) {
            mViewModel!!.getSearchBestTitle(SearchBestTitleCallback())
        }
    }

    /**
     * Nested, not inner, so it holds no reference to the fragment and only writes to MMKV.
     */
    class SearchBestTitleCallback : ResultCallback() {
        override fun onSuccess(vo: BaseVo?) {
            saveBestSearchTitle(vo as GameSearchDataVo?)
        }

        /**
         * Returns on a null response, a non-OK state, null data or an empty title, so the last
         * stored title survives any such response.
         */
        fun saveBestSearchTitle(vo: GameSearchDataVo?) {
            if (vo == null) return
            if (!vo.isStateOK) return
            val data = vo.data ?: return
            val title = data.s_best_title
            if (!TextUtils.isEmpty(title)) {
                MMKV.defaultMMKV().encode("GAME_BEST_SEARCH", title)
            }
        }
    }

    /**
     * A null payload returns before clearData, keeping the old list. Otherwise the list is rebuilt
     * in this order: search bar, banner, icon menu, today game, NewCP banner, content_34, then
     * plaques 1–8 each followed by its content block, then genre and the bottom footer.
     */
    private fun bindRecommendData(vo: RecommendDataVo?) {
        if (vo == null) {
            return
        }
        clearData()
        //搜索栏
        val searchVo = GameSearchVo(0)
        // Falls back to the sousuoyouxi string resource when no best title has been stored yet.
        searchVo.gameSearch = MMKV.defaultMMKV().decodeString(
            "GAME_BEST_SEARCH",
            getS(R.string.sousuoyouxi)
        )
        addData(searchVo)
        //轮播图
        val slider = vo.slider_list
        if (!slider.isNullOrEmpty()) {
            // Copied into a mutable list, which is the type RecommendBanner is built with here.
            addData(RecommendBanner(slider.toMutableList()))
        }
        //首页导航
        val iconMenuList = vo.icon_menu_list
        iconMenuList?.list?.let {
            if (it.isNotEmpty()) {
                addData(EnterVo(it))
            }
        }
        // Only the first element of content_32 is shown; a null or empty list adds nothing.
        val todayGame = vo.content_32 ?: ArrayList()
        if (todayGame.isNotEmpty()) {
            addData(todayGame[0])
        }
        //轮播
        vo.slider_list_2?.let {
            // Drawn by BannerCPItemView, which is created with a 0 argument in createAdapter.
            if (it.isNotEmpty()) addData(NewCP(it))
        }
        // Added as-is, but only when it carries at least one game item.
        vo.content_34?.let {
            if (!it.game_items.isNullOrEmpty()) {
                addData(it)
            }
        }

        //插屏1
        addTablePlaqueItem(vo.table_plaque?.table_plaque_1, R.mipmap.recommend_title_pp1)
        // A null or empty list skips the section; a missing line_num becomes 3 and a missing title
        // becomes "". The block is shown with the xbtj title image.
        vo.content_35?.let {
            if (it.list.isNullOrEmpty()) return@let
            val line_num_: Int = it.line_num ?: 3
            val title: String = it.title ?: ""
            val list: List<RecommendGameVo> = it.list ?: ArrayList()
            addData(RecommendPageGame((line_num_), R.mipmap.recommend_title_xbtj, title, list))
        }
        //插屏2
        addTablePlaqueItem(vo.table_plaque?.table_plaque_2, R.mipmap.recommend_title_pp2)
        // Same defaults as content_35, shown with the zk title image.
        vo.content_36?.let {
            if (it.list.isNullOrEmpty()) return@let
            val line_num_: Int = it.line_num ?: 3
            val title: String = it.title ?: ""
            val list: List<RecommendGameVo> = it.list ?: ArrayList()
            addData(RecommendPageGame((line_num_), R.mipmap.recommend_title_zk, title, list))
        }

        //插屏3
        addTablePlaqueItem(vo.table_plaque?.table_plaque_3, R.mipmap.recommend_title_pp3)
        // Same defaults as content_35; it reuses the zk title image.
        vo.content_37?.let {
            if (it.list.isNullOrEmpty()) return@let
            val line_num_: Int = it.line_num ?: 3
            val title: String = it.title ?: ""
            val list: List<RecommendGameVo> = it.list ?: ArrayList()
            addData(RecommendPageGame((line_num_), R.mipmap.recommend_title_zk, title, list))
        }

        //插屏4
        addTablePlaqueItem(vo.table_plaque?.table_plaque_4)
        // Plaques 4–8 pass no image, so a type-2 plaque among them gets the default
        // recommend_title_game. This block uses the hot title image.
        vo.content_52?.let {
            if (it.list.isNullOrEmpty()) return@let
            val line_num_: Int = it.line_num ?: 3
            val title: String = it.title ?: ""
            val list: List<RecommendGameVo> = it.list ?: ArrayList()
            addData(RecommendPageGame((line_num_), R.mipmap.recommend_title_hot, title, list))
        }


        //插屏5
        addTablePlaqueItem(vo.table_plaque?.table_plaque_5)
        // content_48 to content_51 each become a RecommendTypeGame with the game title image; a
        // missing role_id becomes 0 and a missing title becomes "".
        vo.content_48?.let {
            if (it.list.isNullOrEmpty()) return@let
            val role_id_: Int = it.role_id ?: 0
            val title: String = it.title ?: ""
            val list: MutableList<RecommendGenreGameVo> = it.list ?: ArrayList()
            addData(RecommendTypeGame(R.mipmap.recommend_title_game, role_id_, title, list))
        }


        //插屏6
        addTablePlaqueItem(vo.table_plaque?.table_plaque_6)
        vo.content_49?.let {
            if (it.list.isNullOrEmpty()) return@let
            val role_id_: Int = it.role_id ?: 0
            val title: String = it.title ?: ""
            val list: MutableList<RecommendGenreGameVo> = it.list ?: ArrayList()
            addData(RecommendTypeGame(R.mipmap.recommend_title_game, role_id_, title, list))
        }
        //插屏7
        addTablePlaqueItem(vo.table_plaque?.table_plaque_7)
        vo.content_50?.let {
            if (it.list.isNullOrEmpty()) return@let
            val role_id_: Int = it.role_id ?: 0
            val title: String = it.title ?: ""
            val list: MutableList<RecommendGenreGameVo> = it.list ?: ArrayList()
            addData(RecommendTypeGame(R.mipmap.recommend_title_game, role_id_, title, list))
        }

        //插屏8
        addTablePlaqueItem(vo.table_plaque?.table_plaque_8)
        vo.content_51?.let {
            if (it.list.isNullOrEmpty()) return@let
            val role_id_: Int = it.role_id ?: 0
            val title: String = it.title ?: ""
            val list: MutableList<RecommendGenreGameVo> = it.list ?: ArrayList()
            addData(RecommendTypeGame(R.mipmap.recommend_title_game, role_id_, title, list))
        }

        // Added as RMFLVo only when its list is non-empty, with the xbtj title image and "" for a
        // missing title.
        vo.recommend_genre?.let {
            if (it.list.isNullOrEmpty()) return@let
            val genreVo = vo.recommend_genre
            if (genreVo == null) return@let
            val list = genreVo.list
            if (list == null) return@let
            val title: String = vo.recommend_genre?.title ?: ""
            addData(RMFLVo(R.mipmap.recommend_title_xbtj, title, list))
        }
        // The footer is added on every rebuild, and the adapter is notified once after all
        // sections are in place.
        addData(BottomVo())
        notifyData()
    }

    /**
     * Only a type-2 plaque (CP2) uses defRes. A null tpvo adds nothing.
     */
    private fun addTablePlaqueItem(tpvo: TPVO?, defRes: Int = R.mipmap.recommend_title_game) {
        if (tpvo == null) return
        // tp_type is converted to a float and rounded, so 2.0 selects CP2 and 4.6 rounds to 5,
        // selecting CP. Null maps to -1, which, like 4 or any other unlisted value, adds no item.
        when (tpvo.tp_type?.toFloat()?.roundToInt() ?: -1) {
            1 -> {
                addData(CP1(tpvo))
            }
            2 -> {
                addData(CP2(defRes, tpvo))
            }
            3 -> {
                addData(CPG(tpvo))
            }
            5 -> {
                addData(CP(tpvo))
            }
        }
    }

    /**
     * Kept in mLinearLayoutManager because the scroll listener needs findFirstVisibleItemPosition
     * and findViewByPosition.
     */
    override fun createLayoutManager(): RecyclerView.LayoutManager {
        mLinearLayoutManager = LinearLayoutManager(_mActivity)
        return mLinearLayoutManager
    }

    /**
     * lateinit: set only by createLayoutManager, which must run before the first scroll event
     * reads it.
     */
    lateinit var mLinearLayoutManager: LinearLayoutManager

    /**
     * Load-more is disabled because one index response carries the whole feed. Pull-to-refresh is
     * the only way to reload besides becoming visible again.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        showSuccess()
        mRecyclerView.setBackgroundColor(Color.parseColor("#f4f4f4"))
        setPullRefreshEnabled(true)
        setLoadingMoreEnabled(false)

        searchIcon = findViewById(R.id.iv_list_action_1)
        searchIcon?.setOnClickListener { _ ->
            FragmentHolderActivity.startFragmentInActivity(
                _mActivity as Activity?,
                GameSearchFragment()
            )

        }

        // Runs on every scroll step, re-evaluating the floating search icon and then the toolbar.
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                searchIcon?.let { updateSearchIconVisibility(mLinearLayoutManager, it) }

                //处理菜单栏隐藏和显示
                if (dy > 0) {
                    hideToolbar()
                }
                if (dy < 0) {
                    showToolbar()
                }
            }
        })

        // Only CP, CP1 and CP2 items lead anywhere; CPG and all other item types are ignored by
        // this listener.
        mDelegateAdapter.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClickListener(view: View?, pos: Int, data: Any?) {
                if (data is CP) {
                    val jumpInfo = data.data
                    val paramBean = jumpInfo.param
                    val bean = com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean.ParamBean()
                    // "0".toIntOrNull() is 0, so a missing param gives gameid 0. A present param
                    // with a null gameid is also caught by the trailing elvis and becomes 0.
                    bean.gameid =
                        (if (paramBean != null) paramBean.gameid else "0".toIntOrNull()) ?: 0
                    bean.game_type =
                        (if (paramBean != null) paramBean.game_type else "0".toIntOrNull()) ?: 0
                    bean.game_list_id = if (paramBean != null) paramBean.game_list_id else 0
                    // A missing newsid or target_url becomes the string "0".
                    bean.newsid = paramBean?.newsid ?: "0"
                    bean.target_url = paramBean?.target_url ?: "0"

                    val appBaseJumpInfoBean =
                        com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean(
                            jumpInfo.page_type,
                            bean
                        )
                    openJumpInfo(appBaseJumpInfoBean)
                } else if (data is CP1) {
                    val jumpInfo = data.data
                    val paramBean = jumpInfo.param
                    val bean = com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean.ParamBean()
                    bean.gameid = (if (paramBean != null) paramBean.gameid else "0".toIntOrNull()) ?: 0
                    bean.game_type =
                        (if (paramBean != null) paramBean.game_type else "0".toIntOrNull()) ?: 0
                    bean.game_list_id = if (paramBean != null) paramBean.game_list_id else 0
                    bean.newsid = paramBean?.newsid ?: "0"
                    bean.target_url = paramBean?.target_url ?: "0"

                    val appBaseJumpInfoBean =
                        com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean(
                            jumpInfo.page_type,
                            bean
                        )
                    openJumpInfo(appBaseJumpInfoBean)
                } else if (data is CP2) {
                    val jumpInfo = data.data
                    val paramBean = jumpInfo.param
                    val bean = com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean.ParamBean()
                    bean.gameid = (if (paramBean != null) paramBean.gameid else "0".toIntOrNull()) ?: 0
                    bean.game_type =
                        (if (paramBean != null) paramBean.game_type else "0".toIntOrNull()) ?: 0
                    bean.game_list_id = if (paramBean != null) paramBean.game_list_id else 0
                    bean.newsid = paramBean?.newsid ?: "0"
                    bean.target_url = paramBean?.target_url ?: "0"

                    val appBaseJumpInfoBean =
                        com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean(
                            jumpInfo.page_type,
                            bean
                        )
                    openJumpInfo(appBaseJumpInfoBean)
                }
            }
        })

        requestRecommendData()
    }

    /**
     * Positions 0 and 1 cover the search bar and the item right after it. Past them the icon is
     * always shown; otherwise visibility depends on how far item 0 or 1 has moved above the top
     * edge.
     */
    private fun updateSearchIconVisibility(
        manager: LinearLayoutManager?,
        searchIcon: ImageView
    ) {
        if (manager == null) return
        val firstVisibleItemPosition = manager.findFirstVisibleItemPosition()
        val searchBarHeight: Int =
            (58 * DensityUtils.getDensity(_mActivity as Activity?)).toInt()
        if (firstVisibleItemPosition > 1) {
            searchIcon.visibility = View.VISIBLE
        } else {
            // For example, with a 174 px threshold, a top of -200 gives 174 > 200 as false, so the
            // icon shows. A top of -100 gives 174 > 100, so it hides. If the view has not been
            // laid out, the icon keeps its current visibility.
            val firstVisibleView = manager.findViewByPosition(firstVisibleItemPosition)
            if (firstVisibleView == null) return
            val top = firstVisibleView.top
            // the icon shows once the first item has scrolled past the search bar height
            if (searchBarHeight > 0 - top) {
                searchIcon.visibility = View.GONE
            } else {
                searchIcon.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Does nothing when the host activity is not MainActivity.
     */
    fun selectMainTab(jumpIndex: Int) {
        if (_mActivity !is MainActivity) return
        (_mActivity as MainActivity).selectTab(jumpIndex)
    }

    /**
     * Requires the host activity to be a BaseActivity; the cast throws otherwise. A new
     * AppJumpAction is created for each jump.
     */
    fun openJumpInfo(appBaseJumpInfoBean: AppBaseJumpInfoBean?) {
        com.sy277.app.core.AppJumpAction(activity as BaseActivity<*>).jump(appBaseJumpInfoBean)
    }

    /**
     * This page adds no status bar layout of its own.
     */
    override fun isAddStatusBarLayout(): Boolean {
        return false
    }

    /**
     * Returning null gives this page no state event key.
     */
    override fun getStateEventKey(): Any? {
        return null
    }
}
