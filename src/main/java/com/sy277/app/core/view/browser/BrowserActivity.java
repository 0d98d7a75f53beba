/*
 * Shows remote pages, bundled asset pages and H5 games in a WebView. The static starters put the
 * target into intent extras. onCreate reads them before calling super.onCreate and adds the
 * signed-in user's uid, name and token to remote URLs. initViews then sets up the WebView,
 * registers the Sy277JSI bridge and loads the page. Back presses walk the WebView history before
 * closing, and H5 game pages get a fullscreen layout and an exit prompt. Share results and payment
 * events are handed to the bridge. onResume reloads the page when the user name has changed, and
 * onDestroy wipes history, cache, cookies and the WebView data directory.
 */
package com.sy277.app.core.view.browser;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.lorvinix.base.ActivityBarControl;
import com.sy277.app.AppBuildConfig;
import com.sy277.app.R;
import com.sy277.app.base.BaseActivity;
import com.sy277.app.config.Constants;
import com.sy277.app.core.data.model.user.UserInfoVo;
import com.sy277.app.core.tool.ToastT;
import com.sy277.app.core.ui.eventbus.EventCenter;
import com.sy277.app.core.ui.eventbus.WxPayCallBack;
import com.sy277.app.databinding.ActivityBrowserBinding;
import com.sy277.app.model.UserInfoModel;
import com.sy277.app.receiver.WxPayReceiver;
import com.sy277.app.utils.CommonUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BrowserActivity extends BaseActivity {
    private Sy277JSI mJSI;
    /**
     * True for a page from assets. In that case htmlName names the file, url stays unset, and no
     * user info is added.
     */
    private boolean isLocal = false;
    private String htmlName = "";
    private String url;
    /**
     * Set by the isH5Game extra or by the URL. It drives the fullscreen layout and the back-key
     * confirmation.
     */
    private boolean isH5Flag;
    private String gamename, gameid;
    private ActivityBrowserBinding vb = null;
    /**
     * Starting value for the first onResume check. Unless the current name equals it, that check
     * reloads the page once and stores the name, with an empty name stored as "".
     */
    private String mLastUsername = "un_login";

    @Override
    public ActivityBarControl barControl() {
        return new ActivityBarControl(true, true, true, false, true);
    }

    /**
     * Codes accepted by toService. The value 4 opens the SDK manifest page and has no constant.
     */
    public static final int SERVICE_PRIVACY = 1;
    public static final int SERVICE_AGREEMENT = 2;
    public static final int SERVICE_SERVER = 3;

    /**
     * For the first three codes, the online page from AppBuildConfig is used when USE_ONLINE_HTML
     * is set; otherwise the bundled asset file is used. Code 4 is always online, and an unknown
     * code starts nothing.
     */
    public static void toService(Activity activity, int serviceType) {
        switch (serviceType) {
            case SERVICE_PRIVACY:
                if (AppBuildConfig.INSTANCE.getUSE_ONLINE_HTML()) {
                    toPrivacyPolicy(activity);
                } else {
                    toLocalPrivacyPolicy(activity);
                }
                break;
            case SERVICE_AGREEMENT:
                if (AppBuildConfig.INSTANCE.getUSE_ONLINE_HTML()) {
                    toUserAgreement(activity);
                } else {
                    toLocalUserAgreement(activity);
                }
                break;
            case SERVICE_SERVER:
                if (AppBuildConfig.INSTANCE.getUSE_ONLINE_HTML()) {
                    toServerPolicy(activity);
                } else {
                    toLocalService(activity);
                }
                break;
            case 4:
                toSDKManifest(activity);
                break;
        }
    }

    /**
     * Plain page: not an H5 game, with empty game name and id.
     */
    public static void newInstance(Activity activity, String url) {
        newInstance(activity, url, false, "", "");
    }

    private static void toUserAgreement(Activity activity) {
        Intent intent = new Intent(activity, BrowserActivity.class);
        intent.putExtra("url", AppBuildConfig.INSTANCE.getUserAgreement());
        activity.startActivity(intent);
    }

    private static void toPrivacyPolicy(Activity activity) {
        Intent intent = new Intent(activity, BrowserActivity.class);
        intent.putExtra("url", AppBuildConfig.INSTANCE.getPrivacyPolicy());
        activity.startActivity(intent);
    }

    private static void toLocalPrivacyPolicy(Activity activity) {
        Intent intent = new Intent(activity, BrowserActivity.class);
        // Asset starters send no url extra; onCreate reads assetsFile instead.
        intent.putExtra("isLocal", true);
        intent.putExtra("assetsFile", "policy.html");
        activity.startActivity(intent);
    }

    private static void toLocalUserAgreement(Activity activity) {
        Intent intent = new Intent(activity, BrowserActivity.class);
        intent.putExtra("isLocal", true);
        intent.putExtra("assetsFile", "agreement.html");
        activity.startActivity(intent);
    }

    private static void toLocalService(Activity activity) {
        Intent intent = new Intent(activity, BrowserActivity.class);
        intent.putExtra("isLocal", true);
        intent.putExtra("assetsFile", "server.html");
        activity.startActivity(intent);
    }

    private static void toServerPolicy(Activity activity) {
        Intent intent = new Intent(activity, BrowserActivity.class);
        intent.putExtra("url", AppBuildConfig.INSTANCE.getServerPolicy());
        activity.startActivity(intent);
    }

    private static void toSDKManifest(Activity activity) {
        Intent intent = new Intent(activity, BrowserActivity.class);
        intent.putExtra("url", AppBuildConfig.INSTANCE.getSdkManifest());
        activity.startActivity(intent);
    }

    public static void newInstance(Activity activity, String url, boolean isH5Game, String gamename, String gameid) {
        Intent intent = new Intent(activity, BrowserActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("isH5Game", isH5Game);
        intent.putExtra("gameid", gameid);
        intent.putExtra("gamename", gamename);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_browser;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The extras are read, and url is rewritten, before super.onCreate runs, so the fields are
        // ready for any view setup done from it.
        isLocal = getIntent().getBooleanExtra("isLocal", false);
        if (isLocal) {
            htmlName = getIntent().getStringExtra("assetsFile");
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        } else {
            url = getIntent().getStringExtra("url");
            isH5Flag = getIntent().getBooleanExtra("isH5Game", isH5Flag);
            // The flag also turns on for any URL containing "H5SDK" in any letter case, even when
            // the extra was false. For example, a path with "/h5sdk/play" gives true.
            isH5Flag = isH5Flag || (url != null && url.toUpperCase(Locale.US).contains("H5SDK"));

            gamename = getIntent().getStringExtra("gamename");
            gameid = getIntent().getStringExtra("gameid");
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            // Finishes the activity when url is empty; super.onCreate still runs afterwards.
            addUserInfo();
        }
        super.onCreate(savedInstanceState);
        setImmersiveStatusBar(true, Color.WHITE);
    }

    private void addUserInfo() {
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        url = CommonUtils.filterUrlWithUidAndToken(url);
        // Credentials are appended only when the filtered URL contains neither "uid=" nor
        // "&token=". With no signed-in user, the URL is left unchanged.
        if (!url.contains("uid=") && !url.contains("&token=")) {
            UserInfoVo.DataBean userInfo = UserInfoModel.Companion.getInstance().getUserInfo();
            if (userInfo != null) {
                int uid = userInfo.getUid();
                String username = userInfo.getUsername();
                String token = userInfo.getToken();
                StringBuilder sbUrl = new StringBuilder(url);
                if (url != null) {
                    // Picks the joiner. With no "?" it adds "?"; a URL ending in "?" or "&" gets
                    // nothing; otherwise it adds "&". For example, "page?a=1" with uid 5, name u
                    // and token t becomes "page?a=1&uid=5&username=u&token=t&end=end".
                    if (!url.contains("?")) {
                        sbUrl.append("?");
                    } else if (!url.endsWith("?") && !url.endsWith("&")) {
                        sbUrl.append("&");
                    }
                    sbUrl.append("uid=").append(uid)
                            .append("&username=").append(username)
                            .append("&token=").append(token)
                            .append("&end=end");
                }
                this.url = sbUrl.toString();
            }
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // vb stays null until this point; onDestroy checks for that case.
        this.vb = ActivityBrowserBinding.bind(this.content);
        showSuccess();
        bindView();
        setH5FullScreen();
    }

    private void bindView() {
        vb.tvClosePage.setOnClickListener(v -> finish());
        vb.ivBack.setOnClickListener(v -> actionBack());
        initWebView();
    }

    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    private void initWebView() {
        vb.webView.setDrawingCacheEnabled(true);
        vb.webView.setWebChromeClient(new GameWebChromeClient());
        vb.webView.setWebViewClient(new MyWebViewClient());
        vb.webView.setDownloadListener(new MyWebViewDownLoadListener());
        // SINGLE_COLUMN, together with the wide viewport and overview mode, fits wide pages to the
        // screen width.
        vb.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        vb.webView.getSettings().setUseWideViewPort(true);
        vb.webView.getSettings().setLoadWithOverviewMode(true);
        WebSettings webSetting = vb.webView.getSettings();
        //启用js功能
        webSetting.setJavaScriptEnabled(true);
        // 允许访问内容提供者
        webSetting.setAllowContentAccess(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setDomStorageEnabled(true);
        // 不保存密码
        webSetting.setSavePassword(false);
        // 将图片调整到适合webview的大小(宽)
        webSetting.setUseWideViewPort(true);
        // 缩放至屏幕的大小
        webSetting.setLoadWithOverviewMode(true);

        // From Android O, Safe Browsing checks are switched off for this WebView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webSetting.setSafeBrowsingEnabled(false);
        }

        // The bridge is registered under the name from its own getInterface before any page loads,
        // so scripts can reach it from the first page.
        mJSI = new Sy277JSI(BrowserActivity.this, null, vb.webView);
        //注册JS接口
        vb.webView.addJavascriptInterface(
                mJSI, mJSI.getInterface()
        );

        if (isLocal) {
            // Loads the asset file named by the extra through a file URL into android_asset.
            vb.webView.loadUrl("file:////android_asset/" + htmlName);
        } else if (!TextUtils.isEmpty(url)) {
            // Pages on the payment host are loaded with a fixed Referer header; every other remote
            // URL loads without extra headers.
            if (url.contains("//wx.tenpay.com")) {
                Map<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("Referer", "https://pay.vendor.example");
                vb.webView.loadUrl(url, extraHeaders);

            } else {
                vb.webView.loadUrl(url);
            }
        }
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        // Share results posted under this key are passed to the page as text through the bridge.
        // The observer is tied to this activity's lifecycle.
        registerObserver(Constants.EVENT_KEY_BROWSER_SHARE_CALLBACK, String.class)
                .observe(this, o -> {
                    if (mJSI != null) mJSI.onShareResultToJs(o.toString());
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back press is consumed here. History is walked first, but in H5 mode, on a page
        // whose URL contains the SDK host string, a confirmation dialog is shown instead.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isH5Flag) {
                String currUrl = vb.webView.getUrl();
                if (currUrl != null && currUrl.contains("sdk.vendor.example")) {
                    confirmExitH5Game();
                } else {
                    actionBack();
                }
                return true;
            } else {
                actionBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void actionBack() {
        // After stepping back, the close button appears, so the user can leave without unwinding
        // all of the history.
        if (vb.webView != null && vb.webView.canGoBack()) {
            vb.tvClosePage.setVisibility(View.VISIBLE);
            vb.webView.goBack();
        } else {
            exit();
        }
    }

    private void confirmExitH5Game() {
        new AlertDialog.Builder(this)
                .setTitle(getS(R.string.tishi))
                .setMessage(getS(R.string.shifoutuichu) + gamename + "?")
                .setPositiveButton(getS(R.string.shi), (dialog, which) -> {
                    dialog.dismiss();
                    exit();
                })
                .setNegativeButton(getS(R.string.fou), (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    private void exit() {
        if (vb.webView != null) {
            // Calls the page's backfatherpage function before finishing.
            vb.webView.loadUrl("javascript:backfatherpage()");
        }
        finish();
    }

    /**
     * 设置h5是否可以全屏。
     */
    private void setH5FullScreen() {
        // Only in H5 mode: the title bar is hidden and the window goes fullscreen.
        if (isH5Flag) {
            vb.rlTitleBar.setVisibility(View.GONE);
            vb.v.setVisibility(View.GONE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    private class GameWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The bar shows progress while below 100 and hides at exactly 100.
            if (newProgress < 100) {
                vb.progress.setVisibility(View.VISIBLE);
                vb.progress.setProgress(newProgress);
            }
            if (newProgress == 100) {
                vb.progress.setVisibility(View.GONE);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // JavaScript alerts become toasts and are confirmed at once, so the page's script does
            // not stay blocked waiting for a dialog.
            ToastT.normal(message);
            result.confirm();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The page's title becomes the activity title.
            setTitle(title);
        }
    }

    private class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // Downloads are handed to an external app through ACTION_VIEW. With no app to handle
            // them, only a stack trace is printed.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    private class MyWebViewClient extends WebViewClient {
        private String packageName;
        String referer = "https://pay.vendor.example";

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
            // Any SSL error cancels the load, so a page with a certificate problem is not shown.
            if (handler != null) {
                handler.cancel();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                String realUrl = (TextUtils.isEmpty(url) ? "" : url);
                // http and https return false, so the WebView loads them itself. Other schemes are
                // handled here and return true, so the WebView does not try them. A non-http URL
                // that still contains the payment address is reloaded with the Referer header;
                // everything else goes to handleIntent.
                if (realUrl.startsWith("http:") || realUrl.startsWith("https:")) {
                    return false;
                } else {
                    if (realUrl.contains("https://wx.tenpay.com")) {
                        Map<String, String> extraHeaders = new HashMap<>();
                        extraHeaders.put("Referer", referer);
                        if (view != null) view.loadUrl(realUrl, extraHeaders);
                    } else {
                        handleIntent(realUrl);
                    }
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return super.shouldOverrideUrlLoading(view, url);
            }
        }

        private void handleIntent(String url) {
            // Reset on each call, so a failure opens the store only when this URL named a package.
            packageName = null;
            try {
                Intent intent;
                if (url.startsWith("intent://")) {
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    packageName = intent.getPackage();
                    startActivity(intent);
                } else {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                }
            } catch (Exception e) {
                handleCatch(e);
            }

        }

        private void handleCatch(Exception e) {
            if (!TextUtils.isEmpty(packageName) || null == e) {
                toGooglePlay();
            } else {
                ToastT.error(e.getMessage());
            }
        }

        private void toGooglePlay() {
            try {
                // Tries the store app first. If that throws, the store's web page opens in any app
                // that can view it.
                String url = "market://details?id=" + packageName;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setPackage("com.android.vending");
                startActivity(intent);
            } catch (Exception el) {
                //goto GooglePlay
                String url = "https://play.google.com/store/apps/details?id=" + packageName;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            super.onReceivedError(view, errorCode, description, failingUrl);

            // Only unknown-URL-scheme errors are handled: step back if there is history, else
            // close the activity.
            if (description.contains("UNKNOWN_URL_SCHEME")) {

                if (view != null && view.canGoBack()) {
                    view.goBack();
                } else {
                    finish();
                }

            }
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventCenter eventCenter) {
        super.onEvent(eventCenter);
        // Payment callback events go to the bridge; other event codes are handled only by the base
        // class.
        if (eventCenter.getEventCode() == WxPayReceiver.WXPAY_EVENT_CODE) {
            WxPayCallBack data = (WxPayCallBack) eventCenter.getData();
            if (mJSI != null) {
                mJSI.onWechatPayBack(data);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (vb.webView != null) {
            vb.webView.onResume();
            // After 500 ms the current user name is compared with the last one seen. A login,
            // logout or account switch changes it, and the page reloads.
            vb.webView.postDelayed(() -> {
                String curr = UserInfoModel.Companion.getInstance().getUserName();
                if (TextUtils.isEmpty(curr)) {
                    curr = "";
                }
                if (!mLastUsername.equals(curr)) {
                    vb.webView.reload();
                    mLastUsername = curr;
                }
            }, 500);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (vb.webView != null) vb.webView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (vb != null && vb.webView != null) {
            // Cleared before destroy, because the clear calls need a live WebView.
            clearWebView();
            vb.webView.destroy();
        }
    }

    @SuppressWarnings("deprecation")
    private void clearWebView() {
        vb.webView.clearHistory();
        vb.webView.clearFormData();
        vb.webView.clearCache(true);
        // CookieManager is a process-wide singleton, so removing cookies here clears them for
        // every WebView in the app. The deprecated CookieSyncManager sync flushes the removal.
        CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(vb.webView.getContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        cookieSyncMngr.sync();
        clearWebViewCache();
    }

    public void clearWebViewCache() {
        // getDir returns the app's "webview" data directory, creating it if missing, and
        // deleteFile then removes it recursively.
        File file = this.getDir("webview", Context.MODE_PRIVATE);
        if (file.exists()) deleteFile(file);
    }

    /**
     * Depth first: the children are deleted before their directory, since File.delete does not
     * remove a non-empty directory.
     */
    public void deleteFile(File f) {
        if (f.exists()) {
            if (f.isFile()) {
                f.delete();
            } else if (f.isDirectory()) {
                File[] files = f.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
            }
            f.delete();
        }
    }

    @Override
    public Object getStateEventKey() {
        return null;
    }
}
