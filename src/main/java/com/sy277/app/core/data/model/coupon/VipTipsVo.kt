/*
 * Data class carrying one integer field, named int, with value-based equality.
 */
package com.sy277.app.core.data.model.coupon

data class VipTipsVo(
        var int: Int
)
