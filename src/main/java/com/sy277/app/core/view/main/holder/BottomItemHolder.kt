/*
 * Shows the fixed recommend_bottom layout as a list row. bindItem reads nothing from the BottomVo
 * item and VHolder holds no binding, so the row shows the layout unchanged. onBindViewHolder still
 * casts the holder and the data, so other types throw ClassCastException.
 */
package com.sy277.app.core.view.main.holder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.BaseItemHolder
import com.sy277.app.core.data.model.BottomVo

class BottomItemHolder(context: Context?) :
    BaseItemHolder(context) {

    override fun createViewHolder(view: View?): AbsHolder {
        return createHolder(view)
    }

    override fun getLayoutResId(): Int {
        return R.layout.recommend_bottom
    }

    protected fun bindItem(
        itemHolder: VHolder,
        item: BottomVo
    ) {

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: Any) {
        bindItem(holder as VHolder, data as BottomVo)
    }

    fun createHolder(view: View?): VHolder {
        return VHolder(view)
    }

    class VHolder(itemView: View?) : AbsHolder(itemView)
}
