package com.sy277.app2.jp.pages.game.sw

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
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.sy277.app.R
import com.sy277.app.core.view.kefu.KefuUtils
import com.sy277.app2.jp.compounent.T
import com.sy277.app2.jp.compounent.T5
import com.sy277.app2.jp.pages.game.BaseJPGameVM
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.c1A
import com.sy277.jp.ext.click
import com.sy277.jp.rCS
import com.sy277.jp.rCS12
import com.sy277.jp.white

@Composable
fun GameSWScreen() {
    val state = rememberLazyListState()

    val activity = LocalActivity.current
    val vm: SwTaskInfoVM = viewModel()
        // Each remember reads the view-model member once, so later reassignment of that member is
        // not seen here.
        val tab = remember { vm.tab }
        val taskList = remember { vm.taskList }
        val roleInfo = remember { vm.roleInfo }
        val task = remember { vm.task }
        val vo = remember { BaseJPGameVM.gg }
        val total = remember { vm.total }
        // With `by`, dlTxt is re-read on every access, so the button label follows the view model.
        val dlTxt by remember { vm.dlTxt }
        val lessDay = remember { vm.lessDay }

    Column(Modifier
        .background(Color(0xFFF8F8F8))
        .systemBarsPadding()
        .fillMaxSize(),
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Box(
            Modifier
                .height(48.dp)
                .fillMaxWidth()){
            // When activity is null, the tap does nothing.
            val onBack = remember(activity) {
                {
                    activity?.finish()
                    // The trailing Unit gives the lambda the type () -> Unit; otherwise the safe
                    // call would give it Unit?.
                    Unit
                }
            }
            Image(
                painterResource(R.mipmap.back_black), null,
                Modifier
                    .size(48.dp)
                    .click(onBack)
                    .padding(16.dp),
            )
            T(
                I18nHelper.getStr(R.string.renwuxiangqing),
                17f,
                c1A,
                Modifier.align(Alignment.Center),
                true,
            )
            val onKefu = remember(activity) {
                {
                    activity?.let { KefuUtils.toKefu(it, false) }
                    // The trailing Unit gives the lambda the type () -> Unit; otherwise the safe
                    // call would give it Unit?.
                    Unit
                }
            }
            Box(Modifier.Companion.align(Alignment.CenterEnd).padding(end = 11.5.dp).background(
                Color(
                    0xFFFFEDEF
                ),
                rCS12
            ).click(onKefu).padding(horizontal = 9.dp, vertical = 3.dp).wrapContentSize()){
                T(I18nHelper.getStr(R.string.lianxikefu), 14.5f, Color(0xFFFF4F5B))
            }
        }
        LazyColumn(Modifier
            .weight(1f)
            .fillMaxSize(), state = state){
            swTaskItems(taskList, task, vo, total, lessDay, roleInfo, vm, tab)
        }
        Box(
            Modifier
                .padding(horizontal = 57.dp, vertical = 17.dp)
                .fillMaxWidth()
                .height(36.dp)
                .background(
                    Color(
                        0xFFFF4F5B
                    ), rCS
                ).click(remember(vm) { { vm.handleDownloadAction() }}), contentAlignment = Alignment.Center){
            T5(dlTxt, 15.5f, white)
        }
    }
    // LaunchedEffect keyed on Unit runs vm.getSwData() once when the screen enters composition,
    // not on each recomposition. It starts after the first frame, so the list first shows whatever
    // the view model already holds.
    LaunchedEffect(Unit){
        vm.getSwData()
    }
}
