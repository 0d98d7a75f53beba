/*
 * Builds a task-steps panel in one ConstraintLayout. The first row holds a small red dot, a title
 * and a bordered hint button. Below it, a centered chain runs icon, arrow, icon, arrow, icon, with
 * captions pinned under the icons and a red note at the bottom. Every row's vertical position
 * comes from the dot's reference, either directly or through the captions, so the dot anchors the
 * whole layout. Tapping the hint button passes the context captured at the top to downloadClick.
 */
package com.sy277.app2.jp.pages.game.sw

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout

import com.sy277.app.R
import com.sy277.app2.jp.compounent.T5
import com.sy277.jp.cff4f5b
import com.sy277.jp.c3
import com.sy277.jp.white
import com.sy277.jp.RCS
import com.sy277.jp.ext.click

/**
 * 任务步骤：顶部标题与提示按钮，下方为一条居中的图标链，每个图标下方配有说明文字。
 */
@Composable
fun GameTaskSteps() {
    // Read here, during composition, because the click lambda later runs outside composition,
    // where a CompositionLocal can't be read.
    val context = LocalContext.current

    ConstraintLayout {
        // References used by more than one element are made here; elements that no other element
        // targets get an inline createRef instead.
        val (mNumber1, mRequire1, mRequire2, mRequire3, mRequire4, mRequire5, mTitle2, mTitle3) = createRefs()

        Box(
            Modifier
                .constrainAs(mNumber1) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
                .size(9.dp)
                .background(cff4f5b, CircleShape)
        )

        T5(
            stringResource(R.string.rwlc),
            15.5f,
            c3,
            Modifier.constrainAs(createRef()) {
                // Linking both top and bottom to the 9dp dot centers the title vertically on the
                // dot.
                top.linkTo(mNumber1.top)
                bottom.linkTo(mNumber1.bottom)
                start.linkTo(mNumber1.end, margin = 3.dp)
            }
        )

        Box(
            Modifier
                .constrainAs(createRef()) {
                    // Same vertical centering on the dot as the title, but pushed against the
                    // layout's end edge.
                    top.linkTo(mNumber1.top)
                    bottom.linkTo(mNumber1.bottom)
                    end.linkTo(parent.end)
                }
                .width(58.dp)
                .height(22.dp)
                .background(white, RCS)
                .border(0.5.dp, cff4f5b, RCS)
                .click {
                    downloadClick(context)
                },
            contentAlignment = Alignment.Center
        ) {
            T5(
                stringResource(R.string.wenxintishi),
                11.5f,
                cff4f5b
            )
        }

        // The packed chain keeps the five items adjacent and centers the group between the parent
        // edges, since no bias is given. The chain supplies each item's horizontal constraints, so
        // their constrainAs blocks set only the top.
        createHorizontalChain(
            mRequire1,
            mRequire2,
            mRequire3,
            mRequire4,
            mRequire5,
            chainStyle = ChainStyle.Packed
        )

        Image(
            painter = painterResource(R.mipmap.swinfo_download),
            modifier = Modifier
                .constrainAs(mRequire1) {
                    // Every chain item hangs 11dp below the dot's bottom, so all tops align. The
                    // 33.5dp icons and the 36dp arrows therefore end at slightly different
                    // heights.
                    top.linkTo(mNumber1.bottom, margin = 11.dp)
                }
                .size(33.5.dp),
            contentDescription = null
        )

        Image(
            painter = painterResource(R.mipmap.swinfo_arrow),
            modifier = Modifier
                .constrainAs(mRequire2) {
                    // The padding order sizes the arrow. The outer 15dp on each side sits outside
                    // the 60dp width, so the slot is 90dp wide. The inner 14dp on each side comes
                    // out of the 60dp, leaving the image 32dp by 36dp, scaled to fill that width.
                    top.linkTo(mNumber1.bottom, margin = 11.dp)
                }
                .padding(horizontal = 15.dp)
                .width(60.dp)
                .padding(horizontal = 14.dp)
                .height(36.dp),
            contentScale = ContentScale.FillWidth,
            contentDescription = null,
            alignment = Alignment.Center
        )

        Image(
            painter = painterResource(R.mipmap.swinfo_ok),
            modifier = Modifier
                .constrainAs(mRequire3) {
                    top.linkTo(mNumber1.bottom, margin = 11.dp)
                }
                .size(33.5.dp),
            contentDescription = null
        )

        Image(
            painter = painterResource(R.mipmap.swinfo_arrow),
            modifier = Modifier
                .constrainAs(mRequire4) {
                    top.linkTo(mNumber1.bottom, margin = 11.dp)
                }
                .padding(horizontal = 15.dp)
                .width(60.dp)
                .padding(horizontal = 14.dp)
                .height(36.dp),
            contentScale = ContentScale.FillWidth,
            contentDescription = null,
            alignment = Alignment.Center
        )

        Image(
            painter = painterResource(R.mipmap.swinfo_card),
            modifier = Modifier
                .constrainAs(mRequire5) {
                    top.linkTo(mNumber1.bottom, margin = 11.dp)
                }
                .size(33.5.dp),
            contentDescription = null
        )

        T5(
            stringResource(R.string.xzb),
            11.5f,
            c3,
            Modifier.constrainAs(mTitle2) {
                // The two caption lines stack under the first icon and are centered on its 33.5dp
                // span. Text wider than the icon stays centered and spreads past both of its
                // edges.
                top.linkTo(mRequire1.bottom)
                start.linkTo(mRequire1.start)
                end.linkTo(mRequire1.end)
            }
        )
        T5(
            stringResource(R.string.cjyxjs),
            11.5f,
            c3,
            Modifier.constrainAs(mTitle3) {
                top.linkTo(mTitle2.bottom)
                start.linkTo(mRequire1.start)
                end.linkTo(mRequire1.end)
            }
        )
        T5(
            stringResource(R.string.wcrw),
            11.5f,
            c3,
            Modifier.constrainAs(createRef()) {
                // Pinning top and bottom to the span of the two-line stack centers this one-line
                // caption vertically beside that pair. Horizontally it sits under the third chain
                // item.
                top.linkTo(mTitle2.top)
                bottom.linkTo(mTitle3.bottom)
                start.linkTo(mRequire3.start)
                end.linkTo(mRequire3.end)
            }
        )
        T5(
            stringResource(R.string.lqjl),
            11.5f,
            c3,
            Modifier.constrainAs(createRef()) {
                // Same vertical rule as the previous caption, centered under the fifth chain item.
                top.linkTo(mTitle2.top)
                bottom.linkTo(mTitle3.bottom)
                start.linkTo(mRequire5.start)
                end.linkTo(mRequire5.end)
            }
        )

        T5(
            stringResource(R.string.zgmdxhwfcyswhd),
            11.5f,
            cff4f5b,
            Modifier.constrainAs(createRef()) {
                // This note has only a top link. With no horizontal constraint, ConstraintLayout
                // places it at the start edge rather than centering it.
                top.linkTo(mTitle3.bottom)
            }
        )
    }
}
