/*
 * Issues the splash-stage network requests. Each request builds a sorted parameter map keyed by
 * "api", turns it into a body with createPostData, posts it through iApiService and registers the
 * subscription with addDisposable. Successful responses are re-serialized to JSON with the shared
 * Gson and parsed into a specific model. Init results are cached in MMKV so InitDataHelper can
 * replay them when a later init fails, and splash data is broadcast through sendData. The
 * market-init and custom-URL calls report to a caller-supplied callback, and getAdData updates the
 * ad purchase flags in AppBuildConfig.
 */
package com.sy277.app.core.data.repository.splash;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvinix.http.HttpHelper;
import com.lorvinix.http.rx.RxSchedulers;
import com.sy277.app.AppBuildConfig;
import com.sy277.app.config.Constants;
import com.sy277.app.config.URL;
import com.sy277.app.core.data.BaseRepository;
import com.sy277.app.core.data.model.BaseResponseVo;
import com.sy277.app.core.data.model.InitDataVo;
import com.sy277.app.core.data.model.splash.MarketInitVo;
import com.sy277.app.core.data.model.splash.SplashVo;
import com.sy277.app.core.data.model.user.UserInfoVo;
import com.sy277.app.core.inner.OnCallback;
import com.sy277.app.network.ZhGsonHelper;
import com.sy277.app.network.rx.RxSubscriber;
import com.sy277.gsonextra.GsonFactory;
import com.sy277.thirdsdk.AnalyticsHelper;
import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class SplashRepository extends BaseRepository {

    /**
     * Counts failed activation reports for the life of this instance and is never reset. A later
     * call to doApiActivePost after five failures makes one attempt with no retry.
     */
    private int retryTimes = 0;

    /**
     * 上报激活，失败时最多重试5次
     */
    public void doApiActivePost() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("api", "ad_active");
        String postData = createPostData(params);
        addDisposable(iApiService.postClaimData(URL.getHttpRequestApi(params), postData,
                        getAesKeyToken())
                .compose(RxSchedulers.io_main())
                .subscribeWith(new RxSubscriber<BaseResponseVo>(params) {
                    @Override
                    public void onSuccess(BaseResponseVo vo) {
                        vo.isStateOK();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // From a fresh instance, failures 1 to 4 each start a retry and failure 5
                        // stops the chain, so there are at most five attempts in total.
                        retryTimes++;
                        if (retryTimes < 5) {
                            doApiActivePost();
                        }
                    }
                }));
    }

    /**
     * Sends a request only when both a non-zero uid and a non-empty auth token were saved earlier;
     * otherwise the method does nothing.
     */
    private void autoLogin(){
        MMKV mmkv = MMKV.defaultMMKV();
        int lastLoginUid = mmkv.decodeInt("KEY_USER_INFO_MODEL_LAST_LOGIN_UID", 0);
        String lastLoginToken = mmkv.decodeString("KEY_USER_INFO_MODEL_LAST_LOGIN_AUTH", "");
        if (lastLoginUid != 0 && !lastLoginToken.isEmpty()) {
            TreeMap<String, String> api_value = new TreeMap<>();
            api_value.put( "api","auto_login");
            api_value.put("uid", String.valueOf(lastLoginUid));
            api_value.put("auth",lastLoginToken);
            String postData = createPostData(api_value);
            addDisposable(iApiService.postClaimData(URL.getHttpRequestApi(api_value),postData,
                            getAesKeyToken())
                    .compose(RxSchedulers.io_main())
                    .subscribeWith(new RxSubscriber<BaseResponseVo>(api_value) {
                        @Override
                        public void onSuccess(BaseResponseVo vo) {
                            Gson gson = GsonFactory.getSingletonGson();
                            // The whole response is cached before its state is checked, so every
                            // response delivered to onSuccess replaces the stored user, whatever
                            // its state.
                            String userinfoStr = gson.toJson(vo);
                            //储存用户信息，每次刷新的时候重新储存
                            MMKV.defaultMMKV().putString("CACHE_USER", userinfoStr);
                            // The JSON goes through ZhGsonHelper.converts before it is parsed into
                            // UserInfoVo, while the copy cached under "CACHE_USER" keeps the
                            // unconverted form.
                            UserInfoVo userInfoVo = gson.fromJson(ZhGsonHelper.converts(userinfoStr),new TypeToken<UserInfoVo>(){}.getType());
                            if (userInfoVo.isStateOK()) {
                                if (userInfoVo.getData() != null) {
                                    AnalyticsHelper.INSTANCE.login(userInfoVo.getData().getUid()+"");
                                    // Analytics receives the uid as a string before the uid, token
                                    // and username are passed on to getUserInfo.
                                    getUserInfo(userInfoVo.getData().getUid(), userInfoVo.getData().getToken(), userInfoVo.getData().getUsername());
                                }
                            }
                        }

                        @Override
                        public void onFailure(String msg) {

                        }
                    }));

        }
    }

    private void init() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("api", "init_v2");
        String postData = createPostData(params);
        addDisposable(iApiService.postClaimData(URL.getHttpRequestApi(params), postData,
                        getAesKeyToken())
                .compose(RxSchedulers.io_main())
                .subscribeWith(new RxSubscriber<BaseResponseVo>(params) {
                    @Override
                    public void onSuccess(BaseResponseVo vo) {
                        Gson gson = GsonFactory.getSingletonGson();
                        String initDataJson = gson.toJson(vo);
                        InitDataVo initDataVo = gson.fromJson(initDataJson, new TypeToken<InitDataVo>(){}.getType());
                        if (initDataVo.isStateOK()) {
                            InitDataVo.DataBean dataBean = initDataVo.getData();
                            // Only a response with OK state and non-null data is cached. A later
                            // resumeInitData therefore replays the last usable configuration
                            // through the same checks.
                            if (dataBean != null) {
                                //缓存初始数据
                                MMKV.defaultMMKV().putString("CACHE_INIT", initDataJson);
                                //初始化数据
                                InitDataHelper.initData(dataBean);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // On failure, the configuration cached by an earlier successful init is
                        // applied instead. If nothing was cached, resumeInitData absorbs the error
                        // and nothing changes.
                        InitDataHelper.resumeInitData();
                    }
                }));
    }

    private void splashData() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("api", "splash_screen");
        String postData = createPostData(params);
        addDisposable(iApiService.postClaimData(URL.getHttpRequestApi(params),postData,
                        getAesKeyToken())
                .compose(RxSchedulers.io_main())
                .subscribeWith(new RxSubscriber<BaseResponseVo>(params) {
                    @Override
                    public void onSuccess(BaseResponseVo vo) {
                        Gson gson = GsonFactory.getSingletonGson();
                        String s = gson.toJson(vo);
                        // SplashBeanVo is parsed from the entire response, and no state check
                        // happens here. Listeners of EVENT_KEY_SPLASH_DATA receive whatever was
                        // parsed.
                        SplashVo.SplashBeanVo splashBean = gson.fromJson(s, new TypeToken<SplashVo.SplashBeanVo>(){}.getType());
                        sendData(Constants.EVENT_KEY_SPLASH_DATA, splashBean);
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                }));
    }


    /**
     * Starts the auto-login, init and splash-screen requests one after another. None of them waits
     * for another's result here.
     */
    public void getNetWorkData() {
        autoLogin();
        init();
        splashData();
    }


    /**
     * cbr may be null, and each branch checks it before use. A non-OK state and a request failure
     * both call onFailure with an empty message, so a caller cannot tell them apart.
     */
    public void get277MarketInit(OnCallback cbr) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("api", "market_init");
        String postData = createPostData(params);
        addDisposable(iApiService.postClaimData(URL.getHttpRequestApi(params), postData,
                        getAesKeyToken())
                .compose(RxSchedulers.io_main())
                .subscribeWith(new RxSubscriber<BaseResponseVo>(params) {
                    @Override
                    public void onSuccess(BaseResponseVo vo) {
                        if (vo.isStateOK()) {
                            Gson gson = GsonFactory.getSingletonGson();
                            String json = gson.toJson(vo);
                            MarketInitVo marketInitVo = gson.fromJson(ZhGsonHelper.converts(json), new TypeToken<MarketInitVo>(){}.getType());
                            if (cbr != null){
                                cbr.onSuccess(marketInitVo);
                            }
                        }else{
                            if (cbr != null){
                                cbr.onFailure("");
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (cbr != null){
                            cbr.onFailure("");
                        }
                    }
                }.addListener(cbr)));
    }

    /**
     * Runs a blocking GET on a new thread, so scb is called from that background thread and scb
     * must be non-null. The body is wrapped in a synthetic "ok" response whatever the HTTP status,
     * so an error page still arrives through onSuccess. onAfter runs after either outcome.
     */
    public void getCustomMarketInit(String url, OnCallback<BaseResponseVo<String>> scb) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpClient httpClient = HttpHelper.getInstance().getHttpClient();
                try {
                    Request.Builder builder = new Request.Builder();
                    builder.url(url);
                    builder.get();
                    Request request = builder.build();
                    Call call = httpClient.newCall(request);
                    Response response = call.execute();
                    ResponseBody responseBody = response.body();
                    String body = responseBody.string();
                    BaseResponseVo<String> vo = new BaseResponseVo<>();
                    vo.setState("ok");
                    vo.setMsg("ok");
                    vo.setData(body);
                    scb.onSuccess(vo);
                } catch (IOException | IllegalArgumentException e) {
                    e.printStackTrace();
                    scb.onFailure(e.getMessage());
                } finally {
                    scb.onAfter();
                }
            }
        }).start();
    }

    /**
     * 获取广告付费控制
     */
    public void getAdData(String ad_platform, boolean isPackage) {
        // Builds whose update id is "1" or "4" skip the request entirely and keep their current ad
        // flags.
        if (AppBuildConfig.INSTANCE.getAPP_UPDATE_ID().equals("1")
                || AppBuildConfig.INSTANCE.getAPP_UPDATE_ID().equals("4")) {
            return;
        }
        TreeMap<String, String> stringStringTreeMap = new TreeMap<>();
        stringStringTreeMap.put("api", "ad_purchase_control");
        stringStringTreeMap.put("ad_platform", ad_platform);
        String postData = createPostData(stringStringTreeMap);
        addDisposable(iApiService.postClaimData(URL.getHttpRequestApi(stringStringTreeMap), postData,
                        getAesKeyToken())
                .compose(RxSchedulers.io_main())
                .subscribeWith(new RxSubscriber<BaseResponseVo>(stringStringTreeMap) {
                    @Override
                    public void onSuccess(BaseResponseVo vo) {
                        if (vo.isStateOK()) {
                            // Any parse error is swallowed before either flag is changed.
                            try {
                                Gson gson = GsonFactory.getSingletonGson();
                                String json = gson.toJson(vo);
                                JSONObject jb = new JSONObject(json);
                                // optInt returns 0 when data is missing or cannot be read as a
                                // number, so an unreadable value behaves like 0.
                                int data = jb.optInt("data", 0);
                                // With isPackage set, the value is stored as the purchase-control
                                // flag with no checks. Otherwise it changes the ad control only
                                // when that flag is already 1, and only for 0, 1 or 2; e.g. data 3
                                // is ignored.
                                if (isPackage) {
                                    AppBuildConfig.INSTANCE.setAdPurchaseControl(data);
                                } else {
                                    //标识符为1才能修改 广告支付管控开关逻辑
                                    if (AppBuildConfig.INSTANCE.getAdPurchaseControl() == 1) {
                                        if (data == 0 || data == 1 || data == 2) {
                                            AppBuildConfig.INSTANCE.setAdControl(data);
                                            // data 2 logs payOrder(6) every time. data 1 logs it
                                            // only once, tracked by the persisted
                                            // AD_PLATFORM_CONTROL boolean, so later responses of 1
                                            // log nothing. data 0 logs nothing.
                                            if (data == 2) {
                                                //开启不给充值，并埋点
                                                AnalyticsHelper.INSTANCE.payOrder(6);
                                            } else if (data == 1) {
                                                //供充值，开启充值平台，并埋点
                                                boolean adPlatformControl = MMKV.defaultMMKV().getBoolean("AD_PLATFORM_CONTROL", false);
                                                if (!adPlatformControl) {
                                                    //开启了充值平台
                                                    AnalyticsHelper.INSTANCE.payOrder(6);
                                                    MMKV.defaultMMKV().putBoolean("AD_PLATFORM_CONTROL", true);
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {

                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                }));
    }
}
