package com.sy277.app.core.data.model.jump

import com.sy277.app.core.data.model.BaseVo

/**
 * Reply of Banner/game_banner: the ad shown on a game's detail page, or no data.
 */
class GameDetailAdResult : BaseVo() {
    var data: AppJumpInfoBean? = null
}
