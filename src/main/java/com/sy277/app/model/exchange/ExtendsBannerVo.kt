/*
 * Groups four nullable strings, which start non-null, with a jump ParamBean that starts null.
 */
package com.sy277.app.model.exchange

import com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean

class ExtendsBannerVo {
    var client_type: String? = ""
    var jump_target: String? = ""
    var page_type: String? = ""
    var param: AppBaseJumpInfoBean.ParamBean? = null
    var pic: String? = ""
}
