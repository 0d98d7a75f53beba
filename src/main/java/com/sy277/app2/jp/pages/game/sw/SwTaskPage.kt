/*
 * Lays out a full-screen white column used by the share and try-play fragments: a 48dp title bar
 * with a back arrow and a fixed task-detail title, the task text, then one rounded action button.
 * The caller supplies the button label and both callbacks, so the page keeps no state of its own.
 */
package com.sy277.app2.jp.pages.game.sw

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.sy277.app.R
import com.sy277.app2.jp.compounent.T
import com.sy277.app2.jp.compounent.T5
import com.sy277.app2.jp.compounent.Tm
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.RCS
import com.sy277.jp.c1A
import com.sy277.jp.c3
import com.sy277.jp.cff4f5b
import com.sy277.jp.ext.click
import com.sy277.jp.white

/**
 * The page of one trial sub-task (share, try-play): a title bar, the task's text and one action
 * button.
 */
@Composable
internal fun SwTaskPage(content: String, button: String, onBack: () -> Unit, onAction: () -> Unit) {
    // background comes before systemBarsPadding, so the white fills behind the system bars while
    // the content is inset from them.
    Column(
        Modifier
            .background(white)
            .systemBarsPadding()
            .fillMaxSize()
    ) {
        Box(
            Modifier
                .height(48.dp)
                .fillMaxWidth()
        ) {
            // size, then click, then padding: the touch target stays 48dp square while the arrow
            // draws in the inner 16dp (48 − 2 × 16).
            Image(
                painterResource(R.mipmap.back_black), null,
                Modifier
                    .size(48.dp)
                    .click(onBack)
                    .padding(16.dp)
            )
            // Box stacks its children, so the title is centred in the full bar whatever the
            // arrow's width.
            T(I18nHelper.getStr(R.string.renwuxiangqing), 17f, c1A, Modifier.align(Alignment.Center), true)
        }
        Tm(content, 14f, c3, Modifier.padding(16.dp), lineSpace = 6)
        // The outer padding comes first, so the button spans the width less 57dp on each side, is
        // 36dp tall, and has 17dp above and below; only that pill is tappable.
        Box(
            Modifier
                .padding(horizontal = 57.dp, vertical = 17.dp)
                .fillMaxWidth()
                .height(36.dp)
                .background(cff4f5b, RCS)
                .click(onAction),
            contentAlignment = Alignment.Center
        ) {
            T5(button, 15.5f, white)
        }
    }
}
