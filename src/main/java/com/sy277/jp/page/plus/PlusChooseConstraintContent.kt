/*
 * Draws one VIP plus option inside a constraint layout: a level image, a title with the level
 * digit highlighted, and an optional claim badge. It follows the order a constraint layout content
 * block needs. First it marks the content as written and sets the composition source. Then it
 * resets the scope and creates refs. Then it emits children bound to those refs. After each
 * composition a remembered action syncs the scope's constraints, using start, end and the channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS", "EXPOSED_TYPE_PARAMETER_BOUND")

package com.sy277.jp.page.plus

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.sy277.app.R
import com.sy277.app2.jp.compounent.T
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.CA36723
import com.sy277.jp.C3
import com.sy277.jp.RCS
import com.sy277.jp.white
import com.sy277.jp.ext.click
import com.sy277.jp.vm.PlusJPVM
import kotlinx.coroutines.channels.Channel

/**
 * vipLevel chooses both the image and the highlighted digit. ptbType decides whether the badge
 * appears, and hasGet decides how the badge looks and whether it can be clicked.
 */
@Composable
internal fun PlusChooseConstraintContent(
    contentTracker: androidx.compose.runtime.MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    channel: kotlinx.coroutines.channels.Channel<Float>,
    start: androidx.compose.runtime.MutableState<Any?>,
    end: androidx.compose.runtime.MutableState<Any?>,
    vipLevel: Int,
    ptbType: Int,
    hasGet: Boolean,
    vm: PlusJPVM
) {
    // Assigning the state on every composition marks it written, so any reader of contentTracker
    // is invalidated whenever this content recomposes.
    contentTracker.value = Unit

    // Only a first pass moves the source from Unknown to Content. Later passes keep whatever value
    // is already set.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }

    // Resetting lets createRefs start fresh, instead of adding to the refs left from the previous
    // pass.
    scope.reset()

    // All three refs are created even when the badge is hidden and sub stays unused.
    val (refer, title, sub) = scope.createRefs()

    val vipLevelValue = vipLevel

    // Only vipLevel 1 gives plus_c3. Any other value, such as 0 or 5, falls through to plus_c5.
    Image(
        painterResource(
            if (vipLevelValue == 1) R.mipmap.plus_c3 else R.mipmap.plus_c5
        ),
        null,
        with(scope) {
            Modifier
                .height(41.dp)
                .constrainAs(refer, imageConstraint)
        }
    )

    Text(
        with(AnnotatedString.Builder()) {
            // The title is two localized strings with a bold 19sp digit between them. For vipLevel
            // 1 that digit is "3", and for any other level it is "5", matching the image.
            append(I18nHelper.getStr(R.string.code_68a82288))
            withStyle(
                SpanStyle(
                    Color(4293764124),
                    19.sp,
                    FontWeight.Bold
                )
            ) {
                append(if (vipLevelValue == 1) "3" else "5")
            }
            append(I18nHelper.getStr(R.string.code_68a82285))
            toAnnotatedString()
        }, with(scope) {
            Modifier
                .constrainAs(title, titleConstraint(refer))
        },
        C3, 13.5.sp, fontWeight = FontWeight.W500
    )

    // The badge is hidden only for ptbType 1 and negative values
    if (ptbType == 0 || ptbType > 1)
        Box(
            with(scope) {
                Modifier
                    .size(73.dp, 29.dp)
                    .constrainAs(sub, badgeConstraint)
            },
            Alignment.Center
        ) {
            // hasGet picks the badge background: a vertical gradient once claimed, or the coupon
            // image otherwise. The text below is drawn over it because it comes later in the Box.
            if (hasGet)
                Box(
                    Modifier
                        .background(
                            Brush.verticalGradient(
                                listOf(
                                    Color(4292467161),
                                    Color(4289177511)
                                )
                            ), RCS
                        )
                        .fillMaxSize()
                )
            else Image(
                painterResource(R.mipmap.plus_get_coupon),
                null,
                Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )

            val strres = if (hasGet) R.string.code_68a8228a
            else R.string.code_68a8228b

            // The label text and its color switch together with hasGet.
            val color = if (hasGet) white else CA36723
            // The click handler is built on every composition but is enabled only while hasGet is
            // false.
            T(
                I18nHelper.getStr(strres),
                13f,
                color,
                Modifier.click(enabled = !hasGet, onClick = vipClickAction(vipLevelValue, vm))
            )
        }

    // Keyed on scope and channel only, so start and end changing to new state objects does not
    // rebuild the action.
    val syncAction = remember(scope, channel) {
        syncConstraintSideEffect(scope, start, end, channel)
    }

    // SideEffect runs after every successful composition, so syncing happens once all children
    // have declared their constraints.
    SideEffect(syncAction)
}
