/*
 * Holds the shared colours and margins of the detail sheet, its title bar with a close button, and
 * a section title that shows a divider once its page scrolls. None of the composables holds state
 * of its own: PopScrollTitle reads the caller's ScrollState.
 */
package com.generic.sa.page.game.v

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.generic.sa.R

// Page colours and margins of the goods detail sheet.
val white = Color(0xFFFFFFFF)
/**
 * Title text colour, used by PopBottomPageTitle.
 */
val no3 = Color(0xFF333333)
val Spec_Left = 15.dp
val Spec_W = 15.dp

/** Title bar of a bottom sheet page: the title centred, a close button on the right. */
@Composable
fun PopBottomPageTitle(title: String, onBack: () -> Unit) {
    // contentAlignment centres the title on the full width, and the close image overrides it with
    // its own CenterEnd align, so the button never shifts the title.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)
            .background(white),
        contentAlignment = Alignment.Center,
    ) {
        Text(text = title, color = no3, fontSize = 17.sp, fontWeight = FontWeight.Bold)
        // Modifier order matters here: size makes a 48dp touch target, clickable covers all of it,
        // and the padding after it shrinks only the drawn icon to 20dp (48 − 2 × 14).
        Image(
            painter = painterResource(id = R.mipmap.close),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .size(48.dp)
                .clickable(onClick = onBack)
                .padding(14.dp),
        )
    }
}

/**
 * A section title inside a scrolling page; a divider under it shows once the page (scrollState)
 * has been scrolled.
 */
@Composable
fun PopScrollTitle(
    modifier: Modifier,
    scrollState: ScrollState,
    text: String,
    textColor: Color,
    textSize: Int,
    textWeight: FontWeight,
    padding: PaddingValues,
) {
    Box(modifier = modifier.padding(padding), contentAlignment = Alignment.CenterStart) {
        Text(text = text, color = textColor, fontSize = textSize.sp, fontWeight = textWeight)
        // Reading scrollState.value here recomposes the title as the page scrolls. At 0, the top
        // of the page, no divider is drawn, and any offset above 0 shows it.
        if (scrollState.value > 0) {
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .height(0.5.dp)
                    .background(Color(0xFFEEEEEE))
            )
        }
    }
}
