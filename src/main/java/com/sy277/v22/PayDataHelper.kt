/*
 * Holds the store's payment state in one lazily created shared instance, such as the chosen
 * currency, exchange rate, selected pay type and store data, while companion fields hold activity
 * flags, bonus tiers and the shared dialogs. getRange converts the current currency and rate into
 * an allowed amount range and caches it per currency and rate. The text helpers fill a
 * LinearLayout with lines from store data or bonus tiers, turning parenthesized parts red through
 * HTML. showRequestDlg shows a fixed-size dialog that only its own buttons can close.
 */
package com.sy277.v22

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.Html
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.SizeUtils
import com.sy277.app.R
import com.sy277.app.core.data.model.pay.PayTypeChild
import com.sy277.app.core.data.model.pay.PayTypeParent
import com.sy277.app.core.data.model.pay.StoreDataBean
import com.sy277.app.databinding.DlgStorePaypalRiskBinding
import com.sy277.v22.pay.PayActiveRate
import com.sy277.v22.pay.PayCurrencyData
import com.sy277.v22.pay.PayOrderDialog
import com.sy277.v22.pay.PayTypeDialog
import java.math.BigDecimal
import java.math.RoundingMode

class PayDataHelper private constructor() {
    var danaPhone: String? = ""
    var payPalState = 0
    var payList1: MutableList<PayTypeParent> = mutableListOf()
    var fastPayBean: PayTypeParent? = null
    var couponIntro = ""
    var isCnIp: Boolean = true

    /**
     * mCurrency and mCurrentRate are read by getRange. The rate starts at 0, so until a rate is
     * set the range falls back to 10..50000.
     */
    var mCurrency = "TWD"
    var mCurrentRate = 0f
    var mAmount = 0

    // Cached min/max amount per currency and exchange rate
    private val rangeMap = mutableMapOf<String, Pair<Long, Long>>()
    /**
     * For CNY, a blank currency or a rate of 0 or less, the range is 10..50000. Otherwise max is
     * 50000/rate rounded down and min is 9.995/rate rounded up. For example, a rate of 4.5 gives
     * max 11111 and min 3.
     */
    fun getRange(): Pair<Long, Long> {
        if (mCurrency.isBlank() || mCurrency == "CNY" || mCurrentRate <= 0) {
            return Pair(10L, 50000L)
        }
        // The pair is computed once per currency and rate; later calls return the cached pair.
        val key = "$mCurrency:$mCurrentRate"
        if (rangeMap[key] == null) {
            // Building from the float's string keeps its short decimal form rather than its exact
            // binary value, so 4.5f stays 4.5.
            val rate = BigDecimal(mCurrentRate.toString())
            val max = BigDecimal(50000L).divide(rate, 0, RoundingMode.DOWN).toLong()
            val min = BigDecimal(9.995).divide(rate, 0, RoundingMode.UP).toLong()
            return Pair(min, max).also {
                rangeMap[key] = it
            }
        }
        return rangeMap[key]!!
    }


    var defaultIndex = 0

    var data: StoreDataBean? = null


    var currentPayTypeBean: PayTypeChild? = null

    /**
     * Pay types 2, 3 and 8 count as China pay.
     */
    fun isChinaPay(pt: Int): Boolean {
        return pt == 2 || pt == 3 || pt == 8
    }
    fun isChinaPay(): Boolean {
        // If no pay type is selected, or its payType is null, the result is true.
        return currentPayTypeBean?.payType?.let(::isChinaPay)?:true
    }

    companion object {
        var isPayDay = false
        var isBonusPayType = false
        var isPayDayType = false
        var payDayLevel: PayActiveRate? = null
        var glodraBonus = false
        var glodraLevel: PayActiveRate? = null
        var wx_pay_type = "app"
        var ali_pay_type = "app"
        var payDayType = mutableSetOf<Int>()
        var recommendType = mutableSetOf<Int>()
        var CURRENT_ITEM = 0
        var CURRENT_CURRENCY_POSITION = 0
        /**
         * The constructor is private, so callers reach the helper only through this instance. By
         * default, lazy creates it once and thread-safely.
         */
        val instance by lazy {
            PayDataHelper()
        }
        val ptDlg by lazy {
            PayTypeDialog()
        }
        val poDlg by lazy {
            PayOrderDialog()
        }
        val payCurrencyInstance by lazy {
            PayCurrencyData()
        }

    }

    /**
     * The dialog is 325x250 dp and ignores back presses and outside touches. Both buttons only
     * dismiss it.
     */
    fun showRequestDlg(activity: Activity, layoutInflater: LayoutInflater) {
        val bind = DlgStorePaypalRiskBinding.inflate(layoutInflater, null, false)
        bind.root.apply {
            this.layoutParams = ConstraintLayout.LayoutParams(
                SizeUtils.dp2px(325f),
                SizeUtils.dp2px(250f)
            )
        }
        val dlg = Dialog(activity, R.style.ActionSheetDialogStyle)
        bind.tvSure.setOnClickListener {
            dlg.dismiss()
        }
        bind.tvCancel.setOnClickListener {
            dlg.dismiss()
        }
        dlg.apply {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            setContentView(bind.root)
            show()
        }

    }

    /**
     * If either dialog has not been used yet, reading it here creates it before destroyDialog is
     * called.
     */
    fun destroyDialogs() {
        ptDlg.destroyDialog()
        poDlg.destroyDialog()
    }

    fun setRecommendText(context: Context, ll: LinearLayout) {
        // Segments are separated by '#'; text in parentheses is highlighted
        val recommendText = data?.recommend_text?.replace("VIP", "PLUS") ?: ""
        // Text without any '#' adds no views at all, even when it is not empty.
        if (recommendText.isNotEmpty() && recommendText.contains("#")) {
            val recommends = recommendText.split("#")

            // Each segment gets its own view, and empty segments, for example after a trailing
            // '#', still add an empty line. The text "A#(B)" gives two lines, with B in red.
            for (tmp in recommends) {
                ll.addView(AppCompatTextView(context).apply {
                    setTextColor(Color.parseColor("#333333"))
                    paint.isFakeBoldText = true
                    textSize = 13f
                    // Each "(" opens a red font tag and each ")" closes it, so the parentheses
                    // themselves are not shown.
                    text = Html.fromHtml(
                        tmp.replace("(", "<font color=\"#ff4f5b\">").replace(")", "</font>")
                    )

                    layoutParams = LinearLayout.LayoutParams(-2, -2).also {
                        it.bottomMargin = SizeUtils.dp2px(6f)
                    }
                })
            }
        }

    }

    /**
     * Builds a heading line, one line per glodraLevel tier and a closing line, then renders them
     * the same way as setRecommendText.
     */
    fun setPaymentBonusText(context: Context, ll: LinearLayout) {
        val strings = mutableListOf<String>().apply {
            add("活动期间使用此支付储值")
            if (glodraLevel != null && glodraLevel?.list?.isNotEmpty() == true) {
                glodraLevel?.list?.forEach { level ->
                    val rate = ((level.rate?.multiply(BigDecimal(100)))?.setScale(
                        0,
                        RoundingMode.FLOOR
                    )?.stripTrailingZeros()?.toInt()) ?: 0
                    var txt = " 单笔${level.min ?: 0} "
                    // The upper bound is shown as max minus 1, so min 100 and max 500 read as 100
                    // ~ 499. A missing max or one of 0 or less shows the open-ended text instead.
                    txt += if ((level.max ?: 0) > 0) {
                        "~ ${(level.max ?: 0) - 1}代币"
                    } else {
                        "及以上代币"
                    }
                    // The parentheses mark the rate so that it renders in red below.
                    txt += " ，立返 (${rate}%福利币)；"
                    add(txt)
                }
            }
            add(" 以上活动，不限次数。")
        }
        strings.forEach { line ->
            ll.addView(AppCompatTextView(context).apply {
                setTextColor(Color.parseColor("#333333"))
                paint.isFakeBoldText = true
                textSize = 13f
                text = Html.fromHtml(
                    line.replace("(", "<font color=\"#ff4f5b\">").replace(")", "</font>")
                )

                layoutParams = LinearLayout.LayoutParams(-2, -2).also {
                    it.bottomMargin = SizeUtils.dp2px(6f)
                }
            })

        }
    }


}
