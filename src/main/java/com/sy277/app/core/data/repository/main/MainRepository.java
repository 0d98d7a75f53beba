/*
 * Issues the main-screen requests: the app version check, customer-service messages, floating game
 * icons, the new-user coupon popup, the returning-user reward query and claim, and the app popup.
 * Each method puts an "api" name and its parameters into a TreeMap, encodes it with
 * createPostData, posts it through iApiService.postClaimData together with getAesKeyToken(), and
 * registers the subscription with addDisposable. On success the BaseResponseVo is serialized back
 * to JSON with the shared Gson, passed through ZhGsonHelper.converts and parsed into the method's
 * own model, which goes to the callback when one is given. getOldUserReward is the exception: it
 * reports its result through toasts and takes no callback.
 */
package com.sy277.app.core.data.repository.main;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvinix.http.rx.RxSchedulers;
import com.sy277.app.AppBuildConfig;
import com.sy277.app.config.URL;
import com.sy277.app.core.data.model.BaseResponseVo;
import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.data.model.mainpage.FloatItemInfoVo;
import com.sy277.app.core.data.model.message.MessageListVo;
import com.sy277.app.core.data.model.user.NewUserCouponVo;
import com.sy277.app.core.data.model.version.VersionVo;
import com.sy277.app.core.data.repository.invite.InviteRepository;
import com.sy277.app.core.inner.OnCallback;
import com.sy277.app.core.tool.ToastT;
import com.sy277.app.network.ZhGsonHelper;
import com.sy277.app.network.rx.RxSubscriber;
import com.sy277.app1.model.main.OldUserBackVo;
import com.sy277.app1.model.main.PopVo;
import com.sy277.gsonextra.GsonFactory;
import com.tencent.mmkv.MMKV;

import java.util.TreeMap;

/**
 * iApiService, createPostData, getAesKeyToken and addDisposable are used unqualified, so they come
 * from InviteRepository or its ancestors, and the invite requests are reachable on this repository
 * as well.
 */
public class MainRepository extends InviteRepository {

    /**
     * 获取app最新版本号
     */
    public void getAppVersion(OnCallback cb) {
        // In package-store builds the version check is skipped entirely: no request is sent and cb
        // is never called, so a caller waiting on it gets no answer there.
        if (AppBuildConfig.INSTANCE.getIS_PACKAGE_STORE()) {
            return;
        }
        TreeMap<String, String> map = new TreeMap<>();
        map.put("api", "get_version");
        // The app update id from AppBuildConfig tells the server which app's version to report.
        map.put("appid", AppBuildConfig.INSTANCE.getAPP_UPDATE_ID());
        String postData = createPostData(map);
        addDisposable(iApiService
                .postClaimData(URL.getHttpRequestApi(map), postData, this.getAesKeyToken())
                .compose(RxSchedulers.<BaseResponseVo>io_main())
                .subscribeWith(new RxSubscriber<BaseResponseVo>(map) {
                    @Override
                    public void onSuccess(BaseResponseVo response) {
                        Gson gson = GsonFactory.getSingletonGson();
                        // The reply model is reached by re-serializing the generic response to
                        // JSON and parsing it again as the concrete type; every request in this
                        // file uses the same round trip.
                        VersionVo versionVo = gson.fromJson(ZhGsonHelper.converts(gson.toJson(response)), new TypeToken<VersionVo>() {
                        }.getType());
                        // cb may be null, in which case the parsed model is dropped.
                        if (cb != null) {
                            cb.onSuccess(versionVo);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                }.addListener(cb)));
    }

    public void getKefuMessageData(String tips, int lastMsgId, OnCallback cb) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("api", "msg_kefumsg");
        // lastMsgId is sent as the id parameter in decimal form, so 42 becomes "42".
        map.put("id", String.valueOf(lastMsgId));
        String postData = this.createPostData(map);
        addDisposable(iApiService
                .postClaimData(URL.getHttpRequestApi(map), postData, this.getAesKeyToken())
                .compose(RxSchedulers.<BaseResponseVo>io_main())
                .subscribeWith(new RxSubscriber<BaseResponseVo>(tips, "msg_kefumsg") {
                    @Override
                    public void onSuccess(BaseResponseVo response) {
                        Gson gson = GsonFactory.getSingletonGson();
                        MessageListVo model = gson.fromJson(ZhGsonHelper.converts(gson.toJson(response)), new TypeToken<MessageListVo>() {
                        }.getType());
                        if (cb != null) {
                            cb.onSuccess(model);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                }.addListener(cb)));
    }

    public void getGameFloatData(OnCallback cb) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("api", "game_icon_best");
        // client_type is always sent as "1".
        map.put("client_type", String.valueOf(1));
        String postData = this.createPostData(map);
        addDisposable(iApiService
                .postClaimData(URL.getHttpRequestApi(map), postData, this.getAesKeyToken())
                .compose(RxSchedulers.<BaseResponseVo>io_main())
                .subscribeWith(new RxSubscriber<BaseResponseVo>(map) {
                    @Override
                    public void onSuccess(BaseResponseVo response) {
                        Gson gson = GsonFactory.getSingletonGson();
                        FloatItemInfoVo model = gson.fromJson(ZhGsonHelper.converts(gson.toJson(response)), new TypeToken<FloatItemInfoVo>() {
                        }.getType());
                        if (cb != null) {
                            cb.onSuccess(model);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                }.addListener(cb)));
    }

    public void showMultiDialog() {
    }

    public void getNewUserCoupon(OnCallback cb) {
        TreeMap<String, String> map = new TreeMap<>();
        // No parameters besides the api name; the reply is parsed as NewUserCouponVo.
        map.put("api", "new_reg_pop");
        String postData = createPostData(map);
        addDisposable(iApiService
                .postClaimData(URL.getHttpRequestApi(map), postData, getAesKeyToken())
                .compose(RxSchedulers.<BaseResponseVo>io_main())
                .subscribeWith(new RxSubscriber<BaseResponseVo>(map) {
                    @Override
                    public void onSuccess(BaseResponseVo response) {
                        Gson gson = GsonFactory.getSingletonGson();
                        NewUserCouponVo model = gson.fromJson(ZhGsonHelper.converts(gson.toJson(response)), new TypeToken<NewUserCouponVo>() {
                        }.getType());
                        if (cb != null) cb.onSuccess(model);
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                }.addListener(cb)));
    }

    //查询老用户回归奖励
    public void getOldUserBackReward(OnCallback cb) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("api", "userrecall_vip_mt");
        // mt_v2 is always sent as "1".
        map.put("mt_v2", "1");
        String postData = createPostData(map);
        addDisposable(iApiService
                .postClaimData(URL.getHttpRequestApi(map), postData, getAesKeyToken())
                .compose(RxSchedulers.<BaseResponseVo>io_main())
                .subscribeWith(new RxSubscriber<BaseResponseVo>(map) {
                    @Override
                    public void onSuccess(BaseResponseVo response) {
                        Gson gson = GsonFactory.getSingletonGson();
                        OldUserBackVo model = gson.fromJson(ZhGsonHelper.converts(gson.toJson(response)), new TypeToken<OldUserBackVo>() {
                        }.getType());
                        if (cb != null) {
                            cb.onSuccess(model);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                }.addListener(cb)));
    }

    //领取老用户回归奖励
    public void getOldUserReward(Context context, String recordId) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("api", "userrecall_receive");
        // recordId is sent unchanged as mt_record_id.
        map.put("mt_record_id", recordId);
        String postData = createPostData(map);
        // No callback is attached to this request, so callers learn the outcome only from the
        // toast shown in onSuccess.
        addDisposable(iApiService
                .postClaimData(URL.getHttpRequestApi(map), postData, getAesKeyToken())
                .compose(RxSchedulers.<BaseResponseVo>io_main())
                .subscribeWith(new RxSubscriber<BaseResponseVo>(map) {
                    @Override
                    public void onSuccess(BaseResponseVo response) {
                        Gson gson = GsonFactory.getSingletonGson();
                        BaseVo model = gson.fromJson(ZhGsonHelper.converts(gson.toJson(response)), new TypeToken<BaseVo>() {
                        }.getType());
                        // A null model shows nothing; otherwise an ok state toasts the fixed
                        // success text and any other state toasts the server's msg.
                        if (model != null) {
                            if (model.isStateOK()) {
                                ToastT.success("领取成功");
                            } else {
                                ToastT.error(model.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                }));
    }

    public void showDialog(OnCallback cb) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("api", "app_pop_v2");
        // old_user is "1" once the POP_COUNT counter in the default MMKV store is above 2, else
        // "0". A stored 3 sends "1", while a stored 2 or a missing key, which reads as the default
        // 0, sends "0". This method only reads the counter.
        map.put("old_user", MMKV.defaultMMKV().decodeInt("POP_COUNT", 0) > 2 ? "1" : "0");
        String postData = createPostData(map);
        addDisposable(iApiService
                .postClaimData(URL.getHttpRequestApi(map), postData, getAesKeyToken())
                .compose(RxSchedulers.<BaseResponseVo>io_main())
                .subscribeWith(new RxSubscriber<BaseResponseVo>(map) {
                    @Override
                    public void onSuccess(BaseResponseVo response) {
                        Gson gson = GsonFactory.getSingletonGson();
                        PopVo model = gson.fromJson(ZhGsonHelper.converts(gson.toJson(response)), new TypeToken<PopVo>() {
                        }.getType());
                        if (cb != null) {
                            cb.onSuccess(model);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                }.addListener(cb)));
    }
}
