/*
 * Binds a guide game tile: the name (empty when null) and a rounded icon loaded with Glide.
 * Clicking the root view `v` asks _mFragment to open that game's detail. If _mFragment is null the
 * click does nothing, and if the binding is null the row is left unbound.
 */
package com.sy277.app1.core.view.game.holder

import android.content.Context
import android.view.View

import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.databinding.ItemGuideGameBinding
import com.sy277.app.glide.GlideUtils

class GuideGameHolder(c:Context) :
    AbsItemHolder<GameInfoVo, GuideGameHolder.VHolder>(c) {
    override fun getLayoutResId():Int {
        return R.layout.item_guide_game
    }

    override fun createViewHolder(view:View?):VHolder {
        return VHolder(view)
    }

    override fun onBindViewHolder(holder:VHolder, item:GameInfoVo) {
        val bd = holder.b
        if(bd != null) {
            bd.tvName.text = item.gamename_a ?: ""
            GlideUtils.loadRoundImage(mContext, item.gameicon, bd.iv)
            bd.v.setOnClickListener {
                _mFragment?.goGameDetail(item.gameid, item.game_type)
            }
        }
    }

    class VHolder(v:View?) : AbsHolder(v) {
        val b = if(v != null) ItemGuideGameBinding.bind(v) else null
    }
}
