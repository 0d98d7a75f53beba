/*
 * Holds user_banner, a list of the ExtendsBannerVo imported from app1.model.me, starting empty.
 */
package com.sy277.app.model.exchange

import com.sy277.app1.model.me.ExtendsBannerVo

class ExtendsDataVo {
    var user_banner: List<ExtendsBannerVo>? = ArrayList()
}
