/*
 * Wraps the cloud game's game_info, which defaults to null.
 */
package com.sy277.v28.model

data class CloudGameDetailResult(
    var game_info: CloudGameDetailResultGameInfo? = null
)
