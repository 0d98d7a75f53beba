/*
 * Binds a NoMoreDataVo row to R.layout.item_game_no_more; the row shows only what the layout
 * holds, so binding sets nothing.
 */
package com.sy277.app.core.view.main.holder

import android.content.Context
import android.view.View
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.data.model.nodata.NoMoreDataVo

/**
 * The "no more" row at the end of a game list.
 */
class GameNoMoreItemHolder(context: Context?) : AbsItemHolder<NoMoreDataVo, AbsHolder>(context) {

    override fun getLayoutResId(): Int = R.layout.item_game_no_more

    override fun createViewHolder(view: View): AbsHolder = AbsHolder(view)

    /**
     * Left empty because the row has no per-item content to set.
     */
    override fun onBindViewHolder(holder: AbsHolder, item: NoMoreDataVo) {
    }
}
