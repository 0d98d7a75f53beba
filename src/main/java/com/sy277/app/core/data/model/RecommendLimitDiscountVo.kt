/*
 * Groups a titled block of RecommendLimitDiscountGameItem entries with display strings and a jump
 * param, which alone starts as null.
 */
package com.sy277.app.core.data.model

import com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean

class RecommendLimitDiscountVo {
    var param: AppBaseJumpInfoBean.ParamBean? = null

    var game_items: List<RecommendLimitDiscountGameItem>? = ArrayList()

    var title: String? = ""

    var tp_type: String? = ""

    var title_color: String? = ""
    var background: String? = ""
    var position: String? = ""
    var region: String? = ""


}
