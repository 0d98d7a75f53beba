/*
 * A FrameLayout hosting one Compose row that shows a news item: a gradient label on the left, then
 * the item's title and a right arrow on a pale background. Callers pass the item and a tap handler
 * through setDataAndCallback. The item sits in Compose state, so changing it redraws the title. A
 * tap sends the current item to the handler. The Compose content is built once, at construction.
 */
package com.sy277.v26.holder

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import com.sy277.app.R
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app2.jp.compounent.T
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.ext.click
import com.sy277.jp.white

class ActiveItemLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Compose state, so writing it recomposes the row; it stays null until setDataAndCallback
     * runs.
     */
    private val content = mutableStateOf<GameInfoVo.NewslistBean?>(null)

    /**
     * A plain field, not state; it is read only when a tap happens, so replacing it needs no
     * recomposition.
     */
    private var cb: ((vo: GameInfoVo.NewslistBean) -> Unit)? = null
    fun setDataAndCallback(
        _vo: GameInfoVo.NewslistBean,
        _cb: (vo: GameInfoVo.NewslistBean) -> Unit
    ) {
        // Calling this again on the same view replaces both the handler and the shown item.
        cb = _cb
        content.value = _vo
    }


    init {
        // Builds the Compose child using the constructor's context.
        init(context)
    }

    private fun init(c: Context) {

        val view = ComposeView(context = c).also {
            it.setContent {
                Row(
                    Modifier.click {
                        // Before setDataAndCallback runs, cb is null, so the safe call skips and
                        // the argument with !! is never evaluated.
                        cb?.invoke(content.value!!)
                    }.fillMaxWidth().padding(horizontal = 10.dp, vertical = 5.dp).height(24.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Left label: it fills the 24dp row height, and its width wraps the text plus
                    // 8dp per side; only its left corners are rounded so it meets the right part
                    // flush.
                    Box(
                        Modifier.fillMaxHeight()
                            .background(
                                Brush.linearGradient(
                                    colors = listOf(
                                        Color(0xFFFF7700),
                                        Color(0xFFFFAA00)
                                    )
                                ), shape = RoundedCornerShape(topStart = 12.dp, bottomStart = 12.dp)
                            ).padding(horizontal = 8.dp).wrapContentWidth(),
                        contentAlignment = Alignment.Center,
                    ) {
                        T(I18nHelper.getStr(R.string.code_68a82364), 13f, white, Modifier)
                    }
                    // weight(1f) gives this part all width left after the label; only its right
                    // corners are rounded.
                    Row(
                        Modifier.fillMaxHeight().weight(1f)
                            .background(
                                color = Color(0xFFFFECDB),
                                shape = RoundedCornerShape(topEnd = 12.dp, bottomEnd = 12.dp)
                            ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Shows an empty string until an item is set; weight(1f) pushes the arrow
                        // to the right edge.
                        T(
                            content.value?.title ?: "",
                            12f,
                            Color(0xFFFC7914),
                            Modifier.weight(1f).padding(start = 5.dp)
                        )
                        Icon(
                            Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null,
                            modifier = Modifier.padding(end = 10.dp).size(20.dp),
                            tint = Color(0xFFFC7914)
                        )
                    }


                }
            }
        }
        // The ComposeView becomes this layout's only child.
        addView(view)
    }
}
