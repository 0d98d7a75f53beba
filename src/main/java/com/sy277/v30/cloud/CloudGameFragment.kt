/*
 * Shows a cloud-game home screen as one pull-to-refresh list. The list is built from a single
 * server payload, then paged game lists and the user's local play history are added to it.
 * initView binds the list and requests the payload, and handleDatas clears the adapter and
 * rebuilds the upper rows in a fixed order before marking isInitOk. Load-more pages through
 * getList, adding games to both the adapter and selectList until a short page ends paging with a
 * footer row. Each time the fragment becomes visible, history is read from the database on an IO
 * coroutine. After the first build, its row is then inserted, replaced or removed on the main
 * thread.
 */
package com.sy277.v30.cloud

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.hjq.toast.Toaster
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.base.BaseRecyclerAdapter
import com.sy277.app.core.data.model.banner.BannerListVo
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.data.model.game.GameListVo
import com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.game.GameDownloadManagerFragment
import com.sy277.app.core.view.message.MessageMainFragment
import com.sy277.app.core.vm.main.BtGameViewModel
import com.sy277.app.databinding.FragmentCloudGameBinding
import com.sy277.app.db.table.hisotry.HistoryDbHelper
import com.sy277.app.model.UserInfoModel
import com.sy277.app.widget.banner.BannerItemView
import com.sy277.app1.core.data.model.game.VideoItemVo
import com.sy277.app.core.view.main.holder.BottomItemHolder
import com.sy277.app.core.view.main.holder.RecommendTT1Holder
import com.sy277.app.core.view.main.holder.RecommendTT2Holder
import com.sy277.app.core.view.main.holder.RecommendTTGHolder
import com.sy277.app.core.view.main.holder.RecommendTTHolder
import com.sy277.app1.model.main.recommend.BaseCP
import com.sy277.app.core.data.model.BottomVo
import com.sy277.app1.model.main.recommend.CP
import com.sy277.app1.model.main.recommend.CP1
import com.sy277.app1.model.main.recommend.CP2
import com.sy277.app1.model.main.recommend.CP5
import com.sy277.app1.model.main.recommend.CPG
import com.sy277.app1.model.main.recommend.CloudGameDataVo
import com.sy277.app1.model.main.recommend.CloudGameHistoryVo
import com.sy277.app1.model.main.recommend.CloudGameVo
import com.sy277.app1.model.main.recommend.TablePlaqueVo
import com.sy277.app1.model.main.recommend.YXVo
import com.sy277.app1.model.test.PlayerHolder
import com.sy277.app1.model.test.PlayerUrlVo
import com.sy277.app2.utils.I18nHelper
import com.sy277.v21.ui.holder.BannerCPItemView
import com.sy277.v26.widget.SimpleHeaderNavigationLayout
import com.sy277.v27.JPSearchActivity
import com.sy277.v30.cloud.model.CloudTitleVo
import com.sy277.v30.cloud.vh.CloudAdHolder
import com.sy277.v30.cloud.vh.CloudGameItemHolder
import com.sy277.v30.cloud.vh.CloudGamePagesItemHolder
import com.sy277.v30.cloud.vh.CloudHistoryHolder
import com.sy277.v30.cloud.vh.CloudTitleHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every row is a model object whose class picks its holder. The order of the upper rows is set
 * only by handleDatas, and history and paged games are added around them afterwards.
 */
class CloudGameFragment : BaseFragment<BtGameViewModel>() {

    /**
     * Holds the last payload passed to handleDatas, so getList can rebuild the upper rows from it.
     */
    private var mCloudData: CloudGameDataVo? = null
    lateinit var mAdapter: BaseRecyclerAdapter<Any>
    private lateinit var vb: FragmentCloudGameBinding
    /**
     * Page number of the games list. It starts at 1, is raised before each load-more request, and
     * is lowered again when that request fails or reports a bad state.
     */
    private var page = 1
    /**
     * Stays false until the first handleDatas finishes. Before that, freshHistoryData only stores
     * mHistoryData, and handleDatas places the row itself.
     */
    private var isInitOk = false
    /**
     * Null when no user is logged in. Otherwise it holds the rows read from the history table for
     * the current uid, and that list may be empty.
     */
    var mHistoryData: CloudGameHistoryVo? = null
    /**
     * Holds the games shown under the last title row. handleDatas resets it to selectGameList when
     * that is non-null, and getList appends each game it loads.
     */
    private val selectList = mutableListOf<GameInfoVo>()
    fun createLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(_mActivity)
    }

    /**
     * Each model class is bound to one holder, so the class of an item added to the adapter
     * decides how it is drawn. The fragment itself is stored on the adapter under tag_fragment.
     */
    fun createAdapter(): BaseRecyclerAdapter<Any> {
        return BaseRecyclerAdapter.Builder<Any>()
            .bind(BannerListVo::class.java, BannerItemView(_mActivity, 0))
            .bind(YXVo::class.java, CloudGamePagesItemHolder(_mActivity))
            .bind(GameInfoVo::class.java, CloudGameItemHolder(_mActivity))
            .bind(CloudGameHistoryVo::class.java, CloudHistoryHolder(_mActivity))
            .bind(CloudTitleVo::class.java, CloudTitleHolder(_mActivity))
            .bind(CP::class.java, BannerCPItemView(_mActivity, 0))
            .bind(CP5::class.java, RecommendTTHolder(_mActivity))
            .bind(CPG::class.java, RecommendTTGHolder(_mActivity))
            .bind(CP1::class.java, RecommendTT1Holder(_mActivity))
            .bind(CP2::class.java, RecommendTT2Holder(_mActivity))
            .bind(VideoItemVo::class.java, CloudAdHolder(_mActivity))
            .bind(PlayerUrlVo::class.java, PlayerHolder(_mActivity))
            .bind(BottomVo::class.java, BottomItemHolder(_mActivity))
            .build()
            .setTag(R.id.tag_fragment, this)
    }

    override fun initView(state: Bundle?) {
        super.initView(state)
        showSuccess()
        bindRecyclerView()
        getCloudData()
    }

    override fun getLayoutResId(): Int = R.layout.fragment_cloud_game
    /**
     * Must run before any data call, since getCloudData and getList use vb and mAdapter without
     * checking that they are set.
     */
    private fun bindRecyclerView() {
        vb = FragmentCloudGameBinding.bind(rootView)
        vb.hnl.cb = (object : SimpleHeaderNavigationLayout.OnTabListener {
            override fun onTabClick(type: String) {
                // Search and downloads open at once, while the message centre opens only when
                // checkLogin passes. Any other type is ignored.
                when (type) {
                    "search" -> _mActivity.startActivity(Intent(_mActivity,JPSearchActivity::class.java))
                    "message" -> {//消息中心
                        if (checkLogin()) {
                            FragmentHolderActivity.startFragmentInActivity(_mActivity, MessageMainFragment())
                        }
                    }
                    "download" -> FragmentHolderActivity.startFragmentInActivity(_mActivity, GameDownloadManagerFragment())
                }
            }
        })
        vb.xRlv.layoutManager = createLayoutManager()
        mAdapter = createAdapter()
        vb.xRlv.adapter = mAdapter
        // Both start on. A short page turns load-more off, and onRefresh turns it back on.
        vb.xRlv.setPullRefreshEnabled(true)
        vb.xRlv.setLoadingMoreEnabled(true)
        vb.xRlv.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {
                // A refresh restarts paging from 1, with load-more on again. handleDatas then
                // refills selectList from selectGameList.
                page = 1
                vb.xRlv.setLoadingMoreEnabled(true)
                vb.xRlv.setNoMore(false)
                selectList.clear()
                getCloudData()
            }

            override fun onLoadMore() {
                // Example: after the first payload, page is 1, so the first load-more asks for
                // page 2.
                page++
                getList()
            }
        })

        // Only BaseCP rows with non-null data navigate. The jump uses their page_type and their
        // param converted by toJumpInfoBean, and a null param is passed on as null.
        mAdapter.setOnItemClickListener { _, _, data ->
            if (data is BaseCP) {
                data.data?.let {
                    val param = it.param
                    appJump(AppBaseJumpInfoBean(it.page_type, param?.toJumpInfoBean()))
                }
            }
        }
    }
    override fun onStop() {
        super.onStop()
        // Releases every player held by GSYVideoManager, so video started from the list rows does
        // not keep playing after the fragment stops.
        GSYVideoManager.releaseAllVideos()
    }
    private fun getCloudData() {
        // Does nothing if mViewModel is null. onAfter ends the refresh spinner whatever the
        // result.
        mViewModel?.let {
            it.getCloudGameData(object : OnBaseCallback<CloudGameVo>() {
                override fun onSuccess(data: CloudGameVo?) {
                    // A null body or a non-OK state shows the server message, or a local fallback
                    // string, and leaves the current rows as they are.
                    if (data != null && data.isStateOK) {
                        data.data?.let { vo ->
                            mCloudData = vo
                            handleDatas(vo)
                        }
                    } else {
                        val msg = data?.msg ?: I18nHelper.getStr(R.string.code_68a82442)
                        Toaster.show(msg)
                    }
                }

                override fun onAfter() {
                    vb.xRlv.refreshComplete()
                }
            })
        }
    }

    private fun freshHistoryData() {
        lifecycleScope.launch(Dispatchers.IO) {
            // A missing user counts as uid 0, so both logged-out cases clear the history and
            // remove its row.
            val uid = UserInfoModel.getInstance().userInfo?.uid ?: 0
            if (uid <= 0) {
                mHistoryData = null
                setNoLoginData()
                return@launch
            }
            val dbHelper = HistoryDbHelper()
            val historyList = dbHelper.query(uid)
            mHistoryData = CloudGameHistoryVo(historyList)
            // An empty history still replaces mHistoryData, so the next handleDatas adds no
            // history row.
            if (historyList.isEmpty()) return@launch
            if (isInitOk) {
                if (::mAdapter.isInitialized) {
                    withContext(Dispatchers.Main) {
                        // The history row is expected right after the banner (index 1, or 0
                        // with no banner). It is replaced if already there, otherwise inserted.
                        val pos = historyPos()
                        if (mAdapter.data.getOrNull(pos) is CloudGameHistoryVo) {
                            mAdapter.updateData(mHistoryData, pos)
                        } else {
                            mAdapter.addData(pos, mHistoryData)
                            isAddHistoryData = true
                        }
                        mAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Removes the slot after the banner only when it holds a history row, so another row in that
     * slot is never deleted.
     */
    private suspend fun setNoLoginData() {
        if (isInitOk) {
            if (::mAdapter.isInitialized) {
                val pos = historyPos()
                val item = mAdapter.data.getOrNull(pos)
                if (item is CloudGameHistoryVo) {
                    withContext(Dispatchers.Main) {
                        mAdapter.remove(pos)
                    }
                }
            }
        }
    }

    /** Where handleDatas puts the history row: right after the banner, or first with none. */
    private fun historyPos(): Int = if (mAdapter.data.firstOrNull() is BannerListVo) 1 else 0

    /**
     * Set to true whenever handleDatas or freshHistoryData adds a history row. Nothing shown
     * resets it.
     */
    var isAddHistoryData = false
    /**
     * History is reread on every return to this screen, not only on first display.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        freshHistoryData()
    }

    private fun getList() {
        mViewModel?.let {
            it.getCloudGameList(page, object : OnBaseCallback<GameListVo>() {
                override fun onSuccess(data: GameListVo?) {
                    if (data != null && data.isStateOK) {
                        val list = data.data
                        if (page == 1) {
                            mCloudData?.let {
                                handleDatas(it)
                            }
                        }

                        // Null entries in the page are skipped.
                        list?.forEach {
                            if (it != null) {
                                selectList.add(it)
                                addData(it)
                            }
                        }

                        // A page with fewer than 24 games, or none, is taken as the last one.
                        // Load-more is switched off and the footer row is appended after its games.
                        if (list.isNullOrEmpty() || list.size < 24) {
                            // Example: a page of 24 keeps paging on, while a page of 23 ends it,
                            // and its 23 games are followed by the footer.
                            vb.xRlv.setLoadingMoreEnabled(false)
                            vb.xRlv.setNoMore(true)
                            addData(BottomVo())
                        }
                    } else page--
                    vb.xRlv.refreshComplete()
                    vb.xRlv.loadMoreComplete()
                }

                override fun onFailure(message: String?) {
                    // The page that failed is asked for again on the next load-more.
                    page--
                    vb.xRlv.loadMoreComplete()
                }
            })
        }
    }

    /**
     * Rebuild order is the banner, history, the hot new games title and grid, plaque pos_1, the
     * newGameBk title and grid, plaque pos_0, a fixed title, then selectList. Sections with no
     * list are skipped, but the last title is always added, even when there are no games.
     */
    private fun handleDatas(vo: CloudGameDataVo) {
        vb.xRlv.refreshComplete()
        vb.xRlv.loadMoreComplete()
        mAdapter.clear()
        mAdapter.notifyDataSetChanged()
        // A null selectGameList keeps selectList as it is, and after a refresh that means empty.
        vo.selectGameList?.let {
            selectList.clear()
            selectList.addAll(it)
        }
        if (!vo.sliderList.isNullOrEmpty()) addData(BannerListVo(vo.sliderList, 1))
        mHistoryData?.let {
            if (!it.list.isNullOrEmpty()) {
                addData(it)
                isAddHistoryData = true
            }
        }
        vo.newGameHot?.let {
            if (!it.list.isNullOrEmpty()) {
                addData(CloudTitleVo(it.title ?: I18nHelper.getStr(R.string.code_68a82443)))
                // When line_num is missing, 3 is passed to YXVo.
                val lineNum = it.line_num ?: 3
                val list = it.list ?: mutableListOf()
                addData(YXVo(lineNum, "", list, null))
            }
        }
        vo.yunTablePlaque?.let {
            it.pos_1?.let { p -> addCPData(p) }
        }
        vo.newGameBk?.let {
            if (!it.list.isNullOrEmpty()) {
                addData(CloudTitleVo(it.title ?: I18nHelper.getStr(R.string.code_68a82444)))
                val lineNum = it.line_num ?: 3
                val list = it.list ?: mutableListOf()
                addData(YXVo(lineNum, "", list, null))
            }
        }
        vo.yunTablePlaque?.let {
            it.pos_0?.let { p -> addCPData(p) }
        }
        addData(CloudTitleVo(I18nHelper.getStr(R.string.code_68a82445)))
        selectList.forEach { addData(it) }
        mAdapter.notifyDataSetChanged()
        // Set last, so changes from freshHistoryData only happen once the banner is in place for
        // historyPos to find.
        isInitOk = true
    }

    private fun addCPData(t: TablePlaqueVo) {
        // tp_type picks the row class, and null, -1 or any unlisted value adds nothing. Type 6
        // adds a row only when game_items has entries.
        when (t.tp_type) {
            null, -1 -> {
            }
            1 -> addData(CP1(t))
            2 -> addData(CP2(t))
            3 -> addData(CPG(t))
            4 -> addData(PlayerUrlVo(t.pic ?: ""))
            5 -> addData(CP5(t))
            6 -> {
                val list = t.game_items ?: mutableListOf()
                if (list.isNotEmpty()) {
                    addData(VideoItemVo(list))
                }
            }
        }
    }

    /**
     * Null is dropped, so optional models can be passed straight in. Rows are always appended at
     * the end.
     */
    private fun addData(data: Any?) {
        data?.let { mAdapter.addData(it) }
    }
}
