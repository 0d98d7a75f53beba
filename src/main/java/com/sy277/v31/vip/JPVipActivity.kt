package com.sy277.v31.vip

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.sy277.jp.white
import com.sy277.v27.BaseJPActivity
import com.sy277.v31.route.AppNav

/**
 * The VIP card centre: the card page (VipPage) and, opened from it, its rules (VipRulePage) and the
 * purchase records (VipRecordPage). Each page draws its own status bar area.
 */
class JPVipActivity : BaseJPActivity() {
    override val color: Color = white
    override val dark: Boolean = false
    override val paddingStatusBar: Boolean = false

    @Composable
    override fun Content() {
        BackHandler(enabled = AppNav.stack.size > 1) {
            AppNav.back()
        }
        when (AppNav.current) {
            AppNav.VIP_RULE -> VipRulePage()
            AppNav.VIP_RECORD -> VipRecordPage()
            else -> VipPage()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        activity = this
        AppNav.reset()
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
         * The centre being shown; null when none is open.
         */
        var activity: JPVipActivity? = null

        /**
         * Opens the VIP card centre; a null context does nothing.
         */
        @JvmStatic
        fun jump(context: Context?) {
            context?.let {
                val intent = Intent(it, JPVipActivity::class.java)
                if (it !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                it.startActivity(intent)
            }
        }
    }
}
