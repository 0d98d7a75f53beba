package com.sy277.v21.ui

import com.sy277.app.R
import com.sy277.app.core.view.classification.GameClassificationFragment

/**
 * 游戏中心：按分类浏览游戏，打开时选中 [defaultGenreId] 指定的分类（"0" 或找不到时为第一个分类）。
 */
class NewFindGameCenterFragment : GameClassificationFragment() {

    companion object {
        /**
         * The genre to select when the game center opens; set before it is shown (e.g. by the
         * "gamecenter" jump).
         */
        var defaultGenreId: String = "0"
    }

    override fun getDefaultGenreId(): String? {
        return defaultGenreId
    }

    override fun getTitleRes(): Int {
        return R.string.youxizhongxin
    }
}
