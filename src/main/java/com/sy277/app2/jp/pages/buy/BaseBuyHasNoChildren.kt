/*
 * Predicate telling whether the order at an index has null or empty children; an out-of-range
 * index throws.
 */
package com.sy277.app2.jp.pages.buy

import com.sy277.app.core.data.model.pay.OrderBean

class BaseBuyHasNoChildren(
    private val items: List<OrderBean>,
) : (Int) -> Boolean {
    override fun invoke(index: Int): Boolean {
        return items[index].children.isNullOrEmpty()
    }
}
