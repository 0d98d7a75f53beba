/*
 * Binds one new-game coupon row: icon, name, genre, an online label, the coupon count and the
 * coupon amount. initView must run before binding, because it fills the lateinit mFragment from
 * the holder tags. The online label prefers first_label's name as it stands. It falls back to
 * online_time formatted through a string resource and is hidden when both are empty.
 */
package com.sy277.app1.core.view.game.holder

import android.content.Context
import android.view.View

import com.blankj.utilcode.util.ScreenUtils
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.databinding.ItemNewCouponGameBinding
import com.sy277.app.glide.GlideUtils
import com.sy277.app1.core.view.game.NewGameCouponFragment
import com.sy277.app2.utils.I18nHelper

class NewGameCouponItemHolder(c:Context?) :
    AbsItemHolder<GameInfoVo, NewGameCouponItemHolder.VHolder>(c) {
    /**
     * Screen density, read once in init.
     */
    val density:Float
    lateinit var mFragment:NewGameCouponFragment
    override fun initView(view:View?) {
        super.initView(view)
        // The cast throws if R.id.tag_fragment holds another type.
        mFragment = tags.get(R.id.tag_fragment) as NewGameCouponFragment
    }

    override fun onBindViewHolder(holder:VHolder, item:GameInfoVo) {
        if(holder.bd == null) return
        with(holder.bd!!) {
            GlideUtils.loadRoundImage(mContext, item.gameicon, icon)
            tvName.text = item.gamename_a ?: ""
            // Reset to visible first, so a recycled row that hid this view shows it again when a
            // label exists.
            tvOnline.visibility = View.VISIBLE
            var onlineInfo = item.first_label?.label_name ?: ""
            // Only the online_time fallback is wrapped in code_68a82184; a first_label name is
            // shown unformatted.
            if(onlineInfo.isEmpty()) {
                onlineInfo = item.online_time ?: ""
                if(onlineInfo.isEmpty()) {
                    tvOnline.visibility = View.GONE
                } else {
                    tvOnline.visibility = View.VISIBLE
                    onlineInfo = I18nHelper.getStr1(R.string.code_68a82184,onlineInfo)
                }
            }
            tvOnline.text = onlineInfo
            val time = item.online_time ?: ""
            tvGenre.text = item.genre_str ?: ""
            //游戏券数量
            tvAmount.text = I18nHelper.getStr1(R.string.code_68a82185,item.coupon_list?.size?:0)
            tvCoupon.text = I18nHelper.getStr1(R.string.code_68a82186,item.coupon_amount)
        }
    }

    class VHolder(view:View?) : AbsHolder(view) {
        val bd:ItemNewCouponGameBinding?
        init {
            bd = if(view != null) ItemNewCouponGameBinding.bind(view) else null
        }
    }

    override fun getLayoutResId():Int {
        return R.layout.item_new_coupon_game
    }

    override fun createViewHolder(view:View?):VHolder {
        return VHolder(view)
    }

    init {
        density = ScreenUtils.getScreenDensity()
    }
}
