/*
 * Shows the limited-time discount games under a banner header with a countdown, fed by
 * GameViewModel.loadLimitDiscount. Both lazyLoad and pull-to-refresh call loadData. Its callback
 * clears the list, sets the banner, stores endTime, and adds either the game rows or one empty
 * placeholder. onAfter then ends the refresh indicator. endTime is shared with CountdownTask,
 * which starts the header countdown with the time left whenever postCountdown runs, after a load
 * with items and on scroll. hbd must be inflated by createHeaderView in initView before any load
 * result or scroll uses it.
 */
package com.sy277.app.core.view.me

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.iwgang.countdownview.CountdownView
import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack
import com.sy277.app.R
import com.sy277.app.base.BaseListFragment
import com.sy277.app.base.BaseRecyclerAdapter
import com.sy277.app.core.callback.ResultCallback
import com.sy277.app.core.data.model.LimitDiscountContainerDataGameVo
import com.sy277.app.core.data.model.LimitDiscountContainerVo
import com.sy277.app.core.data.model.nodata.EmptyDataVo
import com.sy277.app.core.data.model.nodata.NoMoreDataVo
import com.sy277.app.core.view.main.holder.GameNoMoreItemHolder
import com.sy277.app.core.view.user.welfare.holder.EmptyItemHolder
import com.sy277.app.core.vm.game.GameViewModel
import com.sy277.app.databinding.LimitFragmentBottomBinding
import com.sy277.app.databinding.LimitFragmentHeaderBinding
import com.sy277.app.glide.ImageLoader
import java.math.BigDecimal

class LimitDiscountFragment : BaseListFragment<GameViewModel>() {
    /**
     * Deadline in epoch milliseconds; it stays 0 until a load that returns items sets it.
     */
    var endTime: Long = 0
    /**
     * Header binding; it is usable only after createHeaderView has run inside initView.
     */
    lateinit var hbd: LimitFragmentHeaderBinding

    override fun getStateEventKey(): Void? {
        return null
    }

    override fun initView(bundle: Bundle?) {
        super.initView(bundle)
        showSuccess()
        initActionBackBarAndTitle(R.string.xianshizhekou)
        setPullRefreshEnabled(true)
        setLoadingMoreEnabled(false)
        val headerView: View = createHeaderView()
        val footerView: View = createFooterView()
        mRecyclerView.setBackgroundColor(
            resources.getColor(
                R.color.cf4
            )
        )
        mRecyclerView.addHeaderView(headerView)
        mRecyclerView.setFootView(
            footerView,
            ViewVisibilityCallback()
        )
        // View.setOnScrollChangeListener exists only from API 23, so older devices get no
        // scroll-driven countdown restart.
        if (Build.VERSION.SDK_INT >= 23) {
            // Restarts the countdown from the current endTime whenever the previous vertical
            // scroll value is above 5.
            mRecyclerView.setOnScrollChangeListener { _, _, _, _, oldScrollY ->
                if (oldScrollY > 5) postCountdown()
            }
        }
    }

    private fun postCountdown() {
        val countdownView: CountdownView = hbd.countdownView
        // Posting defers the start to a later pass of the current thread's looper; the no-argument
        // Handler needs the calling thread to have one.
        Handler().post(
            CountdownTask(
                countdownView,
                this@LimitDiscountFragment
            )
        )
    }

    override fun lazyLoad() {
        super.lazyLoad()
        loadData()
    }

    private fun createHeaderView(): View {
        hbd =
            LimitFragmentHeaderBinding.inflate(
                layoutInflater
            )
        // The banner is 340 dp wide with a 750:326 ratio. If 340 dp is 1020 px, the height is
        // 1020*326/750 = 332520/750 = 443 px after integer division.
        val wide = com.blankj.utilcode.util.ConvertUtils.dp2px(340.0f)
        val height = wide * 326 / 750
        val ivLimitDiscountPic = hbd.ivTop
        ivLimitDiscountPic.layoutParams = ConstraintLayout.LayoutParams(wide, height)
        return hbd.root
    }

    private fun createFooterView(): View {
        val b: LimitFragmentBottomBinding =
            LimitFragmentBottomBinding.inflate(
                layoutInflater
            )
        return b.root
    }


    override fun createAdapter(): BaseRecyclerAdapter<*> {
        return BaseRecyclerAdapter.Builder<Any>()
            .add(
                LimitDiscountContainerDataGameVo::class.java,
                LimitDiscountItemHolder(
                    context
                )
            )
            .add(NoMoreDataVo::class.java, GameNoMoreItemHolder(context))
            .add(EmptyDataVo::class.java, EmptyItemHolder(context))
            .build()
    }

    override fun onRefresh() {
        super.onRefresh()
        loadData()
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(_mActivity)
    }

    private fun loadData() {
        mViewModel?.loadLimitDiscount(limitTypeId, object : ResultCallback<LimitDiscountContainerVo>() {
            override fun onSuccess(vo: LimitDiscountContainerVo) {
                handleResult(
                    vo
                )
            }

            // Stops the pull-to-refresh indicator once the request finishes.
            override fun onAfter() {
                super.onAfter()
                refreshAndLoadMoreComplete()
            }

            private fun handleResult(vo: LimitDiscountContainerVo) {
                // Clearing first makes each load replace the list; each branch below adds either
                // the item rows or a single EmptyDataVo.
                clearData()
                val hasData = vo.isStateOK && vo.data != null
                if (hasData) {
                    val dataList = vo.data?.list
                    if (!dataList.isNullOrEmpty()) {
                        // When the server sends no picture, the first item's flash_type picks the
                        // banner: "2" uses ic_limit_discount_top, and any other value uses
                        // ic_limit_discount_top1.
                        if (vo.data?.pic.isNullOrEmpty()) {
                            if (dataList[0].flash_type == "2") {
                                hbd.ivTop.setImageResource(R.mipmap.ic_limit_discount_top)
                            } else {
                                hbd.ivTop.setImageResource(R.mipmap.ic_limit_discount_top1)
                            }
                        } else {
                            ImageLoader.load(
                                _mActivity,
                                vo.data?.pic ?: "",
                                hbd.ivTop
                            )
                        }
                        // The end time comes only from the first item and is taken as seconds.
                        // "1.7E9" gives 1700000000, then 1700000000000 ms. A missing, blank or
                        // unreadable value counts as 0, and a fractional part is dropped.
                        endTime = (dataList[0].flash_discount_endtime?.trim()?.toBigDecimalOrNull()
                            ?: BigDecimal.ZERO).toLong() * 1000L
                        // The countdown depends only on endTime and hbd, so it can start before
                        // the rows are added.
                        postCountdown()
                        addAllData(dataList)
                    } else {
                        addData(EmptyDataVo(R.mipmap.img_empty_data_2))
                    }
                } else {
                    // A non-OK state or null data shows the same empty placeholder as an empty
                    // list.
                    addData(EmptyDataVo(R.mipmap.img_empty_data_2))
                }
                notifyData()
            }
        })
    }

    override fun isAddStatusBarLayout(): Boolean {
        return true
    }


    /**
     * Keeps the footer view visible in every load state, so the bottom view stays shown even
     * though load-more is off.
     */
    class ViewVisibilityCallback : CustomFooterViewCallBack {
        override fun onLoadingMore(view: View?) {
            view?.visibility = View.VISIBLE
        }

        override fun onLoadMoreComplete(view: View?) {
            view?.visibility = View.VISIBLE
        }

        override fun onSetNoMore(view: View?, flag: Boolean) {
            view?.visibility = View.VISIBLE
        }
    }

    /**
     * endTime is read when the task runs, not when it is built, so a task posted before a reload
     * uses the newest deadline. A deadline already passed gives start a negative remaining time.
     */
    internal class CountdownTask(
        private val countdownView: CountdownView,
        private val fragment: LimitDiscountFragment
    ) : Runnable {
        override fun run() {
            countdownView.start(
                fragment.endTime - System.currentTimeMillis()
            )
        }
    }

    companion object {
        private var limitTypeId = ""
    }
}
