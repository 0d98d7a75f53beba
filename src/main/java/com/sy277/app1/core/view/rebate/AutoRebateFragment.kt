/*
 * Shows the rebate centre as a paged Compose list. RebateListVM loads each page of rebate_list as
 * raw JSON objects, and Content draws every object as a WelfareRow. The first load starts from
 * LaunchedEffect once Content is composed. Further pages are requested through onEnd, which is
 * passed only while the list has rows and noMore is false.
 */
package com.sy277.app1.core.view.rebate

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.gson.JsonObject
import com.sy277.app.R
import com.sy277.app2.jp.pages.welfare.ComposePageFragment
import com.sy277.app2.jp.pages.welfare.PagedListVM
import com.sy277.app2.jp.pages.welfare.WelfarePage
import com.sy277.app2.jp.pages.welfare.WelfareRow
import com.sy277.app2.jp.pages.welfare.dataObjects
import com.sy277.app2.jp.pages.welfare.gameName
import com.sy277.app2.jp.pages.welfare.str
import com.sy277.app2.jp.pages.welfare.text
import com.sy277.app2.jp.pages.welfare.welfarePost
import com.sy277.app2.jp.pages.welfare.welfareTime

/**
 * The rebate centre: the rebates the user's top-ups earned (rebate_list, 12 a page): game, the
 * top-up and its rebate, state and time.
 */
class AutoRebateFragment : ComposePageFragment() {

    @Composable
    override fun Content() {
        val vm: RebateListVM = viewModel()
        // The empty state needs both no rows and noMore, so a list that is still loading its first
        // page is not shown as empty; onEnd is null while the list is empty or exhausted.
        WelfarePage(
            str(R.string.welfare_rebate), ::back,
            empty = vm.list.isEmpty() && vm.noMore.value,
            onEnd = if (vm.list.isNotEmpty() && !vm.noMore.value) vm::more else null
        ) {
            items(vm.list.size) { i ->
                val r = vm.list[i]
                WelfareRow(
                    r.gameName() + "  " + r.text("amount"),
                    r.text("status_text") + "  " + welfareTime(r.text("addtime")),
                    icon = r.text("gameicon"),
                    end = r.text("rebate")
                )
            }
        }
        // Keyed on Unit, so refresh runs once when Content enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) { vm.refresh() }
    }
}

class RebateListVM : PagedListVM<JsonObject>() {
    override suspend fun load(page: Int): List<JsonObject>? {
        // pagecount sends the view model's pageSize, so each page the server returns matches the
        // size the view model counts with.
        val br = welfarePost("api" to "rebate_list", "page" to page.toString(), "pagecount" to pageSize.toString())
        // A reply that is not ok yields null rather than an empty list.
        return if (br.isOk()) br.dataObjects() else null
    }
}
