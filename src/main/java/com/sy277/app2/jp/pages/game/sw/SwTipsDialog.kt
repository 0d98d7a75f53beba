/*
 * Builds and shows a centered, non-cancelable tips dialog drawn with Compose: a title row with a
 * close icon above seven paragraphs of text. showDialog creates the ComposeDialog first, so the
 * close button's click lambda can capture it. It then sets the layout into a ComposeView and
 * passes that view to the dialog's show. Each call builds a new dialog, and nothing is shared
 * between calls.
 */
package com.sy277.app2.jp.pages.game.sw

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.sy277.app.R
import com.sy277.app2.jp.compounent.TB
import com.sy277.app2.jp.compounent.Tm
import com.sy277.app2.jp.pages.game.ComposeDialog
import com.sy277.jp.RCS22
import com.sy277.jp.c3
import com.sy277.jp.c6
import com.sy277.jp.ext.click
import com.sy277.jp.white

/**
 * Holds only the Context used for both the dialog and the ComposeView. No dialog reference is kept
 * in a field, so the close icon inside the layout is the dismiss path this class offers.
 */
class SwTipsDialog(private val c: Context) {

    fun showDialog() {
        // Wrap-content width and height with center gravity let the 300 dp Column set the dialog's
        // visible size.
        val composeDialog = ComposeDialog(
            c,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER
        )
        // With both flags off, back presses and taps outside the dialog do not close it.
        composeDialog.setCancelable(false)
        composeDialog.setCanceledOnTouchOutside(false)

        val composeView = ComposeView(c)
        composeView.setContent {
            Column(
                Modifier
                    .width(300.dp)
                    .wrapContentHeight()
                    .background(color = white, shape = RCS22)
                    .padding(horizontal = 18.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                //标题行
                Box(
                    Modifier
                        .padding(top = 10.dp)
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The title is centered across the full row width, while the close box
                    // overlays the top-end corner of the same Box.
                    TB(
                        stringResource(R.string.wenxintishi),
                        18.5f,
                        c3,
                        Modifier
                            .padding(top = 13.dp, bottom = 13.dp)
                            .align(Alignment.TopCenter)
                    )
                    // The whole 40 dp square is clickable and dismisses the composeDialog captured
                    // from the enclosing scope.
                    Box(
                        Modifier
                            .align(Alignment.TopEnd)
                            .size(40.dp)
                            .click {
                                composeDialog.dismiss()
                            },
                        contentAlignment = Alignment.TopStart
                    ) {
                        // 12 dp padding inside a 40 dp size leaves a 16 dp icon but keeps the
                        // larger touch area.
                        Image(
                            painter = painterResource(id = R.mipmap.dlg_close),
                            contentDescription = null,
                            modifier = Modifier
                                .size(40.dp)
                                .padding(12.dp)
                        )
                    }
                }
                //标题行

                //内容区域
                Tm(stringResource(R.string.tygrwmgyhzncjyc), 13f, c6)
                // The seven paragraphs are separated by six 8.5 dp spacers, and a 30 dp spacer
                // closes the column.
                Spacer(Modifier.size(8.5f.dp))
                Tm(stringResource(R.string.hdjshyqwflq), 13f, c6)
                Spacer(Modifier.size(8.5f.dp))
                Tm(stringResource(R.string.xxtbhzjxyxbtbsjwfhq), 13f, c6)
                Spacer(Modifier.size(8.5f.dp))
                Tm(stringResource(R.string.tbhsjknhyysqnxddhsxym), 13f, c6)
                Spacer(Modifier.size(8.5f.dp))
                Tm(stringResource(R.string.tygsjsbztjygyxzhdczcwflqjlwgczjbdjzh), 13f, c6)
                Spacer(Modifier.size(8.5f.dp))
                Tm(stringResource(R.string.jzcyrhxsdzbsdyjfxyqqxjlbfjzh), 13f, c6)
                Spacer(Modifier.size(8.5f.dp))
                Tm(stringResource(R.string.gmdxhwfcyswhd), 13f, c6)
                //内容区域
                Spacer(Modifier.size(30.dp))
            }
        }

        // setContent only registers the composable; it is composed once the ComposeView is
        // attached through the dialog.
        composeDialog.show(composeView)
    }
}
