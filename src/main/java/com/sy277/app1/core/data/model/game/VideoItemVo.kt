package com.sy277.app1.core.data.model.game

import com.sy277.app.core.data.model.TPGameVo

/** A row of game videos (a tp_type 6 plaque). */
class VideoItemVo(val list: List<TPGameVo>)
