package com.sy277.app1.model.main.recommend

import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean

/**
 * One game section of the recommend page. style_id picks the look: "2" a typed row, "3" a
 * limited-time discount block, anything else a titled list.
 */
class RecommendPage {
    var style_id: String? = null
    var title: String? = null
    var list: MutableList<GameInfoVo>? = null
    /** Where the section's "more" leads. */
    var param: AppBaseJumpInfoBean.ParamBean? = null
    /** End of the discount period, Unix seconds (style "3"). */
    var endtime: Long? = null
}
