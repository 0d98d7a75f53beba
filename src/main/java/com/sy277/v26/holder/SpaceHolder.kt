/*
 * Renders every SpaceBean as the same full-width band, 10dp high and filled with cF8F9FB. The bean
 * carries no data, so Content ignores its item and draws nothing but the coloured background.
 */
package com.sy277.v26.holder

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sy277.app1.core.view.main.holder.ComposeItemHolder
import com.sy277.jp.cF8F9FB

/** A 10dp grey gap between list sections. */
class SpaceHolder(context: Context?) : ComposeItemHolder<SpaceBean>(context) {

    @Composable
    override fun Content(item: SpaceBean) {
        Box(
            Modifier
                .fillMaxWidth()
                .height(10.dp)
                .background(cF8F9FB)
        )
    }
}
