package com.sy277.app2.float_

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.sy277.app.core.data.model.user.UserInfoVo

/**
 * Adds the game bubble to [stateList] while the game flag is on and takes it out when it is off;
 * at most one game bubble is kept.
 */
fun syncFloatList(
    stateList: SnapshotStateList<FloatItemState>,
    screenWidth: Float,
    screenHeight: Float,
    game: () -> MutableState<Boolean>,
) {
    val flag = game()
    if (flag.value && stateList.any { it.id == "index_game" }) return
    updateGameFloatState(stateList, screenWidth, screenHeight, flag)
}

/**
 * Places the welfare-coin bubble for the current user (at its saved place, or at the right edge)
 * and makes it the active bubble; with no user it is taken away.
 */
fun initFloatPositions(
    screenWidth: Float,
    itemWidthPx: Int,
    itemHeightPx: Int,
    stateList: SnapshotStateList<FloatItemState>,
    activeBtn: MutableState<FloatItemState?>,
    user: () -> State<UserInfoVo.DataBean?>,
) {
    stateList.removeIf { it.id == "flb" }
    updateFlbState(screenWidth, itemWidthPx, itemHeightPx, stateList, activeBtn, user())
}
