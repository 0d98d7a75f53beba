package com.sy277.v31.route

import androidx.compose.runtime.mutableStateListOf
import com.sy277.v31.vip.JPVipActivity

/**
 * The pages of the VIP card centre (JPVipActivity) as a stack of routes: the centre itself, its
 * rules and its purchase records. back() leaves the page on top, and the centre when it is the
 * only one.
 */
object AppNav {
    const val VIP = "vip"
    const val VIP_RULE = "vip_rule"
    const val VIP_RECORD = "vip_record"

    val stack = mutableStateListOf(VIP)

    val current: String
        get() = stack.lastOrNull() ?: VIP

    fun to(route: String) {
        stack.add(route)
    }

    fun back() {
        if (stack.size > 1) {
            stack.removeAt(stack.lastIndex)
        } else {
            JPVipActivity.activity?.finish()
        }
    }

    /** Starts again at the centre. */
    fun reset() {
        stack.clear()
        stack.add(VIP)
    }
}
