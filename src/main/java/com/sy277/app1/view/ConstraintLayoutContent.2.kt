package com.sy277.app1.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.sy277.app.R
import com.sy277.app2.jp.compounent.T
import com.sy277.app2.jp.compounent.T5
import com.sy277.app2.jp.compounent.T6
import com.sy277.jp.RCS22
import com.sy277.jp.c3
import com.sy277.jp.c6
import com.sy277.jp.cff4f5b
import com.sy277.jp.ext.click
import com.sy277.jp.white

/**
 * Content lambda for the card row: a background image, the title and code texts, and a copy
 * button.
 */
class ConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val cardNo: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {

        // Writing the tracker invalidates the measure pass that reads it, so each recomposition
        // here is followed by a remeasure.
        contentTracker.value = Unit
        // Helpers created below are compared against this to decide whether a remeasure is needed
        val helpersHashCode = scope.helpersHashCode
        // Reset composition tracking state
        scope.reset()
        // Obtain references for this measure pass and create content based on them
        val (bg, tv1, tv2, btn) = scope.createRefs()

        val bgModifier = Modifier
            .height(35.dp)
        Image(
            painter = painterResource(id = R.mipmap.dlg_648_card),
            contentDescription = null,
            modifier = with(scope) { bgModifier.constrainAs(bg, ImageConstraints) }
        )

        // The packed chain keeps the title and code text stacked together, centred as a group.
        scope.createVerticalChain(tv1, tv2, chainStyle = ChainStyle.Packed)

        val tv1Modifier = Modifier
        // Keyed on the refs so the same constraint object is reused across recompositions while
        // the refs stay equal.
        val tv1Constraints = remember(tv2, bg) { TitleConstraints(tv2, bg) }
        T5("648礼包", 14.5f, c3, with(scope) { tv1Modifier.constrainAs(tv1, tv1Constraints) })

        val tv2Modifier = Modifier
        val tv2Constraints = remember(tv1, bg) { SubTextConstraints(tv1, bg) }
        T("礼包码:${cardNo}", 10.5f, c6, with(scope) { tv2Modifier.constrainAs(tv2, tv2Constraints) })

        val btnModifier = Modifier.width(56.dp).height(28.dp)
        // Keyed on cardNo so the action copies the current code after it changes.
        val copyAction = remember(cardNo) { CopyCardNoAction(cardNo) }
        Box(modifier = with(scope) { btnModifier.constrainAs(btn, CopyButtonConstraints) }.background(cff4f5b, RCS22).click(copyAction), contentAlignment = Alignment.Center) {
            T6("复制", 11.5f, white)
        }

        // Helpers changed during this composition, so the callback runs after composition commits
        // to request a fresh measure.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(onHelpersChanged)
        }

    }
}
