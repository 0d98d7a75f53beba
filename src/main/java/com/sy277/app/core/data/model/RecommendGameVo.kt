/*
 * Models one recommended game entry; nearly every field is a nullable string that starts empty.
 */
package com.sy277.app.core.data.model

class RecommendGameVo {
    var android_url:String? = ""
    var client_package_name:String? = ""
    var client_size:String? = ""
    var client_type:String? = ""
    var client_version_code:String? = ""
    var client_version_name:String? = ""
    var content_id:String? = ""
    var discount:String? = ""
    var flash_discount:String? = ""
    var flash_discount_endtime:String? = ""
    var game_summary:String? = ""
    var game_type:String? = ""
    var gameicon:String? = ""
    var gameid:String? = ""
    var gameid_type:String? = ""
    var gamename:String? = ""
    var gameshort:String? = ""
    var genre_str:String? = ""
    var has_coupon:String? = ""
    var hide_discount_label:String? = ""
    var id:String? = ""
    var ios_url:String? = ""
    /**
     * is_flash is the only numeric field and starts at 0, while discount and flash_discount remain
     * strings.
     */
    var is_flash:Int?=0
    var offline:String? = ""
    var online_time:String? = ""
    var payrate:String? = ""
    var pic_url:String? = ""
    var video_pic:String? = ""
    var video_url:String? = ""
    /**
     * The label list starts empty, whereas first_label starts null.
     */
    var game_labels:MutableList<RecommendLabel>? = mutableListOf()
    var first_label:RecommendLabel?=null
}
