/*
 * Pins an element's top edge to the parent's top, choosing the call by whether the task's
 * rewardLog is empty.
 */
package com.sy277.app2.jp.pages.game.sw

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

class RewardLogTopLink(
    private val task: SwDataItem
): (ConstrainScope) -> Unit {
    override fun invoke(view: ConstrainScope) = with(view) {
        if (task.rewardLog.isNotEmpty()) {
            top.linkTo(parent.top, margin = 0.dp)
        } else {
            top.linkTo(parent.top)
        }
    }
}
