/*
 * Binds one recommended-game row from a SubRecommendGame, whose g field supplies the game data,
 * and lays the row out in one of two modes picked from the numeric game type. Type 1 shows a
 * bordered first-label tag, the genre and a wrap of filled label chips. Every other type shows
 * size, genre, a discount tag, a row of outlined label chips, the summary and a download or start
 * button, and type 3 drops the size. Label colours come from the label's own string when it
 * parses, otherwise they cycle through the color_list resource via pickColor. Each branch sets the
 * visibility of every view it shows or hides because rows are recycled between types, then the
 * action button is styled and a click listener opens game detail through the holder's fragment.
 */
package com.sy277.app.core.view.main.holder

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.BaseItemHolder
import com.sy277.app.core.util.DensityUtils
import com.sy277.app.core.data.model.RecommendGameVo
import com.sy277.app.core.data.model.RecommendLabel
import com.sy277.app.core.data.model.SubRecommendGame
import com.sy277.app.core.data.model.splash.AppStyleConfigs
import com.sy277.app.databinding.RecommendGameSubOwnBinding
import com.sy277.app.glide.GlideHelper

class RecommendSubGameItemHolder(context: Context?) :
    BaseItemHolder(context) {
    /**
     * Filled once in init from the color_list string array and read only by pickColor, so it is
     * non-null after construction.
     */
    private var colorList: List<String>? = null
    /**
     * Screen density, used to turn dp values into pixels throughout; at density 3 a 4 dp padding
     * becomes 12 px.
     */
    private val density: Float = DensityUtils.getDensity(mContext)

    init {
        val stringArray = mContext.resources.getStringArray(R.array.color_list)
        colorList = listOf(*stringArray)
    }

    override fun createViewHolder(view: View): AbsHolder {
        return createHolder(view)
    }

    /**
     * Casts both arguments, so a holder or item of another type throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any?) {
        bindHolder(holder as VHolder, item as SubRecommendGame)
    }

    fun createHolder(view: View): VHolder {
        return VHolder(view)
    }

    override fun getLayoutResId(): Int {
        return R.layout.recommend_game_sub_own
    }

    protected fun bindHolder(
        holder: VHolder,
        item1: SubRecommendGame
    ) {
        val vo = item1.g
        val binding = holder.binding

        // Nothing is bound when VHolder was built with a null view, since binding is then null.
        binding?.run {
            GlideHelper.load(vo.gameicon, gameIcon)

            val gameType = vo.game_type
            // A null or non-numeric game_type becomes 0 and takes the non-type-1 branch below.
            val type = gameType?.toIntOrNull() ?: 0
            llRootview.visibility = View.VISIBLE
            // A new listener is attached on every bind so a recycled row opens the game it now
            // shows, not the one it showed before.
            llRootview.setOnClickListener(GameClickListener(type, this@RecommendSubGameItemHolder, vo))

            val gameName = vo.gamename ?: ""
            tvGameName.text = gameName

            tvTag.visibility = View.VISIBLE
            // Type-1 rows hide the discount area and show the flex labels, and the else branch
            // reverses this, so each branch must set every view the other one changes.
            if (type == 1) {
                ivSpeedTag.visibility = View.GONE

                var firstLabel = vo.first_label
                firstLabel?.run {
                    // An unparseable bgcolor makes Color.parseColor throw
                    // IllegalArgumentException, which hides the tag instead of failing the bind; a
                    // null bgcolor falls back to white.
                    try {
                        val bgcolor = this.bgcolor ?: "#ffffff"
                        val colorVal: Int = Color.parseColor(bgcolor)
                        val label = this.label_name ?: ""
                        val bg = GradientDrawable()
                        bg.cornerRadius = (density * 24)
                        // Outline only, with no fill, so text and border share the label colour;
                        // at density 3 the stroke is (3 * 0.5).toInt() = 1 px.
                        bg.setStroke((density * 0.5).toInt(), colorVal)
                        tvTag.background = bg
                        tvTag.text = label
                        tvTag.setPadding(
                            (4 * density).toInt(),
                            (1 * density).toInt(),
                            (4 * density).toInt(),
                            (1 * density).toInt()
                        )
                        tvTag.setTextColor(colorVal)
                        tvTag.visibility = View.VISIBLE
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        tvTag.visibility = View.GONE
                    }
                } ?: run {
                    tvTag.visibility = View.GONE
                }


                tvGameBtType.visibility = View.VISIBLE
                tvGameBtType.text = vo.genre_str ?: ""

                llGameDiscount.visibility = View.GONE

                flexBoxLayout.visibility = View.VISIBLE
                // Cleared first because the recycled layout may still hold chips from an earlier
                // item.
                flexBoxLayout.removeAllViews()
                if (vo.game_labels != null && vo.game_labels?.size ?: 0 > 0) {
                    var label = 0
                    vo.game_labels?.forEach {
                        // label counts from 0, so a chip without its own colour at position 0
                        // takes color_list entry 0, position 1 takes entry 1, and so on.
                        val labelView = createFlexLabelView(it, label++)
                        val lp = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (14 * density).toInt())
                        lp.setMargins(0, (3 * density).toInt(), (3 * density).toInt(), 0)
                        labelView.setPadding((4 * density).toInt(), 0, (4 * density).toInt(), 0)
                        flexBoxLayout.addView(labelView, lp)
                    }
                }
            } else {
                llGameDiscount.visibility = View.VISIBLE

                flexBoxLayout.visibility = View.GONE

                tvGameBtType.visibility = View.GONE
                tvGameSize.visibility = View.VISIBLE
                tvGameSize.text = "${vo.client_size}M"

                tvGameType.visibility = View.VISIBLE
                tvGameType.text = vo.genre_str ?: ""

                viewMidLine.visibility = View.VISIBLE

                // A value of "1" hides the discount tag; any other value, null included, shows it.
                if (vo.hide_discount_label == "1") {
                    tvTag.visibility = View.GONE
                }else{
                    tvTag.visibility = View.VISIBLE
                    val bg = GradientDrawable()
                    bg.cornerRadius = (density * 24)
                    tvTag.setPadding(
                        (4 * density).toInt(),
                        (1 * density).toInt(),
                        (4 * density).toInt(),
                        (1 * density).toInt()
                    )
                    tvTag.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            com.sy277.app.core.R.color.white
                        )
                    )
                    if (vo.hide_discount_label != "1") {
                        // Flash sales show flash_discount on a horizontal two-colour gradient;
                        // otherwise discount is shown on a flat fill.
                        if (vo.is_flash != null && vo.is_flash == 1) {
                            tvTag.text = vo.flash_discount + getS(R.string.zhe)
                            bg.colors = intArrayOf(Color.parseColor("#FFC923"), Color.parseColor("#FC6A14"))
                            bg.orientation = GradientDrawable.Orientation.LEFT_RIGHT
                        } else {
                            tvTag.text = vo.discount + getS(R.string.zhe)
                            bg.setColor(Color.parseColor("#FF3600"))
                        }
                        // Runs after text and background are set and can still hide the tag: any
                        // discount string containing the characters 10 hides it, while a null
                        // discount leaves it visible.
                        if (vo.discount?.contains("10") == true) {
                            tvTag.visibility = View.GONE
                        } else {
                            tvTag.visibility = View.VISIBLE
                        }

                    } else {
                        tvTag.visibility = View.GONE
                    }
                    tvTag.background = bg
                }

                // Type 3 rows show no size, so the separator between size and genre is hidden too.
                if (type == 3) {
                    tvGameSize.visibility = View.GONE
                    viewMidLine.visibility = View.GONE
                }

                gameTagContainer.removeAllViews()
                // Collects game_labels first and then first_label, so first_label becomes the
                // rightmost chip.
                var gameTags: ArrayList<RecommendLabel> = arrayListOf()
                gameTags.clear()
                if(vo.game_labels!=null)
                    gameTags.addAll(vo.game_labels!!)
                if(vo.first_label!=null)
                    gameTags.add(vo.first_label!!)
                var labelSize = gameTags.size
                // With two or more chips the genre text and separator are hidden to leave room,
                // except on type 3 where they stay as set above.
                if (labelSize >= 2) {
                    if (type != 3) {
                        viewMidLine.visibility = View.GONE
                        tvGameType.visibility = View.GONE
                    }
                }
                var index = 0
                gameTags.forEach {
                    val gameTag = createLabelView(it, index++)
                    val lp = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // index has already been advanced, so it equals the chip's 1-based position;
                    // with 3 chips the third sees index 3 == labelSize and gets no right margin,
                    // the others get 4 dp.
                    lp.setMargins(0, 0, if (index == labelSize) 0 else (4 * density).toInt(), 0)
                    lp.gravity = Gravity.CENTER_VERTICAL
                    gameTagContainer.addView(gameTag, lp)
                }

                gameIntro.text = vo.game_summary ?: ""
                // The button reads xiazai by default and kaishi for type 3.
                tvGameDetail.text = getS(R.string.xiazai)
                if (type == 3) {
                    tvGameDetail.text = getS(R.string.kaishi)
                }
            }

            // Button background for both branches: color_main unless
            // AppStyleConfigs.BUTTON_GAME_COLOR is non-empty and parses, in which case that colour
            // is used; a parse failure falls back to color_main.
            val bg = GradientDrawable()
            bg.shape = GradientDrawable.RECTANGLE
            bg.cornerRadius = (11 * density)
            bg.setColor(ContextCompat.getColor(mContext, R.color.color_main))
            try {
                if (!TextUtils.isEmpty(AppStyleConfigs.BUTTON_GAME_COLOR)) {
                    bg.setColor(Color.parseColor(AppStyleConfigs.BUTTON_GAME_COLOR))
                } else {
                    bg.setColor(ContextCompat.getColor(mContext, R.color.color_main))
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                bg.setColor(ContextCompat.getColor(mContext, R.color.color_main))
            }
            tvGameDetail.setTextColor(ContextCompat.getColor(mContext, com.sy277.app.core.R.color.white))
            tvGameDetail.setBackground(bg)
        }

    }

    /**
     * Builds an outlined chip for the non-type-1 row: white fill, with a 1 dp border and text in
     * the label's bgcolor, or in pickColor(i) when bgcolor is empty or fails to parse; border and
     * text fall back separately.
     */
    fun createLabelView(labelsBean: RecommendLabel, i: Int): View {
        val tvLabel = TextView(mContext)
        tvLabel.setPadding(
            (4 * density).toInt(),
            (1 * density).toInt(),
            (4 * density).toInt(),
            (1 * density).toInt()
        )
        tvLabel.textSize = 10f
        tvLabel.includeFontPadding = false
        tvLabel.gravity = Gravity.CENTER
        tvLabel.text = labelsBean.label_name
        tvLabel.isSingleLine = true
        val bg = GradientDrawable()
        if (!TextUtils.isEmpty(labelsBean.bgcolor)) {
            try {
                bg.setStroke(
                    (1 * density).toInt(),
                    Color.parseColor(labelsBean.bgcolor)
                )
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                bg.setStroke((1 * density).toInt(), Color.parseColor(pickColor(i)))
            }
        } else {
            bg.setStroke((1 * density).toInt(), Color.parseColor(pickColor(i)))
        }
        bg.setColor(Color.parseColor("#FFFFFF"))
        bg.cornerRadius = 2 * density
        tvLabel.background = bg
        try {
            tvLabel.setTextColor(
                Color.parseColor(if (TextUtils.isEmpty(labelsBean.bgcolor)) pickColor(i) else labelsBean.bgcolor)
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            tvLabel.setTextColor(Color.parseColor(pickColor(i)))
        }
        return tvLabel
    }

    /**
     * Returns color_list entry i, wrapping with modulo past the end: with 5 colours, i = 7 gives
     * entry 2. An empty array makes the modulo throw ArithmeticException.
     */
    fun pickColor(i: Int): String {
        val mColorList = colorList
        if (i < mColorList!!.size) {
            return mColorList[i]
        }
        return mColorList[i % mColorList.size]
    }

    /**
     * Builds a filled chip for the type-1 flex row, with text in the label colour. The fill
     * inserts 1A after the #, turning a six-digit #RRGGBB into #1ARRGGBB, so the fill is the same
     * colour with that alpha. An eight-digit value becomes ten digits, fails to parse and falls
     * back to pickColor(i).
     */
    fun createFlexLabelView(labelsBean: RecommendLabel, i: Int): View {
        val tvLabel = TextView(mContext)
        tvLabel.setPadding(
            (4 * density).toInt(),
            (1 * density).toInt(),
            (4 * density).toInt(),
            (1 * density).toInt()
        )
        tvLabel.textSize = 10f
        tvLabel.includeFontPadding = false
        tvLabel.gravity = Gravity.CENTER
        tvLabel.text = labelsBean.label_name
        tvLabel.gravity = Gravity.CENTER
        val bg = GradientDrawable()
        if (TextUtils.isEmpty(labelsBean.bgcolor)) {
            bg.setColor(Color.parseColor(pickColor(i)))
        } else {
            try {
                bg.setColor(Color.parseColor(labelsBean.bgcolor?.trim { it <= ' ' }
                    ?.replace("#", "#1A")))
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                bg.setColor(Color.parseColor(pickColor(i)))
            }
        }
        // The radius is 4 raw pixels, not scaled by density like the other sizes here.
        bg.cornerRadius = 4f
        tvLabel.background = bg
        try {
            tvLabel.setTextColor(
                Color.parseColor(
                    if (TextUtils.isEmpty(labelsBean.bgcolor)) pickColor(i)
                    else labelsBean.bgcolor?.trim { it <= ' ' }
                )
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            tvLabel.setTextColor(Color.parseColor(pickColor(i)))
        }
        return tvLabel
    }


    private class GameClickListener(
        private val gameType: Int,
        private val holder: RecommendSubGameItemHolder,
        private val vo: RecommendGameVo,
    ) : View.OnClickListener {
        /**
         * Does nothing while the holder has no _mFragment; a missing or non-numeric gameid is
         * passed as 0, together with the type captured at bind time.
         */
        override fun onClick(v: View?) {
            if (holder._mFragment != null) {
                holder._mFragment?.goGameDetail(vo.gameid?.toIntOrNull() ?: 0, gameType)
            }
        }
    }

    inner class VHolder(itemView: View?): AbsHolder(itemView) {
        /**
         * The binding is null when the holder is constructed with a null view, which makes
         * bindHolder skip the row.
         */
        val binding = itemView?.let { RecommendGameSubOwnBinding.bind(it) }
    }


}
