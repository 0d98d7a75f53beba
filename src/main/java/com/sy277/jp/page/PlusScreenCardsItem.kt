/*
 * Lazy-list item that draws the plus page's main card as a white rounded ConstraintLayout. It
 * passes its six shared state holders and the view model straight to PlusScreenConstraintContent.
 * Any change to those states recomposes the content inside this card.
 */
package com.sy277.jp.page

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.sy277.app1.model.plus.PlusDayBean
import com.sy277.jp.vm.PlusJPVM
import com.sy277.jp.white

class PlusScreenCardsItem(
    private val isLeft: MutableState<Boolean>,
    private val vipLevel: MutableState<Int>,
    private val fuliIndex: MutableIntState,
    private val isGetPtb: MutableState<Boolean>,
    private val vm: PlusJPVM,
    private val plusDay: MutableState<PlusDayBean?>
):@Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // The value 10 is used twice: as the vertical gap around the card in dp and as the corner
        // radius.
        val everyPadding = 10
        // Both padding calls come before background, so the 15dp side margins and 10dp vertical
        // margins stay outside the white area. Only the inner rectangle gets the rounded white
        // fill.
        val modifier = Modifier
            .padding(horizontal = 15.dp, vertical = 0.dp)
            .padding(vertical = everyPadding.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .background(color = white, shape = RoundedCornerShape(everyPadding.dp))
        // The same state objects the caller owns are handed to the content, so selections made
        // inside the card write back to them.
        ConstraintLayout(
            modifier = modifier,
            content = PlusScreenConstraintContent(
                isLeft,
                vipLevel,
                fuliIndex,
                isGetPtb,
                vm,
                plusDay
            )
        )
    }
}
