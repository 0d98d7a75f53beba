/*
 * Draws one recommended entry as a full-width picture scaled to fill the width, so its height
 * follows the picture's ratio. A tap passes the entry's page_type and param to the holder
 * fragment's appJumpAction.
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
import com.sy277.app1.model.main.recommend.JYVo
import com.sy277.app2.jp.compounent.NetImage
import com.sy277.jp.ext.click

/** A recommended entry under the menu: its picture, and a tap follows its jump. */
class JYItemHolder(context: Context?) : ComposeItemHolder<JYVo>(context) {

    @Composable
    override fun Content(item: JYVo) {
        NetImage(
            item.pic,
            Modifier
                .padding(horizontal = 12.dp, vertical = 5.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .click {
                    val pageType = item.page_type
                    // A null or empty page_type leaves the picture without an action: the tap is
                    // taken but nothing happens.
                    if (!pageType.isNullOrEmpty()) {
                        _mFragment?.appJumpAction(AppBaseJumpInfoBean(pageType, item.param))
                    }
                },
            ContentScale.FillWidth
        )
    }
}
