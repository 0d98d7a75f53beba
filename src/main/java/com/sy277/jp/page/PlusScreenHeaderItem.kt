/*
 * Lazy-list item that draws PlusHeader from the user data and three state holders.
 */
package com.sy277.jp.page

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.sy277.app.core.data.model.user.UserInfoVo

class PlusScreenHeaderItem(
    private val user: UserInfoVo.DataBean?,
    private val vipLevel: MutableState<Int>,
    private val et: MutableState<Long>,
    private val etVip: MutableState<Long>
):@Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // The states are read here, inside composition, so changes to vipLevel, et or etVip redraw
        // the header. The user value is fixed when the item is built.
        PlusHeader(user = user, vipLv = vipLevel.value, et = et.value, etVip = etVip.value)
    }
}
