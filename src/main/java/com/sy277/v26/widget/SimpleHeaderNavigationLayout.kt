/*
 * Android View that hosts the Compose header component inside a FrameLayout and forwards its tab
 * clicks to the OnTabListener assigned to cb after construction.
 */
package com.sy277.v26.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView

class SimpleHeaderNavigationLayout @JvmOverloads constructor(
    c: Context, a: AttributeSet? = null, i: Int = 0
) : FrameLayout(c, a, i) {
    interface OnTabListener {
        fun onTabClick(type: String)
    }

    lateinit var cb: OnTabListener

    /**
     * Runs during construction, so the ComposeView is attached before any caller can assign cb.
     */
    init {
        init(c)
    }

    private fun init(context: Context) {
        addView(ComposeView(context).apply {
            setContent {
                // remember, keyed on this layout, keeps one function reference across
                // recompositions, so the component is not handed a new lambda each time.
                val func = remember(this@SimpleHeaderNavigationLayout) { ::onTab }
                SimpleHeaderNavigationComponent(func)
            }
        })
    }

    // Tab clicks are ignored until a listener has been set
    private fun onTab(text: String) {
        if (::cb.isInitialized) {
            cb.onTabClick(text)
        }
    }
}
