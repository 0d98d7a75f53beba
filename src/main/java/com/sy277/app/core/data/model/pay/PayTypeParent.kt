/*
 * Adds a nested children list to PayTypeChild, forming a two-level tree.
 */
package com.sy277.app.core.data.model.pay

class PayTypeParent(
    var children: List<PayTypeChild>? = null
) : PayTypeChild()
