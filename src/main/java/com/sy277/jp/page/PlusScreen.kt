/*
 * Draws a membership purchase page from a PlusJPVM: nothing is shown until the view model's data
 * value is non-null, and a user with no login info is sent to the login page instead. Otherwise a
 * scrolling list (a sticky header, user card, info, list and extra sections) sits above a gradient
 * purchase button. The remembered view-model holders are handed to the child composables, which
 * read them. Loading is started by the effect at the end, keyed on refreshKey.
 */
package com.sy277.jp.page

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import com.sy277.app.AppBuildConfig
import com.sy277.app.R
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.login.LoginFragment
import com.sy277.app.model.UserInfoModel
import com.sy277.jp.CF3
import com.sy277.jp.page.plus.JPPlusActivity
import com.sy277.jp.RCS22
import com.sy277.jp.white
import com.sy277.jp.vm.PlusJPVM

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PlusScreen(
    vm: PlusJPVM = viewModel()
) {
    // Remembered once, so this composable keeps the holder object it found on first composition
    // and reads its current value through data.value.
    val data = remember { vm.data }
    val refreshKey = remember { mutableStateOf(0) }

    // The effect at the bottom sits outside this check, so it still runs while data is null; that
    // effect is what starts the loading.
    if (data.value != null) {
        val isGetPtb = remember { vm.isGetCoupon }
        val plusDay = remember { vm.pd }
        val vipLevel = remember { vm.vipLevel }
        val et = remember { vm.et }
        val etVip = remember { vm.etVip }

        val userInfo = UserInfoModel.getInstance().userInfo
        // With no user info the return below also ends composition before the loading effect at
        // the bottom is reached.
        if (userInfo == null) {
            // Not logged in: open the login page and close this screen
            LaunchedEffect(Unit) {
                FragmentHolderActivity.startFragmentInActivity(
                    JPPlusActivity.activity,
                    LoginFragment.newObj()
                )
                // The activity reference may be null, in which case finish is skipped.
                JPPlusActivity.activity?.finish()
            }
            return
        }
        val isLeft = remember { mutableStateOf(true) }
        // These mutable states are created here and passed down, so child composables can change
        // the selection and this screen keeps it across recompositions.
        val fuliIndex = remember { mutableIntStateOf(3) }
        // For example, NOT_ZDY_APP false gives a starting index of 2 and true gives 3.
        val select = remember {
            mutableIntStateOf(if (!AppBuildConfig.NOT_ZDY_APP) 2 else 3)
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(CF3)
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // weight(1f) lets the list take all height left after the button, which keeps the
            // button pinned to the bottom.
            LazyColumn(
                Modifier
                    .fillMaxWidth()
                    .weight(1f)
            ) {
                // The header stays pinned at the top while the other items scroll under it.
                stickyHeader {
                    PlusScreenHeader(vm)
                }
                item {
                    PlusScreenUserCard(userInfo, vipLevel, et, etVip)
                }

                item {
                    PlusScreenInfo(isLeft, vipLevel, fuliIndex, isGetPtb, vm, plusDay)
                }

                item {
                    PlusScreenList(data.value, select)
                }

                item {
                    vipsource()
                }

                item {
                    PlusPay()
                }
            }
            // Click handling goes to plusScreenOnClick by function reference, so it gets no state
            // from this composable.
            Box(
                modifier = Modifier
                    .padding(15.dp)
                    .fillMaxWidth()
                    .height(44.dp)
                    .background(
                        brush = Brush.horizontalGradient(
                            listOf(Color(0xFFF4CF8C), Color(0xFFDAAB57))
                        ),
                        shape = RCS22
                    )
                    .clickable(onClick = ::plusScreenOnClick),
                contentAlignment = Alignment.Center
            ) {
                // Any level above zero shows plus_again; for example level 1 gives plus_again and
                // level 0 gives plus_now.
                Text(
                    text = stringResource(if (vipLevel.value > 0) R.string.plus_again else R.string.plus_now),
                    modifier = Modifier,
                    color = white,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }

    // Runs plusData and then getPlusDay on first composition, and again each time refreshKey.value
    // changes.
    LaunchedEffect(refreshKey.value) {
        vm.plusData()
        vm.getPlusDay()
    }
}
