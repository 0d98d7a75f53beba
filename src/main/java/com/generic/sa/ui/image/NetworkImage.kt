package com.generic.sa.ui.image

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

/** A picture loaded from url, cropped to the modifier's size. */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun NetworkImage(url: String, modifier: Modifier) {
    GlideImage(model = url, contentDescription = "", modifier = modifier, contentScale = ContentScale.Crop)
}

/** A game icon loaded from url, with rounded corners. */
@Composable
fun NetworkImageIcon(url: String, modifier: Modifier) {
    NetworkImage(url, modifier.clip(RoundedCornerShape(12.dp)))
}
