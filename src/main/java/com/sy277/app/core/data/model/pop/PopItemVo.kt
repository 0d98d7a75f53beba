/*
 * Describes one popup: background picture, width and height as screen-ratio integers, close-button
 * position and jump target with parameters; every field is nullable but starts non-null except
 * param.
 */
package com.sy277.app.core.data.model.pop

import com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean

class PopItemVo {
    var param: AppBaseJumpInfoBean.ParamBean? = null //跳转参数
    var width_v: Int? = 0 //宽占视屏宽比
    var pic: String? = "" //背景图
    var jump_target: String? = "" //跳转目标
    var client_type: Int? = 0 //启动类型
    var page_type: String? = ""
    var height_v: Int? = 0 //高占视屏高比
    var close_pos: Int? = 0 //关闭按钮位置
    var show_time_type: String? = ""
}
