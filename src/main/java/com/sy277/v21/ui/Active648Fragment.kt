/*
 * Plugs the 648 list into the shared game-list screen. Active648VM only names the api, and
 * GameListVM loads it. Content supplies the title, the back action and the handler that opens a
 * tapped game.
 */
package com.sy277.v21.ui

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import com.sy277.app.R
import com.sy277.app1.view.GameDetailFragment
import com.sy277.app2.jp.pages.welfare.ComposePageFragment
import com.sy277.app2.jp.pages.welfare.GameListPage
import com.sy277.app2.jp.pages.welfare.GameListVM
import com.sy277.app2.jp.pages.welfare.str

/** The 648 welfare: the games giving 648 packs (active_648, 12 a page); a tap opens the game. */
class Active648Fragment : ComposePageFragment() {

    @Composable
    override fun Content() {
        // viewModel() returns the same Active648VM for the same owner, so the loaded list survives
        // recomposition.
        val vm: Active648VM = viewModel()
        GameListPage(str(R.string.welfare_648), vm, ::back) { id, type ->
            start(GameDetailFragment.newInstance(id, type))
        }
    }
}

class Active648VM : GameListVM() {
    /**
     * The only override: the API name this list requests.
     */
    override val api = "active_648"
}
