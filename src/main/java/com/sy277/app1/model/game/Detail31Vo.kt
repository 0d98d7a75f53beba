/*
 * Builds a coupon and gift-card view of a game's detail from GameInfoVo. from copies both lists
 * into new ArrayLists, so a null or empty source becomes an empty list and never null.
 */
package com.sy277.app1.model.game

import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app1.model.main.recommend.CouponInfoVo

data class Detail31Vo(
    /** 优惠卷*/
    val couponList: List<CouponInfoVo>,
    /** 礼包卡列表 */
    val cardList: List<GameInfoVo.CardlistBean>,
    val gameId: Int,
    val isDotGame: Boolean,
    val isHasCoupon: Boolean
) {
    companion object {
        fun from(vo: GameInfoVo): Detail31Vo {
            val couponList = ArrayList<CouponInfoVo>()
            vo.coupon_list?.let {
                if (it.isNotEmpty()) {
                    couponList.addAll(it)
                }
            }
            val cardList = ArrayList<GameInfoVo.CardlistBean>()
            vo.cardlist?.let {
                if (it.isNotEmpty()) {
                    cardList.addAll(it)
                }
            }
            // gameId, isDotGame and isHasCoupon are read from gameid, isApplyCoupon01 and
            // isHasCoupon.
            return Detail31Vo(
                couponList, cardList, vo.gameid, vo.isApplyCoupon01, vo.isHasCoupon
            )
        }
    }
}
