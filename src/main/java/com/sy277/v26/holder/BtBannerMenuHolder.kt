package com.sy277.v26.holder

import android.content.Context
import androidx.compose.runtime.Composable
import com.sy277.app1.core.view.main.holder.ComposeItemHolder
import com.sy277.app1.model.main.recommend.BTBannerMenuBean

/** The BT page's banner-and-menu row. The bean carries nothing to show, so the row stays empty. */
class BtBannerMenuHolder(context: Context?) : ComposeItemHolder<BTBannerMenuBean>(context) {

    @Composable
    override fun Content(item: BTBannerMenuBean) {
    }
}
