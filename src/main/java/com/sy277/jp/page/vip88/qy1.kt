/*
 * Renders a rounded, shadowed card for a yearly VIP offer, laid out with a ConstraintLayout that
 * stacks a title, an inner offer box and a footer from top to bottom. The offer box builds one
 * styled price sentence from data.yearvipdata, then draws the groups returned by getPages as rows
 * of images. The footer link is the only interactive part: it passes the screen's view model to
 * onDetailClick.
 */
package com.sy277.jp.page.vip88

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.viewmodel.compose.viewModel

import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.sy277.app.R
import com.sy277.app2.jp.compounent.Space
import com.sy277.app2.jp.compounent.T
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.Black
import com.sy277.jp.C2
import com.sy277.jp.C8
import com.sy277.jp.RCS12
import com.sy277.jp.White
import com.sy277.jp.ext.click

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun Qy1(data: Vip88Data) {
    // Only the footer click uses this view model; viewModel returns the instance scoped to the
    // current owner, so recomposition does not create a new one.
    val vm = viewModel<Vip88VM>()
    // Padding comes before shadow and background, so the shadow and white fill sit inside a 12dp
    // margin on each side instead of reaching the screen edges.
    ConstraintLayout(
        modifier = Modifier
            .padding(horizontal = 12.dp)
            .fillMaxWidth()
            .shadow(elevation = 4.dp, shape = RCS12, spotColor = Color(0x299A5E21))
            .background(White, RCS12)
            .wrapContentSize()
    ) {
        // Vertical spacing adds up as 12dp above the title, 12dp to the box, 8dp to the footer and
        // 12dp below it; the box and footer link to each other in both directions.
        val (title, vipBox, footer) = createRefs()
        T(
            text = I18nHelper.getStr(R.string.vip88page),
            size = 15.5f,
            color = C2,
            modifier = Modifier.constrainAs(title) {
                top.linkTo(parent.top, 12.dp)
                // The title and the footer both align with the box's left edge rather than the
                // card's, so they line up with it even though the box is centered.
                start.linkTo(vipBox.start)
            },
            isBold = true
        )
        Column(
            modifier = Modifier
                .width(310.dp)
                .shadow(elevation = 8.dp, shape = RCS12, spotColor = Color(0x299A5E21))
                .background(Color(0xFFF9F9F9), RCS12)
                .wrapContentHeight()
                .constrainAs(vipBox) {
                    top.linkTo(title.bottom, 12.dp)
                    // Linking both start and end to the parent centers the fixed 310dp box
                    // horizontally within the card.
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(footer.top, 8.dp)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Space(12)
            val style = SpanStyle(
                color = Color(0xFFE32C2C),
                fontSize = 23.sp,
                fontWeight = FontWeight.Bold
            )
            // Only the price with its currency unit and the rate get the large red bold style; the
            // surrounding labels keep the Text's 17sp black style.
            val string = buildAnnotatedString {
                append(I18nHelper.getStr(R.string.lisheng))
                withStyle(style) {
                    // The template turns the price into a string whatever its type, while the rate
                    // on the other line is appended as it is.
                    append("${data.yearvipdata.no1.price}")
                    append(I18nHelper.getStr(R.string.yuan))
                }
                append(", ")
                append(I18nHelper.getStr(R.string.vip88page22))
                withStyle(style) { append(data.yearvipdata.no2.rate) }
                append(I18nHelper.getStr(R.string.fulibi))
            }
            Text(
                text = string,
                color = Black,
                fontSize = 17.sp,
                fontWeight = FontWeight.W500,
                modifier = Modifier.drawBehind { }
            )
            // Each inner group from getPages becomes its own row, with a 10dp gap above it.
            data.yearvipdata.no1.getPages().forEach { sub_arr ->
                Space(10)
                Row(
                    modifier = Modifier.wrapContentSize(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Every cell gets weight 1f, so a row of three cells splits the row's width
                    // into equal thirds.
                    sub_arr.forEach { path ->
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .wrapContentHeight(),
                            contentAlignment = Alignment.Center
                        ) {
                            // An empty path still leaves its weighted Box in place, so the
                            // remaining images in that row keep their column positions.
                            if (path.isNotEmpty()) {
                                // FillWidth scales each image to the fixed 76dp width and lets its
                                // height follow the image's aspect ratio.
                                GlideImage(
                                    model = path,
                                    contentDescription = null,
                                    modifier = Modifier
                                        .padding(horizontal = 6.dp)
                                        .width(76.dp),
                                    contentScale = ContentScale.FillWidth
                                )
                            }
                        }

                    }
                }
            }
            Space(12)
        }
        Row(
            modifier = Modifier
                .constrainAs(footer) {
                    top.linkTo(vipBox.bottom, 8.dp)
                    start.linkTo(vipBox.start)
                    bottom.linkTo(parent.bottom, 12.dp)
                }
                .wrapContentSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            T(
                text = I18nHelper.getStr(R.string.vip88_t1),
                size = 11.5f,
                color = C8
            )
            // The greater-than sign is added after the localized text, and this is the only
            // element in the card with a click handler.
            T(
                text = "${I18nHelper.getStr(R.string.liaojiexiangqing)}>",
                size = 11.5f,
                color = Color(0xFFF05512),
                modifier = Modifier.click { onDetailClick(vm) }
            )
        }
    }
}
