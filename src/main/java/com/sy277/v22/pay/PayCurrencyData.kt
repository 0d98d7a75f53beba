/*
 * Keeps per-currency exchange rates and recharge amount lists for a payment dialog, and writes the
 * chosen currency, rate and amount into the shared PayDataHelper singleton and its dialog views
 * instead of returning them. processCurrencyList fills the lists and initRates fills the rates;
 * freshRate indexes into a list and reads a rate, so both should run before it. setCurrency picks
 * a currency and rate from a pay type's first ISO code and stores them as mCurrency and
 * mCurrentRate. freshRate reads that mCurrency, shows the matching list, limits the amount field
 * and passes the default amount to processAmount, which converts it and updates the bonus rows.
 */
package com.sy277.v22.pay

import android.text.InputFilter
import android.view.View
import android.widget.EditText
import com.sy277.app.R
import com.sy277.app.core.data.model.pay.PayTypeChild
import com.sy277.app.core.data.model.pay.RateBean
import com.sy277.app.core.data.model.pay.StoreBean
import com.sy277.app.core.data.model.pay.StoreDataBean
import com.sy277.app.core.view.pay.StoreAdapter
import com.sy277.app1.AppModel
import com.sy277.app2.utils.I18nHelper
import com.sy277.v22.PayDataHelper
import com.sy277.v25.data.PayDayLimitHelper
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale

class PayCurrencyData {
    /**
     * Every rate starts at 0 and stays 0 until initRates supplies it, and a 0 rate makes the
     * converted amount in processAmount come out as 0.
     */
    var mRateBnd = 0f
    var mRateBrl = 0f
    var mRateBuk = 0f
    var mRateHkd = 0f
    var mRateIdr = 0f
    var mRateKhr = 0f
    var mRateLak = 0f
    var mRateMyr = 0f
    var mRatePhp = 0f
    var mRateSgd = 0f
    var mRateThb = 0f
    var mRateTwd = 0f
    var mRateUsd = 0f
    var mRateVnd = 0f

    /**
     * The lists are val and processCurrencyList clears and refills them in place, so each field
     * always points at the same list object.
     */
    val cnyList = mutableListOf<StoreBean>()
    /**
     * The items here are tagged "MYR" but kept apart from myrList, and getStoreGoodsList returns
     * this list only for payType2 "302".
     */
    val molCreditList = mutableListOf<StoreBean>()
    val twdList = mutableListOf<StoreBean>()

    val usdList = mutableListOf<StoreBean>()
    val myrList = mutableListOf<StoreBean>()
    val idrList = mutableListOf<StoreBean>()
    val sgdList = mutableListOf<StoreBean>()
    val hkdList = mutableListOf<StoreBean>()
    val thbList = mutableListOf<StoreBean>()
    val vndList = mutableListOf<StoreBean>()
    val phpList = mutableListOf<StoreBean>()
    val bukList = mutableListOf<StoreBean>()
    val khrList = mutableListOf<StoreBean>()
    val lakList = mutableListOf<StoreBean>()
    var bndList = mutableListOf<StoreBean>()
    val brlList = mutableListOf<StoreBean>()

    /**
     * A null mData or a null currency field leaves that list empty after the clear, so old items
     * never survive a refresh.
     */
    fun processCurrencyList(mData: StoreDataBean?) {
        // The local names shadow the fields, so "this." is required to reach the field; dropping
        // it would add items to the list being read.
        val cnyList = mData?.cny ?: ArrayList()
        this.cnyList.clear()
        for (i in cnyList) {
            this.cnyList.add(StoreBean("CNY", i.toInt(), ""))
        }

        val twdList = mData?.twd ?: ArrayList()
        this.twdList.clear()
        for (i in twdList) {
            this.twdList.add(StoreBean("TWD", i.toInt(), ""))
        }

        val molCreditList = mData?.credit ?: ArrayList()
        this.molCreditList.clear()
        for (i in molCreditList) {
            this.molCreditList.add(StoreBean("MYR", i.toInt(), ""))
        }

        val usdList = mData?.usd ?: ArrayList()
        this.usdList.clear()
        for (i in usdList) {
            this.usdList.add(StoreBean("USD", i.toInt(), ""))
        }

        val myrList = mData?.myr ?: ArrayList()
        this.myrList.clear()
        for (i in myrList) {
            this.myrList.add(StoreBean("MYR", i.toInt(), ""))
        }

        val sgdList = mData?.sgd ?: ArrayList()
        this.sgdList.clear()
        for (i in sgdList) {
            this.sgdList.add(StoreBean("SGD", i.toInt(), ""))
        }

        val hkdList = mData?.hkd ?: ArrayList()
        this.hkdList.clear()
        for (i in hkdList) {
            this.hkdList.add(StoreBean("HKD", i.toInt(), ""))
        }

        val idrList = mData?.idr ?: ArrayList()
        this.idrList.clear()
        for (i in idrList) {
            this.idrList.add(StoreBean("IDR", i.toInt(), ""))
        }

        val thbList = mData?.thb ?: ArrayList()
        this.thbList.clear()
        for (i in thbList) {
            this.thbList.add(StoreBean("THB", i.toInt(), ""))
        }

        val vndList = mData?.vnd ?: ArrayList()
        this.vndList.clear()
        for (i in vndList) {
            this.vndList.add(StoreBean("VND", i.toInt(), ""))
        }

        val phpList = mData?.php ?: ArrayList()
        this.phpList.clear()
        for (i in phpList) {
            this.phpList.add(StoreBean("PHP", i.toInt(), ""))
        }

        val bukList = mData?.buk ?: ArrayList()
        this.bukList.clear()
        for (i in bukList) {
            this.bukList.add(StoreBean("BUK", i.toInt(), ""))
        }

        val khrList = mData?.khr ?: ArrayList()
        this.khrList.clear()
        for (i in khrList) {
            this.khrList.add(StoreBean("KHR", i.toInt(), ""))
        }

        val lakList = mData?.lak ?: ArrayList()
        this.lakList.clear()
        for (i in lakList) {
            this.lakList.add(StoreBean("LAK", i.toInt(), ""))
        }

        val bndList = mData?.bnd ?: ArrayList()
        this.bndList.clear()
        for (i in bndList) {
            this.bndList.add(StoreBean("BND", i.toInt(), ""))
        }

        val brlList = mData?.brl ?: ArrayList()
        this.brlList.clear()
        for (i in brlList) {
            this.brlList.add(StoreBean("BRL", i.toInt(), ""))
        }
    }

    /**
     * payType2 "302" wins over any currency code, and an unlisted code returns twdList; the live
     * field list is returned, so later refreshes change what the caller holds.
     */
    fun getStoreGoodsList(bean: PayTypeChild, currency: String): MutableList<StoreBean> {
        return if (bean.payType2 == "302") {
            molCreditList
        } else {
            when (currency) {
                "CNY" -> cnyList
                "TWD" -> twdList
                "USD" -> usdList
                "MYR" -> myrList
                "IDR" -> idrList
                "SGD" -> sgdList
                "HKD" -> hkdList
                "THB" -> thbList
                "VND" -> vndList
                "PHP" -> phpList
                "BUK" -> bukList
                "KHR" -> khrList
                "LAK" -> lakList
                "BND" -> bndList
                "BRL" -> brlList
                else -> twdList
            }
        }
    }

    fun setCurrency(bean: PayTypeChild) {
        // Only the first ISO code is used, and a null or empty list returns early, leaving the
        // previous currency and rate in PayDataHelper.
        var currency = bean.iso?.firstOrNull() ?: return
        // CNY has no entry in RateBean, so it gets a fixed rate of 1.
        val rate = when (currency) {
            "CNY" -> 1f
            "TWD" -> mRateTwd
            "USD" -> mRateUsd
            "MYR" -> mRateMyr
            "IDR" -> mRateIdr
            "SGD" -> mRateSgd
            "HKD" -> mRateHkd
            "THB" -> mRateThb
            "VND" -> mRateVnd
            "PHP" -> mRatePhp
            "BUK" -> mRateBuk
            "KHR" -> mRateKhr
            "LAK" -> mRateLak
            "BND" -> mRateBnd
            "BRL" -> mRateBrl
            else -> {
                // unknown currencies fall back to TWD
                currency = "TWD"
                mRateTwd
            }
        }
        // Both values are kept as shared state; freshRate and processAmount read them back later.
        PayDataHelper.instance.mCurrency = currency
        PayDataHelper.instance.mCurrentRate = rate
    }

    fun initRates(bean: RateBean?) {
        // A null bean keeps the previous rates, while a null field inside a bean resets that rate
        // to 0.
        if (bean == null) return
        mRateTwd = bean.TWDCNY ?: 0f
        mRateUsd = bean.USDCNY ?: 0f
        mRateMyr = bean.MYRCNY ?: 0f
        mRateSgd = bean.SGDCNY ?: 0f
        mRateVnd = bean.VNDCNY ?: 0f
        mRateThb = bean.THBCNY ?: 0f
        mRateIdr = bean.IDRCNY ?: 0f
        mRateHkd = bean.HKDCNY ?: 0f
        mRatePhp = bean.PHPCNY ?: 0f
        mRateBuk = bean.BUKCNY ?: 0f
        mRateKhr = bean.KHRCNY ?: 0f
        mRateLak = bean.LAKCNY ?: 0f
        mRateBnd = bean.BNDCNY ?: 0f
        mRateBrl = bean.BRLCNY ?: 0f
    }

    /**
     * Picks the goods list and rate for mCurrency, shows that list, and selects the default item.
     * The chosen list must hold more than defaultIndex items, or the lookup throws. CNY uses its
     * own list at rate 1, and an unknown code falls to the TWD list and rate.
     */
    fun freshRate(et: EditText?, adapter: StoreAdapter) {
        // The default index is also stored as CURRENT_ITEM, so the shared selection matches the
        // item whose amount is shown.
        val index = PayDataHelper.instance.defaultIndex
        PayDataHelper.CURRENT_ITEM = index
        // Every branch assigns mAmount exactly once, which lets it stay a val.
        val mAmount: Int
        // Locale.US keeps the uppercase mapping independent of the device language, so lowercase
        // codes still match the branches.
        PayDataHelper.instance.mCurrentRate = when (PayDataHelper.instance.mCurrency.uppercase(Locale.US)) {
            "TWD" -> {
                mAmount = twdList[index].amount
                adapter.setData(twdList)
                mRateTwd
            }

            "USD" -> {
                mAmount = usdList[index].amount
                adapter.setData(usdList)
                mRateUsd
            }

            "MYR" -> {
                mAmount = myrList[index].amount
                adapter.setData(myrList)
                mRateMyr
            }
            "IDR" -> {
                mAmount = idrList[index].amount
                adapter.setData(idrList)
                mRateIdr
            }
            "SGD" -> {
                mAmount = sgdList[index].amount
                adapter.setData(sgdList)
                mRateSgd
            }
            "HKD" -> {
                mAmount = hkdList[index].amount
                adapter.setData(hkdList)
                mRateHkd
            }
            "THB" -> {
                mAmount = thbList[index].amount
                adapter.setData(thbList)
                mRateThb
            }
            "VND" -> {
                mAmount = vndList[index].amount
                adapter.setData(vndList)
                mRateVnd
            }
            "PHP" -> {
                mAmount = phpList[index].amount
                adapter.setData(phpList)
                mRatePhp
            }
            "BUK" -> {
                mAmount = bukList[index].amount
                adapter.setData(bukList)
                mRateBuk
            }
            "KHR" -> {
                mAmount = khrList[index].amount
                adapter.setData(khrList)
                mRateKhr
            }
            "LAK" -> {
                mAmount = lakList[index].amount
                adapter.setData(lakList)
                mRateLak
            }
            "BND" -> {
                mAmount = bndList[index].amount
                adapter.setData(bndList)
                mRateBnd
            }
            "BRL" -> {
                mAmount = brlList[index].amount
                adapter.setData(brlList)
                mRateBrl
            }
            "CNY" -> {
                mAmount = cnyList[index].amount
                adapter.setData(cnyList)
                1f
            }
            else -> {
                mAmount = twdList[index].amount
                adapter.setData(twdList)
                mRateTwd
            }
        }

        // With a range of 10 to 5000, the hint reads "10 - 5000" and the length filter allows 4
        // characters.
        val range = PayDataHelper.instance.getRange()

        et?.hint = "${range.first} - ${range.second}"
        et?.filters = arrayOf(
            MoneyInputFilter(range),
            //限制最大长度
            InputFilter.LengthFilter(range.second.toString().length)
        )
        // This runs after mCurrentRate is assigned above, because processAmount multiplies by that
        // rate.
        processAmount(mAmount)

    }

    /**
     * Stores the amount, converts it with mCurrentRate and the pay type's rate, and fills the
     * dialog's amount, converted-amount and bonus views.
     */
    fun processAmount(amount: Int) {
        PayDataHelper.instance.mAmount = amount
        // The float rate goes through toString so BigDecimal gets its short decimal form; 0.23f
        // becomes 0.23 instead of the longer binary expansion.
        val mAmountBig = BigDecimal.valueOf(amount.toLong())
            .multiply(BigDecimal(PayDataHelper.instance.mCurrentRate.toString()))
        // When the dialog binding is null, every view update is skipped, but mAmount is still
        // stored; both labels show the unconverted amount.
        PayDataHelper.poDlg.mVb?.apply {
            tvAmount?.text = BigDecimal.valueOf(amount.toLong()).stripTrailingZeros().toPlainString()
            tvRight1?.text = BigDecimal.valueOf(amount.toLong()).stripTrailingZeros().toPlainString()
        }

        // A missing pay type, or a rate of zero or less, falls back to 1.0, so the pay type rate
        // can only scale the value, never zero it.
        val rateCny =
            PayDataHelper.instance.currentPayTypeBean?.payType?.let { AppModel.getRate(it) } ?: 1.0
        val _rateCny = if (rateCny <= 0) 1.0 else rateCny

        // For amount 100, rate 0.23 and pay type rate 1.0: 100 × 0.23 = 23.00, × 1.0 = 23.000,
        // scaled to 23.00 and shown as "23". HALF_DOWN turns 0.125 into 0.12.
        val mAmountBigDaibi = mAmountBig.multiply(BigDecimal(_rateCny.toString()))
        val scaleAmount = mAmountBigDaibi.setScale(2, RoundingMode.HALF_DOWN)
        PayDataHelper.poDlg.mVb?.tvDaibi?.text =
            scaleAmount.stripTrailingZeros().toPlainString()

        // The pay-day promotion is checked first, so the bonus branch runs only when pay day does
        // not apply. The tier lookup uses the amount before the pay type rate, while the welfare
        // coins use the scaled amount.
        if (PayDataHelper.isPayDay && PayDataHelper.isPayDayType) {
            val rate = PayDataHelper.payDayLevel?.getRate(mAmountBig)
            if (rate != null) {
                PayDataHelper.poDlg.mVb?.tvPayDay1?.visibility = View.GONE
                PayDataHelper.poDlg.mVb?.trPayDayL?.visibility = View.VISIBLE
                PayDataHelper.poDlg.mVb?.tv11?.visibility = View.VISIBLE
                PayDataHelper.poDlg.mVb?.tv12?.visibility = View.GONE
                // A tier rate of 0.155 becomes 15.5, FLOOR makes it 15, and the view shows "15"; a
                // null rate shows "0".
                PayDataHelper.poDlg.mVb?.tvPercent?.text =
                    rate.rate?.multiply(BigDecimal(100))?.setScale(0, RoundingMode.FLOOR)
                        ?.toInt()?.toString() ?: "0"
                PayDataHelper.poDlg.mVb?.tvWelfareCoin?.text =
                    PayDayLimitHelper.calcWelfare(rate.rate ?: BigDecimal.ZERO, scaleAmount)
            } else {
                // No tier matched, so the tier row is hidden and the text shows the level's
                // condition through the string resource, with "0" when there is no level or
                // condition.
                PayDataHelper.poDlg.mVb?.tvPayDay1?.text =
                    I18nHelper.getStr1(
                        R.string.hex_68a81f2c,
                        PayDataHelper.payDayLevel?.condition?.toString() ?: "0"
                    )
                PayDataHelper.poDlg.mVb?.tvPayDay1?.visibility = View.VISIBLE
                PayDataHelper.poDlg.mVb?.trPayDayL?.visibility = View.GONE
            }
        } else if (PayDataHelper.glodraBonus && PayDataHelper.isBonusPayType) {
            val rate = PayDataHelper.glodraLevel?.getRate(mAmountBig)
            if (rate != null) {
                PayDataHelper.poDlg.mVb?.tvPayDay1?.visibility = View.GONE
                PayDataHelper.poDlg.mVb?.tv11?.visibility = View.GONE
                PayDataHelper.poDlg.mVb?.tv12?.visibility = View.VISIBLE
                PayDataHelper.poDlg.mVb?.trPayDayL?.visibility = View.VISIBLE
                PayDataHelper.poDlg.mVb?.tvPercent?.text =
                    rate.rate?.multiply(BigDecimal(100))
                        ?.setScale(0, RoundingMode.FLOOR)?.toInt()?.toString() ?: "0"
                PayDataHelper.poDlg.mVb?.tvWelfareCoin?.text =
                    PayDayLimitHelper.calcWelfare(rate.rate ?: BigDecimal.ZERO, scaleAmount)
            } else {
                PayDataHelper.poDlg.mVb?.tvPayDay1?.text =
                    I18nHelper.getStr1(
                        R.string.hex_68a81f2c,
                        PayDataHelper.glodraLevel?.condition?.toString() ?: "0"
                    )
                PayDataHelper.poDlg.mVb?.tvPayDay1?.visibility = View.VISIBLE
                PayDataHelper.poDlg.mVb?.trPayDayL?.visibility = View.GONE
            }
        } else {
            PayDataHelper.poDlg.mVb?.tvPayDay1?.visibility = View.GONE
            PayDataHelper.poDlg.mVb?.trPayDayL?.visibility = View.GONE
        }

    }
}
