package com.sy277.v28.widget

/**
 * Tap callback of the game detail's download and cloud-play buttons.
 */
interface CustomButtonEvent {
    fun onEvent()
}
