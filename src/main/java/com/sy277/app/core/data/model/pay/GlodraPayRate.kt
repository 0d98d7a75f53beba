/*
 * Holds a BigDecimal rate with Int min and max bounds that default to zero.
 */
package com.sy277.app.core.data.model.pay

import java.math.BigDecimal

data class GlodraPayRate(
    var min: Int? = 0,
    var max: Int? = 0,
    var rate: BigDecimal? = null
)
