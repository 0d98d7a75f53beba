/*
 * Composable for the title bar's right-hand text action. It shows the goumaijilu string in color
 * c2 at 12sp, and a tap runs PlusScreenPurchaseClick with the view model.
 */
package com.sy277.jp.page

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sy277.app.R
import com.sy277.jp.c2
import com.sy277.jp.vm.PlusJPVM

class PlusScreenTitleContent(private val vm: PlusJPVM):@Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            text = stringResource(id = R.string.goumaijilu),
            modifier = Modifier
                .clickable(onClick=PlusScreenPurchaseClick(vm))
                .padding(horizontal = 16.dp,vertical = 10.dp),
            color = c2,
            fontSize = 12.sp
        )
    }
}
