/*
 * Builds a game detail header card from a DetailBaseVo: a 110dp white box with the icon at the
 * left, a three-row text column beside it, and an optional free badge pinned to the right edge.
 * Data flows one way, from the item's fields into the layout. The only interaction is a tap on the
 * trailing label of the second row, which opens DetailGameInfoDialog with item.description, using
 * the context captured during composition. The third row shows a discount tag and a speed tag when
 * present, and falls back to the intro text when neither applies.
 */
package com.sy277.jp.page.gd

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.sy277.app.R
import com.sy277.app1.model.game.DetailBaseVo
import com.sy277.app1.view.dialog.DetailGameInfoDialog
import com.sy277.app2.jp.compounent.Space
import com.sy277.app2.jp.compounent.T
import com.sy277.app2.jp.compounent.T5
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.RCS10
import com.sy277.jp.RCS18T
import com.sy277.jp.RCS2
import com.sy277.jp.black1
import com.sy277.jp.c8
import com.sy277.jp.white
import com.sy277.jp.ext.click
import com.sy277.v26.widget.DiscountTag

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun GDBase(item:DetailBaseVo) {
    // Read during composition because the click lambda is not composable and cannot read
    // LocalContext itself.
    val context = LocalContext.current
    // CenterStart centres the icon and the column vertically; the free badge overrides this with
    // its own align.
    Box(
        Modifier
            .background(white, RCS18T)
            .fillMaxWidth()
            .height(110.dp), contentAlignment = Alignment.CenterStart
    ){
        // The 11.5dp start padding plus the 86dp size ends at 97.5dp, exactly where the column's
        // start padding begins. FillBounds stretches the icon to the square and ignores its aspect
        // ratio.
        GlideImage(
            model = item.icon,
            contentDescription = null,
            modifier = Modifier
                .padding(start = 11.5.dp)
                .clip(RCS10)
                .size(86.dp),
            contentScale = ContentScale.FillBounds
        )

        // The padding adds up, so text starts at 97.5 + 10 = 107.5dp and stops 10dp short of the
        // box's end.
        Column(
            Modifier
                .padding(start = 97.5.dp)
                .padding(horizontal = 10.dp)
                .wrapContentHeight()
            , Arrangement.Top,Alignment.Start
        ) {
            Row(Modifier.wrapContentSize(), verticalAlignment = Alignment.CenterVertically) {
                T(item.name1,17f,black1, isBold = true)
                // Padding before background leaves a 4dp gap outside the chip, and padding after
                // it becomes the chip's inner spacing.
                Box(Modifier
                    .padding(start = 4.dp)
                    .background(Color(0XFFF4F5F6), RCS2)
                    .padding(horizontal = 4.dp, vertical = 2.dp), Alignment.TopStart) {
                    T(item.name2,10f,c8, singleLine = true)
                }
            }
            Spacer(Modifier.size(6.dp))
            Row(Modifier.wrapContentSize(), verticalAlignment = Alignment.CenterVertically) {
                T5(item.genre,11.5f,c8)
                // click comes before padding, so the 8dp start gap is also tappable.
                Box(Modifier
                    .click {
                        val info = item
                        DetailGameInfoDialog().show(context,info.description)
                    }
                    .padding(start = 8.dp), Alignment.TopStart){
                    T(I18nHelper.getStr(R.string.hex_68a81eb5),11.5f,c8)
                }
            }
            Spacer(Modifier.size(6.dp))

            Row(Modifier.wrapContentSize(), verticalAlignment = Alignment.CenterVertically) {
                // Recomputed on every recomposition. For example, a non-empty discount with jiasu
                // true gives 2, and neither gives 0.
                var tagCount = 0
                if (item.discount.isNotEmpty()){
                    DiscountTag(item.discount)
                    Space(8)
                    tagCount  = 1
                }
                if (item.jiasu){
                    // The height is fixed at 20dp, and FillHeight sets the width from the image's
                    // aspect ratio.
                    Image(
                        painter = painterResource(id = R.mipmap.yxitem_tag_speed),
                        contentDescription = null,
                        modifier = Modifier
                            .height(20.dp)
                            .wrapContentWidth(),
                        contentScale = ContentScale.FillHeight
                    )
                    tagCount = tagCount + 1
                }
                // The intro is shown only when no tag was drawn, so it never shares this row with
                // tags.
                if (tagCount == 0){
                    T(item.intro,11.5f,c8)
                }
            }
        }
        // The badge is declared after the column, so it is drawn on top of any text that reaches
        // the right edge.
        if (item.free){
            Image(
                painter = painterResource(id = R.mipmap.gi_free),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = 12.dp)
                    .width(59.dp),
                contentScale = ContentScale.FillWidth,
            )
        }
    }
}
