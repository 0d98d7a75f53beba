/*
 * Keeps no state. The three requests are forwarded unchanged to AccountRepository, while
 * saveUserInfo works on UserInfoModel directly and so works even without a repository.
 */
package com.sy277.app.core.vm.login

import android.app.Application

import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.data.model.user.UserInfoVo
import com.sy277.app.core.data.repository.user.AccountRepository
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.vm.BaseViewModel
import com.sy277.app.model.UserInfoModel

/**
 * 登录 ViewModel：验证码、手机号验证码登录、设置密码，以及登录成功后保存用户
 *
 * 请求均转交给 AccountRepository，Repository 为空时不做任何处理
 */
class LoginViewModel(application: Application) :
    BaseViewModel<AccountRepository>(application) {

    /**
     * 获取验证码
     *
     * @param is_check 验证码类型，3 为手机号登录
     */
    fun getCode(mobile: String, is_check: Int, listener: OnBaseCallback<BaseVo>) {
        // is_check is forwarded unchanged.
        mRepository?.getCode(mobile, is_check, listener)
    }

    /**
     * 手机号验证码登录（新号码同时注册）
     */
    fun mobileLogin(mobile: String, code: String, listener: OnBaseCallback<UserInfoVo>) {
        mRepository?.mobileLogin(mobile, code, listener)
    }

    /**
     * 登录后设置密码；回调返回用户信息
     */
    fun modifyLoginPassword(
        uid: String,
        token: String,
        mobile: String,
        code: String,
        pwd: String,
        listener: OnBaseCallback<UserInfoVo>
    ) {
        // uid and token are passed on as given, together with the mobile, code and new password.
        mRepository?.modifyLoginPassword(uid, token, mobile, code, pwd, listener)
    }

    /**
     * 保存登录结果：账号记入登录历史，用户交给 UserInfoModel（会话、缓存及下次自动登录的信息）
     */
    fun saveUserInfo(loginAccount: String, dataBean: UserInfoVo.DataBean) {
        // The account is recorded before login(dataBean). The bean's contents are not checked
        // here.
        UserInfoModel.getInstance().saveLoggedAccount(loginAccount)
        UserInfoModel.getInstance().login(dataBean)
    }
}
