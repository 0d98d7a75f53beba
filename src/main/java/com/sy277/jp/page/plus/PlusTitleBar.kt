/*
 * Emits the top of the plus page inside a lazy list item: a black1 box whose height is read from
 * AppModel.dp, followed by the dark title bar. Back calls finish on JPPlusActivity.activity, which
 * does nothing when that reference is null. The right-side purchase-record label calls
 * vm.plusRecord(), and because click is applied before padding, the tap area includes the 16 by 10
 * dp padding.
 */
package com.sy277.jp.page.plus

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.sy277.app.R
import com.sy277.app1.AppModel
import com.sy277.app2.jp.compounent.T
import com.sy277.jp.black1
import com.sy277.jp.component.DarkTitleBar
import com.sy277.jp.ext.click
import com.sy277.jp.vm.PlusJPVM
import com.sy277.jp.white

@Composable
fun LazyItemScope.PlusTitleBar(
    vm: PlusJPVM
) {// 上方空一行
    Box(
        Modifier
            .height(AppModel.dp.dp)
            .background(black1)
    )
    // 标题
    DarkTitleBar(
        stringResource(R.string.plusvip),
        back = { JPPlusActivity.activity?.finish() },
        rightView = {
            // 交易记录
            T(
                stringResource(id = R.string.goumaijilu),
                size = 12f,
                color = white,
                modifier = Modifier
                    .click { vm.plusRecord() }
                    .padding(horizontal = 16.dp, vertical = 10.dp),
            )
        }
    )
}
