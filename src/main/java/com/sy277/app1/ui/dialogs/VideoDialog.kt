package com.sy277.app1.ui.dialogs

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.sy277.app.core.ui.dialog.CustomDialog
import com.sy277.app1.view.U2StandardPlayer

/**
 * Plays a video (the app's intro video from the Me tab) in a dialog, 16:9 across the screen;
 * closing the dialog stops it.
 */
class VideoDialog {

    fun show(activity: Activity, url: String) {
        val width = activity.resources.displayMetrics.widthPixels
        val root = FrameLayout(activity)
        root.setBackgroundColor(Color.BLACK)
        val player = U2StandardPlayer(activity)
        player.setUp(url, true, "")
        root.addView(player, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val dialog = CustomDialog(activity, root, width, width * 9 / 16, Gravity.CENTER)
        dialog.setOnDismissListener { GSYVideoManager.releaseAllVideos() }
        dialog.show()
    }
}
