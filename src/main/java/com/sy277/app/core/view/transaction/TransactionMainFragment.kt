/*
 * Lists game accounts for sale from trade_goods_list in a BaseQuickAdapter over goods, optionally
 * filtered by game id. The game comes from the arguments read in initView, or later from
 * setGameInfo; both end in refreshData. refreshData replaces goods only on an ok response and then
 * shows or hides the empty view. Tapping an account needs a login and opens TransactionBuyFragment
 * with it.
 */
package com.sy277.app.core.view.transaction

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
import com.sy277.app.core.view.transaction.buy.TransactionBuyFragment
import com.sy277.jp.api.JPApiHelper
import kotlinx.coroutines.launch
import java.util.TreeMap

/**
 * The game accounts for sale (trade_goods_list), of one game when a game is given
 * (newInstance / setGameInfo); an account opens its purchase page.
 */
class TransactionMainFragment : BaseFragment<AbsViewModel<*>>() {

    private var gameName: String? = null
    private var gameId: String? = null
    /**
     * The adapter's backing list; it is changed in place, so the adapter sees the changes.
     */
    private val goods = mutableListOf<TradeGoodsVo>()
    private lateinit var adapter: BaseQuickAdapter<TradeGoodsVo, BaseViewHolder>

    override fun getLayoutResId(): Int {
        return R.layout.fragment_record_list
    }

    override fun getContentResId(): Int {
        return R.id.ll_content_layout
    }

    override fun initView(state: Bundle?) {
        super.initView(state)
        gameName = arguments?.getString("gamename")
        gameId = arguments?.getString("gameid")
        // Inside the trading page's tabs the title bar belongs to the host.
        if (parentFragment == null) {
            initActionBackBarAndTitle(getS(R.string.juesezhuanyi))
        }
        adapter = object : BaseQuickAdapter<TradeGoodsVo, BaseViewHolder>(R.layout.item_record_line, goods) {
            override fun convert(helper: BaseViewHolder, item: TradeGoodsVo?) {
                if (item == null) return
                // The record-line layout is reused: tvTime holds the game name and tvAmount the
                // price after ¥. For example, price 30 shows ¥30, and a null price shows ¥ alone.
                helper.setText(R.id.tvTitle, item.title ?: "")
                helper.setText(R.id.tvTime, item.gamename ?: "")
                helper.setText(R.id.tvAmount, "¥${item.price ?: ""}")
            }
        }
        // getOrNull keeps a tap on a position no longer in goods from failing.
        adapter.setOnItemClickListener { _, _, position ->
            val good = goods.getOrNull(position) ?: return@setOnItemClickListener
            if (checkLogin()) {
                startFragment(TransactionBuyFragment.newInstance(good))
            }
        }
        val rlv = findViewById<RecyclerView>(R.id.rlv)
        rlv.layoutManager = LinearLayoutManager(_mActivity)
        rlv.adapter = adapter
        showSuccess()
        refreshData()
    }

    /**
     * Shows the accounts of another game.
     */
    fun setGameInfo(gameName: String?, gameId: String?) {
        this.gameName = gameName
        this.gameId = gameId
        goods.clear()
        // setGameInfo can run before initView has built the adapter. The list is cleared now, so
        // the old game's accounts are not shown while the new ones load.
        if (::adapter.isInitialized) adapter.notifyDataSetChanged()
        refreshData()
    }

    /**
     * Loads the list again, e.g. after an account was sold or bought.
     */
    fun refreshData() {
        lifecycleScope.launch {
            val map = TreeMap<String, String>()
            map["api"] = "trade_goods_list"
            // A null or empty id sends no gameid, so the list is not limited to one game.
            gameId?.takeIf { it.isNotEmpty() }?.let { map["gameid"] = it }
            val rr = try {
                JPApiHelper.apiCall<List<TradeGoodsVo>>(map)
            } catch (e: Exception) {
                null
            }
            // After the suspending call the fragment may be gone or its view destroyed; then
            // nothing is touched.
            if (!isAdded || view == null) return@launch
            // On failure the previous goods stay, and the empty view below still follows them.
            if (rr != null && rr.isOk()) {
                goods.clear()
                goods.addAll(rr.data ?: emptyList())
                adapter.notifyDataSetChanged()
            }
            findViewById<View>(R.id.tvEmpty)?.visibility = if (goods.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(gameName: String?, gameId: String?): TransactionMainFragment {
            val fragment = TransactionMainFragment()
            fragment.arguments = Bundle().apply {
                putString("gamename", gameName)
                putString("gameid", gameId)
            }
            return fragment
        }
    }
}
