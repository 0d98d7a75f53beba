/*
 * A Compose list of trial games paged through PagedListVM. Content calls vm.refresh when it enters
 * composition and renders one row per loaded item, each opening TryGameDetailFragment with the
 * item's tid. The list counts as empty only when it holds no rows and noMore is set. vm.more is
 * passed as onEnd only while rows exist and more pages remain. TryGameListVM.load fetches one page
 * of trial_list with the view model's pageSize.
 */
package com.sy277.app.core.view.tryplay

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.viewmodel.compose.viewModel
import com.sy277.app.R
import com.sy277.app.core.data.model.tryplay.TryGameItemVo
import com.sy277.app2.jp.pages.welfare.ComposePageFragment
import com.sy277.app2.jp.pages.welfare.PagedListVM
import com.sy277.app2.jp.pages.welfare.WelfarePage
import com.sy277.app2.jp.pages.welfare.WelfareRow
import com.sy277.app2.jp.pages.welfare.dataObjects
import com.sy277.app2.jp.pages.welfare.str
import com.sy277.app2.jp.pages.welfare.welfarePost
import com.sy277.jp.api.JPApiHelper

/**
 * The games to try (trial_list, 12 a page): icon, name and best reward; a tap opens the game's
 * trial (TryGameDetailFragment).
 */
class TryGamePlayListFragment : ComposePageFragment() {

    @Composable
    override fun Content() {
        val vm: TryGameListVM = viewModel()
        WelfarePage(
            str(R.string.welfare_try_list), ::back,
            empty = vm.list.isEmpty() && vm.noMore.value,
            onEnd = if (vm.list.isNotEmpty() && !vm.noMore.value) vm::more else null
        ) {
            items(vm.list.size) { i ->
                val g = vm.list[i]
                WelfareRow(
                    str(R.string.shiwanzuozuo) + (g.gamename ?: ""),
                    str(R.string.zuigaojiangli) + g.total + str(R.string.jifenmeiren),
                    icon = g.gameicon
                ) {
                    start(TryGameDetailFragment.newInstance(g.tid))
                }
            }
        }
        // A Unit key runs refresh once each time Content enters composition.
        LaunchedEffect(Unit) { vm.refresh() }
    }

    companion object {
        @JvmStatic
        fun newInstance(): TryGamePlayListFragment = TryGamePlayListFragment()
    }
}

class TryGameListVM : PagedListVM<TryGameItemVo.DataBean>() {
    override suspend fun load(page: Int): List<TryGameItemVo.DataBean>? {
        val br = welfarePost("api" to "trial_list", "page" to page.toString(), "pagecount" to pageSize.toString())
        // A failed response gives null rather than an empty list; PagedListVM decides what that
        // means.
        if (!br.isOk()) return null
        // Each element of data is parsed with the shared Gson instance into a DataBean.
        return br.dataObjects().map { JPApiHelper.mGson.fromJson(it, TryGameItemVo.DataBean::class.java) }
    }
}
