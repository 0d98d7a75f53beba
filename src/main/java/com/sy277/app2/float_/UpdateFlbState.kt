/*
 * Adds the bubble with id "flb" when a user is present and removes it otherwise, and mirrors the
 * result in flbState.
 */
package com.sy277.app2.float_

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import com.sy277.app.core.data.model.user.UserInfoVo

fun updateFlbState(
    screenWidth: Float,
    itemSizeWidthPx: Int,
    itemSizeHeightPx: Int,
    floatStates: SnapshotStateList<FloatItemState>,
    flbState: MutableState<FloatItemState?>,
    user: State<UserInfoVo.DataBean?>,
) {
    // With index 0 the fallback sits at the right edge at y 100; for example, width 1080 and item
    // width 120 give (960, 100).
    val index = 0
    // 如果没有保存位置，则计算默认右侧位置
    val location =
        FloatUtils.loadLocation("flb") ?: Offset(screenWidth - itemSizeWidthPx, 100f + index * (itemSizeHeightPx + 20f))
    if (user.value == null) {
        floatStates.removeIf { it.id == "flb" }
        flbState.value = null
    } else {
        val state = FloatItemState("flb", itemSizeWidthPx, itemSizeHeightPx, location)
        floatStates.add(state)
        flbState.value = state
    }
}
