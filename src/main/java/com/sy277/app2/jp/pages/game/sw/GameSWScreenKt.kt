/*
 * Builds a white task-flow panel, 150dp tall. It has a title row (a dot, a label and a bordered
 * button that calls ActivityHelper with a fixed argument) and a packed row of five icons, with
 * captions and a highlighted notice below them. CenterBox centers one child on a colored, rounded
 * background. ItemTab builds on CenterBox to draw a full-height tab whose text style and click
 * setup depend on isSelect. The private helpers only read the current value of a MutableIntState
 * or MutableState<Boolean>.
 */
package com.sy277.app2.jp.pages.game.sw

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import com.sy277.jp.c3
import com.sy277.jp.cff4f5b
import com.sy277.jp.RCS
import com.sy277.jp.white
import com.sy277.jp.ext.click
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import com.sy277.app2.jp.compounent.T
import com.sy277.jp.c6

@Composable
fun GameTaskSteps(
    vm: SwTaskInfoVM,
) {

    // LocalActivity.current can be null when no Activity hosts the composition, so it falls back
    // to LocalContext. That way ActivityHelper always receives a non-null Context.
    val localContext = LocalActivity.current?:LocalContext.current
    ConstraintLayout(
        modifier = Modifier.fillMaxWidth().height(150.dp).background(color = white),
    ) {
        // tvTitle is bound to the 9dp dot, and the label, the button and the whole icon row are
        // placed relative to it. Children that nothing else points to get an inline createRef()
        // instead of a named reference.
        val (tvTitle, ivStep1, ivStep2, ivStep3, ivStep4, ivStep5, tvStep1, tvStep2) = createRefs()
        //标题
        Box(
            modifier = Modifier.constrainAs(tvTitle) {
                start.linkTo(parent.start, margin = 18.dp)
                top.linkTo(parent.top, margin = 17.dp)
            }.size(9.dp).background(cff4f5b, CircleShape)
        )

        // The label sits 5dp after the dot. Linking both its top and bottom to the dot centers it
        // vertically on the dot.
        T5(
            txt = stringResource(id = R.string.rwlc),
            modifier = Modifier.constrainAs(createRef()) {
                start.linkTo(tvTitle.end, margin = 5.dp)
                top.linkTo(tvTitle.top)
                bottom.linkTo(tvTitle.bottom)
            },
            size = 15.5f,
            color = c3,
        )

        // The 58x22dp button is pinned 16dp from the right edge and centered vertically on the
        // dot, the same way the label is.
        Box(
            modifier = Modifier.constrainAs(createRef()) {
                end.linkTo(parent.end, margin = 16.dp)
                top.linkTo(tvTitle.top)
                bottom.linkTo(tvTitle.bottom)
            }.width(58.dp).height(22.dp).background(white, RCS).border(0.5.dp, cff4f5b, RCS)
                .click(onClick = {
                    ActivityHelper(localContext).apiGetAudittips("kuaishou")
            }),
            contentAlignment = Alignment.Center,
        ) {
            T5(
                txt = stringResource(id = R.string.wenxintishi),
                size = 11.5f,
                color = cff4f5b,
            )
        }

        // The Packed chain keeps the five icons side by side as one group. The 30dp start margin
        // on ivStep1 and the 30dp end margin on ivStep5 bound the chain, so the three middle icons
        // only need a top constraint.
        createHorizontalChain(ivStep1, ivStep2, ivStep3, ivStep4, ivStep5, chainStyle = ChainStyle.Packed)
        //下载图标
        Image(
            painter = painterResource(id = R.mipmap.swinfo_download), contentDescription = null,
            modifier = Modifier.constrainAs(ivStep1) {
                start.linkTo(parent.start, margin = 30.dp)
                top.linkTo(tvTitle.bottom, margin = 15.dp)
            }.size(33.5.dp),
        )
        //箭头
        Image(
            painter = painterResource(id = R.mipmap.swinfo_arrow), contentDescription = null,
            modifier = Modifier.constrainAs(ivStep2) {
                // The modifier order sets the arrow's size. The outer 15dp padding plus width 60dp
                // gives the layout a 90dp footprint, and the inner 14dp padding leaves 60 - 28 =
                // 32dp of width for the image. FillWidth then scales the image to that width at a
                // height of 36dp.
                top.linkTo(tvTitle.bottom, margin = 15.dp)
            }.padding(horizontal = 15.dp).width(60.dp).padding(horizontal = 14.dp).height(36.dp),
            alignment = Alignment.Center,
            contentScale = ContentScale.FillWidth,
        )
        //下载成功图标
        Image(
            painter = painterResource(id = R.mipmap.swinfo_ok), contentDescription = null,
            modifier = Modifier.constrainAs(ivStep3) {
                top.linkTo(tvTitle.bottom, margin = 15.dp)
            }.size(33.5.dp),
        )
        //箭头
        Image(
            painter = painterResource(id = R.mipmap.swinfo_arrow), contentDescription = null,
            modifier = Modifier.constrainAs(ivStep4) {
                top.linkTo(tvTitle.bottom, margin = 15.dp)
            }.padding(horizontal = 15.dp).width(60.dp).padding(horizontal = 14.dp).height(36.dp),
            alignment = Alignment.Center,
            contentScale = ContentScale.FillWidth,
        )
        //币图标
        Image(
            painter = painterResource(id = R.mipmap.swinfo_card), contentDescription = null,
            modifier = Modifier.constrainAs(ivStep5) {
                end.linkTo(parent.end, margin = 30.dp)
                top.linkTo(tvTitle.bottom, margin = 15.dp)
            }.size(33.5.dp),
        )


        // The first caption is centered under the download icon by linking both its start and its
        // end to that icon.
        T5(
            modifier = Modifier.constrainAs(tvStep1) {
                start.linkTo(ivStep1.start)
                end.linkTo(ivStep1.end)
                top.linkTo(ivStep1.bottom, margin = 5.dp)
            },
            size = 11.5f,
            txt = stringResource(id = R.string.xzb),
            color = c3
        )

        // This caption is centered in the span from the first icon's end to the parent's end, not
        // under a single icon. The two captions after it are anchored to its edges, so their
        // positions move when its text width changes.
        T5(
            modifier = Modifier.constrainAs(tvStep2) {
                top.linkTo(tvStep1.top)
                start.linkTo(ivStep1.end)
                end.linkTo(parent.end)
            },
            size = 11.5f,
            txt = stringResource(id = R.string.cjyxjs),
            color = c3,
        )

        // The third caption is centered between the start of the second caption and the end of the
        // success icon.
        T5(
            size = 11.5f,
            txt = stringResource(id = R.string.wcrw),
            color = c3,
            modifier = Modifier.constrainAs(createRef()) {
                top.linkTo(tvStep1.top)
                start.linkTo(tvStep2.start)
                end.linkTo(ivStep3.end)
            },
        )

        // The fourth caption is centered between the end of the second caption and the end of the
        // coin icon.
        T5(
            size = 11.5f,
            txt = stringResource(id = R.string.lqjl),
            color = c3,
            modifier = Modifier.constrainAs(createRef()) {
                top.linkTo(tvStep1.top)
                start.linkTo(tvStep2.end)
                end.linkTo(ivStep5.end)
            },
        )

        // The notice is laid out 10dp below the second caption, with 30dp margins on both sides.
        T5(
            size = 11.5f,
            txt = stringResource(id = R.string.zgmdxhwfcyswhd),
            color = cff4f5b,
            modifier = Modifier.constrainAs(createRef()) {
                start.linkTo(parent.start, margin = 30.dp)
                end.linkTo(parent.end, margin = 30.dp)
                top.linkTo(tvStep2.bottom, margin = 10.dp)
            },
        )
    }
}

// Read the current values of the states held by TopItemTabs.
private fun topItemTabsLambda1(state: MutableIntState): Int {
    return state.intValue
}

/**
 * Reading .value during composition registers the read, so the composable that calls this function
 * recomposes when the state changes.
 */
private fun topItemTabsLambda3(mutableStateState: MutableState<Boolean>): Boolean {
    return mutableStateState.value
}

private fun topItemTabsLambda5(mutableStateState: MutableState<Boolean>): Boolean {
    return mutableStateState.value
}

private fun topItemTabsLambda7(mutableStateState: MutableState<Boolean>): Boolean {
    return mutableStateState.value
}

private fun topItemTabsLambda9(
    state: MutableIntState
): Int {
    return state.intValue
}

@Composable
fun CenterBox(
    modifier: Modifier = Modifier,
    color: Color = white,
    radius: Int = 0,
    child: @Composable () -> Unit,
) {
    // fillMaxSize comes after the caller's modifier, so it fills whatever bounds that modifier
    // leaves. The background is drawn inside any padding the caller adds. radius is in dp, and the
    // default of 0 gives square corners.
    Row(
        modifier = modifier
            .fillMaxSize()
            .background(color, RoundedCornerShape(radius.dp)),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        child()
    }
}

@Composable
fun ItemTab(
    modifier: Modifier,
    txt: String,
    isSelect: Boolean,
    cb: () -> Unit,
) {
    // click receives !isSelect together with cb, so the selected tab and the unselected tabs are
    // set up differently. fillMaxHeight overrides CenterBox's full-size fill only in height.
    CenterBox(
        modifier = modifier
            .fillMaxHeight()
            .click(!isSelect, cb)
    ) {
        // Both states use size 15.5f. The selected tab renders through T5 in cff4f5b, and
        // unselected tabs render through T in c6.
        if (isSelect) T5(txt, 15.5f, color = cff4f5b)
        else T(text = txt, size = 15.5f, color = c6)
    }
}
