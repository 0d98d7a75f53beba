@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.sy277.app2.jp.pages.game

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

/**
 * The effect run after each pass of the sign-in card strip (GameSignCardsConstraintContent): the
 * constraints declared in that pass become the strip's new end set.
 */
fun syncConstraintState(
    scope: ConstraintLayoutScope,
    start: MutableState<ConstraintSet>,
    end: MutableState<ConstraintSet>,
    channel: Channel<ConstraintSet>,
): () -> Unit = {
    channel.trySend(RawConstraintSet(scope.containerObject.clone()))
}
