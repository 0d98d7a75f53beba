package com.sy277.app.core.data.repository.coupon;

import com.google.gson.reflect.TypeToken;
import com.sy277.app.core.data.BaseRepository;
import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.data.model.coupon.CouponListVo;
import com.sy277.app.core.inner.OnCallback;

import java.util.TreeMap;

/**
 * Requests of the VIP coupon list: the coupons on offer to members, and claiming one. Both hand
 * the parsed reply to the listener as a BaseVo (the list as its subclass CouponListVo).
 */
public class CouponRepository extends BaseRepository {

    /** The VIP coupon centre: the member coupons, the monthly-card coupons and the banner. */
    public void getCouponList(OnCallback<BaseVo> cb) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("api", "vip_coupon_center");
        post(map, new TypeToken<CouponListVo>() {
        }.getType(), cb);
    }

    /** Claims coupon couponId for the signed-in user; the server decides whether the user may. */
    public void claimCoupon(String couponId, OnCallback<BaseVo> cb) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("api", "get_coupon");
        map.put("coupon_id", couponId);
        post(map, new TypeToken<BaseVo>() {
        }.getType(), cb);
    }
}
