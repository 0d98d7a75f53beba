/*
 * Exposes the VIP and lottery calls to the UI by forwarding each one, with its arguments
 * unchanged, to the VipRepository held by BaseViewModel. Results reach the caller only through the
 * ResponseCallback or PayCallback passed in, and no state is kept here. Every call goes through
 * mRepository?., so if the repository is null the request is skipped and the callback is never
 * invoked.
 */
package com.sy277.app.core.vm.vip

import android.app.Application
import com.sy277.app.core.listener.PayCallback
import com.sy277.app.core.listener.ResponseCallback
import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.data.repository.vip.VipRepository
import com.sy277.app.core.view.vip.LotteryDoVo
import com.sy277.app.core.view.vip.LotteryHistoryVo
import com.sy277.app.core.view.vip.LotteryPageVo
import com.sy277.app.core.view.vip.VipPageVo
import com.sy277.app.core.view.vip.VipRecordVo
import com.sy277.app.core.view.vip.VipVo
import com.sy277.app.core.vm.BaseViewModel

class VipViewModel(application: Application) : BaseViewModel<VipRepository>(application) {
    fun loadVipPage(onNetWorkListener: ResponseCallback<VipPageVo>) {
        mRepository?.loadVipPage(onNetWorkListener)
    }

    fun payVip(payType: Int, amount:Int,currency: String, onPayCallback: PayCallback) {
        mRepository?.payVip(payType, amount, currency,onPayCallback)
    }

    fun loadVipRecords(onNetWorkListener: ResponseCallback<VipRecordVo>) {
        mRepository?.loadVipRecords(onNetWorkListener)
    }

    fun loadVipInfo(onNetWorkListener: ResponseCallback<VipVo>) {
        mRepository?.loadVipInfo(onNetWorkListener)
    }

    fun loadLotteryDo(onNetWorkListener: ResponseCallback<LotteryDoVo>) {
        mRepository?.loadLotteryDo(onNetWorkListener)
    }

    fun loadLotteryPage(onNetWorkListener: ResponseCallback<LotteryPageVo>) {
        mRepository?.loadLotteryPage(onNetWorkListener)
    }

    fun loadLotteryHistory(onNetWorkListener: ResponseCallback<LotteryHistoryVo>) {
        mRepository?.loadLotteryHistory(onNetWorkListener)
    }

    /**
     * Takes the same parameters as payVip but calls the repository's order-creation method
     * instead, reporting through the same PayCallback type.
     */
    fun createVipOrder(payType: Int, amount:Int,currency: String, onNetWorkListener: PayCallback) {
        mRepository?.createVipOrder(payType, amount, currency,onNetWorkListener)
    }

    /**
     * Claims today's VIP reward of the given type (1 coin, 2 coupon, 3 the normal tier's reward).
     */
    fun receiveReward(type: Int, onNetWorkListener: ResponseCallback<BaseVo>) {
        // The type code is passed to getPlusPtb unchanged, with no range check made here.
        mRepository?.getPlusPtb(type, onNetWorkListener)
    }

}
