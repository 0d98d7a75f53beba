package com.sy277.app2.jp.pages.game

import android.content.Context
import android.view.View
import androidx.activity.ComponentDialog
import com.sy277.app.R

/**
 * A dialog whose content is a ComposeView (or any view) given to [show], with its window set to the
 * given width, height and gravity (pixels, or ViewGroup.LayoutParams.MATCH_PARENT / WRAP_CONTENT).
 * As a ComponentDialog it gives the view the lifecycle owners Compose needs. The window background
 * is transparent, so the content draws its own.
 */
class ComposeDialog(
    context: Context,
    private val width: Int,
    private val height: Int,
    private val gravity: Int
) : ComponentDialog(context, R.style.common_dialog) {

    /**
     * Sets [view] as the content and shows the dialog.
     */
    fun show(view: View) {
        setContentView(view)
        window?.let { w ->
            val params = w.attributes
            params.width = width
            params.height = height
            params.gravity = gravity
            w.attributes = params
        }
        show()
    }
}
