/*
 * Splits a game's activity entries into two lists: from keeps ordinary activities and from2 keeps
 * the 攻略 entries. Each scans vo.activity in order and returns an empty list when it is null.
 */
package com.sy277.app1.model.game

import com.sy277.app.core.data.model.game.GameInfoVo

data class DetailActivityVo(
    val list: List<GameInfoVo.NewslistBean>
) {
    companion object {
        /** 活动列表（不含攻略） */
        fun from(vo: GameInfoVo): DetailActivityVo {
            val filterList = ArrayList<GameInfoVo.NewslistBean>()
            vo.activity?.forEach {
                if (it != null && it.title != "攻略" && it.title2 != "攻略" && it.typeid != 1) {
                    filterList.add(it)
                }
            }
            return DetailActivityVo(filterList)
        }

        /** 攻略列表 */
        fun from2(vo: GameInfoVo): DetailActivityVo {
            val filterList = ArrayList<GameInfoVo.NewslistBean>()
            vo.activity?.forEach {
                // This is the exact negation of the check in from, so each non-null entry lands in
                // only one list; for example, an entry of any title with typeid 1 goes here. Both
                // methods drop null entries.
                if (it != null && (it.title == "攻略" || it.title2 == "攻略" || it.typeid == 1)) {
                    filterList.add(it)
                }
            }
            return DetailActivityVo(filterList)
        }
    }
}
