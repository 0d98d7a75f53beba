/*
 * Shows the user's platform-coin balance in a header built in code, with a button to the recharge
 * page and the coin records below it. The balance comes from the shared UserInfoModel, not from
 * the records call. showBalance runs once in initView and again on each user-info change, and
 * onSupportVisible asks the model to refresh, so a top-up shows after returning. The records load
 * once per view creation through ptb_record.
 */
package com.sy277.app.core.view.currency

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvinix.base.AbsViewModel
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.view.pay.RechargeFragment
import com.sy277.app.model.UserInfoModel
import com.sy277.jp.api.JPApiHelper
import com.sy277.jp.ext.toDate
import com.sy277.jp.ext.toTime
import kotlinx.coroutines.launch
import java.util.TreeMap

/**
 * 我的代币: the platform-coin balance of the user, a way to top it up, and the coin records
 * (ptb_record: what each top-up or payment was, how many coins, when).
 */
class CurrencyMainFragment : BaseFragment<AbsViewModel<*>>() {

    /** A platform-coin record; amount is signed ("+100", "-6"), addtime in Unix seconds. */
    class PtbRecordVo {
        var title: String? = null
        var amount: String? = null
        var addtime: Long? = 0
    }

    private val records = mutableListOf<PtbRecordVo>()
    private lateinit var adapter: BaseQuickAdapter<PtbRecordVo, BaseViewHolder>
    /**
     * Kept as a field so showBalance can update it; it stays null until initView runs, and
     * onSupportVisible checks for that.
     */
    private var balanceText: TextView? = null

    override fun getLayoutResId(): Int {
        return R.layout.fragment_record_list
    }

    override fun getContentResId(): Int {
        return R.id.ll_content_layout
    }

    override fun initView(state: Bundle?) {
        super.initView(state)
        initActionBackBarAndTitle(getS(R.string.wodedaibi))
        val header = findViewById<LinearLayout>(R.id.llHeader)
        // 16dp turned into pixels; for example, density 3 gives 48px of padding on all sides.
        val pad = (16 * density).toInt()
        header.setBackgroundColor(Color.WHITE)
        header.setPadding(pad, pad, pad, pad)
        header.addView(AppCompatTextView(_mActivity).apply {
            text = getS(R.string.daibiyue)
            textSize = 13f
            setTextColor(Color.parseColor("#999999"))
        })
        balanceText = AppCompatTextView(_mActivity).apply {
            textSize = 28f
            setTextColor(Color.parseColor("#333333"))
        }
        header.addView(balanceText)
        header.addView(AppCompatTextView(_mActivity).apply {
            text = getS(R.string.quchuzhi)
            textSize = 14f
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.parseColor("#FF4F5B"))
            // -1 is MATCH_PARENT; the button is 40dp tall and sits one padding below the balance.
            layoutParams = LinearLayout.LayoutParams(-1, (40 * density).toInt()).also {
                it.topMargin = pad
            }
            setOnClickListener { start(RechargeFragment.newInstance(true)) }
        })
        header.addView(AppCompatTextView(_mActivity).apply {
            text = getS(R.string.daibimingxi)
            textSize = 14f
            setTextColor(Color.parseColor("#333333"))
            setPadding(0, pad, 0, 0)
        })

        adapter = object : BaseQuickAdapter<PtbRecordVo, BaseViewHolder>(R.layout.item_record_line, records) {
            override fun convert(helper: BaseViewHolder, item: PtbRecordVo?) {
                if (item == null) return
                helper.setText(R.id.tvTitle, item.title ?: "")
                helper.setText(R.id.tvTime, "${item.addtime.toDate()} ${item.addtime.toTime()}")
                helper.setText(R.id.tvAmount, item.amount ?: "")
            }
        }
        val rlv = findViewById<RecyclerView>(R.id.rlv)
        rlv.layoutManager = LinearLayoutManager(_mActivity)
        rlv.adapter = adapter

        // Each emission redraws the balance; the value is re-read through getUserInfo rather than
        // taken from the emitted object.
        UserInfoModel.getInstance().userInfoLiveData.observe(viewLifecycleOwner) { showBalance() }
        showSuccess()
        // Draws the balance at once from the cached user info, before any refresh arrives.
        showBalance()
        loadRecords()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Coming back from a top-up: the balance is read again.
        if (isAdded && balanceText != null) {
            UserInfoModel.getInstance().freshUser()
        }
    }

    private fun showBalance() {
        val coins = UserInfoModel.getInstance().getUserInfo()?.pingtaibi
        // toPlainString avoids exponent notation, so a value held as 1E+3 shows as 1000; no user,
        // or no balance, shows 0.
        balanceText?.text = coins?.toPlainString() ?: "0"
    }

    private fun loadRecords() {
        // Without a login no records are requested and the list stays empty.
        if (!checkLogin()) return
        lifecycleScope.launch {
            val map = TreeMap<String, String>()
            map["api"] = "ptb_record"
            val rr = try {
                JPApiHelper.apiCall<List<PtbRecordVo>>(map)
            } catch (e: Exception) {
                null
            }
            // A detached fragment leaves its views untouched; a thrown or failed call keeps the
            // previous records.
            if (!isAdded) return@launch
            if (rr != null && rr.isOk()) {
                records.clear()
                records.addAll(rr.data ?: emptyList())
                adapter.notifyDataSetChanged()
            }
            // Shown after a failed load as well, whenever no records are held.
            findViewById<View>(R.id.tvEmpty)?.visibility = if (records.isEmpty()) View.VISIBLE else View.GONE
        }
    }
}
