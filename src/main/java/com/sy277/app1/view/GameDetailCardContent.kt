/*
 * Emits the gift-card row inside a ConstraintLayout scope: an image, a packed vertical chain of
 * title and code text, and a copy button, each tied to its ref through a constraint object. The
 * per-element constraint objects are kept with remember, keyed on the refs they point to, so a new
 * one is built only when a ref changes. After the content is applied, a SideEffect runs
 * CaptureConstraintSet with the shared start and end states and the channel, which is how the
 * declared constraints leave this class.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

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
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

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

/*
 * Content of the 648 gift card: card image, title, gift code and a copy button.
 */
final class GameDetailCardContent(private val contentTracker: MutableState<Unit>,
                                  private val compositionSource: Ref<CompositionSource>,
                                  private val scope: ConstraintLayoutScope,
                                  private val channel: Channel<RawConstraintSet>,
                                  private val start: MutableState<RawConstraintSet?>,
                                  private val end: MutableState<RawConstraintSet?>,
                                  private val cardNo: String) {

    @Composable
    operator fun invoke() {
        // The tracker state is written on every run, before any layout is declared.
        contentTracker.value = Unit
        // Only an Unknown source is switched to Content; any other value already set is left
        // untouched.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Resetting first drops what the scope recorded on the previous run, so createRefs below
        // starts from a clean scope on each recomposition.
        scope.reset()
        val (imageRef, titleRef, codeRef, copyRef) = scope.createRefs()
        val painter = painterResource(R.mipmap.dlg_648_card)
        val constrainAs = scope.constrainAs(
            Modifier.height(35.dp),
            imageRef,
            ConstrainCardImage
        )
        Image(
            painter,
            null,
            constrainAs
        )
        // The chain is declared before the title and code are constrained; Packed keeps the two
        // texts together as one vertical block.
        scope.createVerticalChain(
            titleRef,
            codeRef,
            chainStyle = ChainStyle.Packed
        )
        val titleConstraints = remember(codeRef, imageRef) { ConstrainCardTitle(codeRef, imageRef) }
        val constrainAs2 = scope.constrainAs(Modifier, titleRef, titleConstraints)
        T5(
            "648礼包",
            14.5f,
            c3,
            constrainAs2
        )
        // With cardNo "ABC123" this becomes "礼包码:ABC123"; an empty cardNo leaves only the prefix.
        val codeText = "礼包码:$cardNo"
        val codeConstraints = remember(titleRef, imageRef) { ConstrainCardNumber(titleRef, imageRef) }
        val constrainAs3 = scope.constrainAs(Modifier, codeRef, codeConstraints)
        T(codeText, 10.5f, c6, constrainAs3)
        val copyModifier = scope.constrainAs(
            Modifier.width(56.dp).height(28.dp),
            copyRef,
            ConstrainCopyButton,
        )
        // region 【复制礼包码】按钮
        val cardNoCopy = remember(cardNo) { CopyCardNumberClick(cardNo) }
        // Background and click are added after the constrainAs modifier, so they apply to the 56
        // by 28 dp box placed at copyRef.
        Box(modifier = copyModifier.background(cff4f5b, RCS22).click(cardNoCopy), contentAlignment = Alignment.Center) {
            T6(
                "复制",
                11.5f,
                white
            )
        }
        // endregion
        val captureSet = remember(scope, channel) {
            // Remembered per scope and channel, so the same capture object serves every run until
            // one of those changes.
            CaptureConstraintSet(
                scope,
                start,
                end,
                channel
            )
        }
        // SideEffect delays the capture until this composition is applied, after every constrainAs
        // call above has run, so the snapshot holds this run's constraints.
        SideEffect { captureSet.invoke() }
    }
}
