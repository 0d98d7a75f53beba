/*
 * Builds the content of one list row laid out by ConstraintLayout. The row holds an image from the
 * icon resource, the title and cardContent texts, an optional code line and a clickable box on the
 * right. Each element is bound to a ref from createRefs and positioned by one of the QdItem
 * constraint lambdas. Every invoke writes the shared contentTracker and compositionSource states,
 * resets the scope and rebuilds all refs and constraints. Comparing index with days decides the
 * box's colors, its text and whether it can be clicked, and a side effect is queued after
 * composition with the scope, the start and end states and the channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS", "EXPOSED_TYPE_PARAMETER_BOUND")

package com.sy277.app2.jp.pages.game

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.sy277.app.R
import com.sy277.app2.jp.compounent.T
import com.sy277.app2.jp.compounent.T5
import com.sy277.app2.jp.compounent.T5m
import com.sy277.app2.jp.compounent.TB
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.c1
import com.sy277.jp.c6
import com.sy277.jp.c8
import com.sy277.jp.cff4f5b
import com.sy277.jp.rCS16
import com.sy277.jp.white
import com.sy277.jp.ext.click

import kotlinx.coroutines.channels.Channel

class QdItemConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Unit>,
    private val start: MutableState<Float>,
    private val end: MutableState<Float>,
    private val icon: Int,
    private val title: String,
    private val cardContent: String,
    private val code: String,
    private val index: Int,
    private val days: Int,
    private val action: () -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // This is written on every composition of the content, so anything reading contentTracker
        // observes each pass.
        contentTracker.value = Unit
        // Only an Unknown source is moved to Content, and any other value already stored is left
        // untouched.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the refs and constraints recorded by the previous pass, so the createRefs and
        // constrainAs calls below rebuild them from scratch rather than adding to stale ones.
        scope.reset()
        with(scope) {
            // Six refs are made in one call. codeValueT is only constrained when code is not blank
            // and otherwise stays unused.
            val (
                iconView,
                t1View,
                t2View,
                t3View,
                codeValueT,
                badgeT
            ) = createRefs()
            Image(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(
                        ref = iconView,
                        constrainBlock = QdItemIconConstraint
                    )
                    .size(42.dp)
            )

            // t2View and badgeT are referenced before their own constrainAs runs, which works
            // because a ref is only an id until the constraints are solved.
            T5(
                txt = title,
                size = 15.5f,
                color = c1,
                modifier = Modifier.constrainAs(
                    ref = t1View,
                    constrainBlock = QdItemTitleConstraint(
                        t2 = t2View,
                        i = iconView,
                        b = badgeT
                    )
                )
            )

            // The subtitle's bottom is anchored to t3View, so t3View has to be constrained in both
            // branches below.
            T5m(
                txt = cardContent,
                size = 12f,
                color = c8,
                modifier = Modifier.constrainAs(
                    ref = t2View,
                    constrainBlock = QdItemSubtitleConstraint(
                        t1 = t1View,
                        t3 = t3View,
                        i = iconView,
                        b = badgeT
                    )
                ),
                lines = 2,
                overflow = TextOverflow.Ellipsis
            )

            // A blank code, meaning empty or whitespace only, still binds a 1dp Box to t3View so
            // the subtitle's bottom anchor exists. Only the label and the code value are skipped.
            if (code.isBlank()) {
                Box(
                    modifier = Modifier
                        .size(1.dp)
                        .constrainAs(
                            ref = t3View,
                            constrainBlock = QdItemEmptyCodeConstraint(i = iconView, b = t2View)
                        )
                )
            } else {
                // In this branch the label from the string resource takes t3View, and the code
                // text takes codeValueT, placed relative to that label.
                T5(
                    txt = I18nHelper.getStr(R.string.libaomamao),
                    size = 12f,
                    color = c6,
                    modifier = Modifier.constrainAs(
                        ref = t3View,
                        constrainBlock = QdItemCodeConstraint(i = iconView, b = t2View)
                    )
                )

                TB(
                    txt = code,
                    size = 12f,
                    color = cff4f5b,
                    modifier = Modifier.constrainAs(
                        ref = codeValueT,
                        constrainBlock = QdItemCodeValueConstraint(t3 = t3View)
                    ))
            }
            // The box is 67 by 28dp with rCS16 as its shape. When index <= days it gets one
            // background color and click receives enabled = true with a QdItemClickAction wrapping
            // action; otherwise it gets the other color and enabled = false. For example, index 3
            // with days 3 is enabled, while index 4 with days 3 is not.
            Box(
                modifier = Modifier
                    .width(67.dp)
                    .height(28.dp)
                    .background(
                        color = if (index <= days) {
                            Color(0xFFFF4F5B)
                        } else {
                            Color(0xFFffE5E0)
                        }, shape = rCS16
                    )
                    .constrainAs(
                        ref = badgeT,
                        constrainBlock = QdItemBadgeConstraint
                    ).click(
                        enabled = index <= days,
                        onClick = QdItemClickAction(action = action)
                    ),
                contentAlignment = Alignment.Center
            ) {
                // An enabled box shows the fuzhi string in white. Otherwise chaxtian is formatted
                // with index - days, so index 7 with days 3 passes "4", and the text takes the
                // enabled background's color.
                T(
                    text = if (index <= days) {
                        I18nHelper.getStr(R.string.fuzhi)
                    } else {
                        I18nHelper.getStr1(R.string.chaxtian, (index - days).toString())
                    },
                    size = 13.5f,
                    color = if (index <= days) {
                        white
                    } else {
                        Color(0xFFFF4F5B)
                    }
                )
            }
            // SideEffect runs after each composition that succeeds, so the effect sees the refs
            // and constraints recorded above.
            SideEffect(
                effect = QdItemConstraintLayoutSideEffect(
                    scope = scope,
                    start = start,
                    end = end,
                    channel = channel
                )
            )
        }
    }
}
