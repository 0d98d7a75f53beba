package com.sy277.app.core.data.model

/**
 * Each field starts as an empty string or list but is nullable, so readers must still handle null.
 */
class LimitDiscountContainerDataGameVo {
    var client_package_name:String? = ""
    var client_size:String? = ""
    var client_type:String? = ""
    var client_version_code:String? = ""
    var client_version_name:String? = ""
    var discount:String? = ""
    var flash_discount:String? = ""
    var flash_discount_endtime:String? = ""
    var flash_type:String? = ""
    var game_labels:MutableList<RecommendLabel>? = mutableListOf()
    var game_summary:String? = ""
    var game_type:String? = ""
    var gameicon:String? = ""
    var gameid:String? = ""
    var gamename:String? = ""
    var gameshort:String? = ""
    var genre_str:String? = ""
    var has_coupon:String? = ""
    var hide_discount_label:String? = ""
    /**
     * is_flash is the only numeric field here and defaults to 0.
     */
    var is_flash:Int?=0
    var offline:String? = ""
    var online_time:String? = ""
    var payrate:String? = ""
    var video_pic:String? = ""
    var video_url:String? = ""
}
