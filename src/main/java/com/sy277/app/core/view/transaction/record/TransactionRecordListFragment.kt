/*
 * Shows the logged-in user's trade records in a list that is fetched again each time the page
 * becomes visible. initView builds the adapter over the shared records list, shows the content and
 * calls load. onSupportVisible calls load again once the view and adapter exist. load replaces the
 * list only on an OK response, so a failed request keeps the rows already shown, and the empty
 * hint then follows whatever the list holds.
 */
package com.sy277.app.core.view.transaction.record

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvinix.base.AbsViewModel
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.data.model.transaction.TradeGoodsVo
import com.sy277.jp.api.JPApiHelper
import com.sy277.jp.ext.toDate
import kotlinx.coroutines.launch
import java.util.TreeMap

/**
 * The user's trading records (trade_goods_record): the accounts listed for sale and bought, with
 * their state, date and price.
 */
class TransactionRecordListFragment : BaseFragment<AbsViewModel<*>>() {

    /**
     * Backing list handed to the adapter; load changes it in place with clear and addAll so the
     * adapter keeps the same instance, then notifies it.
     */
    private val records = mutableListOf<TradeGoodsVo>()
    private lateinit var adapter: BaseQuickAdapter<TradeGoodsVo, BaseViewHolder>

    override fun getLayoutResId(): Int {
        return R.layout.fragment_record_list
    }

    override fun getContentResId(): Int {
        return R.id.ll_content_layout
    }

    override fun initView(state: Bundle?) {
        super.initView(state)
        // With a parent fragment, no back bar or title is set here.
        if (parentFragment == null) {
            initActionBackBarAndTitle(getS(R.string.jiaoyijilu))
        }
        adapter = object : BaseQuickAdapter<TradeGoodsVo, BaseViewHolder>(R.layout.item_record_line, records) {
            override fun convert(helper: BaseViewHolder, item: TradeGoodsVo?) {
                if (item == null) return
                helper.setText(R.id.tvTitle, item.title ?: "")
                // trim removes the two spaces when status_str is null, e.g. a null status gives "
                // <date>", shown as "<date>".
                helper.setText(R.id.tvTime, "${item.status_str ?: ""}  ${item.addtime.toDate()}".trim())
                // A null price shows the currency sign alone.
                helper.setText(R.id.tvAmount, "¥${item.price ?: ""}")
            }
        }
        val rlv = findViewById<RecyclerView>(R.id.rlv)
        rlv.layoutManager = LinearLayoutManager(_mActivity)
        rlv.adapter = adapter
        // The content shows at once; rows fill in when load's request returns.
        showSuccess()
        load()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // onSupportVisible can run before initView has set the lateinit adapter; the check keeps
        // load from touching it uninitialised.
        if (view != null && ::adapter.isInitialized) load()
    }

    private fun load() {
        if (!checkLogin()) return
        lifecycleScope.launch {
            val map = TreeMap<String, String>()
            map["api"] = "trade_goods_record"
            // Any exception becomes null and is handled like a failed response: the list is left
            // as it was.
            val rr = try {
                JPApiHelper.apiCall<List<TradeGoodsVo>>(map)
            } catch (e: Exception) {
                null
            }
            // lifecycleScope belongs to the fragment, not its view, so the coroutine can resume
            // after the view is gone; stop before touching views or the adapter.
            if (!isAdded || view == null) return@launch
            if (rr != null && rr.isOk()) {
                records.clear()
                records.addAll(rr.data ?: emptyList())
                adapter.notifyDataSetChanged()
            }
            // Runs on failure too, so the hint reflects whatever records were already loaded, or
            // shows when none ever were.
            findViewById<View>(R.id.tvEmpty)?.visibility = if (records.isEmpty()) View.VISIBLE else View.GONE
        }
    }
}
