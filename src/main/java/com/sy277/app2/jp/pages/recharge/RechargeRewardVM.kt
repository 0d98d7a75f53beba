/*
 * Holds the reward rows as Compose snapshot state, so rows redraw when an entry changes. init
 * fills the list once, and getReward marks a single entry as claimed in place.
 */
package com.sy277.app2.jp.pages.recharge

import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.viewModelScope

import com.sy277.jp.vm.BaseJPVM

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RechargeRewardVM : BaseJPVM() {
    val list = mutableStateListOf<Pair<Int, Int>>()
    private var loadJob: Job? = null
    fun init() {
        // Once a job exists, later calls return at once, and nothing here resets loadJob.
        if (loadJob != null) return
        loadJob = viewModelScope.launch(Dispatchers.IO) {
            // The list loads only once per ViewModel, so claimed rewards are kept. The list stays
            // empty during the delay.
            list.clear()
            delay(1000)
            list.addAll(
                mutableListOf(
                    Pair(10, 0),
                    Pair(12, 0),
                    Pair(101, 0),
                    Pair(20, 0),
                    Pair(40, 0),
                    Pair(10, 0),
                    Pair(430, 0),
                    Pair(102, 0),
                    Pair(120, 0),
                    Pair(140, 0),
                    Pair(510, 0),
                    Pair(210, 0),
                    Pair(110, 0),
                    Pair(120, 0),
                    Pair(180, 10),
                    Pair(910, 0),
                    Pair(710, 0),
                    Pair(510, 0)
                )
            )
        }
    }

    /**
     * idx must be in range, or list[idx] throws. Entries whose status is not 0 are left unchanged.
     */
    fun getReward(idx: Int) {
        //0 lingqu   1yilingqu   10yiguoqi
        val item = list[idx]
        if (item.second == 0) {
            // Pair is immutable, so the entry is replaced at the same index to keep the order. For
            // example, (12, 0) at index 1 becomes (12, 1).
            list.removeAt(idx)
            list.add(idx, item.copy(second = 1))
        }
    }
}
