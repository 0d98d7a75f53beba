/*
 * Hosts Compose content inside a FrameLayout to track a tab selection. The selected position is
 * kept in a Compose state that the content reads. When a tab is selected, that state is updated
 * and the position is passed on to the cb listener.
 */
package com.sy277.v26.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView

class DetailResTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Starts at 0. It is held as a MutableState so the composition re-reads it whenever the value
     * changes.
     */
    private val index: MutableState<Int> = mutableIntStateOf(0)

    init {
        addView(ComposeView(context).apply {
            setContent {
                val index by remember { index }
            }
        })
    }

    fun interface OnTabListener {
        fun onTabClick(index: Int)
    }

    /**
     * Must be assigned before use. Reading it while unset throws, which onTab avoids by checking
     * isInitialized first.
     */
    lateinit var cb: OnTabListener

    /**
     * Does nothing while cb is unassigned, so the selected index is neither changed nor reported
     * until a listener exists.
     */
    private fun onTab(item: Int) {
        if (::cb.isInitialized) {
            index.value = item
            cb.onTabClick(item)
        }
    }

}
