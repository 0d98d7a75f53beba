/*
 * Adapter for the horizontal game strip: each TPGameVo fills an icon, name, genre and action
 * label, and tapping the item's divider view opens that game's detail screen in
 * FragmentHolderActivity.
 */
package com.sy277.app.core.view.main.holder

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sy277.app.App
import com.sy277.app.R
import com.sy277.app.core.data.model.TPGameVo
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.game.GameDetailInfoFragment
import com.sy277.app.databinding.ItemTtGameBinding
import com.sy277.app.glide.GlideHelper

/**
 * 游戏单品
 */
class RecommendTTGameItemAdapter(s: MutableList<TPGameVo>) : BaseQuickAdapter<TPGameVo, BaseViewHolder>(R.layout.item_tt_game,s) {

    override fun convert(helper: BaseViewHolder, item: TPGameVo?) {
        bindItem(helper,item)
    }


    protected fun bindItem(helper: BaseViewHolder, game: TPGameVo?) {
        // A null item leaves the recycled view showing whatever it held before.
        if (game == null) return
        val localBinding = ItemTtGameBinding.bind(helper.itemView)
        localBinding.apply {
            GlideHelper.GlideLoader.load(game.gameicon,iconImage,R.mipmap.ic_placeholder,10)
            nameText.text = game.gamename
            typeText.text = game.genre_str

            // equals on a null game_type is false, so a missing type shows the xiazai string.
            if (game.game_type.equals("3")) {
                actionText.text = App.getString(R.string.kaishi)
            } else {
                actionText.text = App.getString(R.string.xiazai)
            }


            dividerView.setOnClickListener {
                // A null id or null type is passed to the detail screen as 0.
                FragmentHolderActivity.start(mContext, GameDetailInfoFragment.newInstance(game.gameid?.toInt() ?: 0, game.game_type?.toInt() ?: 0))
            }
        }
    }
}
