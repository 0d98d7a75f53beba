/*
 * Shows a paged list of activity cards for one activity kind, using the shared welfare paging
 * model. Content reads the kind from the fragment arguments into ActivityListVM, and WelfarePage
 * draws vm.list. When the end of the list is reached, WelfarePage asks for the next page through
 * vm::more. ActivityListVM.load turns each page of the huodong_piclist response into DataBean
 * objects. The kind is assigned in the Content body before the LaunchedEffect runs, so the first
 * request already carries it.
 */
package com.sy277.app.core.view.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.lifecycle.viewmodel.compose.viewModel
import com.sy277.app.R
import com.sy277.app.core.data.model.activity.ActivityInfoListVo
import com.sy277.app.core.view.browser.BrowserActivity
import com.sy277.app2.jp.compounent.NetImage
import com.sy277.app2.jp.compounent.T
import com.sy277.app2.jp.compounent.T5
import com.sy277.app2.jp.pages.welfare.ComposePageFragment
import com.sy277.app2.jp.pages.welfare.PagedListVM
import com.sy277.app2.jp.pages.welfare.WelfarePage
import com.sy277.app2.jp.pages.welfare.dataObjects
import com.sy277.app2.jp.pages.welfare.str
import com.sy277.app2.jp.pages.welfare.welfarePost
import com.sy277.app2.jp.pages.welfare.welfareTime
import com.sy277.jp.RCS10
import com.sy277.jp.c3
import com.sy277.jp.c9
import com.sy277.jp.ext.click
import com.sy277.jp.white
import com.sy277.jp.api.JPApiHelper

/**
 * The activities of one kind (huodong_piclist with the kind as `type`, 12 a page): picture, title
 * and date; a tap opens the activity's page.
 */
class ActivityListFragment : ComposePageFragment() {

    @Composable
    override fun Content() {
        val vm: ActivityListVM = viewModel()
        // Assigned on every recomposition. Missing arguments give kind 0, which is then sent as
        // type "0".
        vm.type = arguments?.getInt(KEY_TYPE) ?: 0
        // The empty view shows only when the list is empty and noMore is set. onEnd is null while
        // the list is empty or noMore is set, so the list end requests no page before the first
        // one or after the last.
        WelfarePage(
            str(R.string.welfare_activity), ::back,
            empty = vm.list.isEmpty() && vm.noMore.value,
            onEnd = if (vm.list.isNotEmpty() && !vm.noMore.value) vm::more else null
        ) {
            items(vm.list.size) { i -> ActivityCard(vm.list[i]) }
        }
        // Keyed on Unit, so refresh runs once when Content enters composition and not on each
        // recomposition.
        LaunchedEffect(Unit) { vm.refresh() }
    }

    @Composable
    private fun ActivityCard(a: ActivityInfoListVo.DataBean) {
        // Tapping a card opens its url in BrowserActivity. The first padding spaces the cards
        // apart, and the last padding sits inside the white rounded background.
        Column(
            Modifier
                .padding(horizontal = 12.dp, vertical = 6.dp)
                .fillMaxWidth()
                .background(white, RCS10)
                .click { BrowserActivity.newInstance(activity, a.url) }
                .padding(10.dp)
        ) {
            NetImage(a.pic, Modifier.fillMaxWidth().height(140.dp).clip(RCS10))
            T5(a.title ?: "", 14.5f, c3, Modifier.padding(top = 8.dp))
            // A null fabutime is passed to welfareTime as an empty string.
            T(welfareTime(a.fabutime ?: ""), 12f, c9, Modifier.padding(top = 4.dp))
        }
    }

    companion object {
        private const val KEY_TYPE = "type"

        @JvmStatic
        fun newInstance(type: Int): ActivityListFragment {
            return ActivityListFragment().apply { arguments = bundleOf(KEY_TYPE to type) }
        }
    }
}

class ActivityListVM : PagedListVM<ActivityInfoListVo.DataBean>() {
    var type = 0

    override suspend fun load(page: Int): List<ActivityInfoListVo.DataBean>? {
        val br = welfarePost(
            "api" to "huodong_piclist", "page" to page.toString(),
            "pagecount" to pageSize.toString(), "type" to type.toString()
        )
        // Null marks a failed request, as distinct from an empty list for a page with no
        // activities.
        if (!br.isOk()) return null
        // Each data object is parsed with the shared Gson instance into a DataBean.
        return br.dataObjects().map { JPApiHelper.mGson.fromJson(it, ActivityInfoListVo.DataBean::class.java) }
    }
}
