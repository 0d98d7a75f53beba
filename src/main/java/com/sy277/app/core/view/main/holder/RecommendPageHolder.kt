/*
 * Builds a paged recommendation card. It sets the title and icon, splits the item's game list into
 * pages of at most six games, fills the last page by wrapping back to the start of the list, and
 * shows the pages in a ViewPager with an indicator. initView must run before any bind, because it
 * reads the fragment from the holder tags, and every per-page adapter receives that fragment as
 * its own tag. Each page is a vertical RecyclerView whose adapter picks the custom or the default
 * sub-holder by the game's gameid_type. The card and pager heights are derived from the rows per
 * page, at 75 dp per row.
 */
package com.sy277.app.core.view.main.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.sy277.app.R
import com.sy277.app.base.BaseRecyclerAdapter
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.BaseItemHolder
import com.sy277.app.core.util.ui.DimenUtils
import com.sy277.app.core.data.model.RecommendPageGame
import com.sy277.app.core.data.model.SubRecommendCustomGame
import com.sy277.app.core.data.model.SubRecommendGame
import com.sy277.app.core.view.main.NewMainGamePageFragment
import com.sy277.app.databinding.RecommendItemYxBinding
import com.sy277.app.databinding.RecommendItemYxPageBinding

class RecommendPageHolder(context: Context?) : BaseItemHolder(context) {
    lateinit var mFragment: NewMainGamePageFragment

    override fun initView(itemView: View?) {
        super.initView(itemView)
        // The cast throws if the tag is missing or holds another type, so the holder cannot be set
        // up without a NewMainGamePageFragment under tag_fragment.
        mFragment = tags.get(R.id.tag_fragment) as NewMainGamePageFragment
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, item: Any?) {
        // Both casts are unchecked: the holder must come from createViewHolder and the item must
        // be a RecommendPageGame, or a ClassCastException follows.
        bindPage(holder as VHolder, item as RecommendPageGame)
    }

    protected fun bindPage(holder: VHolder, item: RecommendPageGame) {
        val binding = holder.getBinding()
        if (binding == null) {
            return;
        }

        binding.tvTitle.text = item.title
        binding.ivIcon.setImageResource(item.iv)

        //父布局宽度
        val maxWidth = ScreenUtils.getScreenWidth() - DimenUtils.dp2px(mContext, 20f)
        //一页中的字View集合
        val views: ArrayList<ConstraintLayout> = ArrayList()

        //页面中games
        val games = item.list
        //列数
        var lineNum = item.lineNum
        // Caps the games per page at six; although the comment above says columns, each page
        // stacks its games vertically in a LinearLayoutManager.
        if (lineNum > 6) {
            lineNum = 6;
        }
        //总的数据长度
        val gameSize = games.size
        //  内容实际列数限制 极限为 6
        if (gameSize < lineNum) {
            // With fewer games than the cap, one page holds them all; an empty list leaves lineNum
            // at 0, so no pages are built and the pager gets an empty adapter.
            lineNum = gameSize
        }

        //分多少页
        var pageSize = if (lineNum > 0) gameSize / lineNum else 0
        // Ceiling division: 7 games at 3 per page gives 7 / 3 = 2 plus a remainder of 1, so 3
        // pages.
        if (lineNum > 0 && gameSize % lineNum > 0) {
            pageSize++
        }

        //填充game至（行列相等）
        val emptyGameNum = pageSize * lineNum - gameSize
        val margin = ConvertUtils.dp2px(5f)
        val margin2 = ConvertUtils.dp2px(10f)

        // Pager height in dp from the rows per page; the outer card below adds 59 dp on top of it.
        val recycleHeight = lineNum * 75f

        //创建整体布局
        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            ConvertUtils.dp2px(59f + recycleHeight)
        )
        lp.leftMargin = margin2
        lp.rightMargin = margin2
        lp.topMargin = margin
        lp.bottomMargin = margin
        binding.qmuiRoot.layoutParams = lp

        //创建viewpage布局
        val vpLp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(recycleHeight))
        vpLp.topMargin = ConvertUtils.dp2px(7f)
        binding.vp.layoutParams = vpLp
        //填充每页Item 商品视图
        for (i in 0 until pageSize) {
            // A new page view and adapter are inflated for every page on each bind, so rebinding a
            // recycled holder rebuilds all pages.
            val itemBinding =
                RecommendItemYxPageBinding.inflate(LayoutInflater.from(mContext))
            itemBinding.rlv.layoutManager = LinearLayoutManager(mContext)
            val adapter = BaseRecyclerAdapter.Builder<Any>()
                .bind(
                    SubRecommendCustomGame::class.java,
                    RecommendSubCustomGameItemHolder(mContext)
                )
                .bind(SubRecommendGame::class.java, RecommendSubGameItemHolder(mContext))
                .build()
                .setTag(R.id.tag_fragment, this.mFragment)
            itemBinding.rlv.adapter = adapter
            //最后一页
            if (i == pageSize - 1) {
                //1. 添加本页数据
                for (g in games.subList(i * lineNum, gameSize)) {
                    // Only gameid_type "2" goes to the custom holder; any other value, including
                    // null, is wrapped as a default game.
                    if (g.gameid_type == "2") {
                        //自定义游戏
                        adapter.addData(SubRecommendCustomGame(g))
                    } else {
                        //默认游戏
                        adapter.addData(SubRecommendGame(g))
                    }
                }
                //2. 用开头的数据补齐本页
                for (g in games.subList(0, emptyGameNum)) {
                    if (g.gameid_type == "2") {
                        //自定义游戏
                        adapter.addData(SubRecommendCustomGame(g))
                    } else {
                        //默认游戏
                        adapter.addData(SubRecommendGame(g))
                    }
                }
                //中间页
            } else {
                // Middle pages take exactly lineNum games, from i·lineNum up to but not including
                // (i+1)·lineNum.
                for (g in games.subList(i * lineNum, (i + 1) * lineNum)) {
                    if (g.gameid_type == "2") {
                        //自定义游戏
                        adapter.addData(SubRecommendCustomGame(g))
                    } else {
                        //默认游戏
                        adapter.addData(SubRecommendGame(g))
                    }
                }
            }
            //每页Item 内容宽度
            val lp2 = LinearLayout.LayoutParams(
                maxWidth, LinearLayout.LayoutParams.MATCH_PARENT
            )
            // Each page is the screen width minus 20 dp, the same width as the card content.
            itemBinding.root.layoutParams = lp2

            //加入页面集合
            views.add(itemBinding.root)
        }
        //添加ViewPage数据源
        val pageAdapter =
            MyPagerAdapter(views, 0.94f)
        binding.vp.adapter = pageAdapter

        // Attached after the adapter is set, so the indicator can read the page count, starting at
        // page 0.
        binding.indicator.setViewPager(binding.vp, 0)
    }

    override fun createViewHolder(itemView: View?): AbsHolder {
        return createHolder(itemView)
    }

    fun createHolder(itemView: View?): VHolder {
        return VHolder(itemView)
    }

    override fun getLayoutResId(): Int {
        return R.layout.recommend_item_yx
    }

    /**
     * The binding stays null when itemView is null, and bindPage then returns without drawing.
     */
    inner class VHolder(itemView: View?) : AbsHolder(itemView) {
        private var binding: RecommendItemYxBinding? = null
        fun getBinding(): RecommendItemYxBinding? {
            return binding;
        }

        init {
            itemView?.let {
                binding = RecommendItemYxBinding.bind(it)
            }
        }
    }
}
