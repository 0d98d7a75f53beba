/*
 * Holds a game's discount and flash-discount fields and formats them for display. The from factory
 * copies the fields from a GameInfoVo. discountStr then picks the flash or normal discount and
 * renders it as a "折" value under Chinese, or as a "%off" value from
 * DecimalUtils.calcGlobalDiscount elsewhere.
 */
package com.sy277.app1.model.game

import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app1.utils.DecimalUtils
import com.sy277.app2.utils.I18nHelper
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 游戏详情页 — 折扣模型
 * 负责折扣、闪折计算相关数据
 */
data class DetailDiscountVo(
    var flashType: Int,           // 闪折类型标识
    var showDiscount: Int,        // 是否显示折扣
    var isFlash: Int,             // 是否处于闪折状态
    var flashDiscount: BigDecimal,// 闪折折扣
    var discount: BigDecimal,     // 普通折扣
    var hideDiscountLabel: Int,   // 是否隐藏折扣标签
) {
    /**
     * 获取折扣字符串表示，sc 为 true 且处于闪折时使用闪折折扣，否则使用普通折扣；折扣为 0 时按 10 处理
     */
    fun discountStr(sc: Boolean = true): String {
        // The flash discount is used only when sc is true and isFlash is 1. A zero value in either
        // branch becomes 10, so the output never shows zero.
        val shownDiscount = if(sc&&isFlash == 1) {
            if(DecimalUtils.isZero(flashDiscount)) {
                BigDecimal.TEN
            }else{
                flashDiscount
            }
        } else {
            if (DecimalUtils.isZero(discount)) {
                BigDecimal.TEN
            } else {
                discount
            }
        }
        if (I18nHelper.isZh()) {
            // The value is truncated to two decimals and trailing zeros are dropped. For example,
            // 8.50 gives "8.5折" and a zero discount gives "10折".
            return shownDiscount.setScale(2, RoundingMode.DOWN)
                .stripTrailingZeros().toPlainString() + "折"
        }else{
            // The converted value is truncated to one decimal, not rounded. For example, a result
            // of 12.75 gives "12.7%off".
            val globalDiscount = DecimalUtils.calcGlobalDiscount(shownDiscount)
            return globalDiscount
                .setScale(1, RoundingMode.DOWN)
                .stripTrailingZeros().toPlainString() + "%off"
        }
    }

    companion object {
        /**
         * 从 GameInfoVo 构建折扣模型
         */
        fun from(vo: GameInfoVo): DetailDiscountVo {
            return DetailDiscountVo(
                flashType = vo.flash_type,
                showDiscount = vo.showDiscount(),
                isFlash = vo.is_flash,
                flashDiscount = vo.flash_discount,
                discount = vo.discount,
                hideDiscountLabel = vo.hide_discount_label,
            )
        }
    }
}
