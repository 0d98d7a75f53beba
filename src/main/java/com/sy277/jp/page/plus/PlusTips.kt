/*
 * Renders a card of notes: a Column with a background and padding, a heading row of an image
 * beside a title, then PlusTipsInfo stacking the body lines inside that same Column. All text
 * comes from I18nHelper string resources. Two body paragraphs are annotated strings with a
 * tappable span. A tap reads JPPlusActivity.activity and, when it is set, starts a game-list
 * fragment through FragmentHolderActivity. One line appears only under a build flag.
 */
package com.sy277.jp.page.plus

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sy277.app.AppBuildConfig
import com.sy277.app.R
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app2.jp.compounent.T
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.RCS15
import com.sy277.jp.c3
import com.sy277.jp.white
import com.sy277.v28.ui.FlbSupportGameListFragment
import com.sy277.v31.vip.Zk01GameListFragment

@Composable
fun PlusTips() {
    // Modifier order matters here: background is applied before padding, so the 11.5dp inset falls
    // inside the shaded shape. The column then takes full width and wraps to its children's
    // height.
    Column(
        modifier = Modifier
            .background(
                color = white,
                shape = RCS15
            )
            .padding(11.5.dp)
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The heading row has a fixed 43dp height and centres its children vertically, so the
        // narrow image and the title share one axis.
        Row(
            modifier = Modifier.fillMaxWidth().height(43.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // FillBounds stretches the drawable to exactly 6 by 15 dp whatever its own aspect
            // ratio. A null contentDescription lets accessibility services skip it.
            Image(
                modifier = Modifier
                    .padding(end = 6.5.dp)
                    .size(width = 6.dp, height = 15.dp),
                contentScale = ContentScale.FillBounds,
                painter = painterResource(R.mipmap.plus_lead0),
                contentDescription = null
            )
            T(
                I18nHelper.getStr(R.string.code_68a822b6),
                16f,
                c3,
                Modifier,
                true
            )
        }
        // PlusTipsInfo extends ColumnScope, so it can only be called inside a Column, and its
        // items join this column's vertical stack.
        PlusTipsInfo()
    }
}

/**
 * Emits its children straight into the caller's Column in a fixed top-to-bottom order. Spacing
 * between groups comes from 6dp spacers and from top padding on the later lines.
 */
@Composable
fun ColumnScope.PlusTipsInfo() {
    T(I18nHelper.getStr(R.string.plus_tips0), 13f, Color(0xfffc2545))
    Spacer(Modifier.size(6.dp))
    // Joins three resource strings into one AnnotatedString so they wrap as a single text. Only
    // the middle span is a link, styled at 14sp against the 13sp of its neighbours.
    val annotatedStringSpan1 = buildAnnotatedString {
        withStyle(
            style = SpanStyle(
                color = c3,
                fontSize = 13.sp
            )
        ) {
            append(I18nHelper.getStr(R.string.plus_tips1))
        }
        // Clicks go to linkInteractionListener, which reads JPPlusActivity.activity at tap time.
        // If that is null, the let block is skipped and the tap does nothing.
        withLink(
            LinkAnnotation.Url(
                url = "",
                styles = TextLinkStyles(
                    style = SpanStyle(
                        color = Color(0xffff9100),
                        fontSize = 14.sp
                    )
                ),
                linkInteractionListener = {
                    val curActivity = JPPlusActivity.activity
                    curActivity?.let {
                        FragmentHolderActivity.startFragmentInActivity(
                            it,
                            FlbSupportGameListFragment()
                        )
                    }
                }
            )
        ) {
            append(I18nHelper.getStr(R.string.plus_tips11))
        }
        withStyle(
            style = SpanStyle(
                color = c3,
                fontSize = 13.sp
            )
        ) {
            append(I18nHelper.getStr(R.string.plus_tips13))
        }
    }
    // One 15sp line height applies across the mixed 13sp and 14sp spans, so the paragraph keeps a
    // single line pitch.
    Text(
        text = annotatedStringSpan1,
        lineHeight = 15.sp,
        letterSpacing = 0.5.sp
    )
    Spacer(Modifier.size(6.dp))
    T(I18nHelper.getStr(R.string.plus_tips12), 13f, Color(0xfffc2545))
    // Follows the first paragraph's pattern but with two spans: plain text, then a link that opens
    // Zk01GameListFragment. No trailing text follows the link.
    val annotatedStringSpan2 = buildAnnotatedString {
        withStyle(
            style = SpanStyle(
                color = c3,
                fontSize = 13.sp
            )
        ) {
            append(I18nHelper.getStr(R.string.plus_tips2))
        }
        withLink(
            LinkAnnotation.Url(
                url = "",
                styles = TextLinkStyles(
                    style = SpanStyle(
                        color = Color(0xffff9100),
                        fontSize = 14.sp
                    )
                ),
                linkInteractionListener = {
                    val curActivity = JPPlusActivity.activity
                    curActivity?.let {
                        FragmentHolderActivity.startFragmentInActivity(
                            it,
                            Zk01GameListFragment()
                        )
                    }
                }
            )
        ) {
            append(I18nHelper.getStr(R.string.plus_tips21))
        }
    }
    Text(
        text = annotatedStringSpan2,
        lineHeight = 15.sp,
        letterSpacing = 0.5.sp
    )
    Spacer(Modifier.size(6.dp))
    T(I18nHelper.getStr(R.string.plus_tips22), 13f, Color(0xfffc2545))
    T(I18nHelper.getStr(R.string.code_68a822ba), 13f, c3, modifier = Modifier.padding(top = 10.dp))
    T(I18nHelper.getStr(R.string.code_68a822bb), 13f, c3, modifier = Modifier.padding(top = 4.dp))
    T(I18nHelper.getStr(R.string.code_68a822bc), 13f, c3, modifier = Modifier.padding(top = 4.dp))
    // This line is composed only when AppBuildConfig.NOT_ZDY_APP is true; otherwise the next line
    // follows directly after the previous one.
    if (AppBuildConfig.NOT_ZDY_APP) {
        T(I18nHelper.getStr(R.string.code_68a822bd), 13f, c3, modifier = Modifier.padding(top = 4.dp))
    }
    // Two resource strings are concatenated before display, so they render as one text with no
    // separator added by this code.
    T(I18nHelper.getStr(R.string.code_68a822be) + I18nHelper.getStr(R.string.code_68a822bf), 13f, c3, modifier = Modifier.padding(top = 10.dp))
    // Vertical padding adds 10dp below as well as above, leaving space at the card's bottom edge
    // after the last line.
    T(I18nHelper.getStr(R.string.code_68a822c1), 13f, c3, modifier = Modifier.padding(vertical = 10.dp))
}
