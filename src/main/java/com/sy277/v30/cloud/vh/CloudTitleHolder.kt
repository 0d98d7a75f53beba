/*
 * Draws a CloudTitleVo as one full-width heading line through TB, on a white background.
 */
package com.sy277.v30.cloud.vh

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sy277.app2.jp.compounent.TB
import com.sy277.app1.core.view.main.holder.ComposeItemHolder
import com.sy277.jp.c3
import com.sy277.jp.white
import com.sy277.v30.cloud.model.CloudTitleVo

/** A section title of the cloud-game page. */
class CloudTitleHolder(context: Context?) : ComposeItemHolder<CloudTitleVo>(context) {

    @Composable
    override fun Content(item: CloudTitleVo) {
        // The white fill is painted before the padding, so the 12dp by 10dp inset stays white, and
        // the 16f size matches the CloudHistoryHolder heading.
        TB(
            item.title, 16f, c3,
            Modifier
                .fillMaxWidth()
                .background(white)
                .padding(horizontal = 12.dp, vertical = 10.dp)
        )
    }
}
