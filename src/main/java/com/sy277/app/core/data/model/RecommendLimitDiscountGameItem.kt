/*
 * Holds one game item of RecommendLimitDiscountVo as mutable, nullable fields. Unlike
 * RecommendGenreGameVo it has no android_url, ios_url, package or coupon fields; is_flash starts
 * at 0 and every other field starts as an empty string.
 */
package com.sy277.app.core.data.model

class RecommendLimitDiscountGameItem {
    var client_type: String? = ""

    var discount: String? = ""

    var flash_discount: String? = ""

    var flash_discount_endtime: String? = ""

    var game_summary: String? = ""

    var game_type: String? = ""

    var gameicon: String? = ""

    var gameid: String? = ""

    var gamename: String? = ""

    var gameshort: String? = ""

    var genre_str: String? = ""

    var hide_discount_label: String? = ""

    var is_flash: Int? = 0

    var offline: String? = ""

    var online_time: String? = ""

    var payrate: String? = ""

    var video_pic: String? = ""

    var video_url: String? = ""
}
