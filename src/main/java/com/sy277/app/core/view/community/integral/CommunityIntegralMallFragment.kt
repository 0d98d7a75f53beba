/*
 * Shows the user's points above a list of coupons that can be bought with points, and runs the
 * exchange. IntegralMallVM loads everything in its first page: it reads the points, fetches the
 * mall and filters its coupon_list by the game type from the arguments. Later pages come back
 * empty. Each row reads its fields by name from the raw JSON object. The exchange button passes
 * the row's coupon_id to exchange, which posts the request, shows the server message and, on
 * success, reads the points and the user again.
 */
package com.sy277.app.core.view.community.integral

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.core.os.bundleOf
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.gson.JsonObject
import com.google.gson.safe
import com.google.gson.safeInt
import com.google.gson.safeObject
import com.sy277.app.R
import com.sy277.app.core.tool.ToastT
import com.sy277.app2.jp.pages.welfare.ComposePageFragment
import com.sy277.app2.jp.pages.welfare.PagedListVM
import com.sy277.app2.jp.pages.welfare.WelfareBalance
import com.sy277.app2.jp.pages.welfare.WelfarePage
import com.sy277.app2.jp.pages.welfare.WelfareRow
import com.sy277.app2.jp.pages.welfare.str
import com.sy277.app2.jp.pages.welfare.text
import com.sy277.app2.jp.pages.welfare.welfarePost
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The integral mall: the user's points (get_user_integral) and the coupons to exchange for points
 * (community_integral_mall's coupon_list; with a game type given, only that type's coupons). A
 * coupon is taken with get_coupon.
 */
class CommunityIntegralMallFragment : ComposePageFragment() {

    @Composable
    override fun Content() {
        val vm: IntegralMallVM = viewModel()
        // Without arguments or a stored type, the value is -1, which keeps every coupon.
        vm.gameType = arguments?.getInt(KEY_TYPE, -1) ?: -1
        // No onEnd is passed, so reaching the end of the list requests no further page.
        WelfarePage(str(R.string.welfare_integral_mall), ::back, empty = vm.list.isEmpty() && vm.noMore.value) {
            item { WelfareBalance(str(R.string.welfare_my_integral), vm.integral.value) }
            items(vm.list.size) { i ->
                val c = vm.list[i]
                WelfareRow(
                    c.text("coupon_name"), c.text("amount"),
                    end = c.text("integral") + str(R.string.jifen),
                    button = str(R.string.welfare_exchange),
                    onButton = { vm.exchange(c.text("coupon_id")) }
                )
            }
        }
        // Keyed on Unit, so the first load runs once when Content enters composition.
        LaunchedEffect(Unit) { vm.refresh() }
    }

    companion object {
        private const val KEY_TYPE = "type"

        /** The mall showing the coupons of one game type. */
        @JvmStatic
        fun newInstance(type: Int): CommunityIntegralMallFragment {
            return CommunityIntegralMallFragment().apply { arguments = bundleOf(KEY_TYPE to type) }
        }
    }
}

class IntegralMallVM : PagedListVM<JsonObject>() {
    /**
     * Any negative value turns the game-type filter off.
     */
    var gameType = -1
    /**
     * Kept as text for WelfareBalance. It stays empty until get_user_integral succeeds.
     */
    val integral = mutableStateOf("")

    override suspend fun load(page: Int): List<JsonObject>? {
        // The mall arrives in one response, so every page after the first is empty. The points are
        // fetched only together with page 1.
        if (page > 1) return emptyList()
        loadIntegral()
        val br = welfarePost("api" to "community_integral_mall")
        if (!br.isOk()) return null
        // A missing data object, a missing coupon_list, or a coupon_list that is not an array each
        // give an empty list rather than a failure.
        val array = br.data?.safeObject()?.safe("coupon_list")?.takeIf { it.isJsonArray }?.asJsonArray
            ?: return emptyList()
        // Entries that are not objects are dropped, and a coupon without game_type counts as type
        // 0. For example, with gameType 2, a coupon of game_type 2 is kept and one without the
        // field is dropped. With gameType 0, the coupon without the field is kept.
        return (0 until array.size()).mapNotNull { array[it]?.safeObject() }
            .filter { gameType < 0 || (it.safe("game_type")?.safeInt(0) ?: 0) == gameType }
    }

    private suspend fun loadIntegral() {
        // A failed request leaves the shown points as they were and does not stop the mall from
        // loading.
        val br = welfarePost("api" to "get_user_integral")
        if (br.isOk()) {
            val n = br.data?.safeObject()?.safe("integral")?.safeInt(0) ?: 0
            // Switches to the main thread to write the Compose state. A missing value is shown as
            // "0".
            withContext(Dispatchers.Main) { integral.value = n.toString() }
        }
    }

    /** Exchanges points for the coupon; the points are read again afterwards. */
    fun exchange(couponId: String) {
        launch({
            val br = welfarePost("api" to "get_coupon", "coupon_id" to couponId)
            withContext(Dispatchers.Main) {
                // The server message is shown either way, as a success toast or as a warning.
                if (br.isOk()) ToastT.success(br.msg) else ToastT.warning(br.msg)
            }
            if (br.isOk()) {
                loadIntegral()
                freshUser()
            }
        })
    }
}
