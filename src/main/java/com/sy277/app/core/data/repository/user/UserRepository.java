package com.sy277.app.core.data.repository.user;

import com.sy277.app.core.data.BaseRepository;
import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.data.model.activity.ActivityInfoListVo;
import com.sy277.app.core.inner.OnCallback;
import com.sy277.app.model.exchange.CouponNumVo;
import com.sy277.app.model.exchange.ExchangeListVo;
import com.sy277.app.model.exchange.ExchangeVo;
import com.sy277.app.model.exchange.ExtendsVo;

import java.util.TreeMap;

/**
 * The Me page's requests: its banners, the exchange (activation) code and its records, the coupon
 * count, the service announcements and the feedback form. The logged-in user's uid and token go
 * with every request (OkGoApiBuilder).
 */
public class UserRepository extends BaseRepository {

    /**
     * 获取我的页面扩展信息（广告位）
     *
     * @param listener 回调，ExtendsVo
     */
    public void getExtendsInfo(OnCallback listener) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("api", "user_extends");
        post(params, ExtendsVo.class, listener);
    }

    /**
     * 激活码兑换
     *
     * @param code     激活码
     * @param listener 回调，ExchangeVo
     */
    public void exchangeCode(String code, OnCallback listener) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("api", "exchange_code");
        params.put("code", code);
        post(params, ExchangeVo.class, listener);
    }

    /**
     * 激活码兑换记录
     *
     * @param listener 回调，ExchangeListVo
     */
    public void getExchangeList(OnCallback listener) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("api", "exchange_record");
        post(params, ExchangeListVo.class, listener);
    }

    /**
     * 可用代金券数量
     *
     * @param listener 回调，CouponNumVo
     */
    public void getCouponCount(OnCallback listener) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("api", "coupon_count");
        post(params, CouponNumVo.class, listener);
    }

    /**
     * 停服公告列表，最新的在前
     *
     * @param listener 回调，ActivityInfoListVo
     */
    public void getStopServiceList(OnCallback listener) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("api", "stop_service_list");
        post(params, ActivityInfoListVo.class, listener);
    }

    /**
     * 意见反馈
     *
     * @param content  反馈内容
     * @param contact  联系方式，可为空
     * @param listener 回调，BaseVo
     */
    public void feedback(String content, String contact, OnCallback listener) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("api", "feedback");
        params.put("content", content);
        params.put("contact", contact == null ? "" : contact);
        post(params, BaseVo.class, listener);
    }

}
