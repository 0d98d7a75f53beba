/*
 * Builds POST requests from sorted parameter maps, sends them through IApiService, and hands the
 * parsed replies back to callers. Each request carries a URL built from the map, a body from
 * OkGoApiBuilder and the current AES token. Each reply is converted on the subscriber: it is
 * serialized back to JSON, mostly passed through ZhGsonHelper.converts, and read as the model
 * type. The model then goes to an OnCallback, LiveBus or EventBus. Every subscription is
 * registered with addDisposable. The user-info methods skip the HTTP path and delegate to
 * CommonHelper.freshUserInfo.
 */
package com.sy277.app.core.data;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvinix.base.AbsRepository;
import com.lorvinix.event.LiveBus;
import com.lorvinix.http.HttpHelper;
import com.lorvinix.http.rx.RxSchedulers;
import com.sy277.app.BaseApp;
import com.sy277.app.config.InviteConfig;
import com.sy277.app.config.URL;
import com.sy277.app.constants.StateEvents;
import com.sy277.app.core.data.model.BaseResponseVo;
import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.data.model.community.UserIntegralVo;
import com.sy277.app.core.data.model.share.InviteDataVo;
import com.sy277.app.core.data.model.user.UserInfoVo;
import com.sy277.app.core.data.model.user.VerificationCodeVo;
import com.sy277.app.core.inner.OnCallback;
import com.sy277.app.core.inner.OnResponseListener;
import com.sy277.app.core.ui.eventbus.EventCenter;
import com.sy277.app.network.IApiService;
import com.sy277.app.network.OkGoApiBuilder;
import com.sy277.app.network.ZhGsonHelper;
import com.sy277.app.network.rx.RxSubscriber;
import com.sy277.app2.model.CommonHelper;
import com.sy277.gsonextra.GsonFactory;
import com.sy277.v31.vip.VipPageDataR;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import kotlin.jvm.functions.Function1;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class BaseRepository extends AbsRepository {
    private static final String TAG = "BaseRepository";
    /**
     * Built against the base URL that URL.getHttpUrl returns at construction; refreshApiService
     * replaces it, so requests made after a refresh go to the new base URL.
     */
    public IApiService iApiService;
    /**
     * Created once per repository and used only by createPostData to encode request bodies.
     */
    public OkGoApiBuilder okGoApiBuilder;

    public BaseRepository() {
        if (iApiService == null)
            iApiService = HttpHelper.getInstance().create(URL.getHttpUrl(), IApiService.class);
        okGoApiBuilder = new OkGoApiBuilder();
    }

    @Override
    public void refreshApiService() {
        // reCreate is used here rather than create, so the service is rebuilt and not looked up
        // again.
        iApiService = HttpHelper.getInstance().reCreate(URL.getHttpUrl(), IApiService.class);
    }

    protected void sendData(Object tag, Object data) {
        // A null thread mode leaves the choice of delivery thread to LiveBus.
        sendData(tag, null, data);
    }

    protected void sendData(Object tag, String threadMode, Object data) {
        LiveBus.getDefault().postEvent(tag, threadMode, data);
    }

    protected void showPageState(Object pageTag, String state) {
        // A null suffix makes the state key the page tag itself.
        postPageState(pageTag, null, state);
    }

    protected void showPageState(Object pageTag, String suffix, String state) {
        postPageState(pageTag, suffix, state);
    }

    protected void postPageState(Object pageTag, String suffix, String state) {
        // A non-empty suffix is appended to the tag, so tag "home" with suffix "_list" posts under
        // "home_list". With a null or empty suffix, pageTag is cast to String, so a non-String tag
        // throws ClassCastException here.
        String k = !TextUtils.isEmpty(suffix) ? pageTag + suffix : (String) pageTag;
        // Every page state goes out under StateEvents.EVENT_CODE_PAGE_STATE, and subscribers tell
        // pages apart by the key.
        EventBus.getDefault().post(new EventCenter<>(StateEvents.EVENT_CODE_PAGE_STATE, k, state));
    }

    public String getAesKeyToken() {
        // Read on every call, so each request carries the token held by BaseApp at the moment it
        // is built.
        return BaseApp.instance().getAesToken();
    }

    /**
     * Posts the request and hands the reply, read as type, to the listener: the reply goes back
     * to JSON, through ZhGsonHelper.converts, and is read again as type. A failed request reaches
     * only the listener's onFailure.
     */
    @SuppressWarnings("unchecked")
    protected void post(TreeMap<String, String> map, Type type, OnCallback cb) {
        // The same map feeds the URL, the encoded body and the RxSubscriber, so all keys must be
        // in the map before this call.
        addDisposable(iApiService.postClaimData(URL.getHttpRequestApi(map), createPostData(map), getAesKeyToken())
                .compose(RxSchedulers.<BaseResponseVo>io_main())
                .subscribeWith(new RxSubscriber<BaseResponseVo>(map) {
                    @Override
                    public void onSuccess(BaseResponseVo response) {
                        Gson gson = GsonFactory.getSingletonGson();
                        // The model is returned as Object, so the caller's callback must cast it
                        // to whatever class type describes.
                        Object model = gson.fromJson(ZhGsonHelper.converts(gson.toJson(response)), type);
                        if (cb != null) {
                            cb.onSuccess(model);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                }.addListener(cb)));
    }

    public String createPostData(TreeMap<String, String> params) {
        // TreeMap keeps the keys in sorted order whatever order they were put in.
        return okGoApiBuilder.createPostData(params);
    }

    protected RequestBody createPostPicData(String str) {
        // Wraps a plain string as a text/plain multipart field.
        return RequestBody.create(MediaType.parse("text/plain"), str);
    }

    protected RequestBody createAESToken() {
        // Gives multipart uploads the same current token that the form posts pass as a separate
        // argument.
        String aesToken = getAesKeyToken();
        return RequestBody.create(MediaType.parse("text/plain"), aesToken);
    }

    /**
     * Each map entry becomes one form-data part named by its key and carrying the file's own name,
     * in sorted key order. An empty map gives an empty list.
     */
    protected List<MultipartBody.Part> createPostPicPartData(TreeMap<String, File> paramFiles) {
        final List<MultipartBody.Part> list = new ArrayList<>();
        for (String key : paramFiles.keySet()) {
            File file = paramFiles.get(key);
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData(key, file.getName(), requestFile);
            list.add(part);
        }
        return list;
    }

    /**
     * @param phone    手机号
     * @param is_check 验证码类型，4 为手机号登录获取验证码
     * @param listener 回调
     */
    public void getCode(String phone, int is_check, OnCallback listener) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("api", "get_code");
        params.put("mobile", phone);
        // Type 4 is not sent as is. It becomes is_check "3" plus region_id "2", while any other
        // value such as 1 is sent as "1" with no region_id.
        if (is_check == 4) {
            params.put("region_id", "2");
            params.put("is_check", "3");
        } else {
            params.put("is_check", String.valueOf(is_check));
        }
        // Built only after every parameter is in place, so the URL reflects the final map.
        String urlApi = URL.getHttpRequestApi(params);
        addDisposable(iApiService.postClaimData(urlApi, createPostData(params), getAesKeyToken())
                .compose(RxSchedulers.io_main())
                .subscribeWith(new RxSubscriber<BaseResponseVo>(params) {
                    @Override
                    public void onSuccess(BaseResponseVo data) {
                        Gson gson = GsonFactory.getSingletonGson();
                        String json = gson.toJson(data);
                        json = ZhGsonHelper.converts(json);
                        // The reply is converted through ZhGsonHelper before being read as
                        // VerificationCodeVo.
                        VerificationCodeVo response = gson.fromJson(json, new TypeToken<VerificationCodeVo>() {
                        }.getType());
                        // A null listener is allowed, and the parsed reply is then dropped.
                        if (listener != null)
                            listener.onSuccess(response);
                    }

                    @Override
                    public void onFailure(String msg) {

                    }

                }.addListener(listener)));
    }

    /**
     * 手机号登录
     *
     * @param phone    手机号
     * @param code     验证码
     * @param listener 回调
     */
    public void mobileLogin(String phone, String code, OnCallback listener) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("api", "mobile_code_auto_login");
        params.put("mobile", phone);
        params.put("code", code);
        // reg_type is fixed for every login made through this method.
        params.put("reg_type","2");
        String urlApi = URL.getHttpRequestApi(params);
        addDisposable(iApiService.postClaimData(urlApi, createPostData(params), getAesKeyToken())
                .compose(RxSchedulers.io_main())
                .subscribeWith(new RxSubscriber<BaseResponseVo>(params) {
                    @Override
                    public void onSuccess(BaseResponseVo data) {
                        Gson gson = GsonFactory.getSingletonGson();
                        String json = gson.toJson(data);
                        json = ZhGsonHelper.converts(json);
                        // The login reply is read as UserInfoVo, the same model the user-info
                        // methods below hand back.
                        UserInfoVo response = gson.fromJson(json, new TypeToken<UserInfoVo>() {
                        }.getType());
                        if (listener != null)
                            listener.onSuccess(response);
                    }

                    @Override
                    public void onFailure(String msg) {

                    }

                }.addListener(listener)));
    }
    /**
     * 注销用户
     *
     * @param uid      用户id
     * @param token    用户token
     * @param listener 回调
     */
    public void destroyUser(String uid, String token, OnCallback listener) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("api", "user_shield");
        params.put("uid", uid);
        params.put("token", token);
        String urlApi = URL.getHttpRequestApi(params);
        addDisposable(iApiService.postClaimData(urlApi, createPostData(params), getAesKeyToken())
                .compose(RxSchedulers.io_main())
                .subscribeWith(new RxSubscriber<BaseResponseVo>(params) {
                    @Override
                    public void onSuccess(BaseResponseVo data) {
                        Gson gson = GsonFactory.getSingletonGson();
                        String json = gson.toJson(data);
                        json = ZhGsonHelper.converts(json);
                        // Only the generic BaseVo fields are read from the reply.
                        BaseVo response = gson.fromJson(json, new TypeToken<BaseVo>() {
                        }.getType());
                        if (listener != null)
                            listener.onSuccess(response);
                    }

                    @Override
                    public void onFailure(String msg) {

                    }

                }.addListener(listener)));
    }

    /**
     * 获取用户信息
     *
     * @param uid              用户id
     * @param token            用户token
     */
    public void getUserInfo(int from_where, String uid, String token) {
        Log.e("123", "fresh222");
        // freshUserInfo takes the token before the uid, the reverse of this method's parameters.
        // The null callback means nothing is reported back to the caller.
        CommonHelper.INSTANCE.freshUserInfo(from_where, token,uid,null);
    }
    /**
     * 获取用户信息-不弹出顶部提示
     *
     * @param uid              用户id
     * @param token            用户token
     * @param listener         回调
     */
    public void getUserInfoWithoutNotification(int from_where, String uid, String token,OnCallback listener) {
        Log.e("123", "fresh111");
        // The refreshed DataBean is wrapped in a new UserInfoVo whose state and msg are set to
        // "ok", so listeners receive the same shape as a server reply.
        CommonHelper.INSTANCE.freshUserInfo(from_where, token,uid, new Function1<UserInfoVo.DataBean, Object>() {
            @Override
            public Object invoke(UserInfoVo.DataBean dataBean) {
                if (listener != null) {
                    UserInfoVo userInfoVo = new UserInfoVo();
                    userInfoVo.setState("ok");
                    userInfoVo.setMsg("ok");
                    userInfoVo.setData(dataBean);
                    listener.onSuccess(userInfoVo);
                }
                // The return value only satisfies Function1 and carries no meaning.
                return 1;
            }
        });
    }
    /**
     * 获取用户信息
     *
     * @param uid              用户id
     * @param token            用户token
     */
    public void getUserInfoCallBack(int from_where, String uid, String token, OnResponseListener onResponseListener) {
        Log.e("123", "fresh333");
        // The refreshed data is discarded, and the listener only learns that the refresh finished.
        CommonHelper.INSTANCE.freshUserInfo( from_where, token,uid, new Function1<UserInfoVo.DataBean, Object>() {
            @Override
            public Object invoke(UserInfoVo.DataBean dataBean) {
                if (onResponseListener != null) {
                    // Always passes an empty string rather than any user data.
                    onResponseListener.onData("");
                }
                return 1;
            }
        });
    }

    /**
     * 获取用户积分
     *
     * @param listener 回调
     */
    public void getUserIntegral(OnCallback listener) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("api", "get_user_integral");
        String urlApi = URL.getHttpRequestApi(params);
        addDisposable(iApiService.postClaimData(urlApi, createPostData(params), getAesKeyToken())
                .compose(RxSchedulers.io_main())
                .subscribeWith(new RxSubscriber<BaseResponseVo>(params) {
                    @Override
                    public void onSuccess(BaseResponseVo data) {
                        Gson gson = GsonFactory.getSingletonGson();
                        // Unlike the other replies, this one is read without
                        // ZhGsonHelper.converts.
                        UserIntegralVo response = gson.fromJson(gson.toJson(data), new TypeToken<UserIntegralVo>() {
                        }.getType());
                        if (listener != null)
                            listener.onSuccess(response);
                    }

                    @Override
                    public void onFailure(String msg) {

                    }

                }.addListener(listener)));
    }

    /**
     * 获取邀请信息
     *
     * @param pageTag 页面标记
     */
    public void getShareData(String pageTag) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("api", "invite_data");
        // invite_type is read from InviteConfig at call time, so changing it affects the next
        // request.
        params.put("invite_type", String.valueOf(InviteConfig.invite_type));
        String urlApi = URL.getHttpRequestApi(params);
        String postData = createPostData(params);
        addDisposable(iApiService.postClaimData(urlApi, postData, getAesKeyToken())
                .compose(RxSchedulers.io_main())
                .subscribeWith(new RxSubscriber<BaseResponseVo>(params) {
                    @Override
                    public void onSuccess(BaseResponseVo data) {
                        Gson gson = GsonFactory.getSingletonGson();
                        String json = gson.toJson(data);
                        json = ZhGsonHelper.converts(json);
                        InviteDataVo response = gson.fromJson(json, new TypeToken<InviteDataVo>() {
                        }.getType());
                        // The result goes out only on EventBus, under code 20010 with pageTag as
                        // the key. No listener is attached to this subscriber.
                        EventBus.getDefault().post(new EventCenter<>(20010, pageTag, response));
                    }


                    @Override
                    public void onFailure(String msg) {

                    }

                }));
    }

    /**
     * 获取SVIP返还数量
     *
     * @param type     类型
     * @param listener 回调
     */
    public void getPlusPtb(int type, OnCallback listener) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("api", "get_vip_ptb");
        // The numeric type is sent as its decimal string, so 2 becomes "2".
        params.put("typeid", type + "");
        String urlApi = URL.getHttpRequestApi(params);
        String postData = createPostData(params);
        addDisposable(iApiService.postClaimData(urlApi, postData, getAesKeyToken())
                .compose(RxSchedulers.io_main())
                .subscribeWith(new RxSubscriber<BaseResponseVo>(params) {
                    @Override
                    public void onSuccess(BaseResponseVo data) {
                        Gson gson = GsonFactory.getSingletonGson();
                        String json = gson.toJson(data);
                        json = ZhGsonHelper.converts(json);
                        BaseVo response = gson.fromJson(json, new TypeToken<BaseVo>() {
                        }.getType());
                        if (listener != null)
                            listener.onSuccess(response);
                    }

                    @Override
                    public void onFailure(String msg) {

                    }

                }.addListener(listener)));
    }

    /**
     * 获取我的专属邀请码数据
     *
     * @param listener 回调
     */
    public void getShareData(OnCallback listener) {
        TreeMap<String, String> params = new TreeMap<>();
        // Uses a different api value from the pageTag overload, yet reads the reply into the same
        // InviteDataVo model.
        params.put("api", "user_invite_page");
        String urlApi = URL.getHttpRequestApi(params);
        String postData = createPostData(params);
        addDisposable(iApiService.postClaimData(urlApi, postData, getAesKeyToken())
                .compose(RxSchedulers.io_main())
                .subscribeWith(new RxSubscriber<BaseResponseVo>(params) {
                    @Override
                    public void onSuccess(BaseResponseVo data) {
                        Gson gson = GsonFactory.getSingletonGson();
                        String json = gson.toJson(data);
                        json = ZhGsonHelper.converts(json);
                        InviteDataVo response = gson.fromJson(json, new TypeToken<InviteDataVo>() {
                        }.getType());
                        if (listener != null)
                            listener.onSuccess(response);
                    }

                    @Override
                    public void onFailure(String msg) {

                    }

                }.addListener(listener)));
    }

    /**
     * 获取用户vip状态
     */
    public void userVipState(final OnCallback listener) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("api", "vip_card_center");
        String urlApi = URL.getHttpRequestApi(params);
        addDisposable(iApiService.postClaimData(urlApi, createPostData(params), getAesKeyToken())
                .compose(RxSchedulers.io_main())
                .subscribeWith(new RxSubscriber<BaseResponseVo>(params) {
                    @Override
                    public void onSuccess(BaseResponseVo data) {
                        Gson gson = GsonFactory.getSingletonGson();
                        String json = gson.toJson(data);
                        json = ZhGsonHelper.converts(json);
                        // The VIP card center reply is parsed into VipPageDataR before going to
                        // the listener.
                        VipPageDataR bean = gson.fromJson(json, new TypeToken<VipPageDataR>() {
                        }.getType());
                        if (listener != null)
                            listener.onSuccess(bean);

                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                }.addListener(listener)));
    }
}
