package com.sy277.app1.view.detail

import android.content.Context
import android.view.View
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app1.model.game.DetailTitleVo

/**
 * The title row above the comments of the game detail's comment tab.
 */
class DetailTitleHolder(c: Context) : AbsItemHolder<DetailTitleVo, AbsHolder>(c) {

    override fun getLayoutResId(): Int = R.layout.detail_holder_title

    override fun createViewHolder(view: View): AbsHolder = AbsHolder(view)

    override fun onBindViewHolder(holder: AbsHolder, item: DetailTitleVo) {
    }
}
