package com.sy277.app2.jp.pages.game.sw

import com.google.gson.annotations.SerializedName

data class SwGameTaskItemRank(
    val username: String = "",
    @SerializedName(value = "user_bonus_money")
    val userBonusMoney: String = ""
) {
    /**
     * Worked out again on each access, so it always follows username.
     */
    val hideUserName: String
        get() = maskString(username)
}
