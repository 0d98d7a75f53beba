/*
 * Models a titled game list; line_num defaults to three when unset.
 */
package com.sy277.app.core.data.model

class RecommendContent1Vo {
    var title:String? = ""
    var line_num:Int?=3
    var list:MutableList<RecommendGameVo>? = mutableListOf()
}
