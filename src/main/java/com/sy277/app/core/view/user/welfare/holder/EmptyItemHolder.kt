package com.sy277.app.core.view.user.welfare.holder

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.data.model.nodata.EmptyDataVo

/**
 * The empty-list row: the picture of the EmptyDataVo (img_empty_data_1 when it names none), with
 * room above and below it, or for layout 2 right under the row's top padding.
 */
class EmptyItemHolder(context: Context?) : AbsItemHolder<EmptyDataVo, EmptyItemHolder.ViewHolder>(context) {

    override fun getLayoutResId(): Int = R.layout.item_empty_data

    override fun createViewHolder(view: View): ViewHolder = ViewHolder(view)

    override fun onBindViewHolder(holder: ViewHolder, item: EmptyDataVo) {
        holder.iv.setImageResource(if (item.resId != 0) item.resId else R.mipmap.img_empty_data_1)
        if (item.layoutType == 2) {
            holder.itemView.setPadding(0, item.topPadding, 0, 0)
        } else {
            val space = pt2px(60f)
            holder.itemView.setPadding(0, space, 0, space)
        }
    }

    class ViewHolder(view: View) : AbsHolder(view) {
        val iv: ImageView = view.findViewById(R.id.iv_empty)
    }
}
