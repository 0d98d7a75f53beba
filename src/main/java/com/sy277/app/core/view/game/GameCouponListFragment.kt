/*
 * Lists one game's coupons, fetched through CommonHelper.getGameInfo, in a RecyclerView whose rows
 * are built entirely in code. CouponAdapter can put one notice row in front of the coupons, so
 * every adapter position is shifted by header before list is indexed. Claiming goes through
 * getCoupon, which changes the coupon's status in place and redraws; the next bind then turns its
 * button grey and inert.
 */
package com.sy277.app.core.view.game

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvinix.base.AbsViewModel
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.tool.ToastT
import com.sy277.app1.model.main.recommend.CouponInfoVo
import com.sy277.app2.model.CommonHelper
import com.sy277.app2.utils.I18nHelper
import kotlinx.coroutines.launch

/**
 * The coupons of one game (its gameinfo coupon_list), each with its amount, condition and validity
 * and a button that claims it (get_coupon). For a game that takes the 0.1-discount coupons
 * ([newInstance]'s is0d1z) a line above the list says so.
 */
class GameCouponListFragment : BaseFragment<AbsViewModel<*>>() {

    companion object {
        /**
         * Both values go into the arguments so they survive recreation; onLazyInitView reads them
         * back.
         */
        fun newInstance(gameid: Int, is0d1z: Boolean): GameCouponListFragment {
            val fragment = GameCouponListFragment()
            val bundle = Bundle()
            bundle.putInt("gameid", gameid)
            bundle.putBoolean("is0d1z", is0d1z)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val list = mutableListOf<CouponInfoVo>()
    private lateinit var adapter: CouponAdapter

    override fun getLayoutResId(): Int = R.layout.fragment_gd_list

    /**
     * All setup, including the fetch, happens at lazy initialization rather than in initView.
     */
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        initActionBackBarAndTitle(getS(R.string.daijinquan))
        // Missing arguments fall back to game 0 and no notice row.
        val gameid = arguments?.getInt("gameid") ?: 0
        val is0d1z = arguments?.getBoolean("is0d1z") ?: false
        adapter = CouponAdapter(is0d1z)
        val rv = findViewById<RecyclerView>(R.id.rv_list)
        rv.layoutManager = LinearLayoutManager(_mActivity)
        rv.adapter = adapter
        lifecycleScope.launch {
            val vo = CommonHelper.getGameInfo(gameid.toString())
            list.clear()
            // A null result or a missing coupon_list leaves the list empty, which shows tv_empty;
            // null entries are dropped.
            vo?.coupon_list?.filterNotNull()?.let { list.addAll(it) }
            adapter.notifyDataSetChanged()
            findViewById<View>(R.id.tv_empty).visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            showSuccess()
        }
    }

    private fun getCoupon(vo: CouponInfoVo) {
        if (!checkLogin()) return
        lifecycleScope.launch {
            // The outcome arrives in the callback; when ok is false, the failure toast shows and
            // the coupon stays claimable.
            CommonHelper.getCoupon(vo.coupon_id.toString()) { ok ->
                if (ok) {
                    // 10: claimed, as the detail page marks a claimed coupon.
                    vo.status = 10
                    adapter.notifyDataSetChanged()
                    ToastT.success(getS(R.string.lingquchenggong))
                } else {
                    ToastT.error(getS(R.string.lingqushibai))
                }
            }
        }
    }

    private inner class CouponAdapter(private val is0d1z: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * 1 when the notice row is shown, else 0; it is both the number of extra rows and the
         * offset into list.
         */
        private val header = if (is0d1z) 1 else 0

        /**
         * Example: three coupons with is0d1z give 4 positions, where 0 is the notice and 1 to 3
         * are the coupons.
         */
        override fun getItemCount(): Int = list.size + header

        /**
         * View type 0 is the notice; 1 is a coupon.
         */
        override fun getItemViewType(position: Int): Int = if (position < header) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val c = parent.context
            val density = c.resources.displayMetrics.density
            if (viewType == 0) {
                val tv = TextView(c).apply {
                    text = I18nHelper.getStr(R.string.code_68a8218b)
                    setTextColor(Color.parseColor("#F16D49"))
                    textSize = 12f
                    setPadding((12 * density).toInt(), (10 * density).toInt(), (12 * density).toInt(), 0)
                    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
                // The notice needs no binding, so an anonymous holder around the TextView is
                // enough.
                return object : RecyclerView.ViewHolder(tv) {}
            }
            // CouponHolder fills this empty horizontal row with its own children in its init
            // block.
            return CouponHolder(LinearLayout(c).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                setBackgroundColor(Color.WHITE)
                val p = (12 * density).toInt()
                setPadding(p, p, p, p)
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    topMargin = (8 * density).toInt()
                }
            })
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // With a header, position 2 reads list[1]; the notice row has nothing to bind.
            if (holder is CouponHolder) holder.bind(list[position - header])
        }
    }

    /**
     * Builds the row's views once per holder; bind only resets texts, colours and the click, so a
     * recycled row takes on the new coupon's state.
     */
    private inner class CouponHolder(private val root: LinearLayout) : RecyclerView.ViewHolder(root) {
        private val density = root.resources.displayMetrics.density
        private val amount = TextView(root.context).apply {
            setTextColor(Color.parseColor("#FF4F5B"))
            textSize = 20f
            gravity = Gravity.CENTER
        }
        private val info = LinearLayout(root.context).apply { orientation = LinearLayout.VERTICAL }
        private val name = TextView(root.context).apply {
            setTextColor(Color.parseColor("#333333"))
            textSize = 14f
        }
        private val condition = TextView(root.context).apply {
            setTextColor(Color.parseColor("#666666"))
            textSize = 12f
        }
        private val expiry = TextView(root.context).apply {
            setTextColor(Color.parseColor("#999999"))
            textSize = 11f
        }
        private val action = TextView(root.context).apply {
            gravity = Gravity.CENTER
            textSize = 12f
            setTextColor(Color.WHITE)
        }

        init {
            // A fixed 80dp amount column on the left, the info column taking the rest through
            // weight 1, and a 64 by 28dp button on the right.
            root.addView(amount, LinearLayout.LayoutParams((80 * density).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT))
            info.addView(name)
            info.addView(condition)
            info.addView(expiry)
            root.addView(info, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            root.addView(action, LinearLayout.LayoutParams((64 * density).toInt(), (28 * density).toInt()))
        }

        fun bind(vo: CouponInfoVo) {
            // A null amount still shows the currency sign on its own.
            amount.text = "¥${vo.amount ?: ""}"
            name.text = vo.coupon_name ?: ""
            condition.text = vo.use_cdt ?: ""
            expiry.text = vo.expiry ?: ""
            // Status 1: the coupon can be claimed; any other status: claimed already or gone.
            val canGet = vo.status == 1
            action.text = getS(if (canGet) R.string.lingqu else R.string.yilingqu)
            // A new rounded background is set on each bind, in the main colour when claimable and
            // grey otherwise; the 14dp radius is half of the 28dp height, which gives the button
            // round ends.
            action.background = GradientDrawable().apply {
                cornerRadius = 14 * density
                setColor(if (canGet) ContextCompat.getColor(root.context, R.color.main) else Color.parseColor("#CCCCCC"))
            }
            // Every row gets a listener, but it only claims when canGet was true at bind time.
            action.setOnClickListener { if (canGet) getCoupon(vo) }
        }
    }
}
