/*
 * Renders a card for a DetailOnlineVo. The card has a header row with a localized title, then a
 * tinted rounded box holding the item's text. When interflow is true, the header also shows a
 * bordered tag that opens a device tip dialog when tapped. The text arrives as HTML and is
 * flattened to plain characters before display, so any markup styling is dropped. The composable
 * keeps no state of its own; everything comes from the item and from resources.
 */
package com.sy277.jp.page.gd

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat

import com.sy277.app.R
import com.sy277.app1.model.game.DetailOnlineVo
import com.sy277.app1.view.dialog.DetailDeviceTipDialog
import com.sy277.app2.jp.compounent.Space
import com.sy277.app2.jp.compounent.T
import com.sy277.app2.jp.compounent.T6
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.RCS12
import com.sy277.jp.RCS4
import com.sy277.jp.black1
import com.sy277.jp.c3
import com.sy277.jp.ext.click
import com.sy277.jp.white

@Composable
fun DetailOnline(item: DetailOnlineVo) {
    // Read here because the click lambda below runs outside composition, where LocalContext cannot
    // be read, and the dialog needs a Context to show.
    val context = LocalContext.current

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(white)
            .padding(horizontal = 12.dp)
            .padding(bottom = 13.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // wrapContentSize keeps the header only as wide as its contents, so the tag sits right
        // after the title.
        Row(
            modifier = Modifier.wrapContentSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            T6(I18nHelper.getStr(R.string.hex_68a81ecc), 16f, black1)
            // When interflow is false, both the spacer and the tag are skipped, leaving the title
            // alone.
            if (item.interflow) {
                Space(6)
                Row(
                    modifier = Modifier
                        .wrapContentSize()
                        .border(width = 1.dp, color = Color(0xFFF3893D), shape = RCS4)
                        .click {
                            DetailDeviceTipDialog().show(context)
                        }
                        .padding(horizontal = 4.dp, vertical = 2.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    T(I18nHelper.getStr(R.string.hex_68a81ecd), 10f, Color(0xFFF3893D))
                    Space(1)
                    // A null contentDescription marks the icon as decorative, so accessibility
                    // services read only the label.
                    Image(
                        painter = painterResource(id = R.mipmap.detail_question),
                        contentDescription = null,
                        modifier = Modifier.size(12.dp)
                    )
                }
            }
        }

        Space(10)

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = Color(0xFFF2F7FF), shape = RCS12)
                .padding(10.dp)
                .wrapContentHeight(),
            contentAlignment = Alignment.TopStart
        ) {
            // HTML content is shown as plain text
            val textContent = buildAnnotatedString {
                // toString() discards the spans that fromHtml builds, so bold text or links show
                // as bare characters; for example, "<b>Hi</b>" displays as "Hi".
                append(
                    HtmlCompat.fromHtml(
                        item.text,
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    ).toString()
                )
            }
            Text(
                text = textContent,
                modifier = Modifier,
                color = c3,
                fontSize = 13.5.sp,
            )
        }
    }
}
