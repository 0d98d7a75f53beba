/*
 * Forwards each password request to mRepository and returns at once; the reply reaches the caller
 * only through listener, and not at all if mRepository is null.
 */
package com.sy277.app.core.vm.user

import android.app.Application

import com.sy277.app.core.data.repository.user.AccountRepository
import com.sy277.app.core.inner.OnCallback
import com.sy277.app.core.vm.BaseViewModel

/**
 * 修改登录密码 ViewModel
 *
 * 请求均转交给 AccountRepository，Repository 为空时不做任何处理
 */
class ModifyPasswordViewModel(application: Application) :
    BaseViewModel<AccountRepository>(application) {

    /**
     * 获取验证码
     *
     * @param is_check 验证码类型，2 为验证已绑定的手机
     */
    fun getVerificationCode(mobile: String?, is_check: Int, listener: OnCallback<*>) {
        // Forwards to getCode, the repository call used for verification codes; a null mobile is
        // passed on unchecked.
        mRepository?.getCode(mobile, is_check, listener)
    }

    /**
     * 通过绑定手机的验证码修改密码
     */
    fun modifyPassword(mobile: String?, code: String?, password: String?, listener: OnCallback<*>) {
        mRepository?.modifyPassword(mobile, code, password, listener)
    }

    /**
     * 通过原密码修改密码
     */
    fun modifyPasswordByOld(oldPassword: String, password: String, listener: OnCallback<*>) {
        mRepository?.modifyPasswordByOld(oldPassword, password, listener)
    }
}
