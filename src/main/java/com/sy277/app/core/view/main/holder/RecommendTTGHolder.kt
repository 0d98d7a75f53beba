/*
 * Binds a card with a title, a background image and a horizontal strip of games. Each row is cast
 * to VHolder and CPG, and bindData then fills the views. Whenever the game list has entries,
 * bindData gives rlv a new RecommendTTGameItemAdapter.
 */
package com.sy277.app.core.view.main.holder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.BaseItemHolder
import com.sy277.app.core.data.model.CPG
import com.sy277.app.databinding.RecommendItemCpgBinding
import com.sy277.app.glide.ImageLoader

class RecommendTTGHolder(context: Context?) : BaseItemHolder(context) {
    override fun getLayoutResId(): Int {
        return R.layout.recommend_item_cpg
    }

    override fun createViewHolder(itemView: View?): AbsHolder {
        return newViewHolder(itemView)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        data: Any?
    ) {
        // Throws ClassCastException unless holder is a VHolder and data is a CPG.
        bindData(holder as VHolder, data as CPG)
    }

    class VHolder(itemView: View?) :
        AbsHolder(itemView) {
        val binding = itemView?.let {RecommendItemCpgBinding.bind(it)}
    }

    protected open fun bindData(
        holder: VHolder,
        data: CPG
    ) {
        holder.binding?.apply {
            tvTitle.text = data.data.title
            ImageLoader.load(mContext,data.data.background,backgroundImage, R.mipmap.img_placeholder_v_1,10)
            data.data.game_items.let {
                // With a null or empty game list, rlv is left without an adapter.
                if (!it.isNullOrEmpty()){
                    rlv.layoutManager = LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false)
                    // A fresh layout manager and adapter on every bind keep one item's games from
                    // leaking into the next item shown by this recycled view. The list is added
                    // after the adapter is attached and is then announced with
                    // notifyDataSetChanged.
                    val adapter = RecommendTTGameItemAdapter(mutableListOf())
                    rlv.adapter = adapter
                    adapter.addData(it)
                    adapter.notifyDataSetChanged()
                } else {
                    rlv.adapter = null
                }
            }
        }
    }

    fun newViewHolder(itemView: View?): VHolder {
        return VHolder(itemView)
    }


}
