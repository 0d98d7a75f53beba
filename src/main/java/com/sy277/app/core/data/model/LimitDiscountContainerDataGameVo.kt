/*
 * Models one game in a limited-discount container and formats its normal and flash discounts for
 * display. Every field is a nullable string except the label list and is_flash. Both public
 * formatters call one private routine, which chooses between a Chinese and a non-Chinese form.
 */
package com.sy277.app.core.data.model

import com.sy277.app1.utils.DecimalUtils
import com.sy277.app2.utils.I18nHelper
import java.math.BigDecimal
import java.math.RoundingMode

class LimitDiscountContainerDataGameVo {
    var client_package_name:String? = ""
    var client_size:String? = ""
    var client_type:String? = ""
    var client_version_code:String? = ""
    var client_version_name:String? = ""
    var discount:String? = ""
    var flash_discount:String? = ""
    var flash_discount_endtime:String? = ""
    var flash_type:String? = ""
    var game_labels:MutableList<RecommendLabel>? = mutableListOf()
    var game_summary:String? = ""
    var game_type:String? = ""
    var gameicon:String? = ""
    var gameid:String? = ""
    var gamename:String? = ""
    var gamename_a:String? = ""
    var gamename_b:String? = ""
    var gameshort:String? = ""
    var genre_str:String? = ""
    var has_coupon:String? = ""
    var hide_discount_label:String? = ""
    var is_flash:Int?=0
    var offline:String? = ""
    var online_time:String? = ""
    var payrate:String? = ""
    var video_pic:String? = ""
    var video_url:String? = ""

    /** The normal discount as shown: "8.5折", or "15%off" outside Chinese; none or 0 counts as 10. */
    fun discountStr(): String = formatDiscount(discount)

    /** The flash discount, shown the same way. */
    fun flashDiscountStr(): String = formatDiscount(flash_discount)

    private fun formatDiscount(value: String?): String {
        // Text that is not a number also falls back to ten, because toBigDecimalOrNull returns
        // null for it.
        val d = value?.toBigDecimalOrNull()?.takeIf { !DecimalUtils.isZero(it) } ?: BigDecimal.TEN
        return if (I18nHelper.isZh()) {
            // Truncates to two decimals rather than rounding, then drops trailing zeros, so 8.567
            // shows as 8.56折 and ten shows as 10折.
            d.setScale(2, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + "折"
        } else {
            // The converted value is cut to one decimal, not rounded, before trailing zeros are
            // stripped; toPlainString keeps results such as 1E+1 printed as 10.
            DecimalUtils.calcGlobalDiscount(d).setScale(1, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + "%off"
        }
    }
}
