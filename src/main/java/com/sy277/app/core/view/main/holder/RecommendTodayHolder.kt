/*
 * Fills one row of a daily recommendation list from a RecommendTodayGameVo, choosing between a
 * link entry and a regular game entry. Rows with gameid_type 2 load pic_url, show the hot badge
 * and open android_url in a browser. Other rows load gameicon and open the game detail page
 * through the fragment. They then show either a flex row of labels or a summary, a discount pill
 * and a label strip. The vAction overlay forwards its click to downloadButton, so the whole row
 * and the button trigger the same action.
 */
package com.sy277.app.core.view.main.holder

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.Dimension
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.google.android.flexbox.FlexboxLayout
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.BaseItemHolder
import com.sy277.app.core.R
import com.sy277.app.core.data.model.RecommendLabel
import com.sy277.app.core.data.model.RecommendTodayGameVo
import com.sy277.app.databinding.RecommendTodayBinding
import com.sy277.app.glide.GlideHelper
import com.sy277.app.model.BrowserUtils
import kotlin.math.roundToInt

class RecommendTodayHolder(context: Context?) : BaseItemHolder(context) {

    /**
     * Pixels per dp, read once per holder factory and used for every dp-to-pixel conversion below;
     * for example, 3dp at density 3.0 gives 9px.
     */
    private val density: Float = ScreenUtils.getScreenDensity()

    override fun createViewHolder(view: View): AbsHolder {
        return createHolder(view)
    }

    /**
     * Returns the concrete VHolder type, so the cast in onBindViewHolder matches what
     * createViewHolder produced.
     */
    fun createHolder(view: View): VHolder {
        return VHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        bindGameItem((holder as VHolder), (item as RecommendTodayGameVo))
    }

    protected fun bindGameItem(holder: VHolder, vo: RecommendTodayGameVo) {
        // The binding is null only when the VHolder was built without an itemView; such rows are
        // left untouched.
        val binding = holder.binding ?: return

        // 1. 基础信息绑定
        binding.tvGameName.text = vo.gamename ?: ""
        binding.tvGenre.text = vo.genre_str ?: ""

        // 默认隐藏折扣标签
        binding.tvTag.visibility = View.GONE

        // tvTag and the tag strip are reset on every bind because recycled rows may still show
        // them from an earlier item; flex and tvDescription are set in every branch instead.
        binding.llGameTagContainer.visibility = View.GONE

        // 点击后转发给条目主体的点击事件
        binding.vAction.setOnClickListener(BindingClickListener(binding))

        // 2. 根据类型展示图标和按钮状态
        if (vo.gameid_type != null && vo.gameid_type == 2) {
            // 链接类型：点击打开 android_url
            GlideHelper.GlideLoader.loadImage(vo.pic_url, binding.icon)
            // The hot badge is shown only for link entries and is explicitly hidden in the other
            // branch, again for recycled rows.
            binding.hot.visibility = View.VISIBLE
            binding.downloadButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // A null android_url is passed on as an empty string.
                    BrowserUtils.openUrl(vo.android_url ?: "", mContext)
                }
            })
            binding.tvDescription.visibility = View.VISIBLE
            binding.tvDescription.text = vo.game_summary ?: ""
            binding.flex.visibility = View.GONE
        } else {
            // 普通游戏：点击进入游戏详情
            GlideHelper.GlideLoader.loadImage(vo.gameicon, binding.icon)
            binding.hot.visibility = View.GONE
            binding.downloadButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val fragment = _mFragment
                    if (fragment != null) {
                        // Missing or non-numeric ids fall back to 0, so "abc" becomes 0 rather
                        // than throwing; nothing happens when no fragment is attached.
                        val gameId = vo.gameid?.toIntOrNull() ?: 0
                        val gameType = vo.game_type?.toIntOrNull() ?: 0
                        fragment.goGameDetail(gameId, gameType)
                    }
                }
            })

            // A null label list is treated as empty, which sends the row to the summary branch.
            val lables: List<RecommendLabel?> = vo.game_labels ?: ArrayList()
            // game_type is compared as the string "1", so a value of "01" or " 1" takes the else
            // branch.
            if (vo.game_type == "1" && lables.isNotEmpty()) {
                binding.tvDescription.visibility = View.GONE
                // Labels from the previous bind are removed before the new ones are added, so they
                // do not accumulate on recycled rows.
                binding.flex.removeAllViews()
                binding.flex.visibility = View.VISIBLE

                val labelSize = lables.size
                for (i in 0..<labelSize) {
                    val label = lables[i]
                    // Null entries in the label list are skipped without leaving a gap.
                    if (label == null) continue

                    // 创建文本视图
                    val labelView = createLabelView(label)
                    if (labelView != null) {
                        val lpl = FlexboxLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        // Only a right margin of 3dp is set, which separates adjacent labels; at
                        // density 2.0 this is 6px.
                        lpl.setMargins(
                            (0f * density).toInt(),
                            (0f * density).toInt(),
                            (3f * density).toInt(),
                            (0f * density).toInt()
                        )
                        binding.flex.addView(labelView, lpl)
                    }
                }
            } else {
                binding.flex.visibility = View.GONE
                binding.tvDescription.visibility = View.VISIBLE
                binding.tvDescription.text = vo.game_summary ?: ""

                // 处理折扣标签显示
                if (vo.game_type != "1") {
                    // Any value other than exactly 1, including null, shows the discount pill.
                    if (vo.hide_discount_label != null && vo.hide_discount_label == 1) {
                        // hide_discount_label 为 1 时隐藏折扣标签
                        binding.tvTag.visibility = View.GONE
                    } else {
                        // 显示折扣标签
                        binding.tvTag.visibility = View.VISIBLE
                        // A 24dp corner radius is larger than the short pill's half-height, so its
                        // ends render fully rounded.
                        val mDrawable = GradientDrawable().apply {
                            cornerRadius = 24f * density
                        }
                        binding.tvTag.setPadding(
                            (4f * density).toInt(),
                            (1f * density).toInt(),
                            (4f * density).toInt(),
                            (1f * density).toInt()
                        )
                        binding.tvTag.setTextColor(ContextCompat.getColor(mContext, R.color.white))

                        // 获取折扣文字
                        if (vo.is_flash != null && vo.is_flash == 1) {
                            // When the entry is a flash sale, the flash discount replaces the
                            // normal discount; a null value leaves only the suffix from the zhe
                            // string.
                            binding.tvTag.text = "${vo.flash_discount ?: ""}${getS(com.sy277.app.R.string.zhe)}"
                        } else {
                            binding.tvTag.text = "${vo.discount ?: ""}${getS(com.sy277.app.R.string.zhe)}"
                        }
                        mDrawable.setColor("#FF3600".toColorInt())
                        binding.tvTag.background = mDrawable
                    }

                    val tags = vo.game_labels
                    if (!tags.isNullOrEmpty()) {
                        binding.llGameTagContainer.visibility = View.VISIBLE
                        binding.llGameTagContainer.removeAllViews()
                        // 末位拼接 first_label
                        val all = ArrayList<RecommendLabel>()
                        all.addAll(tags)
                        // first_label, when present, is appended after the regular labels, so it
                        // always ends up last in the strip.
                        vo.first_label?.let { all.add(it) }
                        for ((idx, lb) in all.withIndex()) {
                            val lp = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                            // The density is rounded before multiplying by 4, so density 2.75
                            // gives 3*4=12px rather than 11px. The last label gets no right
                            // margin, so the strip does not end in blank space.
                            lp.setMargins(0, 0, if (idx == all.size - 1) 0 else density.roundToInt() * 4, 0)
                            lp.gravity = Gravity.CENTER_VERTICAL
                            binding.llGameTagContainer.addView(createLabelView(lb), lp)
                        }
                    } else {
                        binding.llGameTagContainer.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * This layout must match RecommendTodayBinding, because VHolder binds the inflated view with
     * that class.
     */
    override fun getLayoutResId(): Int {
        return com.sy277.app.R.layout.recommend_today
    }

    inner class VHolder(itemView: View?) : AbsHolder(itemView) {
        /**
         * The binding is resolved once per holder, so its views are not looked up again on each
         * bind.
         */
        val binding: RecommendTodayBinding? = itemView?.let { RecommendTodayBinding.bind(it) }
        private val view: View? = itemView
    }

    private class BindingClickListener internal constructor(private val binding: RecommendTodayBinding) :
        View.OnClickListener {
        override fun onClick(v: View) {
            // Replays whichever listener the current bind attached to downloadButton, so the
            // overlay follows that item's branch.
            binding.downloadButton.performClick()
        }
    }

    /**
     * Builds one label chip: the text uses bgcolor as is, and the background uses the same colour
     * at low opacity.
     */
    private fun createLabelView(label: RecommendLabel): View {
        val textView = TextView(mContext)
        textView.includeFontPadding = false
        textView.gravity = Gravity.CENTER
        textView.text = label.label_name

        val mDrawable = GradientDrawable()
        // 1. 文字颜色：使用 label 的 bgcolor
        try {
            // If the colour string cannot be parsed, the text falls back to the app's main colour.
            textView.setTextColor(Color.parseColor(label.bgcolor))
        } catch (e: Exception) {
            e.printStackTrace()
            textView.setTextColor(ContextCompat.getColor(mContext, com.sy277.app.R.color.color_main))
        }

        try {
            // 2. 背景色：在 bgcolor 前加 1A 透明度
            mDrawable.setColor(Color.parseColor(label.bgcolor?.replace("#", "#1A")))
        } catch (e: Exception) {
            // Inserting 1A after '#' turns "#FF3600" into "#1AFF3600", about 10% alpha. A string
            // that already has eight hex digits becomes ten digits and is rejected, which lands
            // here.
            e.printStackTrace()
            // 兜底：如果颜色字符串解析出错，使用主色
            mDrawable.setColor(ContextCompat.getColor(mContext, com.sy277.app.R.color.color_main))
        }

        // 3. 圆角大小
        val cornerRadiusPx = 1 * density
        // At density 3.0 this is a 3px radius, giving slightly softened corners rather than a
        // pill.
        mDrawable.cornerRadius = cornerRadiusPx

        // 4. 内边距、背景、字体
        val paddingPx = (1 * density).toInt()
        textView.setPadding(paddingPx, paddingPx, paddingPx, paddingPx)
        textView.setBackgroundDrawable(mDrawable)
        textView.setTextSize(Dimension.SP, 11f)

        // 5. 布局定高 17dp
        val heightPx = (17 * density).toInt()
        // At density 3.0 the chip height is 51px; addView calls that pass their own LayoutParams
        // replace these.
        textView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            heightPx
        )

        return textView
    }
}
