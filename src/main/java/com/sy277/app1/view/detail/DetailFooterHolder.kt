package com.sy277.app1.view.detail

import android.content.Context
import android.view.View
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app1.model.game.DetailFooterVo

/**
 * The closing row of the game detail's comment list, added once no more comments follow.
 */
class DetailFooterHolder(c: Context) : AbsItemHolder<DetailFooterVo, AbsHolder>(c) {

    override fun getLayoutResId(): Int = R.layout.detail_holder_footer

    override fun createViewHolder(view: View): AbsHolder = AbsHolder(view)

    override fun onBindViewHolder(holder: AbsHolder, item: DetailFooterVo) {
    }
}
