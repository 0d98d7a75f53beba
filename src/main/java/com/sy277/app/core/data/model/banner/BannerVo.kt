package com.sy277.app.core.data.model.banner

import com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean

/** A banner slide: its picture and where a tap leads. */
class BannerVo {
    var title: String? = null
    var pic: String = ""
    var page_type: String? = null
    var param: AppBaseJumpInfoBean.ParamBean? = null

    /** The jump a tap opens; null without a page_type. */
    val jumpInfo: AppBaseJumpInfoBean?
        get() = page_type?.let { AppBaseJumpInfoBean(it, param) }
}
