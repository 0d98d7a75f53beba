/*
 * Shows or hides the bubble with id "index_game" in the shared float list according to the game
 * flag, sized in screen-adapted pixels.
 */
package com.sy277.app2.float_

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import com.blankj.utilcode.util.AdaptScreenUtils

fun updateGameFloatState(
    floatStates: SnapshotStateList<FloatItemState>,
    screenWidth: Float,
    screenHeight: Float,
    game: MutableState<Boolean>,
) {
    val bubbleWidth = AdaptScreenUtils.pt2Px(60f)
    val bubbleHeight = AdaptScreenUtils.pt2Px(90f)

    // The bubble starts flush with the right edge, with its y one margin above the bottom.
    val margin = AdaptScreenUtils.pt2Px(270f)
    if (game.value) {
        // 默认停靠在右下角
        val defaultX = screenWidth - bubbleWidth
        val defaultY = screenHeight - margin
        floatStates.add(FloatItemState("index_game", bubbleWidth, bubbleHeight, Offset(defaultX, defaultY)))
    } else {
        floatStates.removeIf { it.id == "index_game" }
    }
}
