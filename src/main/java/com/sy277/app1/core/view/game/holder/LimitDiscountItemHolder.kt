/*
 * Binds one limit-discount game row: icon, names, discount texts, genre and a coupon tag. A tap
 * opens GameDetailFragment in FragmentHolderActivity. The second name line depends on gamename_b
 * and on whether game_type is "3". The discount font sizes depend on AppModel.isCN(). The flash
 * flag decides whether two discount texts are shown or one.
 */
package com.sy277.app1.core.view.game.holder

import android.content.Context
import android.graphics.Paint
import android.view.View

import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.databinding.ItemLimitDiscountBinding
import com.sy277.app.glide.GlideUtils
import com.sy277.app1.AppModel
import com.sy277.app.core.data.model.LimitDiscountContainerDataGameVo
import com.sy277.app1.view.GameDetailFragment

class LimitDiscountItemHolder(context:Context?) :
    AbsItemHolder<LimitDiscountContainerDataGameVo, LimitDiscountItemHolder.ViewHolder>(context) {

    override fun getLayoutResId():Int {
        return R.layout.item_limit_discount
    }

    override fun createViewHolder(view:View?):ViewHolder {
        return ViewHolder(view)
    }


    override fun onBindViewHolder(viewHolder:ViewHolder, item:LimitDiscountContainerDataGameVo) {
        viewHolder.vb?.apply {
            item.apply {
                GlideUtils.loadNormalImage(mContext, gameicon ?: "", icon)
                tvName.text = gamename_a ?: ""

                // An empty second name shows the H5 text only for type "3" and hides the line
                // otherwise. A non-empty name is always shown, with the H5 suffix added for type
                // "3".
                var game = gamename_b ?: ""
                if(game.isEmpty()) {
                    if(game_type == "3") {
                        tvName2.visibility = View.VISIBLE
                        tvName2.text = "H5游戏"
                    } else {
                        tvName2.visibility = View.GONE
                    }
                } else {
                    tvName2.visibility = View.VISIBLE
                    if(game_type == "3") {
                        tvName2.text = "$game H5游戏"
                    } else {
                        tvName2.text = game
                    }
                }

                if (AppModel.isCN()){
                    tvDiscount1?.textSize = 14f
                    tvDiscount2?.textSize = 12f
                }else{
                    tvDiscount1?.textSize = 11f
                    tvDiscount2?.textSize = 9f
                }

                // Flash items show the flash price first and the regular discount second. Other
                // items show only the regular discount and hide the second view.
                if (is_flash?.toInt() == 1) {
                    flashDiscountStr()
                    tvDiscount1.text = flashDiscountStr()
                    tvDiscount2.text = discountStr()
                    tvDiscount2.visibility = View.VISIBLE
                } else {
                    tvDiscount1.text = discountStr()
                    tvDiscount2.visibility = View.GONE
                }

                // The flag is ORed in, so setting it again on a recycled row changes nothing; the
                // second view is always struck through whenever it is visible.
                tvDiscount2.paintFlags = tvDiscount2.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                tvGenre.text = genre_str ?: ""
                tvTag1.visibility = if (has_coupon?.toInt() == 1) View.VISIBLE else View.GONE

                vAction.setOnClickListener {
                    // A null or non-numeric gameid or game_type is passed as 0.
                    FragmentHolderActivity.startFragmentInActivity(
                        mContext,
                        GameDetailFragment.newInstance(
                            gameid?.toIntOrNull() ?: 0,
                            game_type?.toIntOrNull() ?: 0
                        )
                    )
                }
            }
        }
    }


    class ViewHolder(view:View?) : AbsHolder(view) {

        val vb = if (view != null) ItemLimitDiscountBinding.bind(view) else null
    }

}
