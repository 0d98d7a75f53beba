/*
 * Clips an image view to a rounded rectangle the size of the view. The path is rebuilt on every
 * draw from the current width and height, so it follows any resize. A radius of zero or less draws
 * the view unclipped.
 */
package com.sy277.app.widget.imageview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view whose drawing is clipped to a rounded rectangle; radius is in dp.
 */
class ClipRoundImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    radius: Int = 0
) : AppCompatImageView(context, attrs) {

    /**
     * Converted from dp to px once, at construction; for example, 8 dp at density 2.75 gives 22
     * px.
     */
    private val radiusPx = radius * context.resources.displayMetrics.density
    private val clipPath = Path()
    private val rect = RectF()

    override fun onDraw(canvas: Canvas) {
        if (radiusPx <= 0f) {
            super.onDraw(canvas)
            return
        }
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.reset()
        clipPath.addRoundRect(rect, radiusPx, radiusPx, Path.Direction.CW)
        val save = canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        canvas.restoreToCount(save)
    }
}
