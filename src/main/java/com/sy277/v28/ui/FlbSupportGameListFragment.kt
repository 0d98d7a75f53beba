package com.sy277.v28.ui

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import com.sy277.app.R
import com.sy277.app1.view.GameDetailFragment
import com.sy277.app2.jp.pages.welfare.ComposePageFragment
import com.sy277.app2.jp.pages.welfare.GameListPage
import com.sy277.app2.jp.pages.welfare.GameListVM
import com.sy277.app2.jp.pages.welfare.str

/** The games welfare coins (福利币) can be spent in (flb_game_list, 12 a page); a tap opens one. */
class FlbSupportGameListFragment : ComposePageFragment() {

    @Composable
    override fun Content() {
        val vm: FlbGameListVM = viewModel()
        GameListPage(str(R.string.welfare_flb_games), vm, ::back) { id, type ->
            start(GameDetailFragment.newInstance(id, type))
        }
    }
}

class FlbGameListVM : GameListVM() {
    override val api = "flb_game_list"
}
