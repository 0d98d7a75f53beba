package com.sy277.v21.event

/**
 * Asks the main screen to open the find tab at one of its pages: [game] the game list, [server]
 * the server list.
 */
class FindEvent(val index: Int) {
    companion object {
        fun game() = FindEvent(0)
        fun server() = FindEvent(1)
    }
}
