/*
 * Each method makes one call on mRepository with its arguments in the same order and returns at
 * once; any reply reaches the caller only through the listener it passed.
 */
package com.sy277.app.core.vm.user

import android.app.Application

import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.data.repository.user.AccountRepository
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.vm.BaseViewModel

/**
 * 账号安全 ViewModel：绑定/解绑手机、实名认证、注销账号
 *
 * 请求均转交给 AccountRepository，Repository 为空时不做任何处理
 */
class AccountSafeViewModel(application: Application) :
    BaseViewModel<AccountRepository>(application) {

    /**
     * 获取验证码
     *
     * @param is_check 验证码类型，1 为绑定新手机，2 为验证已绑定的手机
     */
    fun getCode(mobile: String, is_check: Int, listener: OnBaseCallback<BaseVo>) {
        // is_check is forwarded as is; values other than 1 and 2 are not rejected here.
        mRepository?.getCode(mobile, is_check, listener)
    }

    fun bindMobile(mobile: String, code: String, listener: OnBaseCallback<BaseVo>) {
        mRepository?.bindMobile(mobile, code, listener)
    }

    fun unbindMobile(mobile: String, code: String, listener: OnBaseCallback<BaseVo>) {
        // Nothing here checks that getCode ran before bindMobile or unbindMobile, or that code is
        // non-empty.
        mRepository?.unbindMobile(mobile, code, listener)
    }

    fun certification(realName: String, idcard: String, listener: OnBaseCallback<BaseVo>) {
        mRepository?.certification(realName, idcard, listener)
    }

    /**
     * 注销账号（user_shield）
     */
    fun destroyUser(uid: String, token: String, listener: OnBaseCallback<BaseVo>) {
        mRepository?.destroyUser(uid, token, listener)
    }
}
