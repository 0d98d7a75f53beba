package com.sy277.app1.model.main.recommend

import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.db.table.hisotry.HistoryVo
import com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean

/** The menu row: one entry per menu item. */
class EnterVo(val data: List<IconMenuBean.MenuItem>)

/** The picture row shown after the first game of a plain section. */
class GamePicVo(val data: GameInfoVo)

/** A section title row. */
class RecommendTitleVo(val title: String)

/** A typed section (style "2"): its title, games and "more" jump. */
class RecommendTypeGame(
    val title: String,
    val list: MutableList<GameInfoVo>,
    val param: AppBaseJumpInfoBean.ParamBean?
)

/** A limited-time discount block built from a style "3" section. */
class NewRecommendLimitDiscountVo(val data: RecommendPage)

/** The guides (strategy articles) row. */
class RecommendGuideVo(val list: List<GameInfoVo.NewslistBean>)

/** The hot-genre row; iv is the title icon, 0 for none. */
class RMFLVo(val iv: Int, val title: String, val list: List<RecommendGenre.Genre>) {
    constructor(title: String, list: List<RecommendGenre.Genre>) : this(0, title, list)
}

/** A paged game block: games lineNum per page under a title, with an optional "more" jump. */
class YXVo(
    val lineNum: Int,
    val title: String,
    val data: MutableList<GameInfoVo>,
    val param: AppBaseJumpInfoBean.ParamBean?
)

/** The second banner row of the old home page. */
class NewCP(val list: List<Slider2>)

/** A recommended entry of index_page_tj: a picture that leads somewhere. */
class JYVo {
    var title: String? = null
    var pic: String? = null
    var page_type: String? = null
    var param: AppBaseJumpInfoBean.ParamBean? = null
}

/** A banner-and-menu row of the BT page. */
class BTBannerMenuBean

/** The cloud-game page's history row (the played games from HistoryDbHelper). */
class CloudGameHistoryVo(val list: List<HistoryVo>?)
