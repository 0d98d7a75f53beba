/*
 * Holds the same fields as Detail31Vo plus the server-opening list. from copies serverlist,
 * coupon_list and cardlist from one GameInfoVo into fresh ArrayLists, turning each null list into
 * an empty one, so views can read all three lists without null checks.
 */
package com.sy277.app1.model.game

import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app1.model.main.recommend.CouponInfoVo

data class Detail3Vo(
    /** 开服列表*/
    val serverList: List<GameInfoVo.ServerListBean>,
    /** 优惠卷*/
    val couponList: List<CouponInfoVo>,
    /** 礼包卡列表 */
    val cardList: List<GameInfoVo.CardlistBean>,
    val gameId: Int,
    val isDotGame: Boolean,
    val isHasCoupon: Boolean
) {
    companion object {
        fun from(vo: GameInfoVo): Detail3Vo {
            val serverList = ArrayList<GameInfoVo.ServerListBean>()
            vo.serverlist?.let {
                if (it.isNotEmpty()) {
                    serverList.addAll(it)
                }
            }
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
            // Argument order must match the constructor: serverList, couponList, cardList, then
            // gameid, isApplyCoupon01 as isDotGame, and isHasCoupon.
            return Detail3Vo(
                serverList, couponList, cardList, vo.gameid, vo.isApplyCoupon01, vo.isHasCoupon
            )
        }
    }
}
