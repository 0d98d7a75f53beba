/*
 * Builds a white card section listing membership privileges as a grid of tiles, each an icon
 * beside a title and subtitle, two tiles per row across three rows. Qy3 lays out the card and
 * calls PrivilegeItem for every visible tile. Its third row depends on AppModel.isCN() and
 * GmControlHelper().enabledDealFeature(), and fills any unused cell with an empty box of the same
 * height. Vip88Button is a separate clickable box with a gradient fill and centred text, and Qy3
 * does not call it.
 */
package com.sy277.jp.page.vip88

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sy277.app.R
import com.sy277.app1.AppModel
import com.sy277.app2.jp.compounent.T
import com.sy277.app2.utils.GmControlHelper
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.Black1
import com.sy277.jp.C2
import com.sy277.jp.C8
import com.sy277.jp.RCS
import com.sy277.jp.RCS12
import com.sy277.jp.White
import com.sy277.jp.ext.click

@Composable
fun Qy3() {
    // Modifier order matters here: the first paddings act as an outer margin, then the shadow and
    // white background are drawn in the RCS12 shape, and the last 16dp padding insets the content
    // inside the card. Moving the background ahead of the outer padding would paint the margin
    // white.
    val modifier = Modifier
        .padding(horizontal = 12.dp).padding(top = 18.dp).fillMaxWidth().shadow(4.dp, RCS12, spotColor = Color(0x299A5E21)).background(White, RCS12).padding(16.dp).wrapContentSize()
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        T(I18nHelper.getStr(R.string.vip88page3), 15.5f, C2, Modifier, true)
        Spacer(Modifier.height(16.dp))
        // spacedBy puts 12dp only between rows, not after the last one, so the Spacer at the end
        // of the card adds the bottom gap.
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Both tiles take weight 1f, so each gets half of the row width no matter how long its
            // text is.
            Row(modifier = Modifier.fillMaxWidth()) {
                PrivilegeItem(
                    R.mipmap.vip88_1,
                    R.string.vip88_11,
                    R.string.vip88_12,
                    Modifier.weight(1f)
                )
                PrivilegeItem(
                    R.mipmap.vip88_2,
                    R.string.vip88_21,
                    R.string.vip88_22,
                    Modifier.weight(1f)
                )
            }
            Row(modifier = Modifier.fillMaxWidth()) {
                PrivilegeItem(
                    R.mipmap.vip88_3,
                    R.string.vip88_31,
                    R.string.vip88_32,
                    Modifier.weight(1f)
                )
                PrivilegeItem(
                    R.mipmap.vip88_4,
                    R.string.vip88_41,
                    R.string.vip88_42,
                    Modifier.weight(1f)
                )
            }
            Row(modifier = Modifier.fillMaxWidth()) {
                // In this branch tile 6 is never shown, and tile 5 is shown only when the deal
                // feature is enabled. A new GmControlHelper is created each time this row
                // recomposes.
                if (AppModel.isCN()) {
                    // Empty boxes keep the cells aligned with the rows above
                    if (GmControlHelper().enabledDealFeature()) {
                        PrivilegeItem(
                            R.mipmap.vip88_5,
                            R.string.vip88_51,
                            R.string.vip88_52,
                            Modifier.weight(1f)
                        )
                    } else {
                        Box(Modifier.weight(1f).height(48.dp))
                    }
                    // The right-hand cell is always blank here. It still takes weight 1f, so a
                    // lone tile 5 stays in the left half instead of stretching across the row.
                    Box(Modifier.weight(1f).height(48.dp))
                } else {
                    PrivilegeItem(
                        R.mipmap.vip88_5,
                        R.string.vip88_51,
                        R.string.vip88_52,
                        Modifier.weight(1f)
                    )
                    PrivilegeItem(
                        R.mipmap.vip88_6,
                        R.string.vip88_61,
                        R.string.vip88_62,
                        Modifier.weight(1f)
                    )
                }
            }
        }
        Spacer(Modifier.height(12.dp))
    }
}

@Composable
fun PrivilegeItem(icon: Int, title: Int, subtitle: Int, modifier: Modifier = Modifier) {
    // The fixed 48dp height matches both the icon size and the placeholder boxes, so rows made of
    // blanks keep the same height as full rows.
    Row(modifier = modifier.height(48.dp), verticalAlignment = Alignment.CenterVertically) {
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(48.dp)
        )
        Spacer(
            modifier = Modifier.width(8.dp)
        )
        Column(modifier = Modifier.wrapContentSize()) {
            T(I18nHelper.getStr(title), 12.5f, Black1, Modifier, true)
            // A 1dp gap separates the title from the smaller subtitle.
            Spacer(modifier = Modifier.size(1.dp))
            T(I18nHelper.getStr(subtitle), 10.5f, C8)
        }
    }
}

@Composable
fun Vip88Button(
    modifier: Modifier,
    txt: String,
    fs: Float,
    fc: Color,
    fw: FontWeight,
    click: () -> Unit
) {
    // The caller's modifier comes first, so its size and padding set the area that the gradient
    // fills and that responds to clicks.
    Box(
        modifier = modifier.background(
            brush = Brush.horizontalGradient(
                listOf(
                    Color(0xFFFEE5A2), Color(0xFFFEA64C)
                )
            ),
            shape = RCS
        ).click { click() },
        contentAlignment = Alignment.Center,
    ) {
        // fs is applied in sp, so the label scales with the user's font-size setting.
        Text(txt, color = fc, fontSize = fs.sp, fontWeight = fw)
    }
}
