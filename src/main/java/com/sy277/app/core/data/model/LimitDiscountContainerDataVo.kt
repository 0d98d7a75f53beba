/*
 * Holds a limited-discount container's banner, title and text fields plus its list of game
 * entries.
 */
package com.sy277.app.core.data.model

class LimitDiscountContainerDataVo {
    var banner_pic:String? = ""
    var description:String? = ""
    var game_type:String? = ""
    var title:String? = ""
    var labels:String? = ""
    var pic:String? = ""
    var list:MutableList<LimitDiscountContainerDataGameVo>? = mutableListOf()
}
