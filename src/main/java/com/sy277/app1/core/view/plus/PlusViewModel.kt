/*
 * Forwards each membership page, purchase, lottery and record request to the PlusRepository held
 * by BaseViewModel, passing the caller's callback through unchanged. It keeps no state, so results
 * reach the caller only through the OnCallback or OnPayCallback it supplies.
 */
package com.sy277.app1.core.view.plus

import android.app.Application
import com.sy277.app.core.inner.OnCallback
import com.sy277.app.core.inner.OnPayCallback
import com.sy277.app.core.vm.BaseViewModel
import com.sy277.app.core.view.vip.LotteryDoVo
import com.sy277.app.core.view.vip.LotteryHistoryVo
import com.sy277.app.core.view.vip.LotteryPageVo
import com.sy277.app1.model.plus.PlusPageVo
import com.sy277.app1.model.plus.PlusRecordVo
import com.sy277.app1.model.plus.PlusVo

class PlusViewModel(application: Application) : BaseViewModel<PlusRepository>(application) {

    /**
     * If mRepository is null, the call does nothing and cbr is never invoked; every method here
     * behaves the same way.
     */
    fun userVipCenter(cbr: OnCallback<PlusPageVo>) {
        mRepository?.userVipCenter(cbr)
    }

    /**
     * Arguments go to buyVip in the same order; vipOrder1, vip88Order and flkOrder differ only in
     * which repository purchase method they reach and which type arguments they pass.
     */
    fun vipOrder(type: Int, type2: Int, code: Int, currency: String, onPayCallback: OnPayCallback) {
        mRepository?.buyVip(type, type2, code, currency, onPayCallback)
    }

    fun vipOrder1(type: Int, code: Int, currency: String, onPayCallback: OnPayCallback) {
        mRepository?.buyVip1(type, code, currency, onPayCallback)
    }

    fun vip88Order(code: Int, currency: String, onPayCallback: OnPayCallback) {
        mRepository?.buy88Vip(code, currency, onPayCallback)
    }

    fun flkOrder(type: Int, code: Int, currency: String, onPayCallback: OnPayCallback) {
        mRepository?.buyFlk(type, code, currency, onPayCallback)
    }

    fun vipTester(cbr: OnCallback<PlusVo>) {
        mRepository?.userVipTester(cbr)
    }

    fun lottery(cbr: OnCallback<LotteryDoVo>) {
        mRepository?.communityLotteryDo(cbr)
    }

    fun lotteryData(cbr: OnCallback<LotteryPageVo>) {
        mRepository?.communityLotteryPage(cbr)
    }
    fun plusRecord(cbr: OnCallback<PlusRecordVo>){
        mRepository?.plusRecord(cbr)
    }

    fun lotteryHistory(cbr: OnCallback<LotteryHistoryVo>) {
        mRepository?.lotteryRecord(cbr)
    }

    /**
     * Makes the same lotteryRecord request as lotteryHistory.
     */
    fun getHistory(cbr: OnCallback<LotteryHistoryVo>) {
        mRepository?.lotteryRecord(cbr)
    }

    fun buyCoupon(goodsId: Int, payType: Int, currency: String, cbr: OnPayCallback) {
        mRepository?.buyCoupon(goodsId, payType, currency, cbr)
    }
}
