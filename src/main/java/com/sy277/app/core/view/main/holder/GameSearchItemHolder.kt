/*
 * Shows the hint from GameSearchVo.gameSearch in a list row and, on a tap anywhere on the row,
 * opens a new GameSearchFragment in FragmentHolderActivity.
 */
package com.sy277.app.core.view.main.holder

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.BaseItemHolder
import com.sy277.app.core.data.model.game.GameSearchVo
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.game.GameSearchFragment

/**
 * The search bar at the top of the old home list: shows the best-search hint of a GameSearchVo and
 * opens GameSearchFragment when tapped.
 */
class GameSearchItemHolder(context: Context?) : BaseItemHolder(context) {

    override fun createViewHolder(view: View?): AbsHolder {
        return VHolder(view)
    }

    override fun getLayoutResId(): Int {
        return R.layout.recommend_item_search
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: Any) {
        // Both casts rely on this holder being bound only to GameSearchVo rows; any other type
        // throws ClassCastException.
        val vHolder = holder as VHolder
        val vo = data as GameSearchVo
        // A null hint sets empty text, so a recycled row does not keep an earlier hint.
        vHolder.tvSearch?.text = vo.gameSearch ?: ""
        vHolder.itemView.setOnClickListener {
            FragmentHolderActivity.startFragmentInActivity(mContext, GameSearchFragment())
        }
    }

    class VHolder(itemView: View?) : AbsHolder(itemView) {
        /**
         * Null when the layout has no R.id.tv_search; binding then skips the text.
         */
        val tvSearch: TextView? = itemView?.findViewById(R.id.tv_search)
    }
}
