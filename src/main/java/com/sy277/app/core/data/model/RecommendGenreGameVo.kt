/*
 * Holds one recommended genre game as mutable, nullable properties with no logic of its own. Each
 * field starts non-null (an empty string, 0 or an empty list), but any field can later be set to
 * null, so readers still need null checks.
 */
package com.sy277.app.core.data.model

class RecommendGenreGameVo {
    var android_url: String? = ""

    var client_package_name: String? = ""

    var client_size: String? = ""

    var client_type: String? = ""

    var client_version_code: String? = ""

    var client_version_name: String? = ""

    var content_id: String? = ""

    var discount: String? = ""

    var flash_discount: String? = ""

    var flash_discount_endtime: String? = ""

    var game_labels: List<RecommendLabel>? = ArrayList()

    var game_summary: String? = ""

    var game_type: String? = ""

    var gameicon: String? = ""

    var gameid: String? = ""

    var gameid_type: String? = ""

    var gamename: String? = ""

    var gameshort: String? = ""

    var genre_str: String? = ""

    var has_coupon: String? = ""

    var hide_discount_label: String? = ""

    var id: String? = ""

    var ios_url: String? = ""

    /**
     * is_flash is the only numeric field here; has_coupon and hide_discount_label stay strings,
     * whereas RecommendTodayGameVo types them as Int?.
     */
    var is_flash: Int? = 0

    var max_rate: String? = ""

    var offline: String? = ""

    var online_time: String? = ""

    var payrate: String? = ""

    var pic_url: String? = ""

    var video_pic: String? = ""

    var video_url: String? = ""
}
