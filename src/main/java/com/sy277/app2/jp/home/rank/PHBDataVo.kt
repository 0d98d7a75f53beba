package com.sy277.app2.jp.home.rank

/** A page of the rank list (phb): its games. */
class PHBDataVo {
    var list: MutableList<GameKtVo>? = null
}
