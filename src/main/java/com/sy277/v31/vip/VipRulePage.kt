/*
 * Shows a static, full-screen page of VIP rule text: a 48dp header row with a back button and a
 * centred title, then a bold heading and seven body paragraphs, each read from a string resource
 * through I18nHelper.getStr and stacked from the top.
 */
package com.sy277.v31.vip

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.sy277.app.R
import com.sy277.app2.jp.compounent.T
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.c2
import com.sy277.jp.c6
import com.sy277.jp.ext.click
import com.sy277.jp.ff3400
import com.sy277.jp.white
import com.sy277.v31.route.AppNav

// VIP 规则说明
@Composable
fun VipRulePage() {
    // statusBarsPadding comes before background, so the white fill and all content start below the
    // status bar rather than under it.
    Column(
        modifier = Modifier
            .statusBarsPadding()
            .fillMaxSize()
            .background(white),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The 48dp height matches the back icon's 48dp tap area, so the icon fills the row's full
        // height.
        Box(
            Modifier
                .background(white)
                .fillMaxWidth()
                .height(48.dp), contentAlignment = Alignment.TopStart
        ) {
            // Order matters here: the click sits on the full 48dp box, and the inner 12dp padding
            // then shrinks the drawn icon to 24dp (48 - 2 × 12) without shrinking the tap target;
            // a tap calls AppNav.back().
            Image(
                painterResource(id = R.mipmap.r_back),
                null,
                Modifier
                    .padding(start = 6.dp)
                    .size(48.dp)
                    .click { AppNav.back() }
                    .padding(12.dp)
            )
            // Modifier.align(Center) overrides the box's TopStart alignment for the title only, so
            // the title is centred while the icon stays at the start.
            T(I18nHelper.getStr(R.string.code_68a82469), 18f, c2,
                modifier = Modifier.align(Alignment.Center), isBold = true)
        }

        // The heading's 10dp bottom padding is the only gap before the body lines.
        T(I18nHelper.getStr(R.string.code_68a8246a), 18f, c2,
            Modifier.padding(15.dp, 15.dp, 15.dp, 10.dp), isBold = true)
        // Body lines share size 13f, full width and 15dp side padding, with no vertical spacing
        // between them.
        T(I18nHelper.getStr(R.string.code_68a8246b), 13f, c6,
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp))
        T(I18nHelper.getStr(R.string.code_68a8246c), 13f, c6,
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp))
        T(I18nHelper.getStr(R.string.code_68a8246d), 13f, c6,
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp))
        T(I18nHelper.getStr(R.string.code_68a8246e), 13f, c6,
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp))
        // This is the only body line drawn in ff3400 instead of c6.
        T(I18nHelper.getStr(R.string.code_68a8246f), 13f, ff3400,
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp))
        T(I18nHelper.getStr(R.string.code_68a82470), 13f, c6,
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp))
        // The extra top padding adds 30dp above this last paragraph, setting it apart from the
        // lines before it.
        T(I18nHelper.getStr(R.string.code_68a82471), 13f, c6,
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp)
                .padding(top = 30.dp))
    }
}
