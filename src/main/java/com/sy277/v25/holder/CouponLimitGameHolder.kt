/*
 * Renders one GameInfoVo as an item_coupon_limit row with its portrait icon, name and genre,
 * showing null fields as empty text, and passes the game's id and type to _mFragment.goGameDetail
 * when vAction is tapped.
 */
package com.sy277.v25.holder

import android.content.Context
import android.view.View

import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.databinding.ItemCouponLimitBinding
import com.sy277.app.glide.GlideLoadHelper

class CouponLimitGameHolder(c: Context) :
    AbsItemHolder<GameInfoVo, CouponLimitGameHolder.VH>(c) {

    override fun getLayoutResId(): Int = R.layout.item_coupon_limit

    override fun createViewHolder(view: View?): VH = VH(view)

    override fun onBindViewHolder(holder: VH, item: GameInfoVo) {
        holder.vB?.apply {
            GlideLoadHelper.loadBTPortrait(item.gameicon ?: "", iv)
            tvName.text = item.gamename_a ?: ""
            tvGenre.text = item.genre_str ?: ""

            vAction.setOnClickListener {
                _mFragment.goGameDetail(item.gameid,item.game_type)
            }
        }
    }

    class VH(val mV: View?) : AbsHolder(mV) {
        /**
         * The getter calls bind on every read, so each access builds a fresh binding, and it is
         * null when the holder was created without a view.
         */
        val vB: ItemCouponLimitBinding?
            get() = mV?.let { ItemCouponLimitBinding.bind(it) }
    }
}
