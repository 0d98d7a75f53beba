/*
 * Shows the user's lottery history in a list. initView binds the layout, sets up a list that
 * neither pages nor refreshes, and builds an adapter with one row type. It then calls getRecord
 * once. getRecord asks the view model for the history and either fills the adapter or, when the
 * list comes back empty, opens a dialog. The adapter must exist before getRecord runs, because the
 * success callback writes into it.
 */
package com.sy277.app1.core.view.vip

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.base.BaseRecyclerAdapter
import com.sy277.app.core.callback.SimpleCallback
import com.sy277.app.core.util.ToastUtil
import com.sy277.app.core.view.vip.LotteryHistoryDataVo
import com.sy277.app.core.view.vip.LotteryHistoryVo
import com.sy277.app.core.vm.vip.VipViewModel
import com.sy277.app.databinding.FVipActiveRecordBinding
import com.sy277.app1.core.view.dlg.VipDialogHelper

class VipActiveRecordFragment : BaseFragment<VipViewModel>() {
    override fun getLayoutResId(): Int = R.layout.f_vip_active_record
    override fun getContentResId(): Int = R.id.ll_content_layout
    override fun getStateEventKey(): Nothing? {
        return null
    }

    /**
     * Assigned in initView; reading it before then throws, since it is lateinit.
     */
    lateinit var b: FVipActiveRecordBinding
    lateinit var adapter: BaseRecyclerAdapter<Any>

    override fun initView(bundle: Bundle?) {
        super.initView(bundle)
        showSuccess()
        initActionBackBarAndTitle(getS(R.string.zhongjiangjilu), true)
        b = FVipActiveRecordBinding.bind(rootView)

        b.xRlv.layoutManager = LinearLayoutManager(_mActivity)
        // Only LotteryHistoryDataVo items get a holder. This fragment is stored on the adapter
        // under R.id.tag_fragment.
        adapter = BaseRecyclerAdapter.Builder<Any>()
            .bind(LotteryHistoryDataVo::class.java, VipActiveRecordHolder(_mActivity))
            .build()
            .setTag(R.id.tag_fragment, this)
        b.xRlv.adapter = adapter
        // With both turned off, the list is filled by the single getRecord call and nothing else.
        b.xRlv.setLoadingMoreEnabled(false)
        b.xRlv.setPullRefreshEnabled(false)

        getRecord()
    }

    private fun getRecord() {
        mViewModel?.loadLotteryHistory(object : SimpleCallback<LotteryHistoryVo>() {
            override fun onSuccess(vo: LotteryHistoryVo?) {
                if (vo != null && vo.isStateOK()) {
                    val data = vo.data
                    // A null data list is not counted as empty. It falls to the else branch, which
                    // adds an empty list, so the page stays open with no rows.
                    if (data?.isEmpty() == true) {
                        // no records: show the notice dialog; its callback closes this page
                        VipDialogHelper().showDlg(
                            _mActivity,
                            12,
                            null
                        ) { pop() }
                    } else {
                        // Clearing first means a second load replaces the rows instead of
                        // appending to them.
                        adapter.clear()
                        val list = vo.data ?: ArrayList()
                        adapter.addData(list)
                        adapter.notifyDataSetChanged()
                    }
                } else {
                    // A null response or a failed state shows the server message, or "error" when
                    // there is none.
                    ToastUtil.show(vo?.msg ?: "error")
                }
            }
        })
    }
}
