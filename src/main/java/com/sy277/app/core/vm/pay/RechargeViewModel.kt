/*
 * Recharge and payment requests are passed straight to the repository, with their arguments in the
 * same order, and results come back only through the listener or callback given by the caller. The
 * UnionPay quick-pay flow takes two calls in order: sendUnionPayCode creates the order, and the
 * orderid from its callback is then passed to confirmUnionPay together with the SMS code.
 */
package com.sy277.app.core.vm.pay

import android.app.Application

import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.data.model.pay.StoreDataVo
import com.sy277.app.core.data.model.user.PayInfoVo
import com.sy277.app.core.data.repository.pay.RechargeRepository
import com.sy277.app.core.inner.OnCallback
import com.sy277.app.core.inner.OnGlodraPayCallback
import com.sy277.app.core.inner.OnPayCallback
import com.sy277.app.core.vm.BaseViewModel
import com.sy277.app.model.UserInfoModel

/**
 * 充值相关 ViewModel
 *
 * 所有请求均转交给 RechargeRepository，Repository 为空时不做任何处理
 */
class RechargeViewModel(application: Application) :
    BaseViewModel<RechargeRepository>(application) {

    //region 网络请求模块

    /**
     * 获取支付数据
     *
     * @param listener 回调监听器，返回StoreDataVo数据
     */
    fun getPayData(listener: OnCallback<StoreDataVo?>) {
        // Because of the safe call, the listener is never invoked when mRepository is null, so
        // callers must not wait on it.
        mRepository?.getPayData(listener)
    }

    /**
     * 发起支付
     *
     * @param amount 支付金额
     * @param callback 支付回调接口
     */
    fun payDo(
        wx: String,
        ali: String,
        payType: Int,
        paytypeCodeId: String,
        amount: String,
        mCurrency: String,
        callback: OnPayCallback
    ) {
        // Both wx and ali are always forwarded; the repository decides from payType and
        // paytypeCodeId which one applies.
        mRepository?.payDo(wx, ali, payType, paytypeCodeId, amount, mCurrency, callback)
    }

    /**
     * Glodra支付
     *
     * @param amount 支付金额
     * @param callback Glodra支付回调接口
     */
    fun payDoGlodRa(
        type: String,
        amount: String,
        mCurrency: String,
        callback: OnGlodraPayCallback
    ) {
        // Unlike payDo, this path takes only a type string, with no wx or ali values.
        mRepository?.payDoGlodRa(type, amount, mCurrency, callback)
    }

    /**
     * 获取Ptb支付相关数据
     *
     * @param callback 回调监听器
     */
    fun getPaymentDaysPtb(callback: OnCallback<BaseVo?>) {
        mRepository?.getPaymentDaysPtb(callback)
    }

    /**
     * 绑定邮箱
     *
     * @param email 邮箱地址
     * @param cb 回调监听器
     */
    fun bindEmail(email: String, cb: OnCallback<BaseVo?>) {
        mRepository?.bindEmail(email, cb)
    }

    /**
     * 银联快捷支付：下单并发送短信验证码，回调的 data.orderid 为订单号
     */
    fun sendUnionPayCode(
        amount: Int,
        bankNo: String,
        idCard: String,
        realName: String,
        phone: String,
        cb: OnCallback<PayInfoVo?>
    ) {
        // The orderId needed by confirmUnionPay comes from this callback's data.
        mRepository?.sendUnionPayCode(amount, bankNo, idCard, realName, phone, cb)
    }

    /**
     * 银联快捷支付：以短信验证码确认支付订单 orderId
     */
    fun confirmUnionPay(orderId: String, code: String, cb: OnCallback<BaseVo?>) {
        mRepository?.confirmUnionPay(orderId, code, cb)
    }

    /**
     * 刷新用户信息（余额等），结果经 UserInfoModel 的 LiveData 送达页面；未登录时不请求
     */
    fun refreshUserData() {
        // Bypasses mRepository entirely, so it still runs when the repository is null.
        UserInfoModel.getInstance().freshUser()
    }

    //endregion
}
