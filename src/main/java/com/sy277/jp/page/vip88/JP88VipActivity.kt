/*
 * Activity that shows Vip88Screen on a light background without dark styling. Its companion holds
 * the live instance and a refresh counter, freshKey, that onResume bumps after isToPayPage was
 * set.
 */
package com.sy277.jp.page.vip88

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.graphics.Color

import com.sy277.v27.BaseJPActivity

class JP88VipActivity : BaseJPActivity() {
    override val color: Color = Color(0xFFFFEFD9)
    override val dark: Boolean = false

    @Composable
    override fun Content() {
        Vip88Screen()
    }

    companion object {
        /**
         * Does nothing when context is null.
         */
        fun jump(context: Context?) {
            context?.let {
                val intent = Intent(it, JP88VipActivity::class.java)
                it.startActivity(intent)
            }

        }

        /**
         * Set in onCreate and cleared in onDestroy when it still points at the destroyed
         * instance.
         */
        var activity: JP88VipActivity? = null
        /**
         * Lives in the companion, so it is shared across instances; here it is only ever
         * incremented, never reset.
         */
        val freshKey: MutableIntState = mutableIntStateOf(0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = this
    }

    override fun onDestroy() {
        // The identity check stops an older instance's destruction from clearing a newer instance
        // that has already been stored.
        if (activity === this) {
            activity = null
        }
        super.onDestroy()
    }

    /**
     * When true, the next onResume increments freshKey once, e.g. 0 to 1, and resets the flag so
     * later resumes leave it alone.
     */
    var isToPayPage = false
    override fun onResume() {
        super.onResume()
        if (isToPayPage) {
            freshKey.intValue += 1
            isToPayPage = false
        }
    }
}
