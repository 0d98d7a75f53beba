/*
 * Shows a titled block of games as swipeable pages of three rows each. Each YXVo's data is cut
 * into groups of three, and each group becomes an inflated page whose vertical RecyclerView
 * renders GameInfoVo entries with LDGameNormalItemHolder. All the pages go to MyPagerAdapter on
 * vp. Any fragment stored in f by initView is passed to every page adapter under the same tag. The
 * ri indicator follows the pager and is hidden when there are fewer than two pages.
 */
package com.sy277.app1.core.view.main.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.sy277.app.R
import com.sy277.app.base.BaseRecyclerAdapter
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.util.ui.DimenUtils
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.view.main.holder.MyPagerAdapter
import com.sy277.app.databinding.LdItemYx1Binding
import com.sy277.app.databinding.RecommendItemYxPageBinding
import com.sy277.app1.model.main.recommend.YXVo
import com.sy277.v21.ui.NewDiscountFragment

class LDGameItemHolder1(context: Context) :
    AbsItemHolder<YXVo, LDGameItemHolder1.VHolder>(context) {

    override fun getLayoutResId(): Int {
        return R.layout.ld_item_yx1
    }

    override fun createViewHolder(view: View): VHolder {
        return VHolder(view)
    }

    class VHolder(view: View?) : AbsHolder(view) {
        val bd: LdItemYx1Binding? = view?.let { LdItemYx1Binding.bind(it) }
    }

    var f: NewDiscountFragment? = null

    override fun initView(view: View?) {
        super.initView(view)
        // Only a NewDiscountFragment is kept; any other tag value leaves f null, and the page
        // adapters then get a null tag.
        tags.get(R.id.tag_fragment)?.let {
            if (it is NewDiscountFragment) {
                f = it
            }
        }
    }

    override fun onBindViewHolder(holder: VHolder, item: YXVo) {
        holder.bd?.apply {
            tvTitle.text = item.title
            val screenWidth = ScreenUtils.getScreenWidth()

            val viewList = ArrayList<View>()
            val lists = item.data
            // With 7 items, 7/3 = 2 full pages plus one for the remainder gives 3. An empty list
            // gives 0 pages, no views and a hidden indicator.
            var pageCount = lists.size / 3
            if (lists.size % 3 > 0) {
                pageCount += 1
                // 用开头的数据补齐最后一页，补齐条数不超过现有条数
                val minus = minOf(3 - lists.size % 3, lists.size)
                // The padding goes into item.data itself. 7 items gain 2 (9 in all), but a single
                // item gains only 1 (2 in all), which is why the padding is capped by the list
                // size.
                lists.addAll(lists.subList(0, minus))
            }
            val pageSize = lists.size
            for (i in 0 until pageCount) {
                val recommendLayoutBinding =
                    RecommendItemYxPageBinding.inflate(LayoutInflater.from(mContext))
                val rvChild: RecyclerView = recommendLayoutBinding.rlv

                rvChild.layoutManager = LinearLayoutManager(mContext)
                val adapter = BaseRecyclerAdapter.Builder<Any>()
                    .bind(GameInfoVo::class.java, LDGameNormalItemHolder(mContext))
                    .build()
                    .setTag(R.id.tag_fragment, f)
                rvChild.adapter = adapter

                // The last page runs to the end of the list, which covers the short case: with 2
                // items the only page is subList(0, 2).
                if (i == pageCount - 1) {
                    adapter.setData(lists.subList(i * 3, pageSize))
                } else {
                    adapter.setData(lists.subList(i * 3, (i + 1) * 3))
                }

                // Each page is the screen width less 20dp and fills the pager's height.
                val width: Int = screenWidth - DimenUtils.dip2px(mContext, 20f)
                val height: Int = LinearLayout.LayoutParams.MATCH_PARENT

                recommendLayoutBinding.root.layoutParams =
                    LinearLayout.LayoutParams(width, height)
                viewList.add(recommendLayoutBinding.root)
            }
            val pagerAdapter = MyPagerAdapter(viewList, 0.94f)
            vp.adapter = pagerAdapter

            if (pageCount < 2) {
                ri.visibility = View.GONE
            } else {
                ri.visibility = View.VISIBLE
            }
            ri.setViewPager(vp, 0)
        }
    }
}
