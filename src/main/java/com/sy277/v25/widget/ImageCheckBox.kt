package com.sy277.v25.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * A check box drawn with two images: a tap flips the state and shows the image for it. Unchecked
 * until set otherwise.
 */
class ImageCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var checkedRes = 0
    private var uncheckedRes = 0
    private var state = false

    init {
        setOnClickListener { setState(!state) }
    }

    /**
     * The images shown while checked and while unchecked.
     */
    fun setImages(checked: Int, unchecked: Int) {
        checkedRes = checked
        uncheckedRes = unchecked
        showState()
    }

    fun setState(checked: Boolean) {
        state = checked
        showState()
    }

    fun getState(): Boolean {
        return state
    }

    private fun showState() {
        val res = if (state) checkedRes else uncheckedRes
        if (res != 0) setImageResource(res)
    }
}
