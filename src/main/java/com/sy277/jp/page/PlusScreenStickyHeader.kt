/*
 * Sticky list header that stacks a white status bar above the plus page title bar.
 */
package com.sy277.jp.page

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.sy277.app.R
import com.sy277.jp.component.StatusBar
import com.sy277.jp.component.TitleBar
import com.sy277.jp.vm.PlusJPVM
import com.sy277.jp.white

class PlusScreenStickyHeader(private val vm: PlusJPVM):@Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope)  {
        StatusBar(backgroundColor = white)
        TitleBar(
            title = stringResource(id = R.string._277_plus),
            onBack = PlusScreenBackClick,
            rightContent = { PlusScreenTitleContent(vm).invoke() }
        )
    }
}
