/*
 * A Gson-mapped ranking entry whose hideUserName exposes username masked by maskString.
 */
package com.sy277.app2.jp.pages.game.sw

import com.google.gson.annotations.SerializedName

data class SwGameTaskItemRank(
    val id: Int = 0,
    val rnk: Int = 0,
    val username: String = "",
    @SerializedName(value = "user_bonus_money")
    val userBonusMoney: String = "",
    @SerializedName(value = "emby_user_name")
    val embyUserName: String = "",
) {
    /**
     * This is recomputed on every read, and names of four characters or fewer come back unmasked.
     */
    val hideUserName: String
        get() = maskString(username)
}
