package com.sy277.app1.model.main.recommend

import com.sy277.app.core.data.model.TPGameVo
import com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean

/**
 * One table plaque (an ad card between the list sections). tp_type picks its look: 1 picture with
 * titles, 2 picture with title and labels, 3 a game row over a background, 4 a video, 5 a banner
 * picture, 6 a row of game videos. page_type and param say where a tap leads.
 */
class TablePlaqueVo {
    var tp_type: Int? = null
    var pic: String? = null
    var title: String? = null
    var title2: String? = null
    var title2_color: String? = null
    var labels: String? = null
    var background: String? = null
    var game_items: MutableList<TPGameVo>? = null
    var page_type: String? = null
    var param: ParamBean? = null

    /** The plaque's jump arguments as the server sends them (any id may be missing). */
    class ParamBean {
        var gameid: Int? = null
        var game_type: Int? = null
        var game_list_id: Int = 0
        var genre_id: Int? = null
        var newsid: String? = null
        var target_url: String? = null
        var browser_url: String? = null

        /** The same arguments as AppJumpAction reads them; missing ids become 0. */
        fun toJumpInfoBean(): AppBaseJumpInfoBean.ParamBean {
            val bean = AppBaseJumpInfoBean.ParamBean()
            bean.gameid = gameid ?: 0
            bean.game_type = game_type ?: 0
            bean.game_list_id = game_list_id
            bean.genre_id = genre_id ?: 0
            bean.newsid = newsid
            bean.target_url = target_url
            bean.browser_url = browser_url
            return bean
        }
    }
}
