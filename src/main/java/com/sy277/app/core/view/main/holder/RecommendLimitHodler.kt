/*
 * Renders the recommend page's limit-discount section: a title, a "more" link, a countdown and a
 * horizontal game list. initView reads the hosting NewMainGamePageFragment from the tag store.
 * bindItem then fills the row and hands the same game list to both LimitDiscountAdapter and
 * ItemClickListener. Because both share that list, an adapter position indexes straight into it,
 * and taps reach the fragment through this holder.
 */
package com.sy277.app.core.view.main.holder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.BaseItemHolder
import com.sy277.app.core.data.model.NewRecommendLimitDiscountVo
import com.sy277.app.core.data.model.RecommendLimitDiscountGameItem
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.main.NewMainGamePageFragment
import com.sy277.app.core.view.me.LimitDiscountFragment
import com.sy277.app.databinding.RecommendItemLimitDiscountBinding
import java.math.BigDecimal

class RecommendLimitHodler protected constructor() :
    BaseItemHolder(null as Context?) {
    override fun getLayoutResId(): Int {
        return R.layout.recommend_item_limit_discount
    }

    override fun createViewHolder(view: View?): AbsHolder {
        return createHolder(view)
    }

    fun createHolder(view: View?): VHolder {
        return VHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: Any) {
        bindItem(holder as VHolder, data as NewRecommendLimitDiscountVo)
    }

    protected fun bindItem(
        holder: VHolder,
        item: NewRecommendLimitDiscountVo
    ) {
        val binding = holder.binding ?: return
        binding.tvTitle.setText(getS(R.string.xianshizhekou))
        binding.tvMore.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                FragmentHolderActivity.startFragmentInActivity(mContext, LimitDiscountFragment())
            }
        })
        val list = item.list ?: ArrayList<RecommendLimitDiscountGameItem>()
        // An empty or missing list leaves the countdown and the list as they were, and only the
        // first item supplies the countdown's end time.
        if (list.isNotEmpty()) {
            // BigDecimal reads a value like "1.7E9" and toLong drops any fraction. A missing, blank
            // or unreadable time counts as 0.
            val endTimeSeconds = (list.get(0).flash_discount_endtime?.trim()?.toBigDecimalOrNull() ?: BigDecimal.ZERO).toLong()
            // 结束时间为秒级时间戳，换算为剩余毫秒数
            val remainingMillis = endTimeSeconds * 1000 - System.currentTimeMillis()
            // Seconds are scaled to milliseconds before the current time is subtracted, so an end
            // time 90 seconds ahead starts the countdown at about 90,000.
            binding.countdownView.start(remainingMillis)
            binding.rlv.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
            val adapter = LimitDiscountAdapter(list)
            adapter.setOnItemClickListener(ItemClickListener(list,this,item))
            binding.rlv.adapter = adapter
        }
    }

    /**
     * Stays null until initView runs, and also when the tag holds no fragment; while it is null,
     * taps on list items are ignored.
     */
    var fragment: NewMainGamePageFragment? = null
        private set

    override fun initView(view: View?) {
        super.initView(view)
        fragment = tags.get(R.id.tag_fragment) as NewMainGamePageFragment?
    }

    class VHolder(itemView: View?) : AbsHolder(itemView) {
        /**
         * Null when no view is given, in which case bindItem returns without binding anything.
         */
        val binding: RecommendItemLimitDiscountBinding?

        init {
            if (itemView != null) {
                binding = RecommendItemLimitDiscountBinding.bind(itemView)
            } else {
                binding = null
            }
        }
    }
}
