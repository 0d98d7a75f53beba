/*
 * Holds one recommended game entry as mutable, nullable fields with defaults of empty strings, 0
 * or an empty list; only first_label starts as null.
 */
package com.sy277.app.core.data.model

class RecommendTodayGameVo {
     var first_label: RecommendLabel? = null
    var client_package_name: String? = ""

    var client_size: String? = ""

    var client_type: String? = ""

    var client_version_code: String? = ""

    var client_version_name: String? = ""

    var game_labels: List<RecommendLabel>? = ArrayList()

    var game_summary: String? = ""

    var game_type: String? = ""

    var gameicon: String? = ""
    var pic_url: String? = ""
    var gameid: String? = ""

    /**
     * gameid_type, has_coupon, hide_discount_label and is_flash are Int? here, while
     * RecommendGenreGameVo keeps the first three as strings, so values need converting when moved
     * between the two classes.
     */
    var gameid_type: Int? = 0

    var gamename: String? = ""

    var gameshort: String? = ""

    var genre_str: String? = ""

    var max_rate: String? = ""

    var online_time: String? = ""

    var payrate: String? = ""

    var video_pic: String? = ""

    var video_url: String? = ""
    var android_url: String? = ""

    var has_coupon: Int? = 0

    var hide_discount_label: Int? =0

    var is_flash: Int? =0

    var discount: String? = ""

    var flash_discount: String? = ""

    var flash_type: Int? =0
}
