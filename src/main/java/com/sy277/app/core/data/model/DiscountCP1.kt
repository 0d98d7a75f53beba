/*
 * Wraps one TablePlaqueVo in a mutable, non-null data property.
 */
package com.sy277.app.core.data.model

class DiscountCP1(
    var data:TablePlaqueVo
)
