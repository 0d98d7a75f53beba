/*
 * Renders a limited-time discount section as a white column: a title row with a countdown, then
 * every game of the section. The countdown comes from now, a remembered state holding the current
 * time in epoch seconds. A LaunchedEffect keyed on the item refreshes now once a second until the
 * end time has passed, and each refresh redraws the header with the new remaining time.
 */
package com.sy277.app1.core.view.main.holder

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sy277.app1.model.main.recommend.NewRecommendLimitDiscountVo
import com.sy277.app2.jp.compounent.T5
import com.sy277.app2.jp.compounent.TB
import com.sy277.jp.c3
import com.sy277.jp.cFF4828
import com.sy277.jp.component.GameItem
import com.sy277.jp.white
import kotlinx.coroutines.delay

/**
 * A limited-time discount section (style "3"): its title with the time left until the discount
 * ends (HH:mm:ss, counting down), over its games.
 */
class RecommendLimitHolder(context: Context?) : ComposeItemHolder<NewRecommendLimitDiscountVo>(context) {

    @Composable
    override fun Content(item: NewRecommendLimitDiscountVo) {
        val page = item.data
        // The time is kept in seconds, not milliseconds, because the subtraction below compares it
        // with endtime and the format treats the difference as seconds.
        val now = remember { mutableLongStateOf(System.currentTimeMillis() / 1000) }
        Column(
            Modifier
                .fillMaxWidth()
                .background(white)
        ) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                TB(page.title ?: "", 16f, c3, Modifier.weight(1f))
                // For example, an endtime 7265 seconds after now gives 02:01:05. A missing endtime
                // counts as 0, which makes left negative, so no countdown shows. Hours are not
                // capped at 24, so three days left shows 72:00:00.
                val left = (page.endtime ?: 0L) - now.longValue
                if (left > 0) {
                    T5(
                        "%02d:%02d:%02d".format(left / 3600, left % 3600 / 60, left % 60),
                        13f, cFF4828
                    )
                }
            }
            page.list.orEmpty().forEach { vo ->
                GameItem(
                    vo,
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 11.5.dp, vertical = 5.dp)
                        .height(84.dp)
                )
            }
        }
        LaunchedEffect(item) {
            // The loop ends on its own once the end time is reached. The effect is also cancelled
            // when the row leaves composition or is bound to a different item.
            while ((page.endtime ?: 0L) > now.longValue) {
                delay(1000)
                now.longValue = System.currentTimeMillis() / 1000
            }
        }
    }
}
