/*
 * A BaseQuickAdapter over untyped items, starting empty. It binds item_detail_pic for each row and
 * loads the item into picImage through GlideHelper.
 */
package com.sy277.app.widget.banner

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sy277.app.R
import com.sy277.app.databinding.ItemDetailPicBinding
import com.sy277.app.glide.GlideHelper

class DetailPicAdapter : BaseQuickAdapter<Any, BaseViewHolder>(
    R.layout.item_detail_pic,
    mutableListOf<Any>()
) {
    override fun convert(holder: BaseViewHolder, item: Any?) {
        // Items must be Strings or null; any other type makes this cast throw.
        bindImage(holder, item as String?)
    }

    protected fun bindImage(helper: BaseViewHolder, item: String?) {
        val binding = ItemDetailPicBinding.bind(helper.itemView)
        GlideHelper.loadImage(item, binding.picImage)
    }
}
