/*
 * Holds one banner's jump parameter and string fields; strings default to empty, the parameter to
 * null.
 */
package com.sy277.app1.model.me

import com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean

class ExtendsBannerVo {
    var param: AppBaseJumpInfoBean.ParamBean? = null
    var client_type: String = ""
    var jump_target: String = ""
    var slider_id: String = ""
    var pic: String = ""
    var page_type: String = ""
}
