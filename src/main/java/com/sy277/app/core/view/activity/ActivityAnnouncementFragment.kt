/*
 * Lists announcements on a Compose page backed by AnnouncementVM. Content shows each row's title
 * and publish time and opens its url in BrowserActivity. LaunchedEffect(Unit) refreshes once, when
 * the content enters composition, and not again on recomposition. The view model fetches
 * everything on page 1 and stores the first item's id as the read marker.
 */
package com.sy277.app.core.view.activity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.viewmodel.compose.viewModel
import com.sy277.app.R
import com.sy277.app.core.data.model.activity.ActivityInfoListVo
import com.sy277.app.core.view.browser.BrowserActivity
import com.sy277.app2.jp.pages.welfare.ComposePageFragment
import com.sy277.app2.jp.pages.welfare.PagedListVM
import com.sy277.app2.jp.pages.welfare.WelfarePage
import com.sy277.app2.jp.pages.welfare.WelfareRow
import com.sy277.app2.jp.pages.welfare.dataObjects
import com.sy277.app2.jp.pages.welfare.str
import com.sy277.app2.jp.pages.welfare.welfarePost
import com.sy277.app2.jp.pages.welfare.welfareTime
import com.sy277.jp.api.JPApiHelper
import com.tencent.mmkv.MMKV

/**
 * The announcements (stop_service_list, newest first); a tap opens one. Opening the page marks
 * the newest one read (ACTIVITY_ID_MAX_READ), which takes away the Me tab's red dot.
 */
class ActivityAnnouncementFragment : ComposePageFragment() {

    @Composable
    override fun Content() {
        val vm: AnnouncementVM = viewModel()
        WelfarePage(str(R.string.welfare_announcement), ::back, empty = vm.list.isEmpty() && vm.noMore.value) {
            items(vm.list.size) { i ->
                val a = vm.list[i]
                WelfareRow(a.title ?: "", welfareTime(a.fabutime ?: "")) {
                    BrowserActivity.newInstance(activity, a.url)
                }
            }
        }
        LaunchedEffect(Unit) { vm.refresh() }
    }
}

class AnnouncementVM : PagedListVM<ActivityInfoListVo.DataBean>() {

    /** The whole list comes in one reply. */
    override suspend fun load(page: Int): List<ActivityInfoListVo.DataBean>? {
        // Pages after the first return an empty list, not null; null is returned only for a failed
        // reply.
        if (page > 1) return emptyList()
        val br = welfarePost("api" to "stop_service_list")
        if (!br.isOk()) return null
        val list = br.dataObjects().map { JPApiHelper.mGson.fromJson(it, ActivityInfoListVo.DataBean::class.java) }
        // The first item is taken as the newest; an id that is missing or not an integer leaves
        // the stored marker unchanged.
        list.firstOrNull()?.id?.toIntOrNull()?.let {
            MMKV.defaultMMKV().encode("ACTIVITY_ID_MAX_READ", it)
        }
        return list
    }
}
