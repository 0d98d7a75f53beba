package com.sy277.app2.jp.pages.game

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import kotlinx.coroutines.channels.Channel

// Constraint blocks, click and after-pass effect of a card row of the sign-in page
// (QdItemConstraintLayoutContent).

/** The empty 1dp code line: at the subtitle's start, level with the icon's bottom. */
class QdItemEmptyCodeConstraint(
    private val i: ConstrainedLayoutReference,
    private val b: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        start.linkTo(b.start)
        bottom.linkTo(i.bottom)
    }
}

/** The "gift code:" label: at the subtitle's start, level with the icon's bottom. */
class QdItemCodeConstraint(
    private val i: ConstrainedLayoutReference,
    private val b: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        start.linkTo(b.start)
        top.linkTo(b.bottom, 4.dp)
        bottom.linkTo(i.bottom)
    }
}

/** The code itself: 4dp after its label, centred on it. */
class QdItemCodeValueConstraint(private val t3: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        start.linkTo(t3.end, 4.dp)
        centerVerticallyTo(t3)
    }
}

/** The copy / days-left button: 11.5dp from the end, 16dp from the top. */
object QdItemBadgeConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(parent.top, 16.dp)
        end.linkTo(parent.end, 11.5.dp)
    }
}

/** The button's tap: the row's action (copy the code). */
class QdItemClickAction(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}

/** After each pass of a row: tells the row's channel that its constraints were declared again. */
class QdItemConstraintLayoutSideEffect(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<Float>,
    private val end: MutableState<Float>,
    private val channel: Channel<Unit>,
) : () -> Unit {
    override fun invoke() {
        channel.trySend(Unit)
    }
}
