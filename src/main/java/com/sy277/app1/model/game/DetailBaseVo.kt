/*
 * Builds the immutable display model for a game's detail page from a GameInfoVo. The from factory
 * first derives a DetailDiscountVo, which decides whether any discount text is produced and
 * supplies the formatted values. It then copies names, genre, size, icon and text fields,
 * replacing nulls with empty strings or fixed fallbacks. No call order is needed beyond calling
 * from once per GameInfoVo.
 */
package com.sy277.app1.model.game

import com.sy277.app.R
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app1.AppModel
import com.sy277.app2.utils.I18nHelper

/**
 * 游戏详情页 — 基础信息模型
 * 负责折扣、分类、标签等基础展示数据
 */
data class DetailBaseVo(
    val gt: Int,                    // 游戏类型
    val name1: String,              // 游戏名称（主）
    val name2: String,              // 游戏名称（副）
    val genre: String,              // 游戏类型字符串
    val size: String,               // 安装包大小，带单位
    val icon: String,               // 游戏图标 URL
    val intro: String,              // 简介
    val description: String,        // 完整描述，缺省时使用简介
    val discount: String,           // 折扣展示字符串
    val discountInfo: String,       // 折扣详细文案（含闪折信息）
    val free: Boolean,              // 是否为免费游戏
    val jiasu: Boolean,             // 是否支持加速
) {
    companion object {
        /**
         * 从 GameInfoVo 构建基础信息模型
         */
        fun from(vo: GameInfoVo): DetailBaseVo {
            AppModel.isCN()
            vo.isLowDiscount
            val discountVo = DetailDiscountVo.from(vo)
            val discount: String
            val discountInfo: String
            val sb = StringBuilder()
            // Discount text is built unless showDiscount is 0 and hideDiscountLabel is 1 at the
            // same time. For example, showDiscount 0 with hideDiscountLabel 0 still builds the
            // text. In the skipped case, both discount and discountInfo are empty strings.
            if (discountVo.showDiscount != 0 || discountVo.hideDiscountLabel != 1) {
                discount = vo.discountStrWithoutZhe()
                // A prefix resource is chosen per flashType only while isFlash is 1 and the type
                // is 2 to 5. Every other case uses the type-2 resource, so the else branch of the
                // when is never reached from here.
                if (discountVo.flashType in 2..5 && discountVo.isFlash == 1) {
                    sb.append(
                        when (discountVo.flashType) {
                            2 -> I18nHelper.getStr(R.string.code_68a821c7)
                            3 -> I18nHelper.getStr(R.string.code_68a821c8)
                            4 -> I18nHelper.getStr(R.string.code_68a821c9)
                            5 -> I18nHelper.getStr(R.string.code_68a821ca)
                            else -> I18nHelper.getStr(R.string.code_68a821c7)
                        }
                    )
                } else {
                    sb.append(I18nHelper.getStr(R.string.code_68a821c7))
                }
                // The first value goes through discountStr(), so it shows the flash discount while
                // a flash sale is active.
                sb.append(discountVo.discountStr())
                sb.append(", ")
                // The second value passes false, so it always shows the normal discount even
                // during a flash sale.
                sb.append(I18nHelper.getStr1(R.string.code_68a821ce, discountVo.discountStr(false)))
                discountInfo = sb.toString()
            } else {
                discount = ""
                discountInfo = ""
            }
            val gameType = vo.game_type
            val name1 = vo.gamename_a ?: ""
            val name2 = vo.gamename_b ?: ""
            val genre = vo.genre_str ?: ""
            // A missing client_size becomes "0.00MB". A present value gets "MB" appended as is,
            // e.g. "123.4" becomes "123.4MB".
            val size = "${vo.client_size ?: "0.00"}MB"
            // When getGMControl() is true, gameicon2 is preferred and gameicon is the fallback.
            // Otherwise gameicon2 is ignored.
            val icon = if (AppModel.getGMControl()) vo.gameicon2 ?: vo.gameicon ?: "" else vo.gameicon ?: ""
            val intro = vo.game_summary ?: ""
            // Falls back to game_summary, so description equals intro when no full description
            // exists.
            val description = vo.game_description ?: vo.game_summary ?: ""
            val free = vo.is_free == 1
            val jiasu = vo.game_accelerator == 1
            return DetailBaseVo(
                gt = gameType,
                name1 = name1,
                name2 = name2,
                genre = genre,
                size = size,
                icon = icon,
                intro = intro,
                description = description,
                discount = discount,
                discountInfo = discountInfo,
                free = free,
                jiasu = jiasu,
            )
        }
    }
}
