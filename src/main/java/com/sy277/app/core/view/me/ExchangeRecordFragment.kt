/*
 * Shows a fixed list of exchange records read from UserViewModel.records, with no request, refresh
 * or paging of its own. The adapter draws ExchangeItemDataVo rows with ExchangeRecordHolder and
 * EmptyDataVo rows with EmptyItemHolder. initView turns off both pull gestures and fills the list
 * once.
 */
package com.sy277.app.core.view.me

import android.graphics.Color
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sy277.app.R
import com.sy277.app.base.BaseListFragment
import com.sy277.app.base.BaseRecyclerAdapter
import com.sy277.app.core.data.model.nodata.EmptyDataVo
import com.sy277.app.core.view.user.welfare.holder.EmptyItemHolder
import com.sy277.app.core.vm.user.UserViewModel
import com.sy277.app.model.exchange.ExchangeItemDataVo

class ExchangeRecordFragment : BaseListFragment<UserViewModel>() {


    override fun createAdapter(): BaseRecyclerAdapter<*> {
        return BaseRecyclerAdapter.Builder<Any>()
            .add(ExchangeItemDataVo::class.java, ExchangeRecordHolder(_mActivity))
            .add(EmptyDataVo::class.java, EmptyItemHolder(_mActivity))
            .build()
            .setTag(R.id.tag_fragment, this)
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(_mActivity)
    }

    override fun initView(bundle: Bundle?) {
        super.initView(bundle)
        showSuccess()
        initActionBackBarAndTitle(getS(R.string.duihuanjilu))
        mRecyclerView.setBackgroundColor(Color.parseColor("#f3f3f3"))
        setPullRefreshEnabled(false)
        setLoadingMoreEnabled(false)
        // loadRecords clears before it adds, so a second call replaces the rows instead of
        // doubling them. It needs the recycler view that super.initView prepares.
        loadRecords()
    }

    private fun loadRecords() {
        clearData()
        addAllData(UserViewModel.records)
        notifyData()
    }

    override fun getStateEventKey(): Void? {
        return null
    }

    override fun isAddStatusBarLayout(): Boolean {
        return true
    }
}
