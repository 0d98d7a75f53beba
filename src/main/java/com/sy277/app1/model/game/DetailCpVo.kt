/*
 * Flattens a game's developer info (cp_info) into non-null strings for the detail page: name, age
 * rating, filing number, permission link and privacy link.
 */
package com.sy277.app1.model.game

import com.sy277.app.core.data.model.game.GameInfoVo

/**
 * 游戏详情页 — 厂商信息：厂商名、适龄、备案号、权限说明与隐私协议链接
 */
data class DetailCpVo(
    val cs: String,
    val age: String,
    val bei: String,
    val qx: String,
    val ysxy: String,
) {
    companion object {
        /** Empty strings where the game has no developer info. */
        fun from(vo: GameInfoVo): DetailCpVo {
            val cp = vo.cp_info
            // Each field falls back to an empty string on its own, so a partly filled cp_info
            // still gives a complete value.
            return DetailCpVo(
                cs = cp?.cpname ?: "",
                age = cp?.age ?: "",
                bei = cp?.beian ?: "",
                qx = cp?.privilege_url ?: "",
                ysxy = cp?.privacy_url ?: "",
            )
        }
    }
}
