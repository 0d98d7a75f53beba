package com.sy277.v28.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.sy277.app.R

/**
 * The game detail's cloud-play button, shown beside the download button for cloud games.
 */
class CustomCloudGameButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        val density = resources.displayMetrics.density
        background = GradientDrawable().apply {
            cornerRadius = 20 * density
            setColor(ContextCompat.getColor(context, R.color.main))
        }
        addView(TextView(context).apply {
            gravity = Gravity.CENTER
            textSize = 15f
            setTextColor(Color.WHITE)
            setText(R.string.yunyouxi)
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** Calls [event] when the button is tapped. */
    fun setOnEvent(event: CustomButtonEvent) {
        setOnClickListener { event.onEvent() }
    }
}
