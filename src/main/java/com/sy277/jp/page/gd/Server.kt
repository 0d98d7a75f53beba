/*
 * Draws a tappable server row inside a rounded, bordered card, and its label, width and text
 * depend on whether kf is null. When kf is present, the row shows kf's first and second parts
 * joined by a space. Otherwise it shows a fixed string in a different color. Tapping the row shows
 * a toast when list is empty and otherwise opens DetailServerDialog with the current context and
 * list.
 */
package com.sy277.jp.page.gd

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.sy277.app.R
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.tool.ToastT
import com.sy277.app1.view.dialog.DetailServerDialog
import com.sy277.app2.jp.compounent.TB
import com.sy277.app2.jp.compounent.T
import com.sy277.app2.utils.I18nHelper.getStr
import com.sy277.jp.black1
import com.sy277.jp.c8
import com.sy277.jp.RCS
import com.sy277.jp.RCS12
import com.sy277.jp.RCS2
import com.sy277.jp.white
import com.sy277.jp.ext.click

@Composable
fun GDServer(
    kf: Pair<String,String>?,
    list: SnapshotStateList<GameInfoVo.ServerListBean>
) {
    val mContext= LocalContext.current
    // The modifier order matters here. The white background and outer padding come first, so the
    // 11dp bottom margin and 12dp side margins stay white. The click comes after the border, so
    // only the card reacts to taps. The inner 11dp padding and the 34dp height then size the
    // content.
    Row(modifier = Modifier
        .background(white)
        .padding(bottom = 11.dp)
        .padding(horizontal = 12.dp)
        .background(Color(0xFFF7F8FF), RCS12)
        .border(1.dp, Color(0xFFC9D0FF), RCS12)
        .fillMaxWidth()
        .click(
            remember(list,mContext) {
                {
                    if(list.isEmpty()) {
                        ToastT.show(getStr(R.string.code_68a82204))
                    }else {
                        DetailServerDialog().show(mContext,list)
                    }
                }
            }
        )
        .padding(horizontal = 11.dp)
        .height(34.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
        ) {
        kf?.let {
            // This label box is 80dp wide, against 60dp in the null branch below.
            Box(
            modifier = Modifier
                .width(80.dp).wrapContentHeight(),
            contentAlignment = Alignment.BottomCenter
            ){
                // The bar is drawn before the text, so the Box stacks the text on top. With
                // BottomCenter alignment, the 7dp bar sits under the lower part of the label.
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .height(7.dp)
                    .background(Color(0xFFCED4FF), RCS2)
                    )
                TB(
                    txt = getStr(R.string.jckxf),
                    size = 13.5f,
                    color = black1
                )
            }
        }?:kotlin.run {
            Box(
                modifier = Modifier
                    .width(60.dp).wrapContentHeight(),
                contentAlignment = Alignment.BottomCenter
            ){
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .height(7.dp)
                    .background(Color(0xFFCED4FF), RCS2)
                )
                TB(
                    txt = getStr(R.string.hex_68a81ebc),
                    size = 13.5f,
                    color = black1
                )
            }
        }

        // This is a 1dp by 16dp divider with 7dp of space on each side.
        Box(
            modifier = Modifier
                .padding(horizontal = 7.dp)
                .width(1.dp)
                .height(16.dp)
                .background(Color(0xFFDACEC4), RCS)
        )

        kf?.let {
            // With kf = Pair("A", "B"), the text reads "A B".
            T(
                text = "${it.first} ${it.second}",
                size = 12.5f,
                color = black1
            )
        } ?: kotlin.run {
            T(
                text = getStr(R.string.server_auto),
                size = 12.5f,
                color = c8
            )
        }

            // The spacer takes all leftover width, which pushes the ">" to the right end of the
            // row.
            Spacer(modifier = Modifier.weight(1f))



        T(
            text = ">",
            size = 12.5f,
            color = c8
        )
    }
}
