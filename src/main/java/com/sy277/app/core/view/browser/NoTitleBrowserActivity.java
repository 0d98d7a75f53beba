/*
 * Shows a web page full screen with no title bar, after adding the signed-in user's uid, username
 * and token to its query string. onCreate reads and rewrites the URL before calling
 * super.onCreate. initViews then binds the views, and initWebView configures the WebView and loads
 * the final URL. A Sy277JSI bridge is registered on the WebView, and share results and pay events
 * from elsewhere in the app reach the page through it. Back presses walk the WebView history
 * before closing the screen, and onDestroy wipes history, cache, cookies and the app's webview
 * directory.
 */
package com.sy277.app.core.view.browser;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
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
import android.widget.ProgressBar;

import com.lorvinix.base.ActivityBarControl;
import com.sy277.app.R;
import com.sy277.app.base.BaseActivity;
import com.sy277.app.config.Constants;
import com.sy277.app.core.data.model.user.UserInfoVo;
import com.sy277.app.core.tool.ToastT;
import com.sy277.app.core.ui.eventbus.EventCenter;
import com.sy277.app.core.ui.eventbus.WxPayCallBack;
import com.sy277.app.model.UserInfoModel;
import com.sy277.app.receiver.WxPayReceiver;
import com.sy277.app.utils.CommonUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NoTitleBrowserActivity extends BaseActivity {
    private String url;
    private WebView mWebView;
    private ProgressBar mProgress;
    /**
     * Bridge exposed to page script, also used to push share and pay results into the page. It
     * stays null until initWebView runs, which is why the callbacks check it.
     */
    private Sy277JSI mJSI;

    @Override
    public ActivityBarControl barControl() {
        return new ActivityBarControl(true, true, true, false, false);
    }

    /**
     * Starts the screen for the given page; onCreate closes it again at once if the url is null or
     * empty.
     */
    public static void newInstance(Activity from, String url) {
        Intent intent = new Intent(from, NoTitleBrowserActivity.class);
        intent.putExtra("url", url);
        from.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_browser_without_title;
    }

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        url = getIntent().getStringExtra("url");
        // With no url there is nothing to show, so the screen ends before the base class sets up
        // anything.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        // Resize the layout for the keyboard and keep it hidden at start
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Runs ahead of super.onCreate, so url already holds the rewritten address for any setup
        // the base class starts there.
        addUserInfo();
        super.onCreate(saveInstanceState);
        setImmersiveStatusBar(true, Color.WHITE);
    }

    private void addUserInfo() {
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        // filterUrlWithUidAndToken is applied first. User fields are then appended only when the
        // result contains neither "uid=" nor "&token=".
        url = CommonUtils.filterUrlWithUidAndToken(url);
        if (!url.contains("uid=") && !url.contains("&token=")) {
            // When no user is stored, userInfo is null and the url stays as filtered.
            UserInfoVo.DataBean userInfo = UserInfoModel.Companion.getInstance().getUserInfo();
            if (null != userInfo) {
                int uid = userInfo.getUid();
                String username = userInfo.getUsername();
                String token = userInfo.getToken();
                StringBuilder sb = new StringBuilder(url);
                if (null != url) {
                    // Picks the separator. "a/b" gets "?", "a/b?x=1" gets "&", and "a/b?" or
                    // "a/b?x=1&" get nothing. For uid 7, "a/b?x=1" becomes
                    // "a/b?x=1&uid=7&username=…&token=…&end=end".
                    if (!url.contains("?")) sb.append("?");
                    else if (!url.endsWith("?") && !url.endsWith("&")) sb.append("&");
                    sb.append("uid=")
                            .append(uid)
                            .append("&username=")
                            .append(username)
                            .append("&token=")
                            .append(token)
                            .append("&end=end");
                }
                url = sb.toString();
            }
        }
    }

    @Override
    public void initViews(Bundle saveInstanceState) {
        super.initViews(saveInstanceState);
        showSuccess();
        bindView();
    }

    private void bindView() {
        mWebView = findViewById(R.id.webView);
        mProgress = findViewById(R.id.progress);
        initWebView();
    }

    @SuppressLint({"SetJavaScriptEnabled", "ObsoleteSdkInt"})
    private void initWebView() {
        mWebView.setDrawingCacheEnabled(true);
        mWebView.setWebChromeClient(new GameWebChromeClient());
        mWebView.setWebViewClient(new MyWebViewClient());

        mWebView.setDownloadListener(new MyWebViewDownLoadListener());
        // Single-column layout plus a wide viewport in overview mode fits the page to the screen
        // width; the two viewport settings are repeated below through webSettings with the same
        // values.
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        // setSafeBrowsingEnabled exists only from API 26, hence the version check.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webSettings.setSafeBrowsingEnabled(false);
        }

        // No fragment is passed, so the bridge's h5Goback finishes this activity instead of
        // popping a fragment.
        mJSI = new Sy277JSI(this, null, mWebView);
        // Page script reaches the bridge as a global object named by getInterface(), i.e.
        // "sdkcall".
        mWebView.addJavascriptInterface(mJSI, mJSI.getInterface());
        // URLs on the pay host are loaded with an explicit Referer header, and every other URL is
        // loaded plainly.
        if (url.contains("//wx.tenpay.com")) {
            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("Referer", "https://pay.shop.example");
            mWebView.loadUrl(url, extraHeaders);
        } else {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public Object getStateEventKey() {
        return null;
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        // Share results posted under this key are forwarded as strings to the page's onShareResult
        // handler. The observer is registered with this activity as its owner.
        registerObserver(Constants.EVENT_KEY_BROWSER_SHARE_CALLBACK,String.class)
                .observe(this, o -> {
                    if (mJSI != null)
                        mJSI.onShareResultToJs(o.toString());
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so it steps through page history first (see actionBack); every
        // other key gets the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            actionBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void actionBack() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        exit();
    }

    private void exit() {
        if (mWebView != null) {
            // Lets the page's backfatherpage script know the screen is closing, then finishes.
            mWebView.loadUrl("javascript:backfatherpage()");
        }
        finish();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventCenter eventCenter) {
        super.onEvent(eventCenter);
        // Only events with the pay receiver's code are handled. Their WxPayCallBack is passed to
        // the bridge, which reports the result to the page.
        if (eventCenter.getEventCode() == WxPayReceiver.WXPAY_EVENT_CODE) {
            WxPayCallBack data = (WxPayCallBack) eventCenter.getData();
            if (mJSI != null)
                mJSI.onWechatPayBack(data);
        }
    }

    /**
     * Username seen at the last check. The first check compares against this marker, so unless the
     * current name equals it the page reloads once.
     */
    private String mLastUsername = "un_login";
    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
            // After 500 ms the current username, or "" when signed out, is compared with the last
            // one. A sign-in, sign-out or account switch while away therefore reloads the page.
            // Example: last "alice", now "" → reload, and mLastUsername becomes "".
            mWebView.postDelayed(() -> {
                String userName = UserInfoModel.Companion.getInstance().getUserName();
                if (TextUtils.isEmpty(userName)) userName = "";
                if (!mLastUsername.equals(userName)) {
                    mWebView.reload();
                    mLastUsername = userName;
                }
            }, 500);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mWebView != null) {
            // Pauses the WebView's own processing while the screen is hidden; onResume resumes it.
            mWebView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            // Storage is cleared before destroy because clearWebView still uses the WebView and
            // its context.
            clearWebView();
            mWebView.destroy();
        }
    }

    private void clearWebView() {
        mWebView.clearHistory();
        mWebView.clearFormData();
        mWebView.clearCache(true);

        // CookieSyncManager is the older cookie API. createInstance followed by sync() flushes the
        // cookie removals to storage on older platform versions.
        CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(mWebView.getContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();

        cookieSyncManager.sync();
        clearWebViewCache();
    }

    public void clearWebViewCache() {
        // getDir creates the directory if it is missing, so it normally exists here. It is then
        // removed together with everything under it.
        File file = this.getDir("webview", Context.MODE_PRIVATE);
        if (file.exists()) {
            deleteFile(file);
        }
    }

    /**
     * Deletes depth first: a directory's children are removed before the directory itself, since a
     * non-empty directory cannot be deleted.
     */
    public void deleteFile(File file) {
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
            }
            file.delete();
        }
    }

    private class GameWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            // The bar shows and tracks the value below 100 and hides exactly at 100.
            if (newProgress < 100) {
                mProgress.setVisibility(View.VISIBLE);
                mProgress.setProgress(newProgress);
            }
            if (newProgress == 100) {
                mProgress.setVisibility(View.GONE);
            }
            super.onProgressChanged(webView, newProgress);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Alerts appear as a toast instead of a dialog. confirm() lets the page's script
            // continue, and returning true stops the default dialog.
            ToastT.normal(message);
            result.confirm();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);
            // Copies the page title to the activity title.
            setTitle(s);
        }
    }

    private class MyWebViewClient extends WebViewClient {
        String referer = "https://pay.shop.example";
        @Override
        @TargetApi(Build.VERSION_CODES.KITKAT)
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            super.onReceivedSslError(webView, sslErrorHandler, sslError);
            // Any certificate error cancels the load, so such pages are not shown.
            if (sslErrorHandler != null) sslErrorHandler.cancel();
        }

        /**
         * Give the host application a chance to take over the control when a new
         * url is about to be loaded in the current WebView.
         *
         * @param view The WebView that is initiating the callback.
         * @param url  The url to be loaded.
         * @return {@code true} to cancel the current load, otherwise return
         * {@code false}.
         */
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            try {
                String overrideUrl = TextUtils.isEmpty(url) ? "" : url;
                if (overrideUrl.startsWith("http:") || overrideUrl.startsWith("https:")) {
                    return false;
                }

                if (overrideUrl.contains("https://wx.tenpay.com")) {
                    Map<String, String> extraHeaders = new HashMap<>();
                    extraHeaders.put("Referer", referer);
                    if (view != null) {
                        view.loadUrl(overrideUrl, extraHeaders);
                    }
                    return true;
                }

                handleIntent(overrideUrl);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached only when one of the steps above threw.
            return super.shouldOverrideUrlLoading(view, url);
        }

        private String packageName;

        private void handleIntent(String url) {
            packageName = null;
            try {
                if (url.startsWith("intent://")) {
                    Intent orgIntent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    // Only let the page reach browsable activities, never explicit components
                    orgIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                    orgIntent.setComponent(null);
                    orgIntent.setSelector(null);
                    // Saved before starting, so if no app handles the link the catch can open this
                    // package's store page.
                    packageName = orgIntent.getPackage();
                    startActivity(orgIntent);
                    return;
                }

                // Other schemes, such as tel: or mailto:, are handed to whichever app handles
                // them.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } catch (Exception e) {
                handleCatch(e);
            }
        }

        private void handleCatch(Exception e) {
            if (TextUtils.isEmpty(packageName) && (e != null)) {
                ToastT.error(e.getMessage());
            } else {
                toGooglePlay();
            }
        }

        // Opens the app's store page, falling back to the web store
        private void toGooglePlay() {
            try {
                String url = "market://details?id=" + packageName;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // Pinned to the store app. If that app is absent, startActivity throws and the web
                // store URL is used instead.
                intent.setPackage("com.android.vending");
                startActivity(intent);
            } catch (Exception e1) {
                String url = "https://play.google.com/store/apps/details?id=" + packageName;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // A page that hits a scheme the WebView cannot load steps back in history, or closes
            // the screen when there is no history.
            if (description.contains("UNKNOWN_URL_SCHEME")) {
                if (view != null && view.canGoBack()) {
                    view.goBack();
                } else {
                    finish();
                }
            }
        }
    }

    private class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // Downloads are not saved in-app. The URL is handed to another app via ACTION_VIEW,
            // and if none handles it the download is skipped after logging.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
