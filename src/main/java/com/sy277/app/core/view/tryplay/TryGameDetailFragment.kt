/*
 * A Compose page for one trial, with its state held in TryGameDetailVM. Content reads the tid from
 * arguments, starts vm.load(tid) through LaunchedEffect and shows WelfarePage as empty until info
 * holds the trial's JSON. The game row opens GameDetailFragment with the game id and type from
 * that JSON. The reward row calls vm.reward, which toasts the server's message and refreshes the
 * user only on an OK response.
 */
package com.sy277.app.core.view.tryplay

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
import com.sy277.app1.view.GameDetailFragment
import com.sy277.app2.jp.compounent.Tm
import com.sy277.app2.jp.pages.welfare.ComposePageFragment
import com.sy277.app2.jp.pages.welfare.WelfarePage
import com.sy277.app2.jp.pages.welfare.WelfareRow
import com.sy277.app2.jp.pages.welfare.str
import com.sy277.app2.jp.pages.welfare.text
import com.sy277.app2.jp.pages.welfare.welfarePost
import com.sy277.jp.c6
import com.sy277.jp.vm.BaseJPVM
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * One game's trial (trial_info with its tid): the game, what to do and the best reward; the game's
 * page opens from here, and the reward is taken with trial_reward.
 */
class TryGameDetailFragment : ComposePageFragment() {

    @Composable
    override fun Content() {
        val vm: TryGameDetailVM = viewModel()
        // Without the argument the tid is 0, and it is still sent to the server.
        val tid = arguments?.getInt(KEY_TID) ?: 0
        // Reading the state's value here makes Content recompose when load sets it.
        val info = vm.info.value
        WelfarePage(str(R.string.welfare_try_detail), ::back, empty = info == null) {
            if (info != null) {
                item {
                    // An absent gameid becomes 0 and an absent game_type becomes 1 before
                    // GameDetailFragment opens.
                    WelfareRow(
                        info.text("gamename"),
                        str(R.string.zuigaojiangli) + info.text("total") + str(R.string.jifenmeiren),
                        icon = info.text("gameicon"),
                        button = str(R.string.welfare_enter_game),
                        onButton = {
                            val gameid = info.safe("gameid")?.safeInt(0) ?: 0
                            val type = info.safe("game_type")?.safeInt(1) ?: 1
                            start(GameDetailFragment.newInstance(gameid, type))
                        }
                    )
                }
                item { Tm(info.text("description"), 13.5f, c6, Modifier.padding(14.dp), lineSpace = 6) }
                item {
                    // Each tap sends a new trial_reward request; the server decides whether
                    // anything is due.
                    WelfareRow(str(R.string.jiangli), button = str(R.string.lingqu), onButton = { vm.reward(tid) })
                }
            }
        }
        // Keyed on tid, so the request runs when Content enters composition or the tid changes,
        // not on every recomposition.
        LaunchedEffect(tid) { vm.load(tid) }
    }

    companion object {
        private const val KEY_TID = "tid"

        @JvmStatic
        fun newInstance(tid: Int): TryGameDetailFragment {
            return TryGameDetailFragment().apply { arguments = bundleOf(KEY_TID to tid) }
        }
    }
}

class TryGameDetailVM : BaseJPVM() {
    /**
     * null until load finishes, and after a failed response, so the page stays empty.
     */
    val info = mutableStateOf<JsonObject?>(null)

    fun load(tid: Int) {
        launch({
            val br = welfarePost("api" to "trial_info", "tid" to tid.toString())
            // A failed response stores null, which clears any info shown before.
            val data = if (br.isOk()) br.data?.safeObject() else null
            // The Compose state is written on the main thread.
            withContext(Dispatchers.Main) { info.value = data }
        })
    }

    /** Takes the trial's reward; the server says whether it is due. */
    fun reward(tid: Int) {
        launch({
            val br = welfarePost("api" to "trial_reward", "tid" to tid.toString())
            withContext(Dispatchers.Main) {
                if (br.isOk()) ToastT.success(br.msg) else ToastT.warning(br.msg)
            }
            // Runs after the toast and only on an OK response, so the user data is refreshed once
            // the reward is granted.
            if (br.isOk()) freshUser()
        })
    }
}
