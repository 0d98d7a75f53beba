package com.sy277.app.model.exchange

class ExtendsDataVo {
    /**
     * Starts as an empty list even though the type allows null.
     */
    var user_banner: List<ExtendsBannerVo>? = ArrayList()
}
