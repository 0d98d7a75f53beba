/*
 * Builds the recommend tab as one vertical list: the adapter maps each model class to a holder,
 * and handleData flattens a RecommendDataVo1 response into a run of those models (banner, greeting
 * notice, icon menu, featured entries, game sections each followed by a plaque, guide, genre
 * block). On the first view the data comes from the cached AppModel response if it has data;
 * otherwise, and on every pull-to-refresh, it comes from getRecommendData. The notice list gg is
 * fetched separately in onStart and inserted once per rebuild, guarded by isAddZhuFu, by whichever
 * of the two paths sees both the list and the notices first. games and index are shared by
 * handleData, addGameData and addCPNew, so index must advance exactly once per section actually
 * added.
 */
package com.sy277.app1.core.view.main

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.GsonHelper
import com.lorvinix.base.FragmentBarControl
import com.lorvinix.http.HttpHelper
import com.sy277.app.R
import com.sy277.app.base.BaseListFragment
import com.sy277.app.base.BaseRecyclerAdapter
import com.sy277.app.core.data.model.banner.BannerListVo
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.data.model.gonggao.ZhuFuBR
import com.sy277.app.core.data.model.gonggao.ZhuFuYuVo
import com.sy277.app.core.data.model.gonggao.ZhuFuItem
import com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean
import com.sy277.app.core.data.model.mainpage.boutique.BoutiqueGameListVo
import com.sy277.app.core.inner.OnCallback
import com.sy277.app.core.tool.ScreenUtil
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.main.holder.BoutiqueGameItemHolder
import com.sy277.app.core.view.main.holder.GameNormalItemHolder
import com.sy277.app.core.view.main.holder.LunBoGongGaoItemHolder
import com.sy277.app.core.view.user.welfare.MyCouponsListFragment
import com.sy277.app.core.vm.main.BtGameViewModel
import com.sy277.app.widget.banner.BannerItemView
import com.sy277.app1.AppModel
import com.sy277.app1.core.data.model.game.VideoItemVo
import com.sy277.app1.core.view.dlg.CouponDialogHelper
import com.sy277.app.core.view.main.holder.BottomItemHolder
import com.sy277.app1.core.view.main.holder.EnterItemHolder
import com.sy277.app1.core.view.main.holder.JYItemHolder
import com.sy277.app1.core.view.main.holder.RecommendGenreHolder
import com.sy277.app1.core.view.main.holder.RecommendLimitHolder
import com.sy277.app1.core.view.main.holder.RecommendPicHolder
import com.sy277.app.core.view.main.holder.RecommendTT1Holder
import com.sy277.app.core.view.main.holder.RecommendTT2Holder
import com.sy277.app.core.view.main.holder.RecommendTTGHolder
import com.sy277.app.core.view.main.holder.RecommendTTHolder
import com.sy277.app1.core.view.main.holder.RecommendTitleHolder
import com.sy277.app1.core.view.main.holder.RecommendTypeHolder
import com.sy277.app1.model.main.recommend.BTBannerMenuBean
import com.sy277.app1.model.main.recommend.BaseCP
import com.sy277.app1.model.main.recommend.CP
import com.sy277.app.core.data.model.BottomVo
import com.sy277.app1.model.main.recommend.CP0
import com.sy277.app1.model.main.recommend.CP1
import com.sy277.app1.model.main.recommend.CP2
import com.sy277.app1.model.main.recommend.CP5
import com.sy277.app1.model.main.recommend.CPG
import com.sy277.app1.model.main.recommend.CouponInfoVo
import com.sy277.app1.model.main.recommend.EnterVo
import com.sy277.app1.model.main.recommend.GamePicVo
import com.sy277.app1.model.main.recommend.JYVo
import com.sy277.app1.model.main.recommend.NewRecommendLimitDiscountVo
import com.sy277.app1.model.main.recommend.RMFLVo
import com.sy277.app1.model.main.recommend.RecommendDataVo1
import com.sy277.app1.model.main.recommend.RecommendGuideVo
import com.sy277.app1.model.main.recommend.RecommendIndexVo
import com.sy277.app1.model.main.recommend.RecommendPage
import com.sy277.app1.model.main.recommend.RecommendTitleVo
import com.sy277.app1.model.main.recommend.RecommendTypeGame
import com.sy277.app1.model.main.recommend.TablePlaqueVo
import com.sy277.app1.model.test.PlayerHolder
import com.sy277.app1.model.test.PlayerUrlVo
import com.sy277.v21.ui.holder.BannerCPItemView
import com.sy277.v21.ui.holder.GameBannerHolder
import com.sy277.v25.holder.VideoItemsHolder
import com.sy277.v26.holder.BtBannerMenuHolder
import com.sy277.v26.holder.SpaceBean
import com.sy277.v26.holder.SpaceHolder
import com.sy277.v27.JPSearchActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import kotlin.math.roundToInt

/**
 * 推荐页面
 */
class RecommendPageFragment : BaseListFragment<BtGameViewModel>() {

    /**
     * Search icon found in initView; a click opens JPSearchActivity.
     */
    private var mIvListAction1: AppCompatImageView? = null
    override fun barControl(): FragmentBarControl {
        return FragmentBarControl(showStatusBar = false)

    }

    override fun createAdapter(): BaseRecyclerAdapter<*> {
        // Each bind pairs a model class with the holder that draws it, so every object passed to
        // addData in this class should be one of these types; the built adapter also stores this
        // fragment under R.id.tag_fragment.
        return BaseRecyclerAdapter.Builder<Any>()
            .bind(BannerListVo::class.java, BannerItemView(_mActivity, 0))
            .bind(ZhuFuYuVo::class.java, LunBoGongGaoItemHolder(_mActivity))
            .bind(BoutiqueGameListVo::class.java, BoutiqueGameItemHolder(_mActivity))
            .bind(JYVo::class.java, JYItemHolder(_mActivity))
            .bind(EnterVo::class.java, EnterItemHolder(_mActivity))
            .bind(GameInfoVo::class.java, GameNormalItemHolder(_mActivity))
            .bind(GamePicVo::class.java, GameBannerHolder(_mActivity))
            .bind(BottomVo::class.java, BottomItemHolder(_mActivity))
            .bind(RMFLVo::class.java, RecommendGenreHolder(_mActivity))
            .bind(CP::class.java, BannerCPItemView(_mActivity, 0))
            .bind(CP5::class.java, RecommendTTHolder(_mActivity))
            .bind(CPG::class.java, RecommendTTGHolder(_mActivity))
            .bind(CP1::class.java, RecommendTT1Holder(_mActivity))
            .bind(CP2::class.java, RecommendTT2Holder(_mActivity))
            .bind(CP0::class.java, RecommendPicHolder(_mActivity))
            .bind(NewRecommendLimitDiscountVo::class.java, RecommendLimitHolder(_mActivity))
            .bind(RecommendTypeGame::class.java, RecommendTypeHolder(_mActivity))
            .bind(RecommendTitleVo::class.java, RecommendTitleHolder(_mActivity))
            .bind(RecommendGuideVo::class.java, RecommendGuideHolder(_mActivity))
            .bind(PlayerUrlVo::class.java, PlayerHolder(_mActivity))
            .bind(BottomVo::class.java, BottomItemHolder(_mActivity))
            .bind(VideoItemVo::class.java, VideoItemsHolder(_mActivity))
            .bind(BTBannerMenuBean::class.java, BtBannerMenuHolder(_mActivity))
            .bind(SpaceBean::class.java, SpaceHolder(_mActivity))
            .build().setTag(R.id.tag_fragment, this)
    }

    /**
     * Pull-to-refresh refetches; handleData then clears and rebuilds the whole list.
     */
    override fun onRefresh() {
        super.onRefresh()
        getData()
    }

    /**
     * Greeting notice items, kept across onStart calls and reused by every handleData rebuild.
     */
    val gg = mutableListOf<ZhuFuItem>()

    override fun onStart() {
        super.onStart()
        // Once notices are loaded they are not requested again when the page restarts.
        if (gg.isNotEmpty()) return
        lifecycleScope.launch(Dispatchers.IO) {
            HttpHelper.instance.doGet("https://activity.example/activity/newYear2026/noticeLog") {
                try {
                    val br = ZhuFuBR.fromJson(GsonHelper.parse(it))
                    // Only status 1 with a non-empty list replaces gg; any exception thrown while
                    // parsing or copying is swallowed, so the list shown stays as it was.
                    if (br.data?.status?.toInt() == 1) {
                        if (br.data?.list?.isEmpty() == true) return@doGet
                        gg.clear()
                        gg.addAll(br.data?.list!!.toMutableList())
                        // If the recommend list is already filled but has no notice yet, the
                        // notice goes in at position 1, just after the first item (the banner when
                        // one exists); if the list is still empty, handleData adds it instead.
                        if (!isAddZhuFu) {
                            val data = mDelegateAdapter.data
                            if (data != null && data.isNotEmpty()) {
                                isAddZhuFu = true
                                addData(ZhuFuYuVo(gg), 1)
                            }
                        }
                    }
                } catch (_: Exception) {
                }
            }
        }
    }

    /**
     * onAfter ends the refresh indicator; a response whose state is not OK only shows its msg as
     * an error toast, and a failure changes nothing.
     */
    private fun getData() {
        mViewModel?.getRecommendData(object : OnCallback<RecommendIndexVo> {
            override fun onBefore() {}
            override fun onAfter() {
                refreshAndLoadMoreComplete()
            }

            override fun onSuccess(data: RecommendIndexVo?) {
                data?.let { data ->
                    if (data.isStateOK) {
                        handleData(data.data)
                    } else {
                        ToastT.error(data.msg)
                    }
                }
            }

            override fun onFailure(message: String?) {}
        })
    }

    /**
     * Game sections from game_manage_1234; index counts sections added so far and picks the plaque
     * that follows each one.
     */
    private var games = mutableListOf<RecommendPage>()
    private var index = 0
    /**
     * Set in createLayoutManager.
     */
    private var linearLayoutManager: LinearLayoutManager? = null

    /**
     * Whether the notice block is in the current list; handleData resets it on each rebuild.
     */
    private var isAddZhuFu = false

    /**
     * Appends section i according to style_id and returns true only when i is in range and the
     * section's list is non-null; otherwise nothing is added. "3" adds a spacer and a
     * limit-discount block, "2" a spacer and a typed game block with title and param, any other
     * value a title row and then each item. Example: items [a, b, c] under another style give
     * Title, a, GamePicVo(a), b, c.
     */
    private fun addGameData(i: Int): Boolean {
        if (games.size - 1 >= i) {
            val game = games[i]
            when (game.style_id) {
                "3" -> {
                    game.list?.let {
                        val limitDiscountVo = NewRecommendLimitDiscountVo(game)
                        addData(SpaceBean())
                        addData(limitDiscountVo)
                        return true
                    }
                }

                "2" -> {
                    game.list?.let {
                        addData(SpaceBean())
                        addData(RecommendTypeGame(game.title ?: "", it, game.param))
                        return true
                    }
                }

                else -> {
                    game.list?.let {
                        addData(RecommendTitleVo(game.title ?: ""))
                        it.forEachIndexed { index, item ->
                            addData(item)
                            // Only the first item of the section gets a picture card after it.
                            if (index == 0) addData(GamePicVo(item))
                        }
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * index is reset before the null check, so plaque selection starts again at pos2[0]. Clearing
     * and notifying first lets the adapter drop the old rows before the new ones are added; a null
     * game_manage_1234 leaves games as it was.
     */
    private fun handleData(data: RecommendDataVo1?) {
        index = 0
        if (data != null) {
            clearData()
            isAddZhuFu = false
            notifyData()
            data.game_manage_1234?.let {
                this.games.clear()
                this.games.addAll(it)
            }
            data.sliderList1?.let {
                if (it.isNotEmpty()) {
                    addData(BannerListVo(it, 0))
                }
            }
            // When onStart finished first, the notice sits right after the banner, or first if
            // there is no banner.
            if (!isAddZhuFu && gg.isNotEmpty()){
                addData(ZhuFuYuVo(gg))
                isAddZhuFu = true
            }
            data.iconMenuList?.let { iconMenuList ->
                iconMenuList.list?.let { list ->
                    if (list.isNotEmpty()) addData(EnterVo(list))
                }
            }

            data.index_page_tj?.let { index_page_tj ->
                index_page_tj.list?.forEach {
                    addData(it)
                }
            }

            // A plaque from pos2 follows each section that was added, and index grows only then.
            // Example: sections 0 and 2 added, 1 with a null list: section 0 gets pos2[0] and
            // section 2 gets pos2[1].
            if (addGameData(0)) {
                addCPNew(data.indexNewHotTp01?.pos2)
                index++
            }

            if (addGameData(1)) {
                addCPNew(data.indexNewHotTp01?.pos2)
                index++

            }

            if (addGameData(2)) {
                addCPNew(data.indexNewHotTp01?.pos2)
                index++

            }

            if (addGameData(3)) {
                addCPNew(data.indexNewHotTp01?.pos2)
                index++

            }

            if (addGameData(4)) {
                addCPNew(data.indexNewHotTp01?.pos2)
                index++

            }

            (0 until games.size - 5).forEach {
                if (addGameData(5 + it)) {
                    addCPNew(data.indexNewHotTp01?.pos2)
                    index++
                }
            }
            // Guide block and then the genre block close the list; the genre block needs a
            // non-empty list.
            data.strategy_list?.let {
                addData(RecommendGuideVo(it))
            }
            if (data.recommend_genre?.list != null && !data.recommend_genre?.list.isNullOrEmpty()) {
                data.recommend_genre?.list?.let { list ->
                    addData(RMFLVo(data.recommend_genre?.title ?: "", list))
                }
            }

            // One notify after all items are in place.
            notifyData()
        }
    }

    /**
     * Adds pos2[index] as a CP0 only while pos2 is long enough. Example: 2 plaques and 4 sections
     * give plaques after the first two added sections only.
     */
    private fun addCPNew(pos: List<TablePlaqueVo>?) {
        pos?.let {
            if (it.size > index) {
                addData(CP0(it[index]))
            }
        }
    }

    /**
     * For tp_type 1 to 6 adds a spacer and then a model chosen by type; a null plaque, null type
     * or a type outside 1..6 adds nothing. Type 6 adds a VideoItemVo only for a non-empty
     * game_items, though the spacer is still added.
     */
    private fun addCPData(t: TablePlaqueVo?) {
        t?.let { data ->
            val intRange = 1..6
            data.tp_type?.let {
                if (it in intRange) {
                    addData(SpaceBean())
                    when (it) {
                        1 -> addData(CP1(data))
                        2 ->
                            addData(
                                CP2(
                                    data
                                )
                            )
                        3 -> addData(CPG(data))
                        4 -> addData(PlayerUrlVo(data.pic ?: ""))
                        5 -> addData(CP5(data))
                        6 -> {
                            data.game_items?.let { list ->
                                if (list.isNotEmpty()) {
                                    addData(VideoItemVo(list))
                                }
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Past position 1 the icon is shown. Otherwise it is hidden until the first visible row has
     * scrolled up by 58 dp in pixels (density × 58). Example: density 3 gives 174 px; top −100
     * hides it, top −200 shows it. If that row has no view, the visibility is left alone.
     */
    private fun actionSearchView(
        layoutManager: LinearLayoutManager?,
        mIvActionSearch: AppCompatImageView,
    ) {
        layoutManager?.let { lm ->
            val firstVisibleItemPosition = lm.findFirstVisibleItemPosition()
            val statusBarHeightPX = (ScreenUtil.getScreenDensity(_mActivity) * 58).toInt()
            if (firstVisibleItemPosition > 1) {
                mIvActionSearch.visibility = View.VISIBLE
                return
            }
            val holder = lm.findViewByPosition(firstVisibleItemPosition) ?: return
            if (0 - holder.top < statusBarHeightPX) {
                mIvActionSearch.visibility = View.GONE
            } else {
                mIvActionSearch.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Returns false so the base does not add its status bar layout for this page.
     */
    override fun isAddStatusBarLayout(): Boolean {
        return false
    }

    /**
     * Pull-to-refresh is on and load-more off, since the whole page arrives in one response. CP
     * items are ignored before the BaseCP check; other BaseCP items jump using their page_type and
     * param.
     */
    override fun initView(state: Bundle?) {
        super.initView(state)
        rootView.setBackgroundColor(0)
        showSuccess()
        setPullRefreshEnabled(true)
        setLoadingMoreEnabled(false)
        mIvListAction1 = findViewById(R.id.iv_list_action_1) as AppCompatImageView?
        mIvListAction1?.setOnClickListener {
            _mActivity.startActivity(Intent(_mActivity, JPSearchActivity::class.java))
        }
        mDelegateAdapter.setOnItemClickListener { _, _, t ->
            if (t is CP) {
                return@setOnItemClickListener
            }
            if (t is BaseCP) {
                appJump(
                    AppBaseJumpInfoBean(
                        t.data.page_type,
                        t.data.param?.toJumpInfoBean(),
                    )
                )
                return@setOnItemClickListener
            }
        }
        // A cached response with data is shown without a request; otherwise it is fetched.
        if (AppModel.getRecommendDataVo()?.data != null) {
            handleData(AppModel.getRecommendDataVo()?.data)
        } else {
            getData()
        }

    }

    /**
     * Kept so actionSearchView can read scroll positions.
     */
    override fun createLayoutManager(): RecyclerView.LayoutManager {
        linearLayoutManager = LinearLayoutManager(_mActivity)
        return linearLayoutManager as LinearLayoutManager
    }


    /**
     * A status that rounds to 10 (for example "10.0") shows the has-get dialog, whose action opens
     * MyCouponsListFragment, and returns without a request; any other status, or none, asks the
     * view model for the coupon. A null coupon does nothing.
     */
    fun getCoupon(c: CouponInfoVo?) {
        c?.let { coupon ->
            coupon.status?.let { status ->
                if (status.toDouble().roundToInt() == 10) {
                    CouponDialogHelper().showHasGetDialog(_mActivity) {
                        FragmentHolderActivity.startFragmentInActivity(
                            _mActivity,
                            MyCouponsListFragment()
                        )
                    }
                    return
                }
            }
            mViewModel.getCoupon(coupon, CouponCallback(coupon, this))
        }
    }
}
