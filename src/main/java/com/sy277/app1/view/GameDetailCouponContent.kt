/*
 * Emits the coupon card inside a ConstraintLayout scope: a full-width background image, a count
 * text built from a guideline at 0.402 of the width, and a yen sign, amount and usage label
 * arranged around a second guideline at 0.201 and a packed vertical chain. Constraint objects are
 * remembered, keyed on the refs and guidelines they use. The scope's helper hash is read before
 * helpers are declared and compared afterwards, and only when it differs is onHelpersChanged
 * scheduled as a SideEffect.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.sy277.app1.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.sy277.app.R
import com.sy277.app2.jp.compounent.T
import com.sy277.app2.jp.compounent.T6
import com.sy277.app2.jp.compounent.T8
import com.sy277.jp.c3
import com.sy277.jp.cff4f5b

/*
 * Content of the 648 coupon card: background image, coupon count, price and usage condition.
 */
final class GameDetailCouponContent(private val contentTracker: MutableState<Unit>,
                                    private val scope: ConstraintLayoutScope,
                                    private val onHelpersChanged: () -> Unit,
                                    private val coupon: Int
) {

    @Composable
    operator fun invoke() {
        contentTracker.value = Unit
        // Read before reset so it still reflects the previous run's chain and guidelines; the
        // check at the end compares it with the hash after they are recreated.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        val (yenRef, amountRef, labelRef) = scope.createRefs()
        scope.createVerticalChain(amountRef, labelRef, chainStyle = ChainStyle.Packed)
        // Fractions are measured from the start edge: in a 360 dp wide layout, 0.402 lands near
        // 144.7 dp and 0.201 near 72.4 dp.
        val countGuideline = scope.createGuidelineFromStart(0.402f)
        val amountGuideline = scope.createGuidelineFromStart(0.201f)
        // The image gets no constrainAs modifier, so it is bound to no ref; FillBounds stretches
        // the picture to the full-width, wrap-height box.
        Image(painterResource(R.mipmap.dlg_648_bg_coupon),
            null,
            Modifier.fillMaxWidth().wrapContentHeight(),
            contentScale = ContentScale.FillBounds)
        // For coupon 3 this gives "共3张"; a zero or negative value is shown as is.
        val countText = "共" + coupon + "张"
        // countRef is created on its own after the chain and guidelines, not in the destructured
        // group above.
        val countRef = scope.createRef()
        val countConstraints = remember(countGuideline) { ConstrainCouponText(countGuideline) }
        val countModifier = scope.constrainAs(Modifier, countRef, countConstraints)
        T6(countText, 15.5f, c3, countModifier)
        val yenText = "¥"
        val yenConstraints = remember(amountGuideline, amountRef) { ConstrainYenSign(amountGuideline, amountRef) }
        val yenModifier = scope.constrainAs(Modifier, yenRef, yenConstraints)
        T8(yenText, 11.5f, cff4f5b, yenModifier)
        val amountText = "648"
        val amountConstraints = remember(labelRef, yenRef, amountGuideline) {
            ConstrainCouponAmount(labelRef, yenRef, amountGuideline)
        }
        val amountModifier = scope.constrainAs(Modifier, amountRef, amountConstraints)
        T8(amountText, 20.0f, cff4f5b, amountModifier)
        val labelText = "满648元可用"
        val labelConstraints = remember(amountRef, countGuideline) { ConstrainCouponLabel(amountRef, countGuideline) }
        val labelModifier = scope.constrainAs(Modifier, labelRef, labelConstraints)
        T(labelText, 10.5f, c3, labelModifier)
        // The SideEffect is composed only when the hash changed, so a run whose helpers match the
        // previous one schedules no callback.
        if (helpersHashCode != scope.helpersHashCode) {
            SideEffect { onHelpersChanged.invoke() }
        }
    }
}
