package com.sy277.app2.jp.pages.recharge

class RewardItemContentType(
    private val items: List<Any?>,
) : Function1<Int, Any> {
    override fun invoke(idx: Int): Any {
        // The cast throws ClassCastException for any item that is not a Pair.
        items[idx] as Pair<*, *>

        // Every row shares the same content type.
        return 1
    }
}
