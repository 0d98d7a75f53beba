package com.sy277.app.core.data.model

/**
 * A titled genre block of the home page (content_48 to content_51).
 */
class RecommendContent2Vo {
    var role_id: Int? = null
    var title: String? = null
    var list: MutableList<RecommendGenreGameVo>? = null
}
