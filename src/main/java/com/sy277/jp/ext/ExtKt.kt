/*
 * Shared UI helpers: nullable timestamp formatters with empty or localized fallbacks, two click
 * throttles, an empty-state placeholder and a circular Glide avatar. The View throttle keeps the
 * last accepted click time in a view tag, so it needs no other state. The Compose throttle keeps
 * that time in remembered state instead. The helpers are independent, and none calls another.
 */
package com.sy277.jp.ext

import android.annotation.SuppressLint
import android.util.Log
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.sy277.app.R
import com.sy277.app1.parseTime
import com.sy277.app2.utils.I18nHelper

/**
 *
 * 扩展函数
 *
 */

//去掉字体内边距
val textStyle =
    TextStyle(
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    )


@SuppressLint("SimpleDateFormat")
fun Long?.toDate(): String {
    if (this != null) {
        // The input is in seconds; parseTime scales it to milliseconds. Null gives an empty string.
        return this.parseTime("yyyy-MM-dd")
    }
    return ""
}

@SuppressLint("SimpleDateFormat")
fun Long?.toTime(): String {
    if (this != null) {
        // Seconds as in toDate, formatted as time of day only.
        return this.parseTime("HH:mm:ss")
    }
    return ""
}


/**
 * Null, zero and negative values all give the localized resource string, so a 0 timestamp never
 * prints as a date.
 */
fun Long?.toAnnounmentStr(): String {
    if ((this != null) && this > 0) {
        return this.parseTime("yyyy-MM-dd HH:mm:ss")
    }
    return I18nHelper.getStr(R.string.code_68a82451)
}

/**
 * 限制View快速点击
 */
fun View.singleClick(action: () -> Unit) {
    // Only accepted clicks update the tag, so the one-second window is measured from the last
    // click that ran.
    setOnClickListener { view ->
        val mCurrentTime = System.currentTimeMillis()
        val mLastTime = view.getTag(R.id.tag_second)
        // The first click always runs because no tag is set yet.
        if (mLastTime == null) {
            action.invoke()
            view.setTag(R.id.tag_second, mCurrentTime)
        } else if (mLastTime is Long && mCurrentTime - mLastTime > 1000) {
            action.invoke()
            view.setTag(R.id.tag_second, mCurrentTime)
        } else {
            Log.e("View", I18nHelper.getStr(R.string.code_68a82450))
        }
    }
}

@Composable
fun EmptyItem(ph: Int = R.mipmap.img_empty_data_1) {
    // Square box as wide as its parent, with the 160 dp image centered in it.
    Box(modifier = Modifier.fillMaxWidth().aspectRatio(1f), contentAlignment = Alignment.Center) {
        Image(
            painterResource(ph),
            null,
            Modifier.width(160.dp),
            contentScale = ContentScale.Crop
        )
    }
}

@Composable
fun Modifier.click(onClick: () -> Unit): Modifier = composed {
    // Starts at 0, so the first click passes because the current epoch time minus 800 is far above
    // 0.
    val lastClickLabel = remember { mutableLongStateOf(0L) }
    // Keyed on onClick so a new callback is used, while lastClickLabel is still shared and the
    // throttle carries over.
    val click = remember(onClick) {
        {
            val cutTime = System.currentTimeMillis()
            // Accepted at 10000: a tap at 10799 is dropped (9999 < 10000), and one at 10800 runs.
            // This boundary is inclusive, unlike singleClick's.
            if (cutTime - 800 >= lastClickLabel.longValue) {
                onClick()
                lastClickLabel.longValue = cutTime
            }
        }
    }
    // Null interactionSource and indication give no ripple or press feedback.
    clickable(
        interactionSource = null,
        indication = null,
        enabled = true,
        onClickLabel = null,
        role = null,
        onClick = click
    )
}

@Composable
fun Modifier.click(enabled: Boolean, onClick: () -> Unit): Modifier = composed {
    val lastClickLabel = remember { mutableLongStateOf(0L) }
    val click = remember(onClick) {
        {
            val cutTime = System.currentTimeMillis()
            if (cutTime - 800 >= lastClickLabel.longValue) {
                onClick()
                lastClickLabel.longValue = cutTime
            }
        }
    }
    clickable(
        interactionSource = null,
        indication = null,
        enabled = enabled,
        onClickLabel = null,
        role = null,
        onClick = click
    )
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun NetUserIcon(modifier: Modifier, url : String, size : Int){
    // size is in dp, and the image is clipped to a circle after sizing.
    GlideImage(
        modifier = modifier
            .size(size.dp)
            .clip(CircleShape),
        model = url,
        contentDescription = null
    )
}
