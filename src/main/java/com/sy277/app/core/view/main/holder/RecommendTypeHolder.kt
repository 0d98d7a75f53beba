/*
 * Binds a recommendation row that shows a titled group of games six at a time, with a change
 * button that pages through the list. bindItem splits the game list into pages, picks the current
 * page from a tag on the item view, and hands off to bindPage, which fills up to six slots through
 * bindGame. The page index is kept on the item view's tag and not only in currentPage, because the
 * pages, pageCount and currentPage fields belong to the holder and are rewritten on every bind.
 * VHolder finds the header views and the six slot views once, when the view holder is created.
 */
package com.sy277.app.core.view.main.holder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.BaseItemHolder
import com.sy277.app.core.data.model.RecommendGenreGameVo
import com.sy277.app.core.data.model.RecommendTypeGame
import com.sy277.app.core.view.main.NewMainGamePageFragment
import com.sy277.app.glide.GlideHelper
import com.sy277.app.model.BrowserUtils

class RecommendTypeHolder(context: Context) : BaseItemHolder(context) {
    lateinit var mFragment: NewMainGamePageFragment
    /**
     * Number of pages, which is the list size divided by six and rounded up. Only bindItem sets
     * it.
     */
    var pageCount = 0
        private set
    var currentPage = 0
    /**
     * Pages built by bindItem. Each one is a subList view into the bean's list, not a copy.
     */
    private val pages: MutableList<List<RecommendGenreGameVo>> = ArrayList()
    override fun createViewHolder(view: View): AbsHolder {
        return createHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, bean: Any?) {
        val vHolder = holder as VHolder
        bindItem(vHolder, bean as RecommendTypeGame)
    }

    override fun getLayoutResId(): Int =
        R.layout.recommend_item_genre_yx

    protected override fun initView(view: View) {
        super.initView(view)
        // Reads the owning fragment from the holder's tags under tag_fragment. The cast throws if
        // the entry is missing or holds another type, and every click handler depends on this
        // fragment.
        mFragment = tags.get(R.id.tag_fragment) as NewMainGamePageFragment
    }

    fun createHolder(view: View): VHolder {
        return VHolder(view)
    }

    protected fun bindItem(holder: VHolder, bean: RecommendTypeGame) {
        // Clears state left by the previous bind, because these fields serve whichever item is
        // bound next.
        pages.clear()
        pageCount = 0
        holder.titleText?.setText(bean.title)
        holder.iconView?.setImageResource(bean.iv)
        val list = bean.list
        val count = list.size
        // Ceiling division: 13 games give 13 / 6 = 2, plus one for the remainder, so 3 pages.
        pageCount = count / 6
        if (count % 6 > 0) pageCount += 1
        val pos = holder.itemView.getTag(R.id.tag_second)
        // A stored page index that is not below pageCount falls back to 0. This is how the change
        // button wraps, and how a rebind with a shorter list avoids a stale index.
        currentPage = if (pos is Int && pos < pageCount) pos else 0
        if (pageCount > 1) {
            holder.changeText?.setVisibility(View.VISIBLE)
            // Each tap advances one page and wraps from the last page back to 0. The item is bound
            // again from its own page tag, as another item may have been bound since.
            holder.changeText?.setOnClickListener { v: View? ->
                holder.itemView.setTag(R.id.tag_second, holder.itemView.getTag(R.id.tag_second) as Int + 1)
                bindItem(holder, bean)
            }
        } else {
            holder.changeText?.setVisibility(View.GONE)
        }
        for (i in 0 until pageCount) {
            val pageFrom = i * 6
            val pageTo = if (i == pageCount - 1) {
                //最后一页
                count
            } else {
                pageFrom + 6
            }
            // With more than one page, the last page is the final six games, so it overlaps the
            // page before it: for 14 games the pages are 0–5, 6–11 and 8–13. A single page runs
            // from 0 up to count, whatever its size.
            pages.add(
                if (i == pageCount - 1 && i > 0) list.subList(
                    count - 6,
                    pageTo
                ) else list.subList(pageFrom, pageTo)
            )
        }
        bindPage(holder)
        // The more link asks the fragment to select a main tab by the bean's roleId.
        holder.moreText?.setOnClickListener { v: View? ->
            (mFragment as? NewMainGamePageFragment)?.selectMainTab(bean.roleId)
        }
    }

    private fun bindPage(holder: VHolder) {
        // Writes the chosen page back to the tag, so the next bind or change tap starts from it.
        holder.itemView.setTag(R.id.tag_second, currentPage)
        val currGameList = pages[currentPage]
        val count = currGameList.size
        // Both rows are hidden first and shown again only when one of their slots gets a game. Row
        // one holds slots 1–3, and row two appears once the page has at least four games.
        holder.tableRow1?.setVisibility(View.GONE)
        holder.tableRow2?.setVisibility(View.GONE)
        if (currGameList.isEmpty()) return
        if (count > 0) {
            holder.tableRow1?.setVisibility(View.VISIBLE)
            //1
            val vo1 = currGameList[0]
            bindGame(
                holder.layout1, holder.title1, holder.icon1, holder.discount_text1, vo1
            )
        } else {
            holder.layout1?.setVisibility(View.GONE)
        }
        if (count > 1) {
            //2
            val vo2 = currGameList[1]
            bindGame(
                holder.layout2, holder.title2, holder.icon2, holder.discount_text2, vo2
            )
        } else {
            holder.layout2?.setVisibility(View.GONE)
        }
        if (count > 2) {
            //3
            val vo3 = currGameList[2]
            bindGame(
                holder.layout3, holder.title3, holder.icon3, holder.discount_text3, vo3
            )
        } else {
            holder.layout3?.setVisibility(View.GONE)
        }
        if (count > 3) {
            holder.tableRow2?.setVisibility(View.VISIBLE)
            //4
            val vo4 = currGameList[3]
            bindGame(
                holder.layout4, holder.title4, holder.icon4, holder.discount_text4, vo4
            )
        } else {
            // A page has fewer than six games only when the whole list has fewer than six, because
            // a later last page is filled back to six by the overlap.
            holder.layout4?.setVisibility(View.GONE)
        }
        if (count > 4) {
            //5
            val vo5 = currGameList[4]
            bindGame(
                holder.layout5, holder.title5, holder.icon5, holder.discount_text5, vo5
            )
        } else {
            holder.layout5?.setVisibility(View.GONE)
        }
        if (count > 5) {
            //6
            val vo6 = currGameList[5]
            bindGame(
                holder.layout6, holder.title6, holder.icon6, holder.discount_text6, vo6
            )
        } else {
            holder.layout6?.setVisibility(View.GONE)
        }
    }

    private fun bindGame(
        rl: RelativeLayout?,
        titleTextView: TextView?,
        iconImageView: ImageView?,
        discountButton: QMUIRoundButton?,
        vo: RecommendGenreGameVo?,
    ) {
        // A null game hides its slot.
        if (vo == null) {
            rl?.setVisibility(View.GONE)
            return
        }
        rl?.setVisibility(View.VISIBLE)
        // Games with gameid_type "2" open android_url in a browser. Others open the detail page
        // with gameid and game_type parsed as ints, each 0 when missing or not a number.
        rl?.setOnClickListener { v: View? ->
            //游戏app url
            if (vo.gameid_type == "2") {
                BrowserUtils.openUrl(vo.android_url, mContext)
            } else {
                mFragment.goGameDetail(vo.gameid?.toIntOrNull() ?: 0, vo.game_type?.toIntOrNull() ?: 0)
            }
        }
        titleTextView?.text = vo.gamename ?: ""
        // The icon source follows the same type split: pic_url for type "2", gameicon otherwise.
        if (vo.gameid_type == "2") {
            GlideHelper.loadImage(vo.pic_url, iconImageView)
        } else {
            GlideHelper.loadImage(vo.gameicon, iconImageView)
        }
        // The discount label is hidden when hide_discount_label is "1", when gameid_type is "1",
        // or when discount is null or empty.
        if (vo.hide_discount_label == "1" || vo.gameid_type == "1") {
            discountButton?.setVisibility(View.GONE)
        } else {
            if ((vo.discount ?: "") == "") {
                discountButton?.setVisibility(View.GONE)
            } else {
                discountButton?.text = "${vo.discount ?: "10"}折"
                // When is_flash is 1, the flash discount replaces the regular one with the same 折
                // suffix, and a null flash value falls back to "10".
                if (vo.is_flash == 1)
                    discountButton?.text = "${vo.flash_discount ?: "10"}折"
                discountButton?.setVisibility(View.VISIBLE)
                // Any text containing "10", such as the fallback "10折", hides the label again
                // after it was shown.
                if (discountButton?.text?.contains("10") == true)
                    discountButton?.setVisibility(View.GONE)
            }
        }

    }

    /**
     * Holds the header views and six game slots, each slot being a layout with a title, an icon
     * and a discount button. A lookup that finds no view leaves its field null, and every use of
     * these fields is null-safe.
     */
    inner class VHolder(v: View?) : AbsHolder(v) {
        val moreText: TextView? = v?.findViewById(R.id.tvMore)
        val changeText: TextView? = v?.findViewById(R.id.tvChange)
        val tableRow1: TableRow? = v?.findViewById(R.id.tr1)
        val tableRow2: TableRow? = v?.findViewById(R.id.tr2)
        val layout1: RelativeLayout? = v?.findViewById(R.id.rl1)
        val layout2: RelativeLayout? = v?.findViewById(R.id.rl2)
        val layout3: RelativeLayout? = v?.findViewById(R.id.rl3)
        val layout4: RelativeLayout? = v?.findViewById(R.id.rl4)
        val layout5: RelativeLayout? = v?.findViewById(R.id.rl5)
        val layout6: RelativeLayout? = v?.findViewById(R.id.rl6)
        val title1: TextView? = v?.findViewById(R.id.tv1)
        val title2: TextView? = v?.findViewById(R.id.tv2)
        val title3: TextView? = v?.findViewById(R.id.tv3)
        val title4: TextView? = v?.findViewById(R.id.tv4)
        val title5: TextView? = v?.findViewById(R.id.tv5)
        val title6: TextView? = v?.findViewById(R.id.tv6)
        val icon1: ImageView? = v?.findViewById(R.id.iv1)
        val icon2: ImageView? = v?.findViewById(R.id.iv2)
        val icon3: ImageView? = v?.findViewById(R.id.iv3)
        val icon4: ImageView? = v?.findViewById(R.id.iv4)
        val icon5: ImageView? = v?.findViewById(R.id.iv5)
        val icon6: ImageView? = v?.findViewById(R.id.iv6)
        val discount_text1: QMUIRoundButton? = v?.findViewById(R.id.rb1)
        val discount_text2: QMUIRoundButton? = v?.findViewById(R.id.rb2)
        val discount_text3: QMUIRoundButton? = v?.findViewById(R.id.rb3)
        val discount_text4: QMUIRoundButton? = v?.findViewById(R.id.rb4)
        val discount_text5: QMUIRoundButton? = v?.findViewById(R.id.rb5)
        val discount_text6: QMUIRoundButton? = v?.findViewById(R.id.rb6)

        val iconView: ImageView? = v?.findViewById(R.id.iv)
        val titleText: TextView? = v?.findViewById(R.id.tvTitle)

    }
}
