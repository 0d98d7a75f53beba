/*
 * Shows a section title row on the index page, setting titleText from IndexItemHeaderVo.title.
 */
package com.sy277.app.core.view.main.holder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.BaseItemHolder
import com.sy277.app.core.data.model.mainpage.IndexItemHeaderVo
import com.sy277.app.databinding.ItemIndexJingPingTitleBinding

class JingPingTitleItemHolder(context: Context?) :
    BaseItemHolder(context) {

    override fun getLayoutResId(): Int {
        return R.layout.item_index_jing_ping_title
    }

    protected fun bindItem(holder: VHolder, item: IndexItemHeaderVo) {
        // The binding is recreated from the stored root view on each bind rather than kept in
        // VHolder. A holder built with a null view throws NullPointerException here.
        val binding = ItemIndexJingPingTitleBinding.bind(holder.rootView!!)
        binding.titleText.text = item.title
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: Any) {
        bindItem(holder as VHolder, data as IndexItemHeaderVo)
    }

    override fun createViewHolder(view: View?): AbsHolder {
        return createHolder(view)
    }

    fun createHolder(view: View?): VHolder {
        return VHolder(view)
    }

    /**
     * Inner, so it keeps a reference to the outer holder; rootView is simply the item view passed
     * in.
     */
    inner class VHolder(itemView: View?) : AbsHolder(itemView) {
        val rootView: View?

        init {
            rootView = itemView
        }
    }
}
