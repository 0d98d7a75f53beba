/*
 * Renders genre tabs for a list. A tab is highlighted when its id and name both match the
 * selection stored on GameClassificationFragment. The highlighted row gets larger bold text, a
 * visible marker view and a white background, and other rows get the grey style.
 */
package com.sy277.app.core.view.classification

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sy277.app.R
import com.sy277.app.core.data.model.classification.GameTabVo
import com.sy277.app.databinding.ItemCenterGenreBinding

class GenreAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_center_genre, ArrayList()) {

    override fun convert(holder: BaseViewHolder, item: Any?) {
        // A non-null item of another type throws ClassCastException here.
        bindGenre(holder,item as GameTabVo?)
    }

    protected fun bindGenre(helper: BaseViewHolder, vo: GameTabVo?) {
        val binding: ItemCenterGenreBinding = ItemCenterGenreBinding.bind(helper.itemView)
        // Both branches set every style attribute because recycled rows would otherwise keep the
        // previous item's look; a null item takes the unselected branch.
        if (vo != null && vo.genre_id == GameClassificationFragment.selectedGenreId && vo.genre_name == GameClassificationFragment.selectedGenreName) {
            binding.tv.textSize = 16.0f
            binding.tv.paint.isFakeBoldText = true
            binding.v.visibility = View.VISIBLE
            binding.root.setBackgroundColor(Color.WHITE)
        } else {
            binding.tv.textSize = 14.0f
            binding.tv.paint.isFakeBoldText = false
            binding.v.visibility = View.INVISIBLE
            binding.root.setBackgroundColor(Color.parseColor("#f3f3f3"))
        }
        // A null item or null name shows the fallback unknown-category label.
        binding.tv.text = vo?.genre_name?:"未知分类"
    }
}
