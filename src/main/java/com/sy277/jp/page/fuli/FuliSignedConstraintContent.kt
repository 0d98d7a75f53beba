/*
 * Lays out one day cell of the sign-in grid inside a ConstraintLayoutScope the caller supplies.
 * Each cell has a background image, a status icon, a date label and either a reward row or a
 * signed/unsigned label. On each composition the scope is reset and its refs made again, and each
 * child is bound to a ref with constrainAs and a remembered constraint block. Writing
 * contentTracker invalidates any measure pass that read it. If the scope's helpers changed during
 * the pass, onHelpersChanged runs as a side effect after composition.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS", "EXPOSED_TYPE_PARAMETER_BOUND")

package com.sy277.jp.page.fuli

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.sy277.app.R
import com.sy277.app2.jp.compounent.T
import com.sy277.app2.jp.compounent.T5
import com.sy277.app2.jp.compounent.T6
import com.sy277.jp.c8
import com.sy277.jp.ce38214
import com.sy277.jp.ce9a456

class FuliSignedConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val day: FuliSignDayVo
) {

    @Composable
    fun Content() {
        delegate()
    }

    @Composable
    private fun delegate() {
        // Writing the shared tracker on every composition makes a layout pass that read it measure
        // again with the new set of children.
        contentTracker.value = Unit
        // Taken before reset so the check at the end can tell whether this composition changed the
        // scope's helpers.
        val helpersHashCode = scope.helpersHashCode
        // Clears the previous composition's refs and helpers, so createRefs hands out a fresh set
        // and the chain below is not added twice.
        scope.reset()
        val (img , flimg , myd,tv_ymd,tv_date,age,cb_day2,points) = scope.createRefs()
        // Packs the plus sign, reward number and points label tightly together as one horizontal
        // group.
        scope.createHorizontalChain(
            cb_day2, age, points, chainStyle = ChainStyle.Packed
        )
        val isSign = day.isSign

        Image(
            contentDescription = null,
            painter = painterResource(id = if (isSign) R.mipmap.flbgsigned else R.mipmap.flbg),
            contentScale = ContentScale.FillBounds,
            modifier = with(scope) {
                Modifier.constrainAs(
                    ref = img, constrainBlock = remember {
                        FuliSignedImageConstraint()
                    }
                )
            }
                .width(45.dp)
                .height(70.dp)
        )
        // A type of 0 shows only the signed/unsigned text; any other type shows the small date and
        // the +reward points row instead.
        if (day.type != 0) {
            val date = day.date
            T(text = date, size = 9f, color = ce9a456,
                modifier = with(scope) { Modifier.constrainAs(ref = tv_date, constrainBlock = remember(img){
                    FuliSignedDateConstraint(img)
                }) })

            // Keyed on the reward ref, so the remembered constraint block is rebuilt only when
            // that ref changes.
            T6(txt = "+", size = 10f, color = ce38214, modifier = with(scope) { Modifier.constrainAs(ref = cb_day2, constrainBlock = remember(age){
                FuliSignedPlusConstraint(age)
            }) })
            T6(txt = "${day.reward}", size = 13.5f, color = ce38214, modifier = with(scope) { Modifier.constrainAs(ref = age,constrainBlock = remember(img){
                FuliSignedPointsConstraint(img)
            }) })
            T5(txt = "积分", size = 9f, color = ce38214, modifier = with(scope) { Modifier.constrainAs(ref = points, constrainBlock = remember(age){
                FuliSignedPointsLabelConstraint(age)
            }) })
        } else {
            // Text follows isSign, the same flag that picks the background and the status icon.
            T(text = if (isSign) "已签" else "未签", size = 10.5f, color = ce38214, modifier = with(scope) { Modifier.constrainAs(ref = myd, constrainBlock = remember(img){
                FuliSignedUnsignedTextConstraint(img)
            }) })

        }
        // The status icon is fixed at 22 dp and chosen by isSign, like the background image.
        Image(
            contentDescription = null,
            painter = painterResource(id = if (isSign) R.mipmap.flsigned else R.mipmap.flno),
            modifier = with(scope) {
                Modifier.size(22.dp).constrainAs(
                    ref = flimg, constrainBlock = remember(img){
                        FuliSignedIconConstraint(img)
                    }
                )
            }
        )

        // The date is shown again here in a larger label, whatever the day type.
        val date = day.date
        T(text = date, size = 13.5f, color = c8, modifier = with(scope) { Modifier.constrainAs(ref = tv_ymd, constrainBlock = remember(img){
            FuliSignedDateLabelConstraint(img)
        }) })

        // A different hash means this composition changed the helpers, such as the chain.
        // SideEffect then runs onHelpersChanged only after the composition is applied.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(effect = onHelpersChanged)
        }
    }
}
