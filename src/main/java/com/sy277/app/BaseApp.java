/*
 * Application entry point that sets up app-wide services. attachBaseContext initializes MMKV and
 * wraps the base context through I18nHelper before anything else runs. onCreate calls doInit,
 * which guards against repeat runs and runs only in the main process when multi-process mode is
 * on. doInit does quick setup on the main thread and publishes mInstance and vm. It then starts a
 * worker thread for the AES key, device UUID, API, Fragmentation, toasts and download manager.
 * Memory callbacks forward trimming to Glide.
 */
package com.sy277.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import cn.cj.dl.task.DlManager;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.sy277.app.config.AppConfig;
import com.sy277.app.core.BaseApplication;
import com.sy277.app.core.GlobalAppViewModel;
import com.sy277.app.core.tool.MD5Utils;
import com.sy277.app.core.tool.ToastT;
import com.sy277.app.db.DBUtils;
import com.sy277.app.network.encrypt.AESEncrypt;
import com.sy277.app.network.encrypt.Base64;
import com.sy277.app.network.encrypt.RSAEncrypt;
import com.sy277.app.network.encrypt.RSAUtil;
import com.sy277.app.network.encrypt.RandomUtil;
import com.sy277.app.network.utils.AppChannelUtils;
import com.sy277.app.utils.AppManager;
import com.sy277.app2.utils.I18nHelper;
import com.sy277.app2.ws.ActivityLifecycleHelper;
import com.sy277.app2.ws.AppLifecycleManager;
import com.sy277.jp.api.JPApiHelper;
import com.sy277.thirdsdk.AnalyticsHelper;
import com.sy277.v33.utils.DeviceUtils;
import com.sy277.wireguard.TunnelHelper;
import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;

import java.util.List;
import java.util.UUID;

import ui.fragment.Fragmentation;

public class BaseApp extends BaseApplication implements ComponentCallbacks2 {
    /**
     * Random 16-character key shared with AESEncrypt; aesToken holds it RSA-encrypted with
     * RSAEncrypt.pub and Base64-encoded.
     */
    private String aesKey;
    private String aesToken;
    /**
     * Read only in the multi-process branch of onCreate, where it lets the first call through and
     * makes later calls return.
     */
    public static Boolean isProcessInit = false;
    /**
     * Assigned in doInit, so instance() returns null before that and in any process that skips
     * doInit.
     */
    public static BaseApp mInstance;
    public static Activity mainActivity;
    public static GlobalAppViewModel vm = null;

    public static BaseApp instance() {
        return mInstance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // MMKV is initialized first, then the system language is saved before onAttach wraps the
        // context; a null base is passed through unwrapped.
        if (base != null) {
            String root = MMKV.initialize(base);
            System.out.println("mmkv root: " + root);
            I18nHelper.saveSystemCurrentLanguage();
            super.attachBaseContext(I18nHelper.onAttach(base));
        } else {
            super.attachBaseContext(base);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Returning false sends onCreate straight to doInit in every process.
     */
    public boolean isNeedMultiProcess() {
        return false;
    }

    /**
     * Runs tunnel setup and analytics init on a new thread, with the analytics init using the
     * channel tgid.
     */
    public void doThirdPrivacyInit() {
        new Thread(() -> {
            TunnelHelper.INSTANCE.init(this);
            AnalyticsHelper.INSTANCE.doInit(AppChannelUtils.getTgid());
        }).start();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (isNeedMultiProcess()) {
            if (!isProcessInit) {
                isProcessInit = true;
            } else {
                return;
            }
            // A null name, when the pid is not listed, skips doInit; so does any name that differs
            // from the package name ignoring case.
            String processName = getProcessName(this, android.os.Process.myPid());
            System.out.println(processName);
            if (processName != null && processName.equalsIgnoreCase(getPackageName())) {
                doInit();
            }
        } else {
            doInit();
        }
    }

    private void doInit() {
        I18nHelper.init(this);
        DBUtils.INSTANCE.init(this);
        // The factory's create returns a ViewModel held in no ViewModelStore; the static field is
        // what keeps it alive for the app's lifetime.
        vm = ViewModelProvider.AndroidViewModelFactory.getInstance(this)
                .create(GlobalAppViewModel.class);
        GlobalAppViewModel vm = BaseApp.vm;
        vm.getCurrentDomain();
        AnalyticsHelper.INSTANCE.setOaidCallback(oaid -> DeviceUtils.INSTANCE.setOAID(oaid));
        mInstance = this;
        Utils.init(this);
        // These steps run alongside the main thread, so getAesToken returns null until initAESKey
        // has completed on this thread.
        new Thread(() -> {
            initApp();
            AppConfig.TIME_STAMP = System.currentTimeMillis();
            initFragmentation();
            ToastT.init(this);
            // Downloads are allowed off Wi-Fi only if the stored DOWNLOAD_ON_5G flag is true; both
            // values are read once here.
            boolean enable = MMKV.defaultMMKV().getBoolean("DOWNLOAD_ON_5G", false);
            DlManager.INSTANCE.init(this, NetworkUtils.isWifiAvailable() || enable);
        }).start();
        registerActivityLifecycleCallbacks(ActivityLifecycleHelper.INSTANCE);
        AppLifecycleManager.Companion.get().register();
    }

    /**
     * A zero-saturation paint on each decor view's hardware layer renders activities in grayscale;
     * only activities created after registration are affected.
     */
    private void initGrayActivity() {
        Paint mPaint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0.0f);
        mPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activity.getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, mPaint);
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    /**
     * 初始化AESKey
     */
    private void initAESKey() {
        aesKey = RandomUtil.getRandom(16);
        AESEncrypt.getInstance().setRandomKey(aesKey);
        String tempKey = RSAUtil.encryptByPublic(aesKey, RSAEncrypt.pub);
        aesToken = new String(Base64.encodeBase64(tempKey.getBytes()));
    }

    public String getAesKey() {
        // A null key or one shorter than 16 characters is regenerated, and aesToken is rebuilt
        // from the new key.
        if (aesKey == null || aesKey.length() < 16) {
            aesKey = RandomUtil.getRandom(16);
            String tempKey = RSAUtil.encryptByPublic(aesKey, RSAEncrypt.pub);
            aesToken = new String(Base64.encodeBase64(tempKey.getBytes()));
        }
        return aesKey;
    }

    public String getAesToken() {
        return aesToken;
    }

    private void initUUID() {
        // Runs once per MMKV store. The stored id is a random UUID with the millisecond time
        // appended, for example "…-4e2a1700000000000"; its MD5 is stored under "277sy_uuid_id".
        if (!MMKV.defaultMMKV().contains("277sy_uuid")) {
            String uuid = UUID.randomUUID().toString();
            uuid = uuid + System.currentTimeMillis();
            String uuid_id = MD5Utils.encode(uuid);
            MMKV.defaultMMKV().putString("277sy_uuid", uuid);
            MMKV.defaultMMKV().putString("277sy_uuid_id", uuid_id);
        }
    }

    private void initMMKV() {
        String root = MMKV.initialize(this);
        MMKV.setLogLevel(MMKVLogLevel.LevelNone);
        System.out.println("mmkv root: " + root);
    }

    /**
     * 初始化Fragmentation
     */
    private void initFragmentation() {
        Fragmentation.getDefault().setDebug(AppBuildConfig.INSTANCE.getDEBUG());
        // Debug builds use BUBBLE mode; release builds use NONE.
        if (AppBuildConfig.INSTANCE.getDEBUG()) {
            Fragmentation.getDefault().setMode(Fragmentation.BUBBLE);
        } else {
            Fragmentation.getDefault().setMode(Fragmentation.NONE);
        }
    }

    /**
     * Returns null when the system gives no process list or no entry has the given pid.
     */
    public String getProcessName(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }

    private void initApp() {
        initAESKey();//AES
        initUUID();
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        JPApiHelper.INSTANCE.initApi();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        // 处理低内存，清除不必要的缓存
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            // 清除Glide缓存
            Glide.get(this).clearMemory();
        }
        // Glide trims for every level; at TRIM_MEMORY_UI_HIDDEN its memory cache is cleared fully
        // first.
        Glide.get(this).trimMemory(level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(this).clearMemory();
    }

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated process environments, so this cleanup does
        // not run on production devices.
        AnalyticsHelper.INSTANCE.appKill();
        AppManager.getInstance().AppExit();
        super.onTerminate();
    }


}
