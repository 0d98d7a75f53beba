/*
 * Builds the transfer form in code on top of the record-list layout and lists past transfers under
 * it. initView adds the balance, the account and amount inputs, the transfer button and a records
 * heading to llHeader, then wires the adapter and the observer of the user LiveData. transfer
 * checks the input against the cached balance and posts ptb_transfer, with the transferring flag
 * blocking a second request. On success it clears the amount, asks UserInfoModel to refresh the
 * user and reloads the records.
 */
package com.sy277.app.core.view.transfer

import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvinix.base.AbsViewModel
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.tool.ToastT
import com.sy277.app.model.UserInfoModel
import com.sy277.jp.api.JPApiHelper
import com.sy277.jp.ext.toDate
import kotlinx.coroutines.launch
import java.util.TreeMap

/**
 * 划转中心: moves platform coins from the user's balance to another account of the user
 * (ptb_transfer: the account's user name and the amount), and lists the moves made
 * (ptb_transfer_record).
 */
class TransferMainFragment : BaseFragment<AbsViewModel<*>>() {

    /** A move of platform coins: to whom (title), how many, when (Unix seconds). */
    class TransferRecordVo {
        var title: String? = null
        var amount: String? = null
        /**
         * Nullable, so the record list passes a possibly null Long to toDate.
         */
        var addtime: Long? = 0
    }

    /**
     * Backing list shared with the adapter; loadRecords replaces its contents in place.
     */
    private val records = mutableListOf<TransferRecordVo>()
    private lateinit var adapter: BaseQuickAdapter<TransferRecordVo, BaseViewHolder>
    private var balanceText: AppCompatTextView? = null
    private lateinit var etAccount: EditText
    private lateinit var etAmount: EditText
    /**
     * Set when a request starts and cleared when it returns, so a tap while one is pending does
     * nothing.
     */
    private var transferring = false

    override fun getLayoutResId(): Int {
        return R.layout.fragment_record_list
    }

    override fun getContentResId(): Int {
        return R.id.ll_content_layout
    }

    override fun initView(state: Bundle?) {
        super.initView(state)
        initActionBackBarAndTitle(getS(R.string.huazhuanzhongxin))
        // 16 scaled by the screen density, e.g. 48 px at density 3.0; used for the header padding,
        // the button's top margin and the heading's top padding.
        val pad = (16 * density).toInt()
        val header = findViewById<LinearLayout>(R.id.llHeader)
        header.setBackgroundColor(Color.WHITE)
        header.setPadding(pad, pad, pad, pad)
        header.addView(AppCompatTextView(_mActivity).apply {
            text = getS(R.string.daibiyue)
            textSize = 13f
            setTextColor(Color.parseColor("#999999"))
        })
        balanceText = AppCompatTextView(_mActivity).apply {
            textSize = 24f
            setTextColor(Color.parseColor("#333333"))
        }
        header.addView(balanceText)
        etAccount = EditText(_mActivity).apply {
            hint = getS(R.string.qingxuanzezhanghao)
            inputType = InputType.TYPE_CLASS_TEXT
        }
        header.addView(etAccount)
        etAmount = EditText(_mActivity).apply {
            hint = getS(R.string.huazhuanshuliang)
            inputType = InputType.TYPE_CLASS_NUMBER
        }
        header.addView(etAmount)
        header.addView(AppCompatTextView(_mActivity).apply {
            text = getS(R.string.huazhuan)
            textSize = 14f
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.parseColor("#FF4F5B"))
            // -1 is MATCH_PARENT, so the button spans the header width; its height is 40 scaled by
            // density.
            layoutParams = LinearLayout.LayoutParams(-1, (40 * density).toInt()).also {
                it.topMargin = pad
            }
            setOnClickListener { transfer() }
        })
        header.addView(AppCompatTextView(_mActivity).apply {
            text = getS(R.string.huazhuanjilu)
            textSize = 14f
            setTextColor(Color.parseColor("#333333"))
            setPadding(0, pad, 0, 0)
        })

        adapter = object : BaseQuickAdapter<TransferRecordVo, BaseViewHolder>(R.layout.item_record_line, records) {
            override fun convert(helper: BaseViewHolder, item: TransferRecordVo?) {
                if (item == null) return
                helper.setText(R.id.tvTitle, item.title ?: "")
                // The time comes straight from addtime, which may be null.
                helper.setText(R.id.tvTime, item.addtime.toDate())
                // The amount is shown as the server's string, with no currency sign.
                helper.setText(R.id.tvAmount, item.amount ?: "")
            }
        }
        val rlv = findViewById<RecyclerView>(R.id.rlv)
        rlv.layoutManager = LinearLayoutManager(_mActivity)
        rlv.adapter = adapter

        // Bound to viewLifecycleOwner, so the observer stops with the view and is registered again
        // on the next initView.
        UserInfoModel.getInstance().userInfoLiveData.observe(viewLifecycleOwner) { showBalance() }
        showSuccess()
        // Fills the balance from the current user right away, whether or not the LiveData has a
        // value yet.
        showBalance()
        loadRecords()
    }

    private fun showBalance() {
        val coins = UserInfoModel.getInstance().getUserInfo()?.pingtaibi
        // toPlainString avoids exponent form, e.g. 1E+3 shows as 1000; with no user the text is
        // "0".
        balanceText?.text = coins?.toPlainString() ?: "0"
    }

    private fun transfer() {
        if (!checkLogin()) return
        val account = etAccount.text.toString().trim()
        // Non-numeric or too-large input gives null, then 0, and is rejected below.
        val amount = etAmount.text.toString().trim().toIntOrNull() ?: 0
        if (account.isEmpty() || amount <= 0) {
            ToastT.warning(getS(R.string.qingwanshanneirong))
            return
        }
        // toInt drops the fraction, e.g. a balance of 10.9 allows at most 10; with no user the
        // balance is 0 and every amount is refused.
        val balance = UserInfoModel.getInstance().getUserInfo()?.pingtaibi?.toInt() ?: 0
        if (amount > balance) {
            ToastT.warning(getS(R.string.toast_store_jine))
            return
        }
        // Checked after validation, so warnings still appear while a request is pending.
        if (transferring) return
        transferring = true
        lifecycleScope.launch {
            val map = TreeMap<String, String>()
            map["api"] = "ptb_transfer"
            map["username"] = account
            map["amount"] = amount.toString()
            val result = try {
                JPApiHelper.apiCallWithJson { JPApiHelper.do277Post(map) }
            } catch (e: Exception) {
                null
            }
            // Cleared before the isAdded check, so the flag is reset even when the result is
            // dropped.
            transferring = false
            if (!isAdded) return@launch
            when {
                result == null -> ToastT.error(getS(R.string.weizhicuowu))
                result.isOk -> {
                    ToastT.success(getS(R.string.tijiaochenggong))
                    // The account is kept, so another transfer to the same account needs only a
                    // new amount.
                    etAmount.setText("")
                    UserInfoModel.getInstance().freshUser()
                    loadRecords()
                }
                else -> ToastT.error(result.msg)
            }
        }
    }

    private fun loadRecords() {
        if (!checkLogin()) return
        lifecycleScope.launch {
            val map = TreeMap<String, String>()
            map["api"] = "ptb_transfer_record"
            val rr = try {
                JPApiHelper.apiCall<List<TransferRecordVo>>(map)
            } catch (e: Exception) {
                null
            }
            // As in the record list, the coroutine can outlive the view; stop before touching it.
            if (!isAdded || view == null) return@launch
            if (rr != null && rr.isOk()) {
                records.clear()
                records.addAll(rr.data ?: emptyList())
                adapter.notifyDataSetChanged()
            }
            // Also runs on failure, so the hint follows the records already shown.
            findViewById<View>(R.id.tvEmpty)?.visibility = if (records.isEmpty()) View.VISIBLE else View.GONE
        }
    }
}
