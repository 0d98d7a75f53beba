package com.sy277.app1.core.view.game.holder

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app1.core.view.game.BooleanEvent
import com.sy277.app1.model.game.GameCardTitleVo
import com.sy277.app2.utils.I18nHelper
import org.greenrobot.eventbus.EventBus

/**
 * The title row of the gift-card list: two tabs, the normal cards and the purchase cards, each
 * with its count (setNormal / setPurchase). A tap on the other tab posts a BooleanEvent (true for
 * the normal cards), on which the list shows that tab's cards.
 */
class CardListTitleHolder(c: Context?) : AbsItemHolder<GameCardTitleVo, CardListTitleHolder.ViewHolder>(c) {

    companion object {
        private var normal = 0
        private var purchase = 0

        @JvmStatic
        fun setNormal(count: Int) {
            normal = count
        }

        @JvmStatic
        fun setPurchase(count: Int) {
            purchase = count
        }
    }

    /** The tab shown; each list (each adapter's holder) opens on the normal cards. */
    private var isLeft = true

    override fun getLayoutResId(): Int = R.layout.item_card_list_title

    override fun createViewHolder(view: View): ViewHolder = ViewHolder(view)

    override fun onBindViewHolder(holder: ViewHolder, item: GameCardTitleVo) {
        val selected = ContextCompat.getColor(mContext, R.color.main)
        val other = Color.parseColor("#666666")
        holder.tvNormal.text = I18nHelper.getStr1(R.string.gd_card_normal, normal)
        holder.tvPurchase.text = I18nHelper.getStr1(R.string.gd_card_purchase, purchase)
        holder.tvNormal.setTextColor(if (isLeft) selected else other)
        holder.tvPurchase.setTextColor(if (isLeft) other else selected)
        holder.tvNormal.setOnClickListener { select(true) }
        holder.tvPurchase.setOnClickListener { select(false) }
    }

    private fun select(left: Boolean) {
        if (left == isLeft) return
        isLeft = left
        EventBus.getDefault().post(BooleanEvent(left))
    }

    class ViewHolder(view: View) : AbsHolder(view) {
        val tvNormal: TextView = view.findViewById(R.id.tv_normal)
        val tvPurchase: TextView = view.findViewById(R.id.tv_purchase)
    }
}
