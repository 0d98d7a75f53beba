/*
 * Holds one new game entry as mutable, nullable fields. On top of the usual game fields it adds
 * begintime, endtime, a single first_label and a coupon_list of CouponInfoVo.
 */
package com.sy277.app.core.data.model

import com.sy277.app1.model.main.recommend.CouponInfoVo

class RecommendNewGameVo {
    var begintime: String? = ""
    var endtime: String? = ""
    /**
     * Starts as null, unlike game_labels which starts empty, so callers must check it before
     * reading label_name or bgcolor.
     */
    var first_label: RecommendLabel? = null
    var client_package_name: String? = ""

    var client_size: String? = ""

    var client_type: String? = ""

    var client_version_code: String? = ""

    var client_version_name: String? = ""


    var game_type: String? = ""

    var gameicon: String? = ""

    var gameid: String? = ""

    var gamename: String? = ""

    var genre_str: String? = ""

    var has_coupon: String? = ""

    var max_rate: String? = ""

    var payrate: String? = ""

    var video_pic: String? = ""

    var video_url: String? = ""
    var coupon_list: List<CouponInfoVo>? = ArrayList()

    var gameshort: String? = ""
    var game_summary: String? = ""
    var online_time: String? = ""

    var lb_sort: String? = ""
    var game_label: String? = ""
    var offline: String? = ""

    var game_labels: List<RecommendLabel>? = ArrayList()
}
