/*
 * Holds count_v, a nullable string that starts as "0" rather than null.
 */
package com.sy277.app.model.exchange

class CouponNumInfo {
    var count_v: String? = "0"
}
