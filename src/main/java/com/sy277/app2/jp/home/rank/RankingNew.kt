/*
 * Holds one ranking section read by Gson, with "pic_url" mapped to picUrl.
 */
package com.sy277.app2.jp.home.rank

import com.google.gson.annotations.SerializedName

data class RankingNew(
    val alias: String = "",
    val title: String = "",
    @SerializedName("pic_url")
    val picUrl: String = "",
    val list: MutableList<GameKtVo> = mutableListOf()
)
