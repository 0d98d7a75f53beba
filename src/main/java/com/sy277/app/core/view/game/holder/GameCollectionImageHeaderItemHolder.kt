/*
 * Builds the header row of a game collection page, which shows one image and a back button. The
 * layout comes from getLayoutResId and the inflated view is wrapped in VHolder, which resolves its
 * binding once. onBindViewHolder then casts the holder to VHolder and the data to
 * GameCollectionImageHeaderVo, and bindItem fills the row.
 */
package com.sy277.app.core.view.game.holder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.BaseItemHolder
import com.sy277.app.databinding.ItemGameCollectionIamgeHeaderBinding
import com.sy277.app.glide.ImageLoader
import com.sy277.app.model.GameCollectionImageHeaderVo

class GameCollectionImageHeaderItemHolder(context: Context?) :
    BaseItemHolder(context) {
    private val screenWidth: Float

    override fun getLayoutResId(): Int {
        return R.layout.item_game_collection_iamge_header
    }

    override fun createViewHolder(view: View?): AbsHolder {
        return createHolder(view)
    }

    fun createHolder(view: View?): VHolder {
        return VHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: Any) {
        bindItem(holder as VHolder, data as GameCollectionImageHeaderVo)
    }

    protected fun bindItem(s: VHolder, itty: GameCollectionImageHeaderVo) {
        // A holder made without a view has no binding, so the row is left unbound and nothing
        // fails.
        val binding = s.binding ?: return
        // Each bind replaces the previous listener, and a tap pops _mFragment; with no _mFragment
        // set, the tap does nothing.
        binding.ivBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                _mFragment?.pop()
            }
        })
        // The image address is read from p, and img_placeholder_v_1 is passed as the placeholder
        // resource.
        ImageLoader.loadImage(mContext, itty.p, binding.ivImage, R.mipmap.img_placeholder_v_1)
    }

    class VHolder(itemView: View?) : AbsHolder(itemView) {
        val binding: ItemGameCollectionIamgeHeaderBinding?

        init {
            if (itemView != null) {
                binding = ItemGameCollectionIamgeHeaderBinding.bind(itemView)
            } else {
                binding = null
            }
        }
    }

    init {
        screenWidth = ScreenUtils.getScreenDensity()
    }
}
