/*
 * Shows Fuli2Screen without status bar padding and keeps the latest created or resumed instance in
 * the companion field activity.
 */
package com.sy277.jp.page.fuli

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.Composable
import com.sy277.v27.BaseJPActivity

class JPFuliActivity: BaseJPActivity() {
    override val paddingStatusBar: Boolean
        get() = false

    @Composable
    override fun Content() {
        Fuli2Screen()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = this
    }

    override fun onResume() {
        super.onResume()
        activity = this
    }

    override fun onDestroy() {
        // The identity check stops an older instance's destroy from clearing a newer instance that
        // already took the field.
        if (activity === this) activity = null
        super.onDestroy()
    }

    companion object {
        var activity: JPFuliActivity? = null
        fun jump(context: Context?) {
            // A null context makes jump a no-op.
            if (context== null)return
            context.startActivity(Intent(context, JPFuliActivity::class.java))
        }
    }
}
