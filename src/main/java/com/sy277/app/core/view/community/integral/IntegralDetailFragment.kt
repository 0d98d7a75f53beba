/*
 * Shows the user's point balance above a paged history of point changes. The balance is read from
 * the user held in UserInfoModel at composition, not from a request, and shows 0 when there is no
 * user. IntegralDetailVM loads each page from integral_detail. WelfarePage asks for the next page
 * at the list end while the list is non-empty and noMore is not set.
 */
package com.sy277.app.core.view.community.integral

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.gson.JsonObject
import com.sy277.app.R
import com.sy277.app.model.UserInfoModel
import com.sy277.app2.jp.pages.welfare.ComposePageFragment
import com.sy277.app2.jp.pages.welfare.PagedListVM
import com.sy277.app2.jp.pages.welfare.WelfareBalance
import com.sy277.app2.jp.pages.welfare.WelfarePage
import com.sy277.app2.jp.pages.welfare.WelfareRow
import com.sy277.app2.jp.pages.welfare.dataObjects
import com.sy277.app2.jp.pages.welfare.str
import com.sy277.app2.jp.pages.welfare.text
import com.sy277.app2.jp.pages.welfare.welfarePost
import com.sy277.app2.jp.pages.welfare.welfareTime

/**
 * The user's points and how they came and went (integral_detail, 12 a page: what, how many, when).
 */
class IntegralDetailFragment : ComposePageFragment() {

    @Composable
    override fun Content() {
        val vm: IntegralDetailVM = viewModel()
        // The balance is read on each composition from the locally held user. It is not refreshed
        // by this page's requests.
        val integral = UserInfoModel.getInstance().userInfo?.integral ?: 0
        WelfarePage(
            str(R.string.welfare_integral_detail), ::back,
            empty = vm.list.isEmpty() && vm.noMore.value,
            onEnd = if (vm.list.isNotEmpty() && !vm.noMore.value) vm::more else null
        ) {
            item { WelfareBalance(str(R.string.welfare_my_integral), integral.toString()) }
            items(vm.list.size) { i ->
                val r = vm.list[i]
                // Each row shows the title with the formatted addtime beneath it, and the point
                // change at the end.
                WelfareRow(r.text("title"), welfareTime(r.text("addtime")), end = r.text("integral"))
            }
        }
        // Keyed on Unit, so the first page loads once when Content enters composition.
        LaunchedEffect(Unit) { vm.refresh() }
    }
}

class IntegralDetailVM : PagedListVM<JsonObject>() {
    override suspend fun load(page: Int): List<JsonObject>? {
        val br = welfarePost("api" to "integral_detail", "page" to page.toString(), "pagecount" to pageSize.toString())
        // A failed response gives null, and a successful one gives its data objects as they are.
        return if (br.isOk()) br.dataObjects() else null
    }
}
