/*
 * Models the recommend page payload, with one nullable field for each section. Only slider_list
 * starts as an empty list; every other section starts null, so a section the data leaves out stays
 * null.
 */
package com.sy277.app.core.data.model

import com.sy277.app1.model.main.recommend.IconMenuBean
import com.sy277.app1.model.main.recommend.RecommendGenre
import com.sy277.app1.model.main.recommend.Slider2

class RecommendDataVo {
    var table_plaque:TablePlaqueVo?=null
    var slider_list:MutableList<RecommendBannerVo>? = mutableListOf()

    var recommend_genre: RecommendGenre?=null
    var slider_list_2:MutableList<Slider2>?=null
    var gamelist_discount: NewRecommendLimitDiscountVo?=null
    var icon_menu_list: IconMenuBean?=null

    /**
     * The numbered content fields reuse a few shapes: 35 to 37 and 52 share RecommendContent1Vo,
     * and 48 to 51 share RecommendContent2Vo.
     */
    var content_32:MutableList<RecommendTodayGameVo>?=null
    var content_33:MutableList<RecommendNewGameVo>?=null
    var content_34:RecommendLimitDiscountVo?=null
    var content_35: RecommendContent1Vo?=null
    var content_36: RecommendContent1Vo?=null
    var content_37: RecommendContent1Vo?=null
    var content_48: RecommendContent2Vo?=null
    var content_49: RecommendContent2Vo?=null
    var content_50: RecommendContent2Vo?=null
    var content_51: RecommendContent2Vo?=null
    var content_52: RecommendContent1Vo?=null
}
