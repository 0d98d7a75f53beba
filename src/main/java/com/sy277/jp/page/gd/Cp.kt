/*
 * Draws a detail card: a heading, then a light grey rounded box of label and value rows filled
 * from a DetailCpVo. The cs and age rows are always shown, while the bei, qx and ysxy rows appear
 * only when their strings are non-empty. The bei row copies its value to the clipboard and then
 * opens a fixed web page. The qx and ysxy rows open their own value as a URI through the passed
 * Activity.
 */
package com.sy277.jp.page.gd

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.blankj.utilcode.util.ClipboardUtils
import com.sy277.app.R
import com.sy277.app1.model.game.DetailCpVo
import com.sy277.app2.jp.compounent.Space
import com.sy277.app2.jp.compounent.T6
import com.sy277.app2.jp.compounent.Tm
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.RCS12
import com.sy277.jp.black1
import com.sy277.jp.c3
import com.sy277.jp.c6
import com.sy277.jp.white
import com.sy277.jp.ext.click

/**
 * ctx is used only to launch ACTION_VIEW intents from the click handlers, and item supplies every
 * value shown and decides which optional rows exist.
 */
@Composable
fun DetailCP(ctx: Activity, item: DetailCpVo) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(white)
            .padding(horizontal = 12.dp)
            .padding(bottom = 13.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The heading sits outside the grey box, at size 16 in black1, with a 10-unit gap below
        // it.
        T6(I18nHelper.getStr(R.string.hex_68a81ebf),16f, black1)
        Space(10)
        // The background is applied before the padding, so the grey rounded shape also covers the
        // 15dp inset, and wrapContentHeight lets the box grow with the number of rows shown.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xfff7f8fa), RCS12)
                .padding(15.dp)
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The weighted Spacer takes all leftover width, which pins the label to the start and
            // the value to the end of the row.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Tm(I18nHelper.getStr(R.string.hex_68a81ec0), 11.5f, c6)
                Spacer(modifier = Modifier.weight(1f))
                // cs is shown without an empty check, so an empty string leaves the label with
                // nothing on the right.
                Tm(txt = item.cs, 11.5f, c3)
            }
            Space(12)
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Tm(I18nHelper.getStr(R.string.hex_68a81ec1), 11.5f, c6)
                Spacer(modifier = Modifier.weight(1f))
                Tm(txt = item.age, 11.5f, c3)
            }
            // The Space is inside the if, so a hidden row leaves no gap behind. For example, with
            // bei empty but qx set, the age row is followed by one 12-unit gap and then the qx
            // row.
            if (item.bei.isNotEmpty()) {
                Space(12)
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .click {
                            // copy the record number, then open the registry site to look it up
                            ClipboardUtils.copyText(item.bei)
                            // The copy runs before the launch, so the clipboard already holds the
                            // value when the page opens.
                            ctx.startActivity(
                                Intent(Intent.ACTION_VIEW, Uri.parse("https://beian.miit.gov.cn"))
                            )
                        },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Tm(I18nHelper.getStr(R.string.hex_68a81ec4), 11.5f, c6)
                    Spacer(modifier = Modifier.weight(1f))
                    Tm(txt = item.bei, 11.5f, c3)
                }
            }
            if (item.qx.isNotEmpty()) {
                Space(12)
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .click {
                            // item.qx is parsed as it stands, and whichever app handles
                            // ACTION_VIEW for that URI is started.
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(item.qx))
                            ctx.startActivity(intent)
                        },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Tm(I18nHelper.getStr(R.string.hex_68a81ec2), 11.5f, c6)
                    Spacer(modifier = Modifier.weight(1f))
                    // The right column shows a fixed string resource rather than the URI itself,
                    // and the ysxy row reuses the same resource.
                    Tm(I18nHelper.getStr(R.string.hex_68a81ec5), 11.5f, c3)
                }
            }
            if (item.ysxy.isNotEmpty()) {
                Space(12)
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .click {
                            // This follows the qx row's pattern, with item.ysxy as the URI.
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(item.ysxy))
                            ctx.startActivity(intent)
                        },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Tm(I18nHelper.getStr(R.string.hex_68a81ec3), 11.5f, c6)
                    Spacer(modifier = Modifier.weight(1f))
                    Tm(I18nHelper.getStr(R.string.hex_68a81ec5), 11.5f, c3)
                }
            }
        }
    }
}
