package com.sy277.app.core.data.model.mainpage.boutique

import com.sy277.app.core.data.model.game.GameInfoVo

/** A boutique (selected) games row. */
class BoutiqueGameListVo(val title: String?, val list: MutableList<GameInfoVo>)
