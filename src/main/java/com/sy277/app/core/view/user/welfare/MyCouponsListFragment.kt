/*
 * Lists the user's coupons in a RecyclerView. The adapter reads the fragment's own coupons list.
 * load() makes one user_coupon_list call, replaces the list's contents and notifies the adapter.
 * Tapping a row whose coupon has a game id opens that game; no further pages are requested.
 */
package com.sy277.app.core.view.user.welfare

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
import com.sy277.app1.model.main.recommend.CouponInfoVo
import com.sy277.jp.api.JPApiHelper
import com.sy277.jp.ext.toDate
import kotlinx.coroutines.launch
import java.util.TreeMap

/**
 * 我的优惠券: the coupons the user holds (user_coupon_list): amount and name, what it needs
 * (use_cdt), until when it can be used. A coupon of a game opens that game.
 */
class MyCouponsListFragment : BaseFragment<AbsViewModel<*>>() {

    /**
     * The adapter holds this same list object, so its contents are replaced with clear and addAll
     * rather than by assigning a new list.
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
        initActionBackBarAndTitle(getS(R.string.wodeyouhuiquan))
        // The adapter must exist before load() runs, because load() notifies it.
        adapter = object : BaseQuickAdapter<CouponInfoVo, BaseViewHolder>(R.layout.item_record_line, coupons) {
            override fun convert(helper: BaseViewHolder, item: CouponInfoVo?) {
                if (item == null) return
                helper.setText(R.id.tvTitle, item.coupon_name ?: "")
                // A positive endtime is formatted as a date; otherwise the expiry text is used,
                // which is "" when null.
                val until = if (item.endtime > 0) item.endtime.toDate() else (item.expiry ?: "")
                // A null use_cdt is dropped by listOfNotNull, so the time line never starts with
                // "null".
                helper.setText(R.id.tvTime, listOfNotNull(item.use_cdt, until).joinToString("  "))
                helper.setText(R.id.tvAmount, item.amount ?: "")
            }
        }
        adapter.setOnItemClickListener { _, _, position ->
            val coupon = coupons.getOrNull(position) ?: return@setOnItemClickListener
            // Coupons with a gameid of 0 or less do nothing on tap.
            if (coupon.gameid > 0) goGameDetail(coupon.gameid, coupon.game_type)
        }
        val rlv = findViewById<RecyclerView>(R.id.rlv)
        rlv.layoutManager = LinearLayoutManager(_mActivity)
        rlv.adapter = adapter
        showSuccess()
        load()
    }

    private fun load() {
        // When the user is not logged in, nothing is requested and the empty view is left as it
        // is.
        if (!checkLogin()) return
        lifecycleScope.launch {
            val map = TreeMap<String, String>()
            map["api"] = "user_coupon_list"
            // Any exception is treated like a failed reply.
            val rr = try {
                JPApiHelper.apiCall<List<CouponInfoVo>>(map)
            } catch (e: Exception) {
                null
            }
            // If the fragment was detached while waiting, the code stops before touching the list
            // or views.
            if (!isAdded) return@launch
            // On failure the previous coupons stay, and the empty view reflects whatever the list
            // now holds.
            if (rr != null && rr.isOk()) {
                coupons.clear()
                // A null data list becomes empty, which shows tvEmpty.
                coupons.addAll(rr.data ?: emptyList())
                adapter.notifyDataSetChanged()
            }
            findViewById<View>(R.id.tvEmpty)?.visibility = if (coupons.isEmpty()) View.VISIBLE else View.GONE
        }
    }
}
