package com.sy277.app1.view

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.ConstraintLayoutScope

/*
 * The constraints and the copy action of the 648 gift card (GameDetailCardContent) and the 648
 * coupon card (GameDetailCouponContent) of the game detail's claim dialog.
 */

/** [modifier] constrained as [ref] inside this scope, as `Modifier.constrainAs` does in its body. */
internal fun ConstraintLayoutScope.constrainAs(
    modifier: Modifier,
    ref: ConstrainedLayoutReference,
    constrainBlock: ConstrainScope.() -> Unit
): Modifier = with(this) { modifier.constrainAs(ref, constrainBlock) }

/** The card picture: at the start, centred vertically. */
object ConstrainCardImage : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        start.linkTo(parent.start, 12.dp)
        centerVerticallyTo(parent)
    }
}

/** The card title: after the picture, above the gift code. */
class ConstrainCardTitle(
    private val codeRef: ConstrainedLayoutReference,
    private val imageRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        start.linkTo(imageRef.end, 10.dp)
        top.linkTo(parent.top)
        bottom.linkTo(codeRef.top)
    }
}

/** The gift code: after the picture, under the title. */
class ConstrainCardNumber(
    private val titleRef: ConstrainedLayoutReference,
    private val imageRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        start.linkTo(imageRef.end, 10.dp)
        top.linkTo(titleRef.bottom)
        bottom.linkTo(parent.bottom)
    }
}

/** The copy button: at the end, centred vertically. */
object ConstrainCopyButton : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        end.linkTo(parent.end, 12.dp)
        centerVerticallyTo(parent)
    }
}

/** Copies the gift code (CopyCardNoActionImpl: clipboard and a toast). */
class CopyCardNumberClick(private val cardNo: String) : () -> Unit {
    override fun invoke() {
        CopyCardNoActionImpl(cardNo).invoke()
    }
}

/** The coupon count ("共N张"): from the count guideline, centred vertically. */
class ConstrainCouponText(
    private val countGuideline: ConstraintLayoutBaseScope.VerticalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        start.linkTo(countGuideline, 12.dp)
        centerVerticallyTo(parent)
    }
}

/** The ¥ sign: at the amount guideline, on the amount's baseline. */
class ConstrainYenSign(
    private val amountGuideline: ConstraintLayoutBaseScope.VerticalAnchor,
    private val amountRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        start.linkTo(amountGuideline)
        baseline.linkTo(amountRef.baseline)
    }
}

/** The amount (648): after the ¥ sign, above its label (the two form a packed chain). */
class ConstrainCouponAmount(
    private val labelRef: ConstrainedLayoutReference,
    private val yenRef: ConstrainedLayoutReference,
    private val amountGuideline: ConstraintLayoutBaseScope.VerticalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        start.linkTo(yenRef.end)
        top.linkTo(parent.top)
        bottom.linkTo(labelRef.top)
    }
}

/** The condition label ("满648元可用"): under the amount, kept before the count guideline. */
class ConstrainCouponLabel(
    private val amountRef: ConstrainedLayoutReference,
    private val countGuideline: ConstraintLayoutBaseScope.VerticalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        start.linkTo(amountRef.start)
        end.linkTo(countGuideline)
        top.linkTo(amountRef.bottom)
        bottom.linkTo(parent.bottom)
    }
}
