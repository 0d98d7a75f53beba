/*
 * Builds a constraint layout header with a recommend text, a played text and a small colored bar,
 * each shown only when its list in vo has items. isLeft picks which text gets the selected style
 * (16sp, W500, c3) and which gets the unselected style (12sp, normal, c6). Each pass notes the
 * scope's helpersHashCode, resets the scope and places the children. It then compares the hash
 * again and schedules onHelpersChanged to run after composition only when the hash differs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS", "EXPOSED_TYPE_PARAMETER_BOUND")

package com.sy277.v26.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.sy277.app.R
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.c3
import com.sy277.jp.c6
import com.sy277.jp.c86BFFF
import com.sy277.jp.rCS4
import com.sy277.jp.ext.click
import com.sy277.v26.holder.H5DataVo

@Composable
internal fun JPH5LayoutConstraintContent5(
    contentTracker: MutableState<Unit>,
    scope: ConstraintLayoutScope,
    onHelpersChanged: () -> Unit,
    vo: MutableState<H5DataVo?>,
    isLeft: MutableState<Boolean>,
) {
    contentTracker.value = Unit
    // The hash is read before reset, so the check at the end compares the helpers from the
    // previous pass with the ones created in this pass.
    val previousHelpers = scope.helpersHashCode
    // Clearing the old refs and constraints first keeps createRefs and createRef from building on
    // the previous pass.
    scope.reset()
    with(scope) {
        val (
            refRecord,
            refPlayed) = createRefs()
        // The bar is drawn only when recommendList is non-null and non-empty. Its constraint block
        // is rebuilt only when either named ref changes.
        if (vo.value?.recommendList.isNullOrEmpty() == false) {
            if (vo.value?.recommendList?.isNotEmpty() == true) {
                Box(modifier = Modifier
                    .width(34.dp)
                    .height(8.dp)
                    .background(c86BFFF, rCS4)
                    .constrainAs(createRef(),
                        remember(refRecord,
                            refPlayed) { backgroundConstraint(isLeft, refRecord, refPlayed) }))
            }
        }
        if (vo.value?.recommendList?.isNotEmpty() == true) {
            Text(modifier = Modifier
                .wrapContentWidth()
                .constrainAs(refRecord, remember { wrapTextConstraint() })
                .click(!isLeft.value, remember {
                    // The remembered handler is a no-op. For example, when isLeft is false this
                    // text is unselected (12sp, c6) and click receives true.
                    return@remember {
                        // NOOP
                    }
                }),
                color = if (isLeft.value) c3 else c6,
                fontSize = if (isLeft.value) 16.sp else 12.sp,
                text = I18nHelper.getStr(R.string.code_68a82375),
                fontWeight = if (isLeft.value) FontWeight.W500 else FontWeight.Normal)
        }
        // The played text depends only on playedList, so it can appear without the recommend text.
        // It is still constrained against refRecord.
        if (vo.value?.playedList.isNullOrEmpty() == false) {
            Text(modifier = Modifier
                .constrainAs(refPlayed, remember(refRecord) { playedConstraint(refRecord) })
                .click(isLeft.value, remember {
                    return@remember {
                        // NOOP
                    }
                }),
                color = if (!isLeft.value) c3 else c6,
                fontSize = if (!isLeft.value) 16.sp else 12.sp,
                fontWeight = if (!isLeft.value) FontWeight.W500 else FontWeight.Normal,
                text = I18nHelper.getStr(R.string.code_68a82376))
        }
    }
    // When the hash is unchanged, no SideEffect is registered in this pass, so onHelpersChanged
    // runs only after passes that changed the helpers.
    if (scope.helpersHashCode != previousHelpers) {
        SideEffect(onHelpersChanged)
    }
}
