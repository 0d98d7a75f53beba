/*
 * Models one banner entry: picture, link and jump fields as nullable strings, plus an optional
 * jump parameter.
 */
package com.sy277.app.core.data.model

import com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean

class RecommendBannerVo {
    var addtime:String? = ""
    var client_type:String? = ""
    var gameid_type:String? = ""
    var id:String? = ""
    var pic_url:String? = ""
    var status_v:String? = ""
    var tgid:String? = ""
    var type_id:String? = ""
    var url:String? = ""
    /**
     * Unlike the other strings, game_type defaults to "0" rather than empty.
     */
    var game_type:String? = "0"
    var pic:String? = ""
    var jump_target:String? = ""
    var page_type:String? = ""
    var lb_sort:String? = ""
    var begintime:String? = ""
    var endtime:String? = ""
    var param: AppBaseJumpInfoBean.ParamBean? = null
}
