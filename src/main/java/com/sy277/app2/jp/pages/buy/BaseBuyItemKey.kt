/*
 * Adapts an (index, order) key function into an index-only function by looking up the order
 * itself.
 */
package com.sy277.app2.jp.pages.buy

import com.sy277.app.core.data.model.pay.OrderBean

class BaseBuyItemKey(
    private val key: (Int, OrderBean) -> Any,
    private val items: List<OrderBean>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key.invoke(index, items[index])
    }
}
