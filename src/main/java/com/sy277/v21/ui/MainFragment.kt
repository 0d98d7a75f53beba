package com.sy277.v21.ui

import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.mutableStateOf
import com.lorvinix.base.AbsViewModel
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.base.BaseListFragment
import com.sy277.app.core.data.model.InitDataVo
import com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean
import com.sy277.app.core.data.model.splash.SplashVo
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.game.GameDownloadManagerFragment
import com.sy277.app.core.view.message.MessageMainFragment
import com.sy277.app1.AppModel
import com.sy277.app1.core.view.game.GameBookFragment
import com.sy277.app1.core.view.main.RecommendPageFragment
import com.sy277.app1.view.RankFragment
import com.sy277.app2.jp.home.xinyou.JPXyFragment
import com.sy277.v25.ui.BTIndexFragment
import com.sy277.v26.widget.HeaderNavigationLayout
import com.sy277.v27.JPSearchActivity
import ui.fragment.SupportFragment

/**
 * The home tab (main screen tab 0): the header (search hints, download and message buttons, the
 * server's menu tabs from AppModel's extend menu) over the page of the selected tab. A tab's
 * type_name picks its page: "tuijian" recommendations, "xinyou" new games, "paihang" rankings,
 * "bt" the BT feed, "yuyue" new-game booking, "zhekou" discounts; a tab of another type follows its
 * page_type jump instead.
 */
class MainFragment : BaseFragment<AbsViewModel<*>>() {

    private lateinit var hnl: HeaderNavigationLayout
    private val pages = mutableMapOf<String, SupportFragment>()
    private var current: SupportFragment? = null

    override fun getLayoutResId(): Int = R.layout.fragment_main_home

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        showSuccess()
        hnl = findViewById(R.id.hnl)
        hnl.cb = object : HeaderNavigationLayout.OnTabListener {
            override fun onPageChange(index: Int, type: InitDataVo.MenuItem) {
                showPage(type)
            }

            override fun onTabClick(type: String) {
                when {
                    type.startsWith("search/") -> {
                        AppModel.setSearchText(type.removePrefix("search/"))
                        _mActivity.startActivity(Intent(_mActivity, JPSearchActivity::class.java))
                    }

                    type == "download" -> FragmentHolderActivity.startFragmentInActivity(
                        _mActivity,
                        GameDownloadManagerFragment()
                    )

                    type == "messages" -> if (checkLogin()) {
                        HeaderNavigationLayout.messageCount.value = 0
                        FragmentHolderActivity.startFragmentInActivity(_mActivity, MessageMainFragment())
                    }
                }
            }
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        if (::hnl.isInitialized) hnl.onSupportVisible()
    }

    private fun pageOf(type: String?): SupportFragment? = when (type) {
        "tuijian" -> RecommendPageFragment()
        "xinyou" -> JPXyFragment()
        "paihang" -> RankFragment()
        "bt" -> BTIndexFragment()
        "yuyue" -> GameBookFragment.newInstance(0)
        "zhekou" -> NewDiscountFragment()
        else -> null
    }

    /** Shows the page of the menu tab (made once per tab), or follows the tab's jump. */
    private fun showPage(menu: InitDataVo.MenuItem) {
        val key = "${menu.id_value}/${menu.type_name}"
        val page = pages[key] ?: pageOf(menu.type_name)?.also { pages[key] = it }
        if (page == null) {
            menu.page_type?.takeIf { it.isNotEmpty() }?.let {
                appJumpAction(AppBaseJumpInfoBean(it, menu.param))
            }
            return
        }
        if (page === current) return
        val tx = childFragmentManager.beginTransaction()
        current?.let { tx.hide(it) }
        if (page.isAdded) tx.show(page) else tx.add(R.id.fl_main_page, page)
        tx.commitAllowingStateLoss()
        current = page
    }

    /** Scrolls the shown page's list back to its top (the home tab was tapped again). */
    fun backToRecyclerTop() {
        (current as? BaseListFragment<*>)?.listBackTop()
    }

    companion object {
        private val headerState = mutableStateOf<SplashVo.AppStyleVo.HeaderInfo?>(null)

        /** The server's header theme (colours, download and message icons); null for the default. */
        var header: SplashVo.AppStyleVo.HeaderInfo?
            get() = headerState.value
            set(value) {
                headerState.value = value
            }
    }
}
