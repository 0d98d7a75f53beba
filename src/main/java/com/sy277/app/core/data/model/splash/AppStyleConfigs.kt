package com.sy277.app.core.data.model.splash

/** Colours from the server's app style that the game rows use; empty means the default. */
object AppStyleConfigs {
    @JvmField
    var BUTTON_GAME_COLOR: String = ""
}
