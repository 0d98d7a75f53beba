/*
 * Shows VIP coupons in a pull-to-refresh list with paging off and lets the user claim them. Each
 * load fetches the list through CouponViewModel and rebuilds the rows in a fixed order: the first
 * coupon group with a title, the banner, the second group with a title, an empty row if nothing
 * was added, then a tips row. receiveCoupon checks VIP level for VIP coupons, claims through the
 * view model and refreshes on success.
 */
package com.sy277.app.core.view.coupon

import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sy277.app.R
import com.sy277.app.base.BaseListFragment
import com.sy277.app.base.BaseRecyclerAdapter
import com.sy277.app.core.listener.NetCallback
import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.data.model.coupon.CouponListVo
import com.sy277.app.core.data.model.coupon.CouponTitleVo
import com.sy277.app.core.data.model.coupon.VipCouponVo
import com.sy277.app.core.data.model.coupon.VipTipsVo
import com.sy277.app.core.data.model.nodata.EmptyDataVo
import com.sy277.app.core.util.ToastUtils
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.coupon.holder.CouponBannerHolder
import com.sy277.app.core.view.coupon.holder.CouponTitleHolder
import com.sy277.app.core.view.coupon.holder.VipCouponHolder
import com.sy277.app.core.view.coupon.holder.VipCouponTipsHolder
import com.sy277.app.core.view.user.welfare.holder.EmptyItemHolder
import com.sy277.app.core.view.vip.VipFragment
import com.sy277.app.core.vm.coupon.CouponViewModel
import com.sy277.app.model.UserInfoModel
import com.sy277.app1.core.view.dlg.VipDialogHelper

class VipCouponListFragment : BaseListFragment<CouponViewModel>() {

    override fun getStateEventKey(): Any? {
        return null
    }

    override fun createAdapter(): BaseRecyclerAdapter<*> {
        // Rows are matched to holders by their class, so every addData call below passes one of
        // these five types.
        return BaseRecyclerAdapter.Builder<Any>()
            .add(CouponTitleVo::class.java, CouponTitleHolder(_mActivity))
            .add(VipCouponVo::class.java, VipCouponHolder(_mActivity))
            .add(EmptyDataVo::class.java, EmptyItemHolder(_mActivity))
            .add(CouponListVo.CouponCenterBanner::class.java, CouponBannerHolder(_mActivity))
            .add(VipTipsVo::class.java, VipCouponTipsHolder(_mActivity))
            .build()
            .setTag(R.id.tag_fragment, this)
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(activity)
    }

    override fun initView(bundle: Bundle?) {
        super.initView(bundle)
        showSuccess()
        setPullRefreshEnabled(true)
        // loadCoupons fetches and rebuilds the whole list in one call, so there is no further page
        // to load.
        setLoadingMoreEnabled(false)
        loadCoupons()
    }

    override fun onLoadMore() {
        super.onLoadMore()
    }

    override fun onRefresh() {
        super.onRefresh()
        loadCoupons()
    }

    private fun loadCoupons() {
        getViewModel()?.getCouponList(object : NetCallback<BaseVo>() {
            override fun onSuccess(vo: BaseVo?) {
                // A response of another type makes this cast throw; a null response stays null and
                // goes to the else branch.
                val data = vo as CouponListVo?
                if (data != null && data.isStateOK()) {
                    val vip = data.data?.coupon_list_vip
                    val vipM = data.data?.coupon_list_vip_m
                    val banner = data.data?.banner_list
                    // Clearing only after a good response keeps the old rows when a refresh fails.
                    clearData()

                    if (vip != null && vip.isNotEmpty()) {
                        // A group's title is added only when the group has items, so an empty
                        // group leaves no header.
                        addData(CouponTitleVo(4))
                        for (item in vip) {
                            addData(VipCouponVo(item))
                        }
                    }
                    // The banner is added whenever present, even when both coupon groups are
                    // empty.
                    if (banner != null) {
                        addData(banner)
                    }
                    if (vipM != null && vipM.isNotEmpty()) {
                        addData(CouponTitleVo(5))
                        for (item in vipM) {
                            addData(VipCouponVo(item))
                        }
                    }
                    // Example: no first group, no banner and no second group leaves zero rows, so
                    // one empty row is added; a banner alone prevents it, and a null adapter
                    // counts as zero.
                    if ((mDelegateAdapter?.data?.size ?: 0) == 0) {
                        addData(EmptyDataVo())
                    }
                    // 文案
                    addData(VipTipsVo(1))
                    // Called on both branches, so a failed response also finishes the refresh
                    // cycle.
                    refreshAndLoadMoreComplete()
                } else {
                    refreshAndLoadMoreComplete()
                    // A null response or one without a message ends with no toast.
                    data?.getMsg()?.let { ToastUtils.showError(_mActivity, it) }
                }
            }
        })
    }

    /**
     * For a VIP coupon, a missing user or a missing level counts as level 0 and opens the non-VIP
     * dialog instead of claiming.
     */
    fun receiveCoupon(couponId: String?, isVip: Boolean) {
        if (isVip) {
            val vipLevel = UserInfoModel.getInstance().getUserInfo()?.vip_level ?: 0
            if (vipLevel == 0) {
                showNonVipDialog()
                return
            }
        }
        // Checked after the VIP gate, so a non-VIP user sees the dialog even when the id is empty.
        if (TextUtils.isEmpty(couponId)) {
            ToastUtils.showError(_mActivity, getS(R.string.youhuiquanbucunzai))
            return
        }
        // A null id already returned above, so the empty-string fallback only converts the type.
        getViewModel()?.claimCoupon(couponId ?: "", object : NetCallback<BaseVo>() {
            override fun onSuccess(data: BaseVo?) {
                if (data != null && data.isStateOK()) {
                    ToastUtils.showSuccess(_mActivity, getS(R.string.lingquchenggong))
                    // Only a successful claim refreshes; a failure leaves the list unchanged and
                    // shows the server message or a generic failure text.
                    setRefresh()
                } else {
                    ToastUtils.showError(_mActivity, data?.getMsg() ?: getS(R.string.lingqushibai))
                }
            }
        })
    }

    private fun showNonVipDialog() {
        //未VIP用户
        val helper = VipDialogHelper()
        helper.showNonVipCouponDialog(_mActivity) {
            FragmentHolderActivity.startFragment(_mActivity, VipFragment())
        }
    }

}
