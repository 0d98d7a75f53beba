package com.sy277.app2.jp.pages.game.sw

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.sy277.app2.jp.compounent.T
import com.sy277.app2.jp.compounent.T5
import com.sy277.jp.c6
import com.sy277.jp.cff4f5b
import com.sy277.jp.ext.click
import com.sy277.jp.white

// Read the current values of the states held by TopItemTabs.
private fun topItemTabsLambda1(state: MutableIntState): Int {
    return state.intValue
}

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
    CenterBox(
        modifier = modifier
            .fillMaxHeight()
            .click(!isSelect, cb)
    ) {
        // Both branches use size 15.5, so switching the selection changes only the text style and
        // colour.
        if (isSelect) T5(txt, 15.5f, color = cff4f5b)
        else T(txt = txt, size = 15.5f, color = c6)
    }
}
