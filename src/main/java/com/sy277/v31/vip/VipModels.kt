package com.sy277.v31.vip

import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.data.model.game.GameInfoVo

/** Reply of vip_card_center: the monthly VIP card page. */
class VipPageDataR : BaseVo() {
    var data: VipPageDataVo? = null
}

/** A page of the 0.1-discount game list. */
class GameList01Data {
    var list: MutableList<GameInfoVo>? = null
}

/** Reply data of the VIP daily coupon claim. */
class GetDailyVo {
    var coupon_name: String? = null
    var amount: String? = null
}

/** Reply data of the VIP reward claim. */
class VipRewardVo {
    var amount: String? = null
}
