/*
 * Lazy-list key callback that passes the index and that entry to the supplied key function.
 */
package com.sy277.app2.jp.pages.recharge

class RewardItemKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>,
) : Function1<Int, Any> {
    override fun invoke(idx: Int): Any {
        return this.key(idx, this.items[idx])
    }
}
