/*
 * Holds fixed lazy-list item lambdas for the game sign screen: a 17dp top gap, a white strip
 * holding a dashed line, and a white strip drawn with the RCS14B shape. Modifier order sets the
 * layout: padding placed before background keeps the white fill 12dp in from each side, and
 * padding placed after it pushes content a further 12dp inward.
 */
package com.sy277.app2.jp.pages.game

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.sy277.app2.jp.compounent.Space
import com.sy277.jp.RCS14B
import com.sy277.jp.page.gd.DashedLine
import com.sy277.jp.white

internal object ComposableSingletonsGameSignScreenKt {
    val topSpace: @Composable LazyItemScope.() -> Unit = {
        Space(17)
    }
    /**
     * For a 360dp-wide item, the white area is 336dp wide and the dashed line spans 312dp,
     * starting 24dp from the item's left edge, in a 9dp-tall box.
     */
    val dashedDividerBox: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp)
                .background(white)
                .padding(horizontal = 12.dp)
                .height(9.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            DashedLine(
                Modifier.fillMaxWidth(),
                Color(0xFFFEE8DB),
                1.dp,
                11.dp,
                11.dp,
            )
        }
    }
    /**
     * The bottom padding of 25dp comes before background, so that gap is left outside the white
     * fill; the filled area itself is 18dp tall.
     */
    val roundedBox: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 25.dp)
                .padding(horizontal = 12.dp)
                .background(white, RCS14B)
                .padding(horizontal = 12.dp)
                .height(18.dp),
        )
    }
}
