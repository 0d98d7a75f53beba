/*
 * Serves the Me page: most methods forward one request and its listener to mRepository, but
 * refreshUserData calls the UserInfoModel singleton, so it runs even when mRepository is null. Two
 * pairs of methods reach the same repository calls, one taking an OnBaseCallback listener and the
 * other a ResultCallback. The companion keeps one shared list of exchange records, independent of
 * any ViewModel instance.
 */
package com.sy277.app.core.vm.user

import android.app.Application

import com.sy277.app.core.callback.ResultCallback
import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.data.model.activity.ActivityInfoListVo
import com.sy277.app.core.data.model.share.InviteDataVo
import com.sy277.app.core.data.repository.user.UserRepository
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.vm.BaseViewModel
import com.sy277.app.model.UserInfoModel
import com.sy277.app.model.exchange.CouponNumVo
import com.sy277.app.model.exchange.ExchangeItemDataVo
import com.sy277.app.model.exchange.ExchangeListVo
import com.sy277.app.model.exchange.ExchangeVo
import com.sy277.app.model.exchange.ExtendsVo

/**
 * 我的页面 ViewModel
 *
 * 请求均转交给 UserRepository，Repository 为空时不做任何处理
 */
class UserViewModel(application: Application) :
    BaseViewModel<UserRepository>(application) {

    /**
     * Companion properties are static: records starts as an empty list and keeps whatever was last
     * assigned until it is replaced.
     */
    companion object {
        /**
         * The exchange records handed from the Me page to ExchangeRecordFragment, which reads them
         * when it opens. The Me pages write them under exchangeRecords or exchangeLists; all three
         * names are this one list.
         */
        @JvmStatic
        var records: List<ExchangeItemDataVo> = ArrayList()

        /**
         * Each setter stores the caller's list object itself, not a copy, so reading any of the
         * three names returns that same object.
         */
        @JvmStatic
        var exchangeRecords: List<ExchangeItemDataVo>
            get() = records
            set(value) {
                records = value
            }

        @JvmStatic
        var exchangeLists: List<ExchangeItemDataVo>
            get() = records
            set(value) {
                records = value
            }
    }

    /**
     * 页面打开时刷新用户信息
     */
    fun initData() {
        refreshUserData()
    }

    /**
     * 刷新用户信息（余额、会员状态等），结果经 UserInfoModel 的 LiveData 送达页面；未登录时不请求
     */
    fun refreshUserData() {
        UserInfoModel.getInstance().freshUser()
    }

    fun getExtendsInfo(listener: OnBaseCallback<ExtendsVo>) {
        mRepository?.getExtendsInfo(listener)
    }

    /**
     * 激活码兑换
     */
    fun exchangeActivate(code: String, listener: OnBaseCallback<ExchangeVo>) {
        // Same repository call as exchangeCode below; only the listener type differs.
        mRepository?.exchangeCode(code, listener)
    }

    /**
     * 激活码兑换（旧版我的页面）
     */
    fun exchangeCode(code: String, listener: ResultCallback<ExchangeVo>) {
        mRepository?.exchangeCode(code, listener)
    }

    /**
     * 兑换记录
     */
    fun exchangeList(listener: OnBaseCallback<ExchangeListVo>) {
        // Same repository call as getExchangeRecords below; only the listener type differs.
        mRepository?.getExchangeList(listener)
    }

    /**
     * 兑换记录（旧版我的页面）
     */
    fun getExchangeRecords(listener: ResultCallback<ExchangeListVo>) {
        mRepository?.getExchangeList(listener)
    }

    fun getCouponCount(listener: OnBaseCallback<CouponNumVo>) {
        mRepository?.getCouponCount(listener)
    }

    fun getStopServiceList(listener: OnBaseCallback<ActivityInfoListVo>) {
        mRepository?.getStopServiceList(listener)
    }

    /**
     * 我的邀请数据（user_invite_page）
     */
    fun getInviteData(listener: OnBaseCallback<InviteDataVo>) {
        mRepository?.getShareData(listener)
    }

    fun feedback(content: String, contact: String, listener: OnBaseCallback<BaseVo>) {
        mRepository?.feedback(content, contact, listener)
    }
}
