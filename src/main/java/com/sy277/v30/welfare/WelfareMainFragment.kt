/*
 * Renders the welfare-coin page in Compose: a balance header, a row that opens
 * FlbSupportGameListFragment, a record heading, and one row per record held by FlbRecordVM.
 * FlbRecordVM pages through the flb_record API, and the page asks it for more when the end is
 * reached.
 */
package com.sy277.v30.welfare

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
import com.sy277.v28.ui.FlbSupportGameListFragment
import java.math.BigDecimal

/**
 * The welfare coins (福利币): the balance, the games they can be spent in, and how they came and
 * went (flb_record, 12 a page).
 */
class WelfareMainFragment : ComposePageFragment() {

    @Composable
    override fun Content() {
        val vm: FlbRecordVM = viewModel()
        // A null balance becomes zero, and trailing zeros are dropped before display.
        val balance = (UserInfoModel.getInstance().userInfo?.benefits_coin ?: BigDecimal.ZERO)
            .stripTrailingZeros().toPlainString()
        // The empty state needs both an empty list and noMore. onEnd is null while the list is
        // empty or has no more pages, which stops paging.
        WelfarePage(
            str(R.string.fulibi), ::back,
            empty = vm.list.isEmpty() && vm.noMore.value,
            onEnd = if (vm.list.isNotEmpty() && !vm.noMore.value) vm::more else null
        ) {
            item { WelfareBalance(str(R.string.welfare_flb_balance), balance) }
            item {
                WelfareRow(str(R.string.welfare_flb_games), str(R.string.welfare_flb_tips)) {
                    start(FlbSupportGameListFragment())
                }
            }
            item { WelfareRow(str(R.string.welfare_flb_record)) }
            items(vm.list.size) { i ->
                val r = vm.list[i]
                // Each record is a raw JsonObject whose title, addtime and value are read as text,
                // and addtime is formatted by welfareTime.
                WelfareRow(r.text("title"), welfareTime(r.text("addtime")), end = r.text("value"))
            }
        }
        // Keyed on Unit, refresh runs once when the page enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) { vm.refresh() }
    }
}

class FlbRecordVM : PagedListVM<JsonObject>() {
    override suspend fun load(page: Int): List<JsonObject>? {
        // A reply that is not ok returns null; otherwise its data objects are returned.
        val br = welfarePost("api" to "flb_record", "page" to page.toString(), "pagecount" to pageSize.toString())
        return if (br.isOk()) br.dataObjects() else null
    }
}
