/*
 * Copies a game's welfare-coin, coupon and card data from a GameInfoVo into an immutable model.
 * Nullable source values get fixed fallbacks.
 */
package com.sy277.app1.model.game

import com.sy277.app.core.data.model.game.GameInfoVo

/**
 * 游戏详情页 — 福利模型
 * 负责福利币、优惠券、卡券相关数据
 */
data class DetailFuliVo(
    val fuLiBiEnable: Boolean,    // 是否可使用福利币
    val dot1Coupon: Boolean,      // 是否适用 0.1 优惠券
    val rate: Int,                // 福利币比例
    val couponTotal: String,      // 优惠券数量
    val gameId: Int,              // 游戏 ID
    val is0d1z: Boolean,          // 与 dot1Coupon 取值相同
    val cardSize: String,         // 卡券列表数量
) {
    companion object {
        /**
         * 从 GameInfoVo 构建福利模型
         */
        fun from(vo: GameInfoVo): DetailFuliVo {
            // is0d1z and dot1Coupon both read isApplyCoupon01, so they always hold the same value.
            return DetailFuliVo(
                fuLiBiEnable = vo.isWelfareCoinCanUse,
                dot1Coupon = vo.isApplyCoupon01,
                rate = vo.benefitCoinCoefficient,
                couponTotal = vo.coupon_num ?: "",
                gameId = vo.gameid,
                is0d1z = vo.isApplyCoupon01,
                cardSize = (vo.cardlist?.size ?: 0).toString(),
            )
        }
    }
}
