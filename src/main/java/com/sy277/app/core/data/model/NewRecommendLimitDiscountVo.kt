/*
 * Groups limited-discount game items under a title and an extend_endtime string.
 */
package com.sy277.app.core.data.model

class NewRecommendLimitDiscountVo {
    var list:MutableList<RecommendLimitDiscountGameItem>? = mutableListOf()
    var title:String? = ""
    var extend_endtime:String? = ""
}
