/*
 * Draws a plaque between sections as a full-width picture, sized by its own ratio and taken from
 * item.data. A tap turns the plaque's param into a jump bean through toJumpInfoBean and passes it,
 * with page_type, to the fragment's appJump rather than appJumpAction.
 */
package com.sy277.app1.core.view.main.holder

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean
import com.sy277.app1.model.main.recommend.CP0
import com.sy277.app2.jp.compounent.NetImage
import com.sy277.jp.ext.click

/** A plaque between the recommend page's sections: its picture, and a tap follows its jump. */
class RecommendPicHolder(context: Context?) : ComposeItemHolder<CP0>(context) {

    @Composable
    override fun Content(item: CP0) {
        NetImage(
            item.data.pic,
            Modifier
                .padding(horizontal = 12.dp, vertical = 6.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .click {
                    val pageType = item.data.page_type
                    if (!pageType.isNullOrEmpty()) {
                        // An empty page_type leaves the plaque without an action; a null param
                        // passes null as the bean's parameters.
                        _mFragment?.appJump(
                            AppBaseJumpInfoBean(pageType, item.data.param?.toJumpInfoBean())
                        )
                    }
                },
            ContentScale.FillWidth
        )
    }
}
