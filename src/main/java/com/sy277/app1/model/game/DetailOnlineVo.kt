/*
 * Turns a GameInfoVo into the detail page's launch-benefit block: the benefit HTML, or an empty
 * string when absent, and role sharing, true only when role_interflow is exactly 1.
 */
package com.sy277.app1.model.game

import com.sy277.app.core.data.model.game.GameInfoVo

/**
 * 游戏详情页 — 上线福利：福利说明（HTML）与是否角色互通
 */
data class DetailOnlineVo(
    val text: String,
    val interflow: Boolean,
) {
    companion object {
        fun from(vo: GameInfoVo): DetailOnlineVo {
            return DetailOnlineVo(
                text = vo.benefit_content ?: "",
                interflow = vo.role_interflow == 1,
            )
        }
    }
}
