/*
 * Builds the left part of a game list item inside a ConstraintLayoutScope. It shows a rounded icon
 * with an optional "new" badge, the name and subtitle to the icon's right, and a row of hot count
 * and genre under the icon. Either up to three tags or the game summary fill the rest. Each pass
 * first touches contentTracker, moves compositionSource off Unknown and resets the scope, and only
 * then declares children with constrainAs. A remembered side effect made from scope, start, end
 * and channel runs after every successful composition.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS", "EXPOSED_TYPE_PARAMETER_BOUND")

package com.sy277.jp.component

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.sy277.app.R
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app1.view.CaptureConstraintSet
import com.sy277.app2.jp.compounent.T
import com.sy277.app2.jp.compounent.TB
import com.sy277.jp.Black1
import com.sy277.jp.C6
import com.sy277.jp.C8
import com.sy277.jp.CF6
import com.sy277.jp.CMain
import com.sy277.jp.RCS4
import com.sy277.jp.cf3f9ff
import com.sy277.v26.widget.DiscountTag
import kotlinx.coroutines.channels.Channel

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun GameItemLeftContent(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    channel: Channel<RawConstraintSet>,
    start: MutableState<RawConstraintSet?>,
    end: MutableState<RawConstraintSet?>,
    vo: GameInfoVo,
    context: Context,
    isShowZk: Boolean,
) {
    // Written first on every pass, before any constraints are declared, so any reader of this
    // state can react to each recomposition of the content.
    contentTracker.value = Unit
    // Only the first pass changes the value, from Unknown to Content; later passes leave whatever
    // value is already there.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    // Clears the scope before new refs are created, so refs and constraints from the previous pass
    // are not carried into this one.
    scope.reset()
    with(scope) {
        // These three refs are linked to by other children; every other child gets a one-off
        // createRef(). gameNameBRef stays unused when there is no subtitle.
        val (iconRef, gameNameRef, gameNameBRef) = createRefs()
        //游戏icon
        GlideImage(
            model = vo.gameicon,
            contentDescription = null,
            modifier = Modifier
                .size(80.dp)
                .constrainAs(ref = iconRef) {
                    // The 80dp icon is the anchor for every other child's constraints.
                    this.start.linkTo(anchor = parent.start)
                    top.linkTo(anchor = parent.top)
                },
            requestBuilderTransform = remember(context) {
                {
                    // Glide's RoundedCorners takes pixels, so 8dp is converted by density: at
                    // density 3.0 the radius is 24 px.
                    it.transform(
                        RoundedCorners((8 * context.resources.displayMetrics.density).toInt())
                    )
                }
            }
        )
        // Only the exact value 1 shows the badge. Declared after the icon and pinned to its
        // top-left corner, it is drawn over the icon.
        if (vo.if_newest == 1) {
            Image(
                painter = painterResource(id = R.mipmap.gi_new),
                contentDescription = null,
                modifier = Modifier
                    .size(30.dp)
                    .constrainAs(ref = createRef()) {
                        this.start.linkTo(anchor = iconRef.start)
                        top.linkTo(anchor = iconRef.top)
                    },
                contentScale = ContentScale.FillBounds
            )
        }
        //游戏名
        TB(
            vo.gamename_a ?: "",
            size = 15.5f,
            color = Black1,
            modifier = Modifier
                .widthIn(0.dp, 165.dp)
                .constrainAs(ref = gameNameRef) {
                    // The name sits 10dp right of the icon with tops aligned, and its width is
                    // capped at 165dp.
                    this.start.linkTo(anchor = iconRef.end, margin = 10.dp)
                    top.linkTo(anchor = iconRef.top)
                },
        )
        //游戏副标题
        vo.gamename_b?.takeIf { it.isNotEmpty() }?.let {
            T(
                it,
                size = 11f,
                color = C6,
                modifier = Modifier
                    .widthIn(0.dp, 165.dp)
                    .background(CF6, shape = RCS4)
                    .padding(
                        horizontal = 4.5.dp,
                        vertical = 1.dp
                    )
                    .constrainAs(ref = gameNameBRef) {
                        // Linked by its end to the name's end, so a subtitle narrower than the
                        // name lines up on the right, under the name.
                        this.end.linkTo(anchor = gameNameRef.end)
                        top.linkTo(anchor = gameNameRef.bottom)
                    },
            )
        }

        //热度 类型
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .constrainAs(createRef()) {
                    // Placed 4.5dp below the icon, between the icon's start and end edges.
                    this.top.linkTo(iconRef.bottom, margin = 4.5.dp)
                    this.start.linkTo(iconRef.start)
                    this.end.linkTo(iconRef.end)
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // FillHeight keeps the flame image's aspect ratio at a fixed 14dp height.
            Image(
                painter = painterResource(id = R.mipmap.yxitem_huo),
                contentDescription = "",
                modifier = Modifier.height(14.dp),
                contentScale = ContentScale.FillHeight
            )
            T(
                vo.hot_num.toString(),
                size = 11f,
                color = C8,
                modifier = Modifier.padding(start = 2.dp)
            )
            T(
                vo.genre_str ?: "",
                size = 11f,
                color = C8,
                modifier = Modifier.padding(start = 11.dp)
            )
        }

        //优惠标签
        val tags = if (isShowZk) vo.itemLabels1() else vo.itemLabels()
        // A null or empty tag list falls through to the summary branch.
        if (!tags.isNullOrEmpty()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .constrainAs(createRef()) {
                        // Bottom-aligned with the icon and starting 10dp right of it, level with
                        // the name column.
                        this.bottom.linkTo(iconRef.bottom)
                        this.start.linkTo(iconRef.end, margin = 10.dp)
                        this.end.linkTo(anchor = parent.end)
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The return only skips the current item, so tags from index 3 onward are ignored.
                // A list of five draws indices 0 to 2.
                tags.forEachIndexed { index, s ->
                    if (index >= 3) return@forEachIndexed
                    if (s.startsWith("pic_")) {
                        // replace removes every "pic_" in the string, not just the prefix. For
                        // example, "pic_648" gives "648".
                        val tagPicName = s.replace("pic_", "")
                        val tagPicResId = when (tagPicName) {
                            "648" -> R.mipmap.yxitem_tag_648
                            "speed" -> R.mipmap.yxitem_tag_speed
                            else -> -1
                        }
                        // Names not in the table map to -1, so no image is drawn for them, but the
                        // spacer below is still added.
                        if (tagPicResId > 0) {
                            Image(
                                painter = painterResource(id = tagPicResId),
                                contentDescription = "",
                                modifier = Modifier.height(20.dp),
                                contentScale = ContentScale.FillHeight
                            )
                        }
                    } else if (s.startsWith("zk_")) {
                        // The whole string, including its "zk_" prefix, is passed on.
                        DiscountTag(s)
                    } else {
                        // Any tag without a "pic_" or "zk_" prefix is shown as text in a 20dp-high
                        // rounded chip.
                        Box(
                            modifier = Modifier
                                .height(20.dp)
                                .background(
                                    color = cf3f9ff,
                                    shape = RCS4
                                )
                                .padding(horizontal = 4.dp, vertical = 1.5.dp)
                                .wrapContentSize(),
                            contentAlignment = Alignment.Center
                        ) {
                            T(
                                s,
                                size = 11f,
                                color = CMain,
                                modifier = Modifier,
                            )
                        }
                    }
                    // Added after each of the first three tags, including the last one, whichever
                    // branch ran.
                    Spacer(Modifier.size(6.dp))
                }
            }
        } else {
            //描述
            T(
                vo.game_summary ?: "",
                size = 11f,
                color = C8,
                modifier = Modifier
                    .widthIn(0.dp, 165.dp)
                    .wrapContentHeight()
                    .constrainAs(createRef()) {
                        // The summary shares the name's horizontal bounds, sits 9.5dp below the
                        // icon and may wrap to several lines.
                        this.start.linkTo(gameNameRef.start)
                        this.end.linkTo(gameNameRef.end)
                        this.top.linkTo(iconRef.bottom, margin = 9.5.dp)
                    },
                singleLine = false
            )
        }
    }

    // Publishes the freshly built constraints once composition has been applied
    val sideEffect: () -> Unit = remember(scope, channel) {
        // Keyed only on scope and channel, so the same lambda is reused across recompositions. The
        // start and end states are captured once and read through their references.
        CaptureConstraintSet(scope, start, end, channel)
    }

    // SideEffect runs after every composition that is applied, so each pass's constraints are
    // handed on only once the pass has committed.
    SideEffect(effect = sideEffect)
}
