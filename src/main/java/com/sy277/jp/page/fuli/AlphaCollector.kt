/*
 * Stores each emitted pair's number in a Compose int state, capped at 255.
 */
package com.sy277.jp.page.fuli

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.flow.FlowCollector

private class AlphaCollector(private val alpha: MutableIntState) :
    FlowCollector<Pair<Int, Boolean>> {
    override suspend fun emit(value: Pair<Int, Boolean>) {

        alpha.intValue = if (value.second) {
            // (300, true) stores 255; (120, true) stores 120.
            if (value.first >= 255) 255 else value.first
        } else {
            255
        }
    }
}
