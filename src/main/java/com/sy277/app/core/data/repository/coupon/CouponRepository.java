package com.sy277.app.core.data.repository.coupon;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvinix.http.rx.RxSchedulers;
import com.sy277.app.config.URL;
import com.sy277.app.core.data.BaseRepository;
import com.sy277.app.core.data.model.BaseResponseVo;
import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.data.model.coupon.CouponListVo;
import com.sy277.app.core.inner.OnCallback;
import com.sy277.app.network.ZhGsonHelper;
import com.sy277.app.network.rx.RxSubscriber;
import com.sy277.gsonextra.GsonFactory;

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
        String postData = createPostData(map);
        addDisposable(iApiService.postClaimData(URL.getHttpRequestApi(map), postData, this.getAesKeyToken())
                .compose(RxSchedulers.<BaseResponseVo>io_main())
                .subscribeWith(new RxSubscriber<BaseResponseVo>(map) {
                    @Override
                    public void onSuccess(BaseResponseVo response) {
                        Gson gson = GsonFactory.getSingletonGson();
                        CouponListVo model = gson.fromJson(ZhGsonHelper.converts(gson.toJson(response)), new TypeToken<CouponListVo>() {
                        }.getType());
                        if (cb != null) cb.onSuccess(model);
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                }.addListener(cb)));
    }

    /** Claims coupon couponId for the signed-in user; the server decides whether the user may. */
    public void claimCoupon(String couponId, OnCallback<BaseVo> cb) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("api", "get_coupon");
        map.put("coupon_id", couponId);
        String postData = createPostData(map);
        addDisposable(iApiService.postClaimData(URL.getHttpRequestApi(map), postData, this.getAesKeyToken())
                .compose(RxSchedulers.<BaseResponseVo>io_main())
                .subscribeWith(new RxSubscriber<BaseResponseVo>(map) {
                    @Override
                    public void onSuccess(BaseResponseVo response) {
                        Gson gson = GsonFactory.getSingletonGson();
                        BaseVo model = gson.fromJson(ZhGsonHelper.converts(gson.toJson(response)), new TypeToken<BaseVo>() {
                        }.getType());
                        if (cb != null) cb.onSuccess(model);
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                }.addListener(cb)));
    }
}
