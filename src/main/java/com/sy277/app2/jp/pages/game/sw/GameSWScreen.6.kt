package com.sy277.app2.jp.pages.game.sw

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.sy277.app.R
import com.sy277.app2.jp.compounent.T5
import com.sy277.app2.jp.compounent.T5m
import com.sy277.jp.cc3c2c2
import com.sy277.jp.cedf6f1
import com.sy277.jp.ce82d2d
import com.sy277.jp.cff4f5b
import com.sy277.jp.RCS
import com.sy277.jp.white
import com.sy277.jp.ext.click

@Composable
fun TopItemTabs() {
    // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so any other
    // composable under the same owner shares this tab state.
    val vm: SwTaskInfoVM = viewModel()
    // Reading these States through delegation makes this composable recompose when the view model
    // changes their values.
    val tab by remember { vm.tab }
    val isTab1 by remember { vm.isTab1 }
    val isTab2 by remember { vm.isTab2 }
    val isTab3 by remember { vm.isTab3 }
    val tab1 by remember { vm.tab1 }
    val task1sList = remember { vm.task1s }
    Column(
        modifier = Modifier
            .padding(top = 10.dp)
            .background(white),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 13.dp)
                .height(48.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each visible tab takes weight 1f, so the tabs split the row equally. With two tabs
            // shown, each gets half of the width left after the 13dp side padding and the divider.
            if (isTab1) {
                ItemTab(modifier = Modifier.weight(1f), txt = stringResource(R.string.swjl), z = tab == 1) { vm.changeTab(1) }
            }
            if (isTab2) {
                // Divider between visible tabs
                if (isTab1) {
                    Box(
                        modifier = Modifier
                            .width(0.5.dp)
                            .height(22.dp)
                            .background(cc3c2c2)
                    )
                }
                ItemTab(modifier = Modifier.weight(1f), txt = stringResource(R.string.czjl), z = tab == 2) { vm.changeTab(2) }
            }
            if (isTab3) {
                // A divider is drawn only when an earlier tab is visible, so the row never starts
                // with a divider, whichever tabs are hidden.
                if (isTab1 || isTab2) {
                    Box(
                        modifier = Modifier
                            .width(0.5.dp)
                            .height(22.dp)
                            .background(cc3c2c2)
                    )
                }
                ItemTab(modifier = Modifier.weight(1f), txt = stringResource(R.string.cjjl), z = tab == 3) { vm.changeTab(3) }
            }
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(0.5.dp)
                .background(cc3c2c2)
        )
        // Only tab values 1 to 3 show content under the line; any other value leaves the area
        // empty.
        when (tab) {
            1 -> {
                Row(
                    modifier = Modifier
                        .padding(horizontal = 20.5.dp, vertical = 10.dp)
                        .height(26.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // tab1 is compared with the zero-based list index, so 0 selects the first
                    // chip.
                    task1sList.forEachIndexed { i, _ ->
                        Box(
                            modifier = Modifier
                                .width(72.5.dp)
                                .fillMaxHeight()
                                .background(
                                    if (tab1 == i) cff4f5b else cedf6f1,
                                    RCS
                                )
                                .click(tab1 != i) { vm.changeTab1(i) },
                            contentAlignment = Alignment.Center
                        ) {
                            T5(
                                text = task1sList[i].title,
                                fontSize = 12.5f,
                                textColor = if (tab1 == i) white else cff4f5b
                            )
                        }
                        // The spacer also follows the last chip. Each chip therefore takes 82.5dp;
                        // three chips need 247.5dp plus the 41dp horizontal padding.
                        Spacer(modifier = Modifier.size(10.dp))
                    }
                }
            }

            2 -> {
                T5m(
                    text = stringResource(R.string.wxtsczyxrwyyxnsjczwzbhdjqflb),
                    textColor = ce82d2d,
                    fontSize = 12.5f,
                    modifier = Modifier.padding(horizontal = 20.dp, vertical = 11.dp)
                )
            }

            3 -> {
                T5m(
                    text = stringResource(R.string.zhdqjkewhdcjjllqjlszdhd),
                    textColor = ce82d2d,
                    fontSize = 12.5f,
                    modifier = Modifier.padding(horizontal = 20.dp, vertical = 11.dp)
                )
            }

            else -> {}
        }
    }
}
