/*
 * Builds the content of a two-tab constraint layout header. It shows a text for the recommend
 * list, a text for the played list and a small colored bar, and each one appears only when its
 * list in vo has items. isLeft decides which text gets the selected style (16sp, W500, c3) and
 * which gets the unselected style (12sp, normal, c6). Each pass resets the shared scope, creates
 * fresh refs and places the children against them. After composition it writes the scope into
 * start and end and signals channel.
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
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.sy277.app.R
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.c3
import com.sy277.jp.c6
import com.sy277.jp.c86BFFF
import com.sy277.jp.rCS4
import com.sy277.jp.ext.click
import com.sy277.v26.holder.H5DataVo
import kotlinx.coroutines.channels.Channel

@Composable
internal fun JPH5LayoutConstraintContent1(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    channel: Channel<Unit>,
    start: MutableState<Any?>,
    end: MutableState<Any?>,
    vo: MutableState<H5DataVo?>,
    isLeft: MutableState<Boolean>,
) {
    contentTracker.value = Unit
    // Only an Unknown source is replaced, so a source that earlier code already recorded stays as
    // it was.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    // Reset clears the refs and constraints from the previous pass before createRefs runs, so each
    // recomposition lays out against a fresh set.
    scope.reset()
    with(scope) {
        val (
            refRecord,
            refPlayed) = createRefs()
        // The bar gets its own unnamed ref. Its constraint block is rebuilt only when refRecord or
        // refPlayed change, and isLeft is passed in as state rather than as a plain value.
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
                    // The remembered handler does nothing. The flag given to click is the opposite
                    // of this text's selected state: when isLeft is true, this text is styled as
                    // selected and click receives false.
                    return@remember {
                        // NOOP
                    }
                }),
                color = if (isLeft.value) c3 else c6,
                fontSize = if (isLeft.value) 16.sp else 12.sp,
                text = I18nHelper.getStr(R.string.code_68a82375),
                fontWeight = if (isLeft.value) FontWeight.W500 else FontWeight.Normal)
        }
        // This text needs a non-null playedList with at least one item. Its constraint refers to
        // refRecord even when the recommend text above was not composed.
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
        // This runs after every committed composition, and the lambda is remembered per scope and
        // channel. trySend does not suspend and its result is ignored, so if the channel cannot
        // take the value, that signal is lost.
        SideEffect(remember(scope, channel) {
            return@remember {
                start.value = scope
                end.value = scope
                channel.trySend(Unit)
            }
        })
    }
}
