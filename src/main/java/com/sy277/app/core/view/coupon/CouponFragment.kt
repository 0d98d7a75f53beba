/*
 * Lists the coupon-center coupons, one line per coupon, and lets a tap claim one. initView builds
 * the adapter over the coupons list, then load fetches the list once. claim changes an item's
 * status in place and redraws, so the list and the adapter must keep working on the same instance.
 * Status 10 counts as claimed both in the row text and in claim.
 */
package com.sy277.app.core.view.coupon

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
import com.sy277.app.core.tool.ToastT
import com.sy277.app1.model.main.recommend.CouponInfoVo
import com.sy277.app2.model.CommonHelper
import com.sy277.jp.api.JPApiHelper
import com.sy277.jp.ext.toDate
import kotlinx.coroutines.launch
import java.util.TreeMap

/**
 * 优惠券中心: the coupons on offer (coupon_center); tapping a claimable one (status 1) claims it
 * (get_coupon), a claimed one (status 10) says so.
 */
class CouponFragment : BaseFragment<AbsViewModel<*>>() {

    /**
     * Backing list handed to the adapter; load and claim edit it directly and then notify the
     * adapter.
     */
    private val coupons = mutableListOf<CouponInfoVo>()
    private lateinit var adapter: BaseQuickAdapter<CouponInfoVo, BaseViewHolder>

    override fun getLayoutResId(): Int {
        return R.layout.fragment_record_list
    }

    override fun getContentResId(): Int {
        return R.id.ll_content_layout
    }

    override fun initView(state: Bundle?) {
        super.initView(state)
        initActionBackBarAndTitle(getS(R.string.youhuiquanzhongxin))
        adapter = object : BaseQuickAdapter<CouponInfoVo, BaseViewHolder>(R.layout.item_record_line, coupons) {
            override fun convert(helper: BaseViewHolder, item: CouponInfoVo?) {
                if (item == null) return
                helper.setText(R.id.tvTitle, "${item.amount ?: ""} ${item.coupon_name ?: ""}".trim())
                // An endtime above 0 is formatted through toDate; otherwise the server's expiry
                // text, or an empty string, is shown.
                val until = if (item.endtime > 0) item.endtime.toDate() else (item.expiry ?: "")
                // listOfNotNull drops a null condition, so a coupon without use_cdt shows only its
                // validity; otherwise the two parts are joined by two spaces.
                helper.setText(R.id.tvTime, listOfNotNull(item.use_cdt, until).joinToString("  "))
                helper.setText(
                    R.id.tvAmount,
                    getS(if (item.status == 10) R.string.yilingqu else R.string.lijilingqu)
                )
            }
        }
        adapter.setOnItemClickListener { _, _, position ->
            val coupon = coupons.getOrNull(position) ?: return@setOnItemClickListener
            claim(coupon)
        }
        val rlv = findViewById<RecyclerView>(R.id.rlv)
        rlv.layoutManager = LinearLayoutManager(_mActivity)
        rlv.adapter = adapter
        showSuccess()
        load()
    }

    private fun claim(coupon: CouponInfoVo) {
        // A claimed coupon is not sent again; a toast repeats its state instead.
        if (coupon.status == 10) {
            ToastT.normal(getS(R.string.yilingqu))
            return
        }
        // Without a login nothing is requested.
        if (!checkLogin()) return
        lifecycleScope.launch {
            try {
                CommonHelper.getCoupon(coupon.coupon_id.toString()) { ok ->
                    if (ok) {
                        ToastT.success(getS(R.string.lingquchenggong))
                        // Marking the coupon locally avoids reloading the whole list; the row now
                        // shows the claimed text, and a second tap stops at the status check
                        // above.
                        coupon.status = 10
                        adapter.notifyDataSetChanged()
                    } else {
                        ToastT.error(getS(R.string.lingqushibai))
                    }
                }
            } catch (e: Exception) {
                ToastT.error(getS(R.string.lingqushibai))
            }
        }
    }

    private fun load() {
        lifecycleScope.launch {
            val map = TreeMap<String, String>()
            map["api"] = "coupon_center"
            // A thrown call is treated like a failed one: rr becomes null and the old list stays.
            val rr = try {
                JPApiHelper.apiCall<List<CouponInfoVo>>(map)
            } catch (e: Exception) {
                null
            }
            // The fragment may have been detached while the request ran; in that case its views
            // are left alone.
            if (!isAdded) return@launch
            if (rr != null && rr.isOk()) {
                coupons.clear()
                coupons.addAll(rr.data ?: emptyList())
                adapter.notifyDataSetChanged()
            }
            // This runs after success and failure alike, so a failed first load shows the empty
            // view.
            findViewById<View>(R.id.tvEmpty)?.visibility = if (coupons.isEmpty()) View.VISIBLE else View.GONE
        }
    }
}
