package com.sy277.jp.page.plus

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.sy277.jp.page.PlusScreen
import com.sy277.jp.white
import com.sy277.v27.BaseJPActivity

/**
 * The PLUS centre: the user's PLUS, its daily welfare and PLUS day, the cards for sale and the
 * notes (PlusScreen). The screen draws its own status bar area.
 */
class JPPlusActivity : BaseJPActivity() {
    override val color: Color = white
    override val dark: Boolean = false
    override val paddingStatusBar: Boolean = false

    @Composable
    override fun Content() {
        PlusScreen()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        activity = this
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        if (activity === this) {
            activity = null
        }
        super.onDestroy()
    }

    companion object {
        /**
         * The centre being shown; the pages it opens are started from it. Null when none is open.
         */
        var activity: JPPlusActivity? = null

        /**
         * Opens the PLUS centre; a null context does nothing.
         */
        fun jump(context: Context?) {
            context?.let {
                val intent = Intent(it, JPPlusActivity::class.java)
                if (it !is android.app.Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                it.startActivity(intent)
            }
        }
    }
}
