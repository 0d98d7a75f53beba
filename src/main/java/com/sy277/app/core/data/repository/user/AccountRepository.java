package com.sy277.app.core.data.repository.user;

import com.sy277.app.core.data.BaseRepository;
import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.data.model.user.UserInfoVo;
import com.sy277.app.core.inner.OnCallback;

import java.util.TreeMap;

/**
 * Account requests: passwords, the bound mobile and the real-name certification. The logged-in
 * user's uid and token go with every request (OkGoApiBuilder) unless the call names its own.
 */
public class AccountRepository extends BaseRepository {

    /**
     * 设置登录密码（手机验证码登录后）
     *
     * @param uid      刚登录的用户id
     * @param token    刚登录的用户token
     * @param mobile   手机号
     * @param code     登录时的验证码
     * @param password 新密码
     * @param listener 回调，UserInfoVo
     */
    public void modifyLoginPassword(String uid, String token, String mobile, String code, String password, OnCallback listener) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("api", "modify_password");
        params.put("uid", uid);
        params.put("token", token);
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("password", password);
        post(params, UserInfoVo.class, listener);
    }

    /**
     * 通过绑定手机的验证码修改登录密码
     *
     * @param listener 回调，BaseVo
     */
    public void modifyPassword(String mobile, String code, String password, OnCallback listener) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("api", "modify_password");
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("password", password);
        post(params, BaseVo.class, listener);
    }

    /**
     * 通过原密码修改登录密码
     *
     * @param listener 回调，BaseVo
     */
    public void modifyPasswordByOld(String oldPassword, String password, OnCallback listener) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("api", "modify_password_by_old");
        params.put("old_password", oldPassword);
        params.put("password", password);
        post(params, BaseVo.class, listener);
    }

    /**
     * 绑定手机号
     *
     * @param listener 回调，BaseVo
     */
    public void bindMobile(String mobile, String code, OnCallback listener) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("api", "bind_mobile");
        params.put("mobile", mobile);
        params.put("code", code);
        post(params, BaseVo.class, listener);
    }

    /**
     * 解绑手机号
     *
     * @param mobile   当前绑定的手机号
     * @param code     发到该手机的验证码
     * @param listener 回调，BaseVo
     */
    public void unbindMobile(String mobile, String code, OnCallback listener) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("api", "unbind_mobile");
        params.put("mobile", mobile);
        params.put("code", code);
        post(params, BaseVo.class, listener);
    }

    /**
     * 实名认证
     *
     * @param realName 真实姓名
     * @param idcard   身份证号
     * @param listener 回调，BaseVo
     */
    public void certification(String realName, String idcard, OnCallback listener) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("api", "real_name_auth");
        params.put("real_name", realName);
        params.put("idcard", idcard);
        post(params, BaseVo.class, listener);
    }

}
