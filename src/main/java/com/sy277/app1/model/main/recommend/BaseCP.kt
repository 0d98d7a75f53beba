package com.sy277.app1.model.main.recommend

/**
 * A list row that shows one table plaque; the subclass says which look (and holder) it gets.
 */
open class BaseCP(val data: TablePlaqueVo)

/** A banner-picture plaque (tp_type 5 on the old home page). */
class CP(data: TablePlaqueVo) : BaseCP(data)

/** A plaque placed between the recommend page's game sections. */
class CP0(data: TablePlaqueVo) : BaseCP(data)

/** A picture-and-titles plaque (tp_type 1). */
class CP1(data: TablePlaqueVo) : BaseCP(data)

/** A picture-with-labels plaque (tp_type 2); iv is the icon drawn beside the title, 0 for none. */
class CP2(val iv: Int, data: TablePlaqueVo) : BaseCP(data) {
    constructor(data: TablePlaqueVo) : this(0, data)
}

/** A banner plaque (tp_type 5). */
class CP5(data: TablePlaqueVo) : BaseCP(data)

/** A game-row plaque (tp_type 3). */
class CPG(data: TablePlaqueVo) : BaseCP(data)
