package com.sy277.app1.model.game

import com.sy277.app.core.data.model.game.GameInfoVo

/** The title row above the game detail's comments. */
class DetailTitleVo

/** The closing row of the game detail list. */
class DetailFooterVo

/** The gift-card list's title row. */
class GameCardTitleVo

/** The game's questions-and-answers row: counts, the play count as shown, and the game. */
class GameQaVo(
    val question_count: Int,
    val answer_count: Int,
    val play_count: Int,
    val playCountStr: String,
    val gameid: Int
)

/** Games players of this game also like. */
class DetailLikeVo(val list: MutableList<GameInfoVo>)

/** The game's screenshots and video. */
class DetailResVo(
    val gameId: Int,
    val video: String,
    val video_cover: String,
    val screenshot: List<String>
) {
    fun hasVideo(): Boolean = video.isNotBlank()
}
