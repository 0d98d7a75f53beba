package com.sy277.jp.page.fuli

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// Constraint blocks of a day card of the sign-in week (FuliSignedConstraintContent,
// FuliSignedContent): the 45x70dp card, the texts inside it, the sign mark at its foot and the
// date under it. [target] is the card, or the reward text for the pieces beside the reward.

/** The card: at the top, centred. */
class FuliSignedImageConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(parent.top)
        centerHorizontallyTo(parent)
    }
}

/** The date inside the card: 6dp from its top, centred on it. */
class FuliSignedDateConstraint(private val target: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(target.top, 6.dp)
        centerHorizontallyTo(target)
    }
}

/** The same for FuliSignedContent. */
class FuliSignedDayDateConstraint(bg: ConstrainedLayoutReference) : (ConstrainScope) -> Unit by FuliSignedDateConstraint(bg)

/** The "+" before the reward: on the reward's baseline (the chain places it across). */
class FuliSignedPlusConstraint(private val target: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        baseline.linkTo(target.baseline)
    }
}

/** The reward: 22dp below the card's top. */
class FuliSignedRewardConstraint(private val target: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(target.top, 22.dp)
    }
}

/**
 * In FuliSignedConstraintContent the reward against the card (22dp below its top); in
 * FuliSignedContent the "积分" label on the reward's baseline.
 */
class FuliSignedPointsConstraint(private val target: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(target.top, 22.dp)
    }
}

/** The "积分" label: on the reward's baseline. */
class FuliSignedPointsLabelConstraint(private val target: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        baseline.linkTo(target.baseline)
    }
}

/** "已签"/"未签" inside the card: 12dp from its top, centred on it. */
class FuliSignedUnsignedTextConstraint(private val target: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(target.top, 12.dp)
        centerHorizontallyTo(target)
    }
}

/** The same for FuliSignedContent. */
class FuliSignedStatusConstraint(target: ConstrainedLayoutReference) : (ConstrainScope) -> Unit by FuliSignedUnsignedTextConstraint(target)

/** The sign mark: 6dp above the card's bottom, centred on it. */
class FuliSignedIconConstraint(private val target: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        bottom.linkTo(target.bottom, 6.dp)
        centerHorizontallyTo(target)
    }
}

/** The same for FuliSignedContent. */
class FuliSignedSignIconConstraint(target: ConstrainedLayoutReference) : (ConstrainScope) -> Unit by FuliSignedIconConstraint(target)

/** The date under the card: 5.5dp below it, centred. */
class FuliSignedDateLabelConstraint(private val target: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(target.bottom, 5.5.dp)
        centerHorizontallyTo(parent)
    }
}
