/*
 * Lays out a VIP page inside a ConstraintLayout scope: a header text, a fixed-width card, and a
 * footer row whose link opens a dialog through the view model. Each composition writes the shared
 * tracker, promotes an Unknown composition source to Content, resets the scope and creates three
 * fresh refs. Each child is constrained by a HeaderConstraint, TitleConstraint or FooterConstraint
 * object built from the other refs. The card shows a styled price and rate line from dataInlined,
 * then one row of images per page. Once the pass is applied, a SideEffect hands the scope, start,
 * end and channel to CaptureConstraintSet.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS", "EXPOSED_TYPE_PARAMETER_BOUND")

package com.sy277.jp.page.vip88

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.sy277.app.R
import com.sy277.app1.view.CaptureConstraintSet
import com.sy277.app2.jp.compounent.Space
import com.sy277.app2.jp.compounent.T
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.RCS12
import com.sy277.jp.black
import com.sy277.jp.c2
import com.sy277.jp.c8
import com.sy277.jp.ext.click
import kotlinx.coroutines.channels.Channel

// Content of the ConstraintLayout on the Qy1 page: title, the yearly VIP card and the detail link.
class Qy1ConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val dataInlined: Vip88Data,
    private val vmInlined: Vip88VM
) {
    /**
     * Its steps run in a fixed order: state writes first, then reset and ref creation, then the
     * children, and the constraint capture last in a SideEffect.
     */
    @OptIn(ExperimentalGlideComposeApi::class)
    @Composable
    operator fun invoke() {
        // Writes the shared contentTracker on every composition of this content; the value carries
        // no data, and only the write itself matters.
        contentTracker.value = Unit
        // Only an Unknown source is promoted to Content; any other value already set is kept.
        if (compositionSource.value === CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Resetting before createRefs clears refs and constraints left from the previous pass, so
        // each recomposition starts from fresh references.
        scope.reset()
        with(scope) {
            // title, tv_qy1 and tv_t1 are the header, the card and the footer; each constraint
            // lambda refers to a neighbour, so all three must exist before any child is placed.
            val (title, tv_qy1, tv_t1) = scope.createRefs()
            T(
                text = I18nHelper.getStr(R.string.vip88page),
                size = 15.5f,
                color = c2,

                modifier = Modifier.constrainAs(title) {
                    // The constraint object is built with the card ref and then applied to this
                    // ConstrainScope.
                    HeaderConstraint(tv_qy1)(this)
                },
                true
            )

            // The shadow and the background use the same RCS12 shape, so both follow one outline.
            // The card sits between the header and the footer refs.
            Column(
                modifier = Modifier
                    .width(310.dp)
                    .shadow(8.dp, RCS12, spotColor = Color(0x299A5E21))
                    .background(Color(0xFFF9F9F9), RCS12)
                    .wrapContentHeight()
                    .constrainAs(tv_qy1) {
                        TitleConstraint(title, tv_t1)(this)
                    },

                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                Space(12)

                // The text has two red, bold 23sp spans inside plain 17sp text. With a price of
                // 88, the first span reads "88" followed by the yuan string, and the rate string
                // forms the second span.
                Text(
                    text = buildAnnotatedString {
                        append(I18nHelper.getStr(R.string.lisheng))
                        withStyle(
                            style = SpanStyle(
                                color = Color(0xFFE32C2C),
                                fontSize = 23.sp,
                                fontWeight = FontWeight.Bold,
                            )
                        ) {
                            // The numeric price goes through toString, and the yuan string sits
                            // inside the same span, so it is red as well.
                            append(dataInlined.yearvipdata.no1.price.toString())
                            append(I18nHelper.getStr(R.string.yuan))
                        }

                        // The separator and the following label sit outside any span, so they keep
                        // the Text's black 17sp style.
                        append(", ")
                        append(I18nHelper.getStr(R.string.vip88page22))
                        withStyle(
                            style = SpanStyle(
                                color = Color(0xFFE32C2C),
                                fontSize = 23.sp,
                                fontWeight = FontWeight.Bold,
                            )
                        ) {
                            // rate is appended as it is, with no formatting, unlike the price.
                            append(dataInlined.yearvipdata.no2.rate)
                        }
                        append(I18nHelper.getStr(R.string.fulibi))
                    },
                    color = black,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.W500,
                    modifier = Modifier
                        .drawBehind(BehindDrawer)
                )

                // getPages yields a list of lists; each inner list becomes one Row, preceded by 10
                // units of spacing.
                dataInlined.yearvipdata.no1.getPages().forEach {
                    Space(10)
                    Row(
                        modifier = Modifier
                            .wrapContentSize(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,

                        ) {
                        it.forEach {
                            // Each cell has weight 1f, so the cells in a row split its width
                            // equally; a row of four gives each cell a quarter.
                            Box(
                                modifier = Modifier.weight(1f)
                                    .wrapContentHeight(),
                                contentAlignment = Alignment.Center,
                            ) {
                                // An empty entry keeps its Box and its share of the width but
                                // loads no image, so the columns stay aligned across rows.
                                if (it.isNotEmpty()) {
                                    GlideImage(
                                        model = it,
                                        contentDescription = null,
                                        modifier = Modifier.padding(horizontal = 6.dp)
                                            .width(76.dp),
                                        contentScale = ContentScale.FillWidth,
                                    )
                                }
                            }
                        }
                    }
                }

                Space(12)
            }

            Row(
                modifier = Modifier.constrainAs(tv_t1) {
                    FooterConstraint(tv_qy1)(this)
                }.wrapContentSize(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                T(text = I18nHelper.getStr(R.string.vip88_t1), size = 11.5f, color = c8)
                T(
                    text = I18nHelper.getStr(R.string.liaojiexiangqing) + ">",
                    size = 11.5f,
                    color = Color(0xFFF05512),
                    modifier = Modifier.click {
                        // A new ShowDialogAction is built from the view model on every click and
                        // invoked at once.
                        ShowDialogAction(vmInlined)()
                    }
                )
            }
        }

        // SideEffect runs only after this composition is applied, so the capture sees the
        // constraints that every constrainAs call recorded in this pass.
        SideEffect {
            CaptureConstraintSet(scope, start, end, channel)()
        }
    }
}
