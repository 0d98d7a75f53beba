/*
 * Click handler that sets the shared fuliIndex state to 2, recomposing its readers.
 */
package com.sy277.jp.page

import androidx.compose.runtime.MutableIntState

internal class PlusScreenFuliIndex2Click(
    private val fuliIndex: MutableIntState
): () -> Unit {
    override fun invoke() {
        fuliIndex.intValue = 2
    }
}
