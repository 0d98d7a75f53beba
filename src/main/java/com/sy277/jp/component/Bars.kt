package com.sy277.jp.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.sy277.app.R
import com.sy277.app2.jp.compounent.T
import com.sy277.jp.black1
import com.sy277.jp.c1A
import com.sy277.jp.white

/**
 * Fills the height of the status bar with [backgroundColor], for screens drawn edge to edge.
 */
@Composable
fun StatusBar(backgroundColor: Color) {
    Spacer(
        Modifier
            .fillMaxWidth()
            .windowInsetsTopHeight(WindowInsets.statusBars)
            .background(backgroundColor)
    )
}

/**
 * 48 dp title bar on [bgColor]: a back arrow that calls [onBack], the [title] in the middle and
 * [rightContent] at the end.
 */
@Composable
fun TitleBar(
    title: String,
    onBack: () -> Unit,
    bgColor: Color = white,
    rightContent: @Composable () -> Unit = {},
) {
    Bar(title, R.mipmap.back_black, c1A, bgColor, onBack, rightContent)
}

/**
 * [TitleBar] in white on a dark background.
 */
@Composable
fun DarkTitleBar(
    title: String,
    back: () -> Unit,
    rightView: @Composable () -> Unit = {},
) {
    Bar(title, R.mipmap.back_white, white, black1, back, rightView)
}

@Composable
private fun Bar(
    title: String,
    backIcon: Int,
    titleColor: Color,
    bgColor: Color,
    onBack: () -> Unit,
    rightContent: @Composable () -> Unit,
) {
    Box(
        Modifier
            .fillMaxWidth()
            .height(48.dp)
            .background(bgColor)
    ) {
        Image(
            painterResource(backIcon), null,
            Modifier
                .align(Alignment.CenterStart)
                .size(48.dp)
                .clickable(onClick = onBack)
                .padding(16.dp),
        )
        T(title, 17f, titleColor, Modifier.align(Alignment.Center), isBold = true, singleLine = true)
        Box(Modifier.align(Alignment.CenterEnd)) {
            rightContent()
        }
    }
}

/**
 * Places a game item's discount row just before its tag [image], centred on it.
 */
fun ConstrainScope.gameItemRightConstraint(image: ConstrainedLayoutReference) {
    end.linkTo(image.start, margin = 4.dp)
    centerVerticallyTo(image)
}
