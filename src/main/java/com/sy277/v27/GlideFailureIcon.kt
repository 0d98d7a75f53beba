/*
 * Draws a fixed placeholder when a Glide image load fails. Neither the box scope nor the failure
 * details are read, so every failure shows the same icon.
 */
package com.sy277.v27

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.skydoves.landscapist.glide.GlideImageState
import com.sy277.app.R

@Composable
fun GlideFailureIcon(boxScope: BoxScope, failure: GlideImageState.Failure) {
    // This is a 28dp circle-clipped mipmap with a null content description, so accessibility
    // services skip it.
    Image(
        painter = painterResource(id = R.mipmap.ic_user_login),
        contentDescription = null,
        modifier = Modifier
            .size(28.dp)
            .clip(CircleShape),
    )
}
