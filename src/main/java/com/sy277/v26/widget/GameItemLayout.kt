/*
 * Shows one game entry as Compose content inside a FrameLayout, so it can be used from view-based
 * layouts. Callers pass a GameInfoVo to setData, which stores it in the mVo state, and the
 * composition redraws whenever that state changes. The layout is chosen from game_type. The view's
 * tag, read once at construction, decides whether the GameItemLeft variant is centered.
 */
package com.sy277.v26.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.jp.component.GameItemLeft

class GameItemLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * While the value is null nothing is drawn. Each non-null value draws exactly one item.
     */
    var mVo: MutableState<GameInfoVo?> = mutableStateOf(null)

    init {
        // Read once here, so a tag set after construction does not change the center flag below.
        val tag = tag
        addView(ComposeView(context).apply {
            setContent {
                val mVo = remember { mVo }
                mVo.value?.let {
                    // game_type 0 uses ThirdGameItem. Any other value, including negative ones,
                    // falls through to GameItemLeft.
                    when (it.game_type) {
                        0 -> ThirdGameItem(
                            vo = it,
                            modifier = Modifier.fillMaxSize(),
                        )

                        else -> GameItemLeft(
                            vo = it,
                            modifier = Modifier.fillMaxSize(),
                            center = tag == "center"
                        )
                    }
                }
            }
        })
    }

    /**
     * Writing the state triggers recomposition. Passing null clears the displayed item.
     */
    fun setData(d: GameInfoVo?) {
        mVo.value = d
    }

}
