package com.sy277.app1.model.main.recommend

import com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean

/** An entry of the home page's second banner. */
class Slider2 {
    var title: String? = null
    var pic: String? = null
    var page_type: String? = null
    var param: AppBaseJumpInfoBean.ParamBean? = null
}
