/*
 * Draws one Compose row for an item typed Any and dispatches on its runtime class, CP or NewCP.
 * Taps reach the holder's _mFragment through a safe call, so no jump runs while that fragment is
 * null.
 */
package com.sy277.v21.ui.holder

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean
import com.sy277.app1.core.view.main.holder.ComposeItemHolder
import com.sy277.app1.model.main.recommend.CP
import com.sy277.app1.model.main.recommend.NewCP
import com.sy277.app2.jp.compounent.Banner
import com.sy277.app2.jp.compounent.NetImage
import com.sy277.jp.ext.click

/**
 * A banner row, marginDp in from each side: a banner plaque (CP) shows the plaque's picture, the
 * home page's second banner (NewCP) its slides in turn. A tap follows the plaque's or the slide's
 * jump.
 */
class BannerCPItemView(context: Context?, private val marginDp: Int) : ComposeItemHolder<Any>(context) {

    @Composable
    override fun Content(item: Any) {
        // The when has no else branch, so an item of any other class composes nothing.
        when (item) {
            is CP -> NetImage(
                item.data.pic,
                Modifier
                    .padding(horizontal = marginDp.dp, vertical = 6.dp)
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .click {
                        // When page_type is null or empty, the click is still taken but no jump
                        // starts.
                        val pageType = item.data.page_type
                        if (!pageType.isNullOrEmpty()) {
                            // The plaque's param is converted with toJumpInfoBean before it goes
                            // to appJump.
                            _mFragment?.appJump(
                                AppBaseJumpInfoBean(pageType, item.data.param?.toJumpInfoBean())
                            )
                        }
                    },
                ContentScale.FillWidth
            )

            is NewCP -> Banner(item.list, { item.list[it].pic ?: "" }) {
                // it is the slide index that Banner reports. The same index feeds the picture
                // lambda, where a null pic becomes "".
                val slide = item.list[it]
                val pageType = slide.page_type
                if (!pageType.isNullOrEmpty()) {
                    // Unlike the CP branch, the slide's param is passed as it is, to appJumpAction
                    // rather than appJump.
                    _mFragment?.appJumpAction(AppBaseJumpInfoBean(pageType, slide.param))
                }
            }
        }
    }
}
