package com.sy277.app2.jp.pages.game.sw

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.MarqueeAnimationMode
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.sy277.app.R
import com.sy277.app2.jp.compounent.NetImage
import com.sy277.app2.jp.compounent.T
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.cff4f5b
import com.sy277.jp.cfff7f6
import kotlin.text.isBlank

// A single reward notice: user avatar (or a placeholder when the icon is blank) followed by the text.
@Composable
fun MarqueeItem(icon: String, text: String) {
    // wrapContentWidth lets each item keep its full width, so the text is never squeezed.
    Row(
        modifier = Modifier
            .padding(horizontal = 15.dp)
            .fillMaxHeight()
            .wrapContentWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // isBlank is also true for whitespace-only icons, so those get the placeholder instead of
        // a network request.
        if (icon.isBlank()) {
            Image(
                painter = painterResource(id = R.mipmap.ic_user_login),
                contentDescription = null,
                modifier = Modifier
                    .size(17.dp)
                    .clip(CircleShape)
            )
        } else {
            NetImage(
                url = icon,
                modifier = Modifier.size(17.dp).clip(CircleShape)
            )
        }
        Spacer(modifier = Modifier.size(1.5.dp))
        T(text, 12.5f, cff4f5b)
    }
}

// Horizontally scrolling row of reward notices.
@Composable
fun MarqueeRow(modifier: Modifier, notice: List<SwRewardLogItem>) {
    // Int.MAX_VALUE iterations keeps the marquee looping for as long as the row is shown.
    // Immediately starts scrolling without waiting for focus. Velocity is 60 dp per second.
    // Scrolling only happens when the items together are wider than the row.
    Row(
        modifier = modifier
            .background(cfff7f6)
            .fillMaxWidth()
            .height(33.5.dp)
            .basicMarquee(iterations = Int.MAX_VALUE, animationMode = MarqueeAnimationMode.Immediately, velocity = 60.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // toPlainString keeps the value out of exponent notation. An empty list leaves only the
        // coloured background.
        notice.forEach { item ->
            MarqueeItem(item.userIcon, I18nHelper.getStr1(R.string.wjylqflbjl, item.hideUserName, item.value.toPlainString()))
        }
    }
}
