/*
 * Builds the Compose parts of a resource section: a sideways-scrolling strip of images, an
 * embedded view-based video player, and a two-segment switch between video and picture. Images and
 * video take plain URL strings, and an image tap reports the tapped index through a callback. The
 * switch keeps no state. The caller passes the selected side in isLeft and gets the requested side
 * back through onTab, so the caller must recompose with the new value for the highlight to move.
 */
package com.sy277.jp.page.gd

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.LinearLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.sy277.app.R
import com.sy277.app1.view.U2StandardPlayer
import com.sy277.app2.jp.compounent.T
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.RCS7
import com.sy277.jp.white
import com.sy277.jp.ext.click

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun GDImage(pics: List<String>, onImageClick: (Int) -> Unit) {
    // The row is a fixed 189dp high. Each image fills that height, and ContentScale.FillHeight
    // with wrapContentWidth lets its width follow the picture's shape: a 1080x1920 picture comes
    // out about 106dp wide.
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .height(189.dp)
    ) {
        // The 16dp lead gap is its own list item, so it scrolls away with the images.
        item {
            Spacer(Modifier.width(16.dp))
        }
        // The index here is the position in pics, not in the row, which has the spacer item in
        // front. onImageClick therefore gets 0 for the first picture.
        items(pics.size) { index ->
            GlideImage(
                model = pics[index],
                contentDescription = null,
                modifier = Modifier
                    .fillMaxHeight()
                    .wrapContentWidth()
                    .clip(RCS7)
                    .click { onImageClick(index) },
                contentScale = ContentScale.FillHeight,
            )
            // The 12dp spacer comes after every image, the last one too, so the trailing gap is
            // 12dp against the 16dp lead gap.
            Spacer(Modifier.size(12.dp))
        }
    }
}

@Composable
fun GDVideo(url: String, pic: String,) {
    // The factory runs when the view is first created, so setUp receives the url and pic of that
    // composition.
    AndroidView(
        factory = { ctx ->
            U2StandardPlayer(ctx).apply {
                // Rounds the player's corners
                outlineProvider = object : ViewOutlineProvider() {
                    override fun getOutline(view: View, outline: Outline) {
                        // The outline reads the view's current size, so the rounding follows
                        // whatever size layout gives it. The radius 16f is in pixels, not dp.
                        outline.setRoundRect(0, 0, view.width, view.height, 16f)
                    }
                }
                // Without clipToOutline the outline would only shape the shadow, and the player's
                // content would still draw square corners.
                clipToOutline = true
                // -1 is MATCH_PARENT for both width and height, so the player fills the box that
                // the 16:9 modifier sizes. On a 360dp-wide screen that is 336dp by 189dp.
                layoutParams = LinearLayout.LayoutParams(-1, -1)
                setUp(url, pic)
            }
        },
        modifier = Modifier
            .padding(horizontal = 12.dp)
            .fillMaxWidth()
            .aspectRatio(16 / 9f),
    )
}

@Composable
fun GDResTab(
    isLeft: Boolean,
    onTab: (Boolean) -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(38.dp),
        contentAlignment = Alignment.Center
    ) {
        // The pill is 102dp wide, and the 2dp padding on each side leaves 98dp, split into two
        // 49dp halves by weight(1f).
        Row(
            modifier = Modifier
                .width(102.dp)
                .height(22.dp)
                .background(
                    color = Color(0xFFB9B9B9).copy(alpha = 0.35f),
                    shape = RoundedCornerShape(14.dp),
                )
                .padding(2.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // When isLeft is true the video half gets the dark highlight and no click handler.
            // Only the unselected half can be tapped.
            if (isLeft) {
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .background(Color(0xFF504F4B), RoundedCornerShape(13.dp)),
                    contentAlignment = Alignment.Center
                ) {
                    T(
                        I18nHelper.getStr(R.string.detail_res_video),
                        10f,
                        white,
                    )
                }
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .click {
                            // Asks for the picture side. The highlight only moves once the caller
                            // passes isLeft = false back in.
                            onTab(false)
                        },
                    contentAlignment = Alignment.Center
                ) {
                    T(
                        I18nHelper.getStr(R.string.detail_res_picture),
                        10f,
                        white,
                    )
                }
            } else {
                // Mirror of the branch above: picture is highlighted, and the video half becomes
                // the tappable one.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .click {
                            onTab(true)
                        },
                    contentAlignment = Alignment.Center
                ) {
                    T(
                        I18nHelper.getStr(R.string.detail_res_video),
                        10f,
                        white,
                    )
                }
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .background(Color(0xFF504F4B), RoundedCornerShape(13.dp)),
                    contentAlignment = Alignment.Center
                ) {
                    T(
                        I18nHelper.getStr(R.string.detail_res_picture),
                        10f,
                        white,
                    )
                }
            }
        }
    }
}
