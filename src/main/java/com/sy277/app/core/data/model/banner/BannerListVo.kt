package com.sy277.app.core.data.model.banner

/** A banner row of a list; type picks the banner's look (0 recommend page, 1 cloud-game page). */
class BannerListVo(val list: List<BannerVo>?, val type: Int)
