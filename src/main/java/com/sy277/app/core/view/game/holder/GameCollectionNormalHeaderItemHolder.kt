/*
 * Builds the plain header row of a game collection page: a back button and a text title taken from
 * GameCollectionNormalHeaderVo.p. It follows the same steps as the image header. VHolder binds the
 * layout once when it is created, and bindItem fills it on each bind after onBindViewHolder casts
 * the holder and the data.
 */
package com.sy277.app.core.view.game.holder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.BaseItemHolder
import com.sy277.app.databinding.ItemGameCollectionNormalHeaderBinding
import com.sy277.app.model.GameCollectionNormalHeaderVo

class GameCollectionNormalHeaderItemHolder(context: Context?) :
    BaseItemHolder(context) {
    private val screenWidth: Float
    override fun getLayoutResId(): Int {
        return R.layout.item_game_collection_normal_header
    }

    override fun createViewHolder(view: View?): AbsHolder {
        return createHolder(view)
    }

    fun createHolder(view: View?): VHolder {
        return VHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: Any) {
        bindItem(holder as VHolder, data as GameCollectionNormalHeaderVo)
    }

    protected fun bindItem(s: VHolder, itty: GameCollectionNormalHeaderVo) {
        // A holder made without a view has no binding, so binding stops here without touching the
        // row.
        val binding = s.binding ?: return
        // Each bind replaces the previous listener, and a tap pops _mFragment only when one is
        // set.
        binding.ivBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                _mFragment?.pop()
            }
        })
        binding.tvTitle.text = itty.p
    }

    class VHolder(itemView: View?) : AbsHolder(itemView) {
        val binding: ItemGameCollectionNormalHeaderBinding?

        init {
            if (itemView != null) {
                binding = ItemGameCollectionNormalHeaderBinding.bind(itemView)
            } else {
                binding = null
            }
        }
    }

    init {
        screenWidth = ScreenUtils.getScreenDensity()
    }
}
