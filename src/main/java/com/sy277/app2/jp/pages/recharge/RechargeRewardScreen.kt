/*
 * Shows the reward page: a 48 dp top bar with a back button and a centred title, above a scrolling
 * list filled from RechargeRewardVM. The view model's rows sit between a fixed header item and a
 * fixed footer item. Loading starts through init once the screen enters composition.
 */
package com.sy277.app2.jp.pages.recharge

import android.app.Activity
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.sy277.app.R
import com.sy277.app2.jp.compounent.T
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.c1A
import com.sy277.jp.white
import com.sy277.jp.ext.click

@Composable
fun RechargeRewardScreen(
) {
    val mViewModel: RechargeRewardVM = viewModel()
    // This is read once, but the view model outlives recomposition, so the rows below keep reading
    // the same list object.
    val list = remember { mViewModel.list }
    val mActivity = LocalActivity.current as? Activity
    val mListState = rememberLazyListState()
    // Keyed on the activity, so one lambda is reused across recompositions. If the host is missing
    // or is not an Activity, the back button does nothing.
    val onBack: () -> Unit = remember(mActivity) {
        {
            mActivity?.finish()
        }
    }
    Column(
        modifier = Modifier
            .systemBarsPadding()
            .fillMaxSize()
            .background(white),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            Modifier
                .height(48.dp)
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // Modifier order matters here: size sets a 48 dp touch area, the click covers all of
            // it, and the 16 dp padding added after it leaves a 16 dp icon (48 − 2×16).
            Image(
                painterResource(id = R.mipmap.back_black), null,
                Modifier
                    .size(48.dp)
                    .click(onClick = onBack)
                    .padding(16.dp)
            )
            T(
                I18nHelper.getStr(R.string.wodejiangli),
                17f,
                c1A,
                Modifier.align(Alignment.Center),
                true
            )
        }
        LazyColumn(Modifier.fillMaxSize(), state = mListState) {
            item(content = ComposableSingletonsRechargeRewardScreen.lambda1041989502)
            // Rows are keyed by position, so index 2 keeps its row state even if a different item
            // moves into that slot.
            itemsIndexed(list, key = { i, _ -> i }) { i, item ->
                RewardItem(mViewModel, i, item)
            }
            item(content = ComposableSingletonsRechargeRewardScreen.lambda761931669)
        }
        // The Unit key runs init once each time the screen enters composition. A recreated
        // Activity runs it again against the retained view model.
        LaunchedEffect(key1 = Unit) {
            mViewModel.init()
        }
    }
}
