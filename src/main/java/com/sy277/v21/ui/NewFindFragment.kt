/*
 * Builds the tab bar at runtime. One TextView per title is added to ll_find_tabs, and pages are
 * filled in the same order, so a tab's position is its page index. A tap only writes the
 * companion's index. The LiveData observer turns that into select(), which hides the old child
 * fragment and adds or shows the new one in fl_find_container. VideoPage keeps its own page
 * counter and mirrors what it has loaded into AppModel's video cache, so a recreated video page
 * starts from the cache instead of the network.
 */
package com.sy277.v21.ui

import android.graphics.Typeface
import android.os.Bundle
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.lorvinix.base.AbsViewModel
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.base.BaseRecyclerAdapter
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.main.MainActivity
import com.sy277.app.core.view.server.ServerFragment
import com.sy277.app1.AppModel
import com.sy277.app1.core.view.main.holder.ComposeItemHolder
import com.sy277.app1.view.GameDetailFragment
import com.sy277.app2.jp.compounent.NetImage
import com.sy277.app2.jp.compounent.T5
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.api.JPApiHelper
import com.sy277.jp.c3
import com.sy277.jp.c6
import com.sy277.jp.ext.click
import com.sy277.jp.rCS10B
import com.sy277.jp.white
import com.sy277.v21.data.VideoItemBean
import com.tencent.mmkv.MMKV
import java.util.TreeMap
import kotlinx.coroutines.launch
import ui.fragment.SupportFragment

/**
 * The find tab (main screen tab 1): pages of games to find, chosen by the tabs at the top. Page 0
 * is the game list, page 1 the server list, and page 2 the game videos, shown only when the server
 * switched videos on (IS_VIDEO_OPEN). [index] selects the page from outside (a FindEvent).
 */
class NewFindFragment : BaseFragment<AbsViewModel<*>>() {

    /**
     * Parallel to pages: tabs[n] is the tab of pages[n].
     */
    private val tabs = mutableListOf<TextView>()
    private val pages = mutableListOf<SupportFragment>()
    /**
     * -1 means no page has been shown yet, so the first select() never returns early.
     */
    private var current = -1

    override fun getLayoutResId(): Int = R.layout.fragment_find

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        showSuccess()
        val titles = mutableListOf(
            I18nHelper.getStr(R.string.find_tab_game),
            I18nHelper.getStr(R.string.find_tab_server)
        )
        pages.add(NewFindGameCenterFragment())
        pages.add(ServerFragment())
        // The video title and page are appended together, so titles and pages keep the same
        // length.
        if (MMKV.defaultMMKV().decodeBool("IS_VIDEO_OPEN", false)) {
            titles.add(I18nHelper.getStr(R.string.find_tab_video))
            pages.add(VideoPage())
        }
        val bar = findViewById<LinearLayout>(R.id.ll_find_tabs)
        titles.forEachIndexed { i, title ->
            val tv = TextView(_mActivity)
            tv.text = title
            tv.gravity = Gravity.CENTER
            // The horizontal padding is 10 scaled by density on each side.
            tv.setPadding((10 * density).toInt(), 0, (10 * density).toInt(), 0)
            // A tap writes index rather than calling select(), so taps and outside changes share
            // one path through indexLive.
            tv.setOnClickListener { index = i }
            bar?.addView(tv, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
            tabs.add(tv)
        }
        // LiveData hands its current value to a new observer once the view is started, so the
        // saved page is shown at once. Because indexLive lives in the companion, a value set while
        // no find tab exists is applied by the next one.
        indexLive.observe(viewLifecycleOwner) { select(it ?: 0) }
    }

    /** Shows page i (an index past the pages shows the first one) and marks its tab. */
    private fun select(i: Int) {
        // Example: with videos off there are two pages, so an index of 2, or one below 0, shows
        // page 0.
        val target = if (i in pages.indices) i else 0
        if (target == current) return
        val fm = childFragmentManager
        val tx = fm.beginTransaction()
        // getOrNull skips the hide on the first call, when current is -1.
        pages.getOrNull(current)?.let { tx.hide(it) }
        val page = pages[target]
        // Each page is added once and afterwards only hidden or shown, so it keeps its state
        // across tab switches.
        if (page.isAdded) tx.show(page) else tx.add(R.id.fl_find_container, page)
        tx.commitAllowingStateLoss()
        current = target
        // The selected tab is 18sp bold in c2; the others are 16sp regular in c80.
        tabs.forEachIndexed { n, tv ->
            val selected = n == target
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (selected) 18f else 16f)
            tv.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            tv.setTextColor(ContextCompat.getColor(_mActivity, if (selected) R.color.c2 else R.color.c80))
        }
    }

    /**
     * The game videos: a card per video with its cover and game; a tap opens the game's page, and
     * its comment button opens the main screen's comment sheet for that game. 12 per page; the
     * loaded list is kept in AppModel's video cache.
     */
    class VideoPage : SupportFragment() {
        /**
         * The last page requested: a refresh sets it to 1 and a load-more increments it.
         */
        private var page = 1
        private lateinit var rlv: XRecyclerView
        private lateinit var adapter: BaseRecyclerAdapter<Any>

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            // The inflated root is the XRecyclerView itself, and it is returned as this page's
            // view.
            rlv = inflater.inflate(R.layout.fragment_find_video, container, false) as XRecyclerView
            rlv.layoutManager = LinearLayoutManager(requireContext())
            adapter = BaseRecyclerAdapter.Builder<Any>()
                .bind(VideoItemBean::class.java, VideoItemHolder(requireContext()))
                .build()
            rlv.adapter = adapter
            rlv.setPullRefreshEnabled(true)
            rlv.setLoadingMoreEnabled(true)
            rlv.setLoadingListener(object : XRecyclerView.LoadingListener {
                override fun onRefresh() {
                    page = 1
                    load()
                }

                override fun onLoadMore() {
                    page++
                    load()
                }
            })
            // With a non-empty cache, the page shows it and sends no request.
            val cache = AppModel.getVideoCache()
            if (cache.isNullOrEmpty()) {
                load()
            } else {
                // The counter is set to the number of pages the cache fills. For example, 25
                // cached videos give (25 + 11) / 12 = 3, so the next load-more asks for page 4.
                page = (cache.size + PAGE_SIZE - 1) / PAGE_SIZE
                adapter.setData(cache)
                adapter.notifyDataSetChanged()
            }
            return rlv
        }

        private fun load() {
            // p fixes the page this request is for, because page may move before the reply
            // arrives.
            val p = page
            lifecycleScope.launch {
                val map = TreeMap<String, String>()
                map["api"] = "video_list"
                map["page"] = p.toString()
                map["pagecount"] = PAGE_SIZE.toString()
                val list = try {
                    JPApiHelper.apiCall<List<VideoItemBean>>(map)?.data
                } catch (e: Exception) {
                    // A failure undoes a load-more's increment only if page still matches this
                    // request, then stops both loading indicators.
                    if (page == p && p > 1) page = p - 1
                    rlv.refreshComplete()
                    rlv.loadMoreComplete()
                    return@launch
                }
                // Page 1 replaces the list. A null reply on page 1 therefore leaves the list
                // empty.
                if (p == 1) adapter.clear()
                list?.let { adapter.addAllData(it) }
                adapter.notifyDataSetChanged()
                // The cache receives every VideoItemBean now in the adapter, so it grows with each
                // page and is cut back by a refresh.
                AppModel.setVideoCache(adapter.data.filterIsInstance<VideoItemBean>())
                rlv.refreshComplete()
                rlv.loadMoreComplete()
                // A null reply, or fewer than 12 videos, ends paging.
                rlv.setNoMore(list == null || list.size < PAGE_SIZE)
            }
        }
    }

    /**
     * A tap anywhere on the card opens the game's detail in FragmentHolderActivity. The comment
     * text has its own click handler.
     */
    private class VideoItemHolder(context: android.content.Context) : ComposeItemHolder<VideoItemBean>(context) {
        @Composable
        override fun Content(item: VideoItemBean) {
            Column(
                Modifier
                    .fillMaxWidth()
                    .background(white)
                    .padding(12.dp)
                    .click {
                        FragmentHolderActivity.startFragmentInActivity(
                            mContext,
                            GameDetailFragment.newInstance(item.gameid, item.game_type)
                        )
                    }
            ) {
                NetImage(
                    item.video_pic,
                    Modifier
                        .fillMaxWidth()
                        .height(190.dp)
                        .background(white, rCS10B)
                )
                Row(Modifier.padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                    NetImage(item.gameicon, Modifier.size(36.dp))
                    T5(item.gamename ?: "", 14f, c3, Modifier.padding(start = 8.dp).weight(1f))
                    // The comment tap works only when the holder's context is MainActivity;
                    // otherwise it does nothing.
                    T5(
                        I18nHelper.getStr(R.string.comment_title), 13f, c6,
                        Modifier.click { (mContext as? MainActivity)?.showCommentDialog(item) }
                    )
                }
            }
        }
    }

    companion object {
        private const val PAGE_SIZE = 12
        /**
         * Shared by all instances and starting at 0, so the chosen page outlives a recreated
         * fragment.
         */
        private val indexLive = MutableLiveData(0)

        /** The page the find tab shows; setting it switches the page of a tab on screen. */
        var index: Int
            get() = indexLive.value ?: 0
            set(value) {
                // The value is set directly only on the main thread. From any other thread,
                // postValue hands the change to the main thread, so reading index right afterwards
                // may still return the old page.
                if (Looper.myLooper() == Looper.getMainLooper()) indexLive.value = value
                else indexLive.postValue(value)
            }
    }
}
