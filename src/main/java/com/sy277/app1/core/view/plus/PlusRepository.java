package com.sy277.app1.core.view.plus;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvinix.http.rx.RxSchedulers;
import com.sy277.app.R;
import com.sy277.app.config.URL;
import com.sy277.app.core.data.BaseRepository;
import com.sy277.app.core.data.model.BaseResponseVo;
import com.sy277.app.core.data.model.pay.PayH5UrlVo;
import com.sy277.app.core.data.model.pay.PayUrlVo;
import com.sy277.app.core.data.model.user.PayInfoVo;
import com.sy277.app.core.inner.OnCallback;
import com.sy277.app.core.inner.OnPayCallback;
import com.sy277.app.core.listener.PayCallback;
import com.sy277.app.core.view.vip.LotteryDoVo;
import com.sy277.app.core.view.vip.LotteryHistoryVo;
import com.sy277.app.core.view.vip.LotteryPageVo;
import com.sy277.app.network.ZhGsonHelper;
import com.sy277.app.network.rx.RxSubscriber;
import com.sy277.app1.model.plus.PlusPageVo;
import com.sy277.app1.model.plus.PlusRecordVo;
import com.sy277.app1.model.plus.PlusVo;
import com.sy277.app2.utils.I18nHelper;
import com.sy277.gsonextra.GsonFactory;

import org.json.JSONObject;

import java.util.TreeMap;

/**
 * Requests of the PLUS pages: the PLUS centre, its records, trial and lottery, and the orders of
 * PLUS cards, welfare cards, the 88VIP year card and coupon packs. The fetches hand a typed model
 * to OnCallback; an order reply goes to exactly one payment method of OnPayCallback, by the way
 * the chosen pay type is paid (as RechargeRepository.payDo routes the top-up orders).
 */
public class PlusRepository extends BaseRepository {

    /** The PLUS centre: the user's PLUS, the cards for sale, pay types and rates. */
    public void userVipCenter(OnCallback<PlusPageVo> cb) {
        post(newMap("user_vip_center_v2"), new TypeToken<PlusPageVo>() {
        }.getType(), cb);
    }

    /** The user's PLUS purchases. */
    public void plusRecord(OnCallback<PlusRecordVo> cb) {
        post(newMap("user_vip_record"), new TypeToken<PlusRecordVo>() {
        }.getType(), cb);
    }

    /** Starts the PLUS trial. */
    public void userVipTester(OnCallback<PlusVo> cb) {
        post(newMap("user_vip_tester"), new TypeToken<PlusVo>() {
        }.getType(), cb);
    }

    /** Draws once in the PLUS lottery. */
    public void communityLotteryDo(OnCallback<LotteryDoVo> cb) {
        post(newMap("community_lottery_do"), new TypeToken<LotteryDoVo>() {
        }.getType(), cb);
    }

    /** The PLUS lottery page: prizes and draws left. */
    public void communityLotteryPage(OnCallback<LotteryPageVo> cb) {
        post(newMap("community_lottery_page"), new TypeToken<LotteryPageVo>() {
        }.getType(), cb);
    }

    /** The user's lottery prizes. */
    public void lotteryRecord(OnCallback<LotteryHistoryVo> cb) {
        post(newMap("community_lottery_record"), new TypeToken<LotteryHistoryVo>() {
        }.getType(), cb);
    }

    /**
     * Orders a PLUS card of level type in combo type2, paid by pay type code in currency.
     */
    public void buyVip(int type, int type2, int code, String currency, OnPayCallback cb) {
        TreeMap<String, String> map = newMap("user_vip_pay_order_v2");
        map.put("vip_level", String.valueOf(type));
        map.put("combo_type", String.valueOf(type2));
        payOrder(map, code, currency, cb);
    }

    /**
     * Orders a PLUS card of level type, without a combo type.
     */
    public void buyVip1(int type, int code, String currency, OnPayCallback cb) {
        TreeMap<String, String> map = newMap("user_vip_pay_order_v2");
        map.put("vip_level", String.valueOf(type));
        payOrder(map, code, currency, cb);
    }

    /** Orders the 88VIP year card. */
    public void buy88Vip(int code, String currency, OnPayCallback cb) {
        payOrder(newMap("yearvip_vip_card_pay_order"), code, currency, cb);
    }

    /** Orders the welfare card with goods id type. */
    public void buyFlk(int type, int code, String currency, OnPayCallback cb) {
        TreeMap<String, String> map = newMap("starcoin_vip_card_pay_order");
        map.put("goods_id", String.valueOf(type));
        payOrder(map, code, currency, cb);
    }

    /** Orders the coupon pack goodsId of a recharge-page slider. */
    public void buyCoupon(int goodsId, int payType, String currency, OnPayCallback cb) {
        TreeMap<String, String> map = newMap("coupon_pay_order");
        map.put("goods_id", String.valueOf(goodsId));
        payOrder(map, payType, currency, cb);
    }

    protected TreeMap<String, String> newMap(String api) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("api", api);
        return map;
    }

    /**
     * Sends an order paid by pay type payType in currency. An "err" reply goes to onPayFailed with
     * the server's message, "empty_idcard" to onPayFailed("empty_idcard"); an order goes to
     * onCNPay (Alipay without a pay page, WeChat app), onCNH5Pay (Alipay with a pay page) or
     * onURLPay (every other pay type).
     */
    protected void payOrder(TreeMap<String, String> map, int payType, String currency, PayCallback cb) {
        map.put("paytype", String.valueOf(payType));
        map.put("currency_code", currency == null ? "" : currency);
        String postData = createPostData(map);
        addDisposable(iApiService.postClaimData(URL.getHttpRequestApi(map), postData, this.getAesKeyToken())
                .compose(RxSchedulers.<BaseResponseVo>io_main())
                .subscribeWith(new RxSubscriber<BaseResponseVo>(map) {
                    @Override
                    public void onSuccess(BaseResponseVo response) {
                        if (cb == null) return;
                        Gson gson = GsonFactory.getSingletonGson();
                        String res = ZhGsonHelper.converts(gson.toJson(response));
                        try {
                            JSONObject jsonObject = new JSONObject(res);
                            String state = jsonObject.optString("state", "err").toLowerCase();
                            if (state.equals("err")) {
                                cb.onPayFailed(jsonObject.optString("msg", I18nHelper.getStr(R.string.zhifushujuyichang)));
                            } else if (state.equals("empty_idcard")) {
                                cb.onPayFailed("empty_idcard");
                            } else if (payType == 2) {
                                PayInfoVo payInfoVo = gson.fromJson(res, new TypeToken<PayInfoVo>() {
                                }.getType());
                                if (payInfoVo != null && payInfoVo.getData() != null
                                        && !TextUtils.isEmpty(payInfoVo.getData().getPay_url())) {
                                    PayH5UrlVo payH5UrlVo = gson.fromJson(res, new TypeToken<PayH5UrlVo>() {
                                    }.getType());
                                    cb.onCNH5Pay(payH5UrlVo);
                                } else {
                                    cb.onCNPay(payInfoVo);
                                }
                            } else if (payType == 3) {
                                PayInfoVo payInfoVo = gson.fromJson(res, new TypeToken<PayInfoVo>() {
                                }.getType());
                                cb.onCNPay(payInfoVo);
                            } else {
                                PayUrlVo payUrlVo = gson.fromJson(res, new TypeToken<PayUrlVo>() {
                                }.getType());
                                cb.onURLPay(payUrlVo);
                            }
                        } catch (Exception e) {
                            cb.onPayFailed(I18nHelper.getStr(R.string.zhifushujuyichang));
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (cb != null) {
                            cb.onPayFailed(msg);
                        }
                    }
                }.addListener(cb)));
    }
}
