package com.sy277.app2.jp.home.rank

import com.google.gson.annotations.SerializedName

/** A game label of the rank lists. */
data class GameLabel(
    @SerializedName("label_name")
    val labelName: String = "",
    val bgcolor: String = ""
)
