package com.generic.sa.route

import com.generic.sa.page.main.game.m.GameData
import com.generic.sa.page.main.game.m.GameGoods
import com.github.zsoltk.compose.router.BackStack

/**
 * The pages of the goods screens, kept on a BackStack. A route's data is stored on the route
 * before it is pushed, so the pushed page finds it when it composes.
 */
sealed class PageRoute {

    object Home : PageRoute() {
        /** The goods item chosen on the home page. */
        var info: GameGoods? = null
    }

    object GameDetail : PageRoute() {
        /** The goods item the detail page shows. */
        var info: GameGoods? = null
    }

    object Login : PageRoute()

    object GameAccountOk : PageRoute() {
        var game: GameData? = null
            private set

        fun setGame(game: GameData) {
            this.game = game
        }
    }

    object GameCouponList : PageRoute() {
        var gameId: Int = 0
            private set

        fun setGameId(gameId: Int) {
            this.gameId = gameId
        }
    }

    object PreviewImage : PageRoute() {
        var image: String? = null
            private set

        fun setImage(image: String) {
            this.image = image
        }
    }
}

/** Opens route on bs unless it is already the page on top. */
fun jump(bs: BackStack<PageRoute>, route: PageRoute) {
    if (bs.last() != route) bs.push(route)
}
