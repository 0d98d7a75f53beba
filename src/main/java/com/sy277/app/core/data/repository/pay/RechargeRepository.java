/*
 * Sends the gold-store and top-up requests: the store page, payment days, email binding, a
 * two-step UnionPay card top-up, a general payment and a paytype-59 payment. Each request puts an
 * "api" name and its fields into a TreeMap, encodes them with createPostData and posts them with
 * getAesKeyToken(). The store and payment methods subscribe through RxSubscriber and parse the
 * reply themselves, while the UnionPay steps go through post with a target type. Both payment
 * methods read the reply's state first and then route it to one callback method: a failure, or a
 * pay model or URL picked by pay type.
 */
package com.sy277.app.core.data.repository.pay;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvinix.http.rx.RxSchedulers;
import com.sy277.app.R;
import com.sy277.app.config.URL;
import com.sy277.app.core.data.BaseRepository;
import com.sy277.app.core.data.model.BaseResponseVo;
import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.data.model.pay.PayH5UrlVo;
import com.sy277.app.core.data.model.pay.PayUrlVo;
import com.sy277.app.core.data.model.pay.StoreDataVo;
import com.sy277.app.core.data.model.user.PayInfoVo;
import com.sy277.app.core.inner.OnCallback;
import com.sy277.app.core.inner.OnGlodraPayCallback;
import com.sy277.app.core.inner.OnPayCallback;
import com.sy277.app.network.ZhGsonHelper;
import com.sy277.app.network.rx.RxSubscriber;
import com.sy277.app2.utils.I18nHelper;
import com.sy277.gsonextra.GsonFactory;
import com.sy277.v22.PayDataHelper;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * iApiService, createPostData, getAesKeyToken, addDisposable and post are used unqualified and so
 * come from BaseRepository or its ancestors.
 */
public class RechargeRepository extends BaseRepository {
    public void getPayData(OnCallback<StoreDataVo> cb) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("api", "pay_gold_page");
        // union_pay is always sent as "1" on the store page request; the reply is parsed as
        // StoreDataVo.
        map.put("union_pay", "1");
        String postData = createPostData(map);
        addDisposable(iApiService
                .postClaimData(URL.getHttpRequestApi(map), postData, this.getAesKeyToken())
                .compose(RxSchedulers.<BaseResponseVo>io_main())
                .subscribeWith(new RxSubscriber<BaseResponseVo>(map) {
                    @Override
                    public void onSuccess(BaseResponseVo response) {
                        Gson gson = GsonFactory.getSingletonGson();
                        StoreDataVo model = gson.fromJson(ZhGsonHelper.converts(gson.toJson(response)), new TypeToken<StoreDataVo>() {
                        }.getType());
                        if (cb != null) cb.onSuccess(model);
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                }.addListener(cb)));
    }

    public void getPaymentDaysPtb(OnCallback<BaseVo> cb) {
        TreeMap<String, String> map = new TreeMap<>();
        // No parameters besides the api name; the reply is parsed as a plain BaseVo.
        map.put("api", "get_payment_days_ptb");
        String postData = this.createPostData(map);
        addDisposable(iApiService.postClaimData(URL.getHttpRequestApi(map), postData, this.getAesKeyToken())
                .compose(RxSchedulers.io_main())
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

    public void bindEmail(String email, OnCallback<BaseVo> cb) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("api", "bind_email");
        // email is sent exactly as given; no format check happens here.
        map.put("email", email);
        String postData = createPostData(map);
        addDisposable(iApiService.postClaimData(URL.getHttpRequestApi(map), postData, this.getAesKeyToken())
                .compose(RxSchedulers.io_main())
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

    /**
     * UnionPay bank-card top-up, step 1: makes an unpaid order of amount for the card holder and
     * has the bank text the verification code to phone. The reply's data.orderid names the order.
     */
    public void sendUnionPayCode(int amount, String bankNo, String idCard, String realName, String phone,
                                 OnCallback<PayInfoVo> cb) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("api", "union_pay_send_code");
        // amount goes in decimal form, so 100 becomes "100"; the card, id, name and phone fields
        // go exactly as given.
        map.put("amount", String.valueOf(amount));
        map.put("bank_no", bankNo);
        map.put("idcard", idCard);
        map.put("real_name", realName);
        map.put("mobile", phone);
        // Unlike the requests above, both UnionPay steps hand the map, the reply type and cb to
        // post instead of building a subscriber here.
        post(map, new TypeToken<PayInfoVo>() {
        }.getType(), cb);
    }

    /**
     * UnionPay bank-card top-up, step 2: pays order orderId with the texted code. Only a reply
     * whose state is ok means the bank took the payment.
     */
    public void confirmUnionPay(String orderId, String code, OnCallback<BaseVo> cb) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("api", "union_pay_confirm");
        map.put("orderid", orderId);
        map.put("code", code);
        post(map, new TypeToken<BaseVo>() {
        }.getType(), cb);
    }

    /**
     * 支付
     *
     * @param wx           微信支付方式
     * @param aliPay       支付宝支付方式
     * @param payType      支付方式
     * @param payTypeId    支付方式类型ID
     * @param amount       充值金额
     * @param currencyCode 币种
     * @param cb           支付回调
     */
    public void payDo(String wx,
                      String aliPay,
                      int payType,
                      String payTypeId,
                      String amount,
                      String currencyCode,
                      OnPayCallback cb) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("api", "pay_gold");
        // A digits-only, positive payTypeId is sent under both paytype_code_id and
        // paytype_child_id. For example "12" adds both keys with "12", while "0" adds neither.
        if (TextUtils.isDigitsOnly(payTypeId) && Integer.parseInt(payTypeId) > 0) {
            map.put("paytype_code_id", payTypeId);
            map.put("paytype_child_id", payTypeId);
        }
        // This currency is set first and can be replaced further down when payType is 7.
        map.put("currency_code", currencyCode);
        map.put("paytype", payType + "");
        // payTypeId "301" sends amount and total as "0" whatever amount holds; any other id sends
        // the given amount in both fields.
        if (!payTypeId.equals("301")) {
            map.put("amount", amount);
            map.put("total", amount);
        } else {
            map.put("amount", "0");
            map.put("total", "0");
        }
        // For payType 7 the caller's currencyCode is overwritten: "" when payTypeId is "301",
        // "MYR" otherwise. For example payType 7 with id "12" and amount "50" sends MYR and 50.
        if (payType == 7) {
            if (payTypeId.equals("301")) {
                map.put("currency_code", "");
            } else {
                map.put("currency_code", "MYR");
            }
        }
        // wx and aliPay are sent on every call, whatever the pay type.
        map.put("wx_pay_type", wx);
        map.put("ali_pay_type", aliPay);
        String postData = this.createPostData(map);
        String aesKeyToken = this.getAesKeyToken();
        addDisposable(iApiService
                .postClaimData(URL.getHttpRequestApi(map), postData, aesKeyToken)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new RxSubscriber<BaseResponseVo>(map) {
                    @Override
                    public void onSuccess(BaseResponseVo response) {
                        Gson gson = GsonFactory.getSingletonGson();
                        // The converted JSON string is read twice: once as a JSONObject for state
                        // and msg, and again by Gson for the pay models.
                        String res = ZhGsonHelper.converts(gson.toJson(response));
                        try {
                            // state defaults to "err", so a reply without a state field is treated
                            // as a failure; both state checks ignore case.
                            String state = "err";
                            JSONObject jsonObject = new JSONObject(res);
                            state = jsonObject.optString("state", state);
                            if (state.toLowerCase().equals("err")) {
                                if (cb != null) {
                                    // The server's msg is used when present, else the localized
                                    // generic payment-data error text.
                                    String msg = jsonObject.optString("msg", I18nHelper.getStr(R.string.zhifushujuyichang));
                                    cb.onPayFailed(msg);
                                }
                            } else if (state.toLowerCase().equals("empty_idcard")) {
                                if (cb != null) {
                                    // The literal code "empty_idcard" is passed as the failure
                                    // text in place of a message.
                                    cb.onPayFailed("empty_idcard");
                                }
                            } else {
                                // payType 2 is decided by pay_url. Empty goes to onCNPay with
                                // PayInfoVo; non-empty is parsed again as PayH5UrlVo for
                                // onCNH5Pay. A null model or null data goes to onPayFailed.
                                if (payType == 2) {
                                    PayInfoVo payInfoVo = gson.fromJson(res, new TypeToken<PayInfoVo>() {
                                    }.getType());
                                    if (payInfoVo != null && payInfoVo.getData() != null) {
                                        if (TextUtils.isEmpty(payInfoVo.getData().getPay_url())) {
                                            if (cb != null) {
                                                cb.onCNPay(payInfoVo);
                                            }
                                        } else {
                                            if (cb != null) {
                                                PayH5UrlVo payH5UrlVo = gson.fromJson(res, new TypeToken<PayH5UrlVo>() {
                                                }.getType());
                                                cb.onCNH5Pay(payH5UrlVo);
                                            }
                                        }
                                    } else if (cb != null) {
                                        cb.onPayFailed(I18nHelper.getStr(R.string.zhifushujuyichang));
                                    }
                                } else if (payType == 3 && wx.equals("app")) {
                                    PayInfoVo payInfoVo = gson.fromJson(res, new TypeToken<PayInfoVo>() {
                                    }.getType());
                                    if (cb != null) {
                                        cb.onCNPay(payInfoVo);
                                    }
                                } else {
                                    // payType 2 has already been handled above, so this branch is
                                    // reached by payType 3 with a wx other than "app", which is
                                    // parsed as PayH5UrlVo for onCNH5Pay.
                                    if (payType == 2 || payType == 3) {
                                        PayH5UrlVo payH5UrlVo = gson.fromJson(res, new TypeToken<PayH5UrlVo>() {
                                        }.getType());
                                        if (cb != null) {
                                            cb.onCNH5Pay(payH5UrlVo);
                                        }
                                    } else if (payType == 4 ||
                                            payType == 5 ||
                                            payType == 6 ||
                                            payType == 7 ||
                                            payType == 8) {
                                        // Types 4 to 8, and in the final else any other payType,
                                        // are parsed as PayUrlVo and go to onURLPay, so every type
                                        // outside 2 and 3 ends there.
                                        PayUrlVo payInfoVo = gson.fromJson(res, new TypeToken<PayUrlVo>() {
                                        }.getType());
                                        if (cb != null) {
                                            cb.onURLPay(payInfoVo);
                                        }
                                    } else {
                                        PayUrlVo payUrlVo = gson.fromJson(res, new TypeToken<PayUrlVo>() {
                                        }.getType());
                                        if (cb != null) {
                                            cb.onURLPay(payUrlVo);
                                        }
                                    }
                                }
                            }
                        } catch (Exception ignored) {
                            // Any exception while parsing, such as a reply that is not valid JSON,
                            // is reported as the generic payment-data error.
                            if (cb != null) {
                                cb.onPayFailed(I18nHelper.getStr(R.string.zhifushujuyichang));
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Request-level failures pass the subscriber's message to onPayFailed
                        // unchanged.
                        if (cb != null) {
                            cb.onPayFailed(msg);
                        }
                    }
                }.addListener(cb)));
    }

    /**
     * 支付（paytype 59）
     *
     * @param child_paytype 子支付方式
     * @param amount        充值金额
     * @param currencyCode  币种
     * @param cb            支付回调
     */
    public void payDoGlodRa(String child_paytype, String amount, String currencyCode, OnGlodraPayCallback cb) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("api", "pay_gold");
        // currency_code is left out entirely when currencyCode is empty, rather than being sent
        // blank.
        if (!currencyCode.isEmpty()) {
            map.put("currency_code", currencyCode);
        }
        // Only child_paytype DANA, in any letter case, adds mobile, and only when PayDataHelper
        // holds a non-empty DANA phone.
        if (child_paytype.equalsIgnoreCase("DANA")) {
            String danaPhone = PayDataHelper.Companion.getInstance().getDanaPhone();
            if (!TextUtils.isEmpty(danaPhone)) {
                map.put("mobile", danaPhone);
            }
        }
        // paytype is fixed at "59"; child_paytype picks the channel, and amount fills both amount
        // and total.
        map.put("paytype", "59");
        map.put("child_paytype", child_paytype);
        map.put("amount", amount);
        map.put("total", amount);
        String postData = this.createPostData(map);
        // The token is fetched once, before the request is built, and is sent with the encoded
        // body.
        String aesKeyToken = this.getAesKeyToken();
        addDisposable(iApiService
                .postClaimData(URL.getHttpRequestApi(map), postData, aesKeyToken)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new RxSubscriber<BaseResponseVo>(map) {
                    @Override
                    public void onSuccess(BaseResponseVo response) {
                        Gson gson = GsonFactory.getSingletonGson();
                        String res = ZhGsonHelper.converts(gson.toJson(response));
                        JSONObject dataobj = null;
                        try {
                            String state = "err";
                            JSONObject jsonObject = new JSONObject(res);
                            // As in payDo, a missing state counts as "err" and the comparison
                            // ignores case.
                            state = jsonObject.optString("state", state);
                            if (state.toLowerCase().equals("err")) {
                                if (cb != null) {
                                    String msg = jsonObject.optString("msg", I18nHelper.getStr(R.string.zhifushujuyichang));
                                    // The server's msg is used when present, else the localized
                                    // generic payment-data error.
                                    cb.onPayFailed(msg);
                                }
                            } else if (state.toLowerCase().equals("empty_idcard")) {
                                if (cb != null) {
                                    cb.onPayFailed("empty_idcard");
                                }
                            } else {
                                // A reply that is not an error still needs a data object; without
                                // one, onPayFailed gets a fixed server-response error text and
                                // onSuccess returns early.
                                dataobj = jsonObject.optJSONObject("data");
                                if (dataobj == null) {
                                    cb.onPayFailed("服务端响应异常");
                                    return;
                                }
                                // optString yields an empty string when normal_url is missing,
                                // which leads to the failure branch below.
                                String normal_url = dataobj.optString("normal_url");
                                // An empty or missing normal_url is reported as a failure.
                                if (!TextUtils.isEmpty(normal_url)) {
                                    // onURLPay here receives the URL string itself rather than a
                                    // parsed model as in payDo.
                                    cb.onURLPay(normal_url);
                                } else {
                                    cb.onPayFailed(I18nHelper.getStr(R.string.zhifushujuyichang));
                                }
                            }
                        } catch (Exception ignored) {
                            if (cb != null) {
                                // Any parsing exception becomes the generic payment-data error,
                                // the same as in payDo.
                                cb.onPayFailed(I18nHelper.getStr(R.string.zhifushujuyichang));
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Request-level failures pass the subscriber's message through unchanged.
                        if (cb != null) {
                            cb.onPayFailed(msg);
                        }
                    }
                }.addListener(cb)));
    }


}
