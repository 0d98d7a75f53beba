/*
 * Shows one greeting from the list at a time, the user name followed by the content. A coroutine
 * tied to the item moves the shown index on every 3 seconds and wraps at the end.
 */
package com.sy277.app.core.view.main.holder

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sy277.app.core.data.model.gonggao.ZhuFuYuVo
import com.sy277.app1.core.view.main.holder.ComposeItemHolder
import com.sy277.app2.jp.compounent.T5
import com.sy277.jp.c3
import com.sy277.jp.cF8F9FB
import com.sy277.jp.cMain
import com.sy277.jp.rCS4
import kotlinx.coroutines.delay

/** The greetings notice row: one greeting at a time, the next every 3 seconds, round and round. */
class LunBoGongGaoItemHolder(context: Context?) : ComposeItemHolder<ZhuFuYuVo>(context) {

    @Composable
    override fun Content(item: ZhuFuYuVo) {
        val list = item.list
        // An empty list draws nothing and starts no timer.
        if (list.isEmpty()) return
        // Keyed on item, so a new item starts again at the first greeting.
        val at = remember(item) { mutableIntStateOf(0) }
        Row(
            Modifier
                .padding(horizontal = 12.dp, vertical = 6.dp)
                .fillMaxWidth()
                .height(32.dp)
                .background(cF8F9FB, rCS4)
                .padding(horizontal = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The remainder keeps the index inside the list.
            val zf = list[at.intValue % list.size]
            T5(zf.username, 12f, cMain)
            T5(zf.content, 12f, c3, Modifier.padding(start = 6.dp))
        }
        LaunchedEffect(item) {
            // A single greeting never changes, so no loop runs. The loop stops when the effect
            // leaves composition or the item changes.
            while (list.size > 1) {
                delay(3000)
                // With 3 greetings the index goes 0, 1, 2, then back to 0.
                at.intValue = (at.intValue + 1) % list.size
            }
        }
    }
}
