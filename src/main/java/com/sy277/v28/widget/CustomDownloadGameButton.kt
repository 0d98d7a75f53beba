package com.sy277.v28.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.sy277.app.R

/**
 * The game detail's download button: a label ([text]) over a bar that fills with the download
 * progress (0 to 100, [setProgress]). [init] chooses the full-width look of a normal game or the
 * outlined look it has beside the cloud-play button.
 */
class CustomDownloadGameButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val mainColor = ContextCompat.getColor(context, R.color.main)
    private val bar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
    private val label = TextView(context)

    /** The label shown on the button. */
    var text: String
        get() = label.text.toString()
        set(value) {
            label.text = value
        }

    init {
        bar.max = 100
        bar.progress = 0
        addView(bar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        label.gravity = Gravity.CENTER
        label.textSize = 15f
        addView(label, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        init(true)
    }

    /**
     * true: a normal game, the button filled with the main colour; false: a cloud game, the
     * button outlined so that the cloud-play button beside it stands out.
     */
    fun init(isFull: Boolean) {
        val radius = 20 * density
        val back = GradientDrawable().apply {
            cornerRadius = radius
            if (isFull) {
                setColor(mainColor)
            } else {
                setColor(Color.WHITE)
                setStroke(density.toInt().coerceAtLeast(1), mainColor)
            }
        }
        val fill = GradientDrawable().apply {
            cornerRadius = radius
            setColor(if (isFull) Color.parseColor("#33000000") else Color.parseColor("#33288DFF"))
        }
        val layers = LayerDrawable(arrayOf(back, ClipDrawable(fill, Gravity.START, ClipDrawable.HORIZONTAL)))
        layers.setId(0, android.R.id.background)
        layers.setId(1, android.R.id.progress)
        bar.progressDrawable = layers
        label.setTextColor(if (isFull) Color.WHITE else mainColor)
    }

    /** Fills the bar to [progress] percent. */
    fun setProgress(progress: Int) {
        bar.progress = progress.coerceIn(0, 100)
    }

    /** Calls [event] when the button is tapped. */
    fun setOnClick(event: CustomButtonEvent) {
        setOnClickListener { event.onEvent() }
    }
}
