/*
 * Builds and shows a modal Jetpack Compose dialog that reports a reward amount passed in as text.
 * showDialog creates a ComposeDialog, then fills a ComposeView with a fixed 300 by 230 dp
 * ConstraintLayout. The layout holds a title, a styled reward line, a three-part description and a
 * button, and the view is then handed to the dialog. The dialog is local and blocks back presses
 * and outside taps, so the button's click handler, which captures that same dialog, is the way it
 * closes. Each call builds a fresh dialog and view, and nothing is kept between calls.
 */
package com.sy277.app2.jp.pages.game.sw

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.sy277.app.R
import com.sy277.app2.jp.compounent.T6
import com.sy277.app2.jp.compounent.TB
import com.sy277.app2.jp.pages.game.ComposeDialog
import com.sy277.jp.RCS100
import com.sy277.jp.RCS22
import com.sy277.jp.c3
import com.sy277.jp.c6
import com.sy277.jp.ce93951
import com.sy277.jp.cff4f5b
import com.sy277.jp.white
import com.sy277.jp.ext.click

/**
 * Keeps only the Context, which is used both to create the dialog and to create the ComposeView.
 */
class SwFinishTaskDialog(private val c: Context) {

    /**
     * count is appended verbatim between a plus sign and a string resource, so "50" renders as
     * "+50" followed by that text. An empty string leaves only the plus sign and the resource
     * text, because no number parsing happens.
     */
    fun showDialog(count: String) {
        val dialog = ComposeDialog(
            c,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER
        )
        // Together with the next call, this stops back presses and taps outside the card from
        // closing the dialog, leaving the button's dismiss as the way out.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val composeView = ComposeView(
            context = c
        )

        // The content lambda captures the local dialog so the button further down can dismiss it.
        composeView.setContent {
            ConstraintLayout(
                modifier = Modifier
                    .size(300.dp, 230.dp)
                    .background(
                        color = white,
                        shape = RCS22
                    )
            ) {
                // These refs tie each child to its constraints, and the button gets its own ref
                // from a separate createRef call.
                val (
                    closeButton,
                    title,
                    price,
                    desc
                ) = createRefs()
                val button = createRef()

                // The title is anchored 22 dp below the card's top, and every other vertical
                // position is measured from the title's bottom or the parent.
                TB(stringResource(R.string.gxwcrw), 18.5f, c3, Modifier.constrainAs(title) {
                    this.centerHorizontallyTo(parent)
                    this.top.linkTo(parent.top, 22.dp)
                })

                // All three spans use weight W600, so the 30 sp amount stands out against the 17
                // sp pieces on either side of it.
                val rewardText = buildAnnotatedString {
                    withStyle(
                        SpanStyle(
                            color = ce93951,
                            fontSize = 17.sp,
                            fontWeight = FontWeight.W600
                        )
                    ) {
                        append("+")
                    }

                    withStyle(
                        SpanStyle(
                            color = ce93951,
                            fontSize = 30.sp,
                            fontWeight = FontWeight.W600
                        )
                    ) {
                        append(count)
                    }

                    withStyle(
                        SpanStyle(
                            color = c3,
                            fontSize = 17.sp,
                            fontWeight = FontWeight.W600
                        )
                    ) {
                        // stringResource is a composable call, which works here because
                        // buildAnnotatedString runs inline inside the composable content.
                        append(stringResource(R.string.fulibi))
                    }
                }

                Text(
                    text = rewardText,
                    modifier = Modifier.constrainAs(price) {
                        // The reward line sits 20 dp below the title's bottom edge.
                        this.top.linkTo(title.bottom, 20.dp)
                        this.centerHorizontallyTo(parent)
                    },
                    textAlign = TextAlign.Center
                )

                val txtGame = buildAnnotatedString {
                    withStyle(
                        SpanStyle(
                            color = c6,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.W400
                        )
                    ) {
                        append(stringResource(R.string.jlkd))
                    }

                    withStyle(
                        SpanStyle(
                            color = ce93951,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.W400
                        )
                    ) {
                        append(stringResource(R.string.wdflb1))
                    }

                    withStyle(
                        SpanStyle(
                            color = c6,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.W400
                        )
                    ) {
                        append(stringResource(R.string.zck))
                    }
                }

                Text(
                    text = txtGame,
                    modifier = Modifier.constrainAs(desc) {
                        // The description is anchored to the title rather than to the reward line,
                        // so its position does not depend on how tall the reward line renders.
                        this.top.linkTo(title.bottom, 76.dp)
                        this.centerHorizontallyTo(parent)
                    },
                    textAlign = TextAlign.Center
                )



                Box(
                    modifier = Modifier
                        .size(214.dp, 42.dp)
                        .constrainAs(button) {
                            this.centerHorizontallyTo(parent)
                            // With the top linked to the description and the bottom linked to the
                            // parent, and no margins, the default bias centres the 42 dp button in
                            // the gap between them.
                            this.top.linkTo(desc.bottom)
                            this.bottom.linkTo(parent.bottom)
                        }
                        .background(
                            color = cff4f5b,
                            shape = RCS100
                        )
                        .click {
                            // Dismisses the dialog created at the start of this call.
                            dialog.dismiss()
                        },
                    contentAlignment = Alignment.Center
                ) {
                    T6(stringResource(R.string.wozhidaole), 17f, white)
                }

            }
        }
        // The ComposeView is passed to the dialog here, and its content is composed once the view
        // is attached.
        dialog.show(composeView)
    }
}
