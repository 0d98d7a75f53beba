package com.sy277.app1.model.main.recommend

import com.sy277.app.core.data.model.BaseVo

/** Reply of the recommend page (index_page_v3). */
class RecommendIndexVo : BaseVo() {
    var data: RecommendDataVo1? = null
}
