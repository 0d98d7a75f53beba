/*
 * Binds one limited-discount game row: icon, name, price labels, genre, up to three tags, and a
 * tap that opens the game's detail page. A struck-through second price appears only for flash-sale
 * items.
 */
package com.sy277.app.core.view.me

import android.content.Context
import android.graphics.Paint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.BaseItemHolder
import com.sy277.app.core.data.model.LimitDiscountContainerDataGameVo
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.game.GameDetailInfoFragment
import com.sy277.app.databinding.ItemLimitDiscountBinding
import com.sy277.app.glide.GlideHelper

class LimitDiscountItemHolder(context: Context?) : BaseItemHolder(context) {

    public override fun getLayoutResId(): Int {
        return R.layout.item_limit_discount
    }

    override fun createViewHolder(view: View?): AbsHolder {
        return createHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, obj: Any?) {
        bindItem(holder as ViewHolder, obj as LimitDiscountContainerDataGameVo)
    }

    fun createHolder(view: View?): ViewHolder {
        return ViewHolder(view)
    }

    protected fun bindItem(
        viewHolder: ViewHolder,
        item: LimitDiscountContainerDataGameVo
    ) {
        viewHolder.binding?.apply {

            GlideHelper.load(item.gameicon ?: "", ivGameIcon)
            tvName.text = if (item.gamename == null) {
                ""
            } else {
                item.gamename
            }
            // Unless is_flash equals 1, only the regular discount is shown. With is_flash 1,
            // tvDiscount1 shows flash_discount and tvDiscount2 shows the regular discount, so 3.5
            // and 8.0 read 3.5折 and 8.0折. Either value, if null, shows 10.0.
            if (item.is_flash != 1) {
                tvDiscount1.text = (if (item.discount == null) {
                    "10.0"
                } else {
                    item.discount
                }).toString() + "折"
                tvDiscount2.visibility = View.GONE
            } else {
                tvDiscount1.text = (if (item.flash_discount == null) {
                    "10.0"
                } else {
                    item.flash_discount
                }).toString() + "折"
                tvDiscount2.visibility = View.VISIBLE
                tvDiscount2.text = (if (item.discount == null) {
                    "10.0"
                } else {
                    item.discount
                }).toString() + "折"
            }
            // The strike flag is ORed in on every bind, so it stays set on recycled views; it only
            // shows while tvDiscount2 is visible.
            tvDiscount2.paintFlags = tvDiscount2.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            tvGenre.text = if (item.genre_str == null) "" else item.genre_str
            val labelList = item.game_labels
            // All tags are hidden first so a recycled row does not keep an earlier item's tags.
            // Then one tag is shown per label, up to three, and labels past the third are ignored.
            tvTag1.visibility = View.GONE
            tvTag2.visibility = View.GONE
            tvTag3.visibility = View.GONE
            if (!labelList.isNullOrEmpty()) {
                if (labelList.size > 0) {
                    tvTag1.visibility = View.VISIBLE
                    tvTag1.text =
                        if (labelList[0].label_name == null) {
                            ""
                        } else {
                            labelList[0].label_name
                        }
                }
                if (labelList.size > 1) {
                    tvTag2.visibility = View.VISIBLE
                    tvTag2.text =
                        if (labelList[1].label_name == null) {
                            ""
                        } else {
                            labelList[1].label_name
                        }
                }
                if (labelList.size > 2) {
                    tvTag3.visibility = View.VISIBLE
                    tvTag3.text =
                        if (labelList[2].label_name == null) {
                            ""
                        } else {
                            labelList[2].label_name
                        }
                }
            }
            itemContainer.setOnClickListener {
                // A null or non-numeric gameid or game_type reaches the detail fragment as 0.
                FragmentHolderActivity.start(
                    mContext,
                    GameDetailInfoFragment.newInstance(
                        item.gameid?.toIntOrNull() ?: 0,
                        item.game_type?.toIntOrNull() ?: 0
                    )
                )
            }
        }
    }

    class ViewHolder(view: View?) : AbsHolder(view) {
        /**
         * A null view leaves binding null, and the safe call in bindItem then skips all binding.
         */
        val binding = if (view != null) ItemLimitDiscountBinding.bind(view) else null
    }
}
