/*
 * Links page script to the app. Its @JavascriptInterface methods let the page open app screens,
 * query install state, user and version data, share text, close the screen and start payments. Its
 * plain public methods push results back by loading javascript: URLs into the same WebView. For a
 * payment, aliPay or wxPay parses the page's order JSON on the UI thread, records the order with
 * OnPayConfig and starts the matching pay helper. The outcome returns through the callback in
 * doAliPay or through onWechatPayBack and reaches the page's backtogame function as PayResultInfo
 * JSON. The activity, optional fragment and WebView are set once in the constructor and shared by
 * the methods.
 */
package com.sy277.app.core.view.browser;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sy277.app.R;
import com.sy277.app.config.OnPayConfig;
import com.sy277.app.core.AppJumpAction;
import com.sy277.app.core.data.model.user.PayInfoVo;
import com.sy277.app.core.data.model.user.UserInfoVo;
import com.sy277.app.core.inner.AbsAliPayCallback;
import com.sy277.app.core.pay.alipay.AliPayInstance;
import com.sy277.app.core.tool.AppUtil;
import com.sy277.app.core.tool.ToastT;
import com.sy277.app.core.ui.eventbus.WxPayCallBack;
import com.sy277.app.core.view.FragmentHolderActivity;
import com.sy277.app.core.view.kefu.KefuUtils;
import com.sy277.app.model.UserInfoModel;
import com.sy277.app.utils.pay.WeChatPayInstance;
import com.sy277.app1.AppModel;
import com.sy277.app.utils.ShareUtils;
import com.sy277.app1.view.GameDetailFragment;
import com.sy277.app2.utils.I18nHelper;
import com.sy277.gsonextra.GsonFactory;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

import ui.fragment.SupportFragment;

public class Sy277JSI {
    protected Activity mActivity;
    /**
     * Optional. When null, h5Goback finishes mActivity instead of popping, and payCallBack closes
     * nothing.
     */
    protected SupportFragment mFragment;
    protected WebView mWebView;
    protected String TAG = "JS_INTERFACE";

    /**
     * Leaves the activity, fragment and WebView null; postJs, close and the result-pushing methods
     * check for this and do nothing.
     */
    public Sy277JSI() {
    }

    public Sy277JSI(Activity activity, SupportFragment supportFragment, WebView webview) {
        mActivity = activity;
        mFragment = supportFragment;
        mWebView = webview;
    }

    /**
     * Name under which the host registers this object, so page script calls sdkcall.<method>(...).
     * It is also callable from the page itself.
     */
    @JavascriptInterface
    public String getInterface() {
        return "sdkcall";
    }

    /**
     * 进入客服
     */
    @JavascriptInterface
    public void goToAppKefuCenterPage() {
        KefuUtils.INSTANCE.toKefu(mActivity,false);
    }

    /**
     * 指定的app游戏
     */
    @JavascriptInterface
    public boolean isGameInstalled(String appGamePackage) {
        return AppUtil.isAppAvailable(mActivity, appGamePackage);
    }

    /**
     * 去礼包页
     */
    @JavascriptInterface
    public void goToGiftPage(String game_id) {
        // isDigitsOnly rejects signs and other characters, so only a plain number opens that
        // game's detail screen on tab 1.
        if (TextUtils.isDigitsOnly(game_id)) {
            int gameId = Integer.parseInt(game_id);
            FragmentHolderActivity.startFragmentInActivity(mActivity, GameDetailFragment.Companion.newInstance(gameId,1,false));
        }
    }

    /**
     * 返回上一页
     */
    @JavascriptInterface
    public void h5Goback() {
        if (null != mFragment) {
            mFragment.pop();
        } else {
            mActivity.finish();
        }
    }

    /**
     * 页面跳转
     *
     * @param game_id
     */
    @JavascriptInterface
    public void goGameDetail(String game_id, String tab) {
        // Tab defaults to 1 unless a digits-only value is given. Example: tab "3" opens tab 3,
        // while "x" or null keeps 1.
        int tempTab = 1;
        if (!TextUtils.isEmpty(tab) && TextUtils.isDigitsOnly(tab)) {
            tempTab = Integer.parseInt(tab);
        }
        if (TextUtils.isDigitsOnly(game_id)) {
            int gameId = Integer.parseInt(game_id);
            FragmentHolderActivity.startFragmentInActivity(mActivity, GameDetailFragment.Companion.newInstance(gameId,tempTab,false));
        }
    }

    @JavascriptInterface
    public void goToH5Reward() {
    }

    @JavascriptInterface
    public void getClientType() {

    }

    @JavascriptInterface
    public void jump(String type, String argument1, String argument2) {

        // Only "gameinfo" acts, passing argument1 as the game id and argument2 as the tab. Every
        // other type, listed or not, does nothing.
        switch (type) {
            case "payorder":
                break;
            case "gameinfo":
                goGameDetail(argument1, argument2);
                break;
            case "gonglv":
                break;
            case "page":
                break;
            case "couponlist":
                break;
            case "inivite":
                break;
            case "heji":
                break;
            case "no_jump":
            default:
                break;
        }
    }

    /**
     * Sends the result with type 0.
     */
    public void payBackToH5(int status, String message) {
        payBackToH5(status, message, 0);
    }

    /**
     * Sends the same JSON as onH5PayBack and also logs it.
     */
    public void payBackToH5(int status, String message, int type) {
        PayResultInfo pri = new PayResultInfo(status, message, type);
        String json = GsonFactory.getSingletonGson().toJson(pri);
        Log.e(TAG, "payBackToH5:json = " + json);
        if (null != mWebView) {
            mWebView.loadUrl("javascript:backtogame('" + json + "')");
        }
    }

    @JavascriptInterface
    public void aliPay(String payMsg) {

        // Bridge calls arrive on a background thread, so parsing and the pay start move to the UI
        // thread. A parse error is only logged, and a not-OK state sends nothing back.
        mActivity.runOnUiThread(new Runnable() {

            public void run() {
                try {
                    Gson gson = GsonFactory.getSingletonGson();
                    Type typeOfT = new TypeToken<PayInfoVo>() {
                    }.getType();
                    PayInfoVo vo = gson.fromJson(payMsg, typeOfT);
                    if (vo.isStateOK()) {
                        // The order number is recorded with channel "alipay" before paying starts.
                        OnPayConfig.setPayConfig(vo.getData().getOut_trade_no(), 0, "alipay");
                        doAliPay(vo.getData());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @JavascriptInterface
    public void wxPay(String payMsg) {
        mActivity.runOnUiThread(new Runnable() {

            public void run() {
                try {
                    Gson gson = GsonFactory.getSingletonGson();
                    Type typeOfT = new TypeToken<PayInfoVo>() {
                    }.getType();
                    PayInfoVo vo = gson.fromJson(payMsg, typeOfT);
                    if (vo.isStateOK()) {
                        // Same flow as aliPay, recorded with channel "wechat".
                        OnPayConfig.setPayConfig(vo.getData().getOut_trade_no(), 0, "wechat");
                        doWechatPay(vo.getData());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void doWechatPay(PayInfoVo.DataBean item) {
        WeChatPayInstance.getInstance().startPay(mActivity, item);
    }

    /**
     * Maps return_code case-insensitively: SUCCESS→1, FAIL→2 with return_msg as the message,
     * CANCEL→3, all with payType 3. Any other code shows no toast and sends nothing.
     */
    public void onWechatPayBack(WxPayCallBack callback) {
        if ("SUCCESS".equalsIgnoreCase(callback.getReturn_code())) {
            ToastT.success(I18nHelper.getStr(R.string.zhifuchenggong));
            onH5PayBack(1, callback.getReturn_code(), 3);
        } else if ("FAIL".equalsIgnoreCase(callback.getReturn_code())) {
            ToastT.normal(I18nHelper.getStr(R.string.zhifushibai));
            onH5PayBack(2, callback.getReturn_msg(), 3);
        } else if ("CANCEL".equalsIgnoreCase(callback.getReturn_code())) {
            ToastT.normal(I18nHelper.getStr(R.string.zhifuquxiao));
            onH5PayBack(3, callback.getReturn_code(), 3);
        }
    }

    private void AppJumpAction(String url) {
        // Used by JumpAppAction to hand the action string to AppJumpAction.
        AppJumpAction aja = new AppJumpAction(mActivity);
        aja.jumpAction(url);
    }

    private boolean checkLogin() {
        return UserInfoModel.Companion.getInstance().isLogined();
    }

    @JavascriptInterface
    public String getUserToken() {
        return UserInfoModel.Companion.getInstance().getUserInfo().getToken();
    }

    @JavascriptInterface
    public int isOverSeaPackage() {
        // Returns 0 when AppModel.isCN() is true, 1 otherwise.
        return AppModel.INSTANCE.isCN() ? 0 : 1;
    }

    @JavascriptInterface
    public void payCallBack(String json) {
        Log.e("ABCD", json);
        Log.e(TAG, "payCallback");
        Log.e(TAG, "json：" + json);
        try {
            // Only state is read. "1" shows the success toast. Any other value, including "2" or a
            // missing state (which optString returns as ""), shows the failure toast. Every case
            // pops the fragment when there is one.
            JSONObject jsonObject = new JSONObject(json);
            String state = jsonObject.optString("state");
            jsonObject.optString("msg");
            if ("1".equals(state)) {
                ToastT.payInfo(I18nHelper.getStr(R.string.chuzhichenggong));
                if (null != mFragment)
                    mFragment.pop();
            } else if ("2".equals(state)) {
                ToastT.payError(I18nHelper.getStr(R.string.chuzhishibai));
                if (null != mFragment)
                    mFragment.pop();
            } else {
                ToastT.payError(I18nHelper.getStr(R.string.chuzhishibai));
                if (null != mFragment)
                    mFragment.pop();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void systemShare(String title, String content) {
        if (mActivity != null && !TextUtils.isEmpty(title) && !TextUtils.isEmpty(content)) {
            ShareUtils shareUtils = new ShareUtils();
            // Title and content are joined with "。", and both must be non-empty.
            shareUtils.share(mActivity, title +"。"+content);
        }
    }

    @JavascriptInterface
    public void getUserIdToken() {
        // The reply goes to the page's getUser function instead of being returned: "uid#token"
        // when signed in (uid 7, token abc → "7#abc"), otherwise "no_login". Signed in with no
        // stored info sends nothing.
        if (UserInfoModel.Companion.getInstance().isLogined()) {
            UserInfoVo.DataBean userInfo = UserInfoModel.Companion.getInstance().getUserInfo();
            if (userInfo != null) {
                postJs("getUser", userInfo.getUid() + "#" + userInfo.getToken());
            }
        } else {
            postJs("getUser", "no_login");
        }
    }

    /**
     * Same reply as getUserIdToken but sent to freshUser. It is not exposed to script, so only app
     * code triggers it.
     */
    public void freshUser() {
        if (UserInfoModel.Companion.getInstance().isLogined()) {
            UserInfoVo.DataBean userInfo = UserInfoModel.Companion.getInstance().getUserInfo();
            if (userInfo != null) {
                postJs("freshUser", userInfo.getUid() + "#" + userInfo.getToken());
            }
        } else {
            postJs("freshUser", "no_login");
        }
    }

    @JavascriptInterface
    public int getAndroidAppVersion() {
        return AppUtil.getVersionCode(mActivity);
    }

    public void postJs(final String name, final String putVal) {
        if (mActivity != null && mWebView != null) {
            // The value is placed inside double quotes in the script, e.g.
            // postJs("getUser","7#abc") loads javascript:getUser("7#abc"). Loading is posted to
            // the UI thread because this may be called from the bridge thread.
            mActivity.runOnUiThread(() -> mWebView.loadUrl("javascript:" + name + "(\"" + putVal + "\")"));
        }
    }

    private void doAliPay(PayInfoVo.DataBean item) {
        // Results go to the page with payType 1: success as 1, cancel as 3, failure as 2 with the
        // error text appended to the message.
        AbsAliPayCallback callback = new AbsAliPayCallback() {
            @Override
            public void onAliPaySuccess() {
                ToastT.success(I18nHelper.getStr(R.string.zhifuchenggong));
                onH5PayBack(1, I18nHelper.getStr(R.string.zhifubaochongzhichenggong), 1);
            }

            @Override
            public void onCancel() {
                ToastT.normal(I18nHelper.getStr(R.string.zhifuquxiao));
                onH5PayBack(3, I18nHelper.getStr(R.string.zhifubaozhifuquxiao), 1);
            }

            @Override
            public void onFailure(String err) {
                ToastT.normal(I18nHelper.getStr(R.string.zhifushibai));
                onH5PayBack(2, I18nHelper.getStr(R.string.code_68a820f9) + err, 1);
            }
        };
        // The version selects pay or payV2, and any other version starts nothing.
        if ("v1".equalsIgnoreCase(item.getVersion())) {
            AliPayInstance.getInstance().pay(mActivity, item.getPay_str(), callback);
        } else if ("v2".equalsIgnoreCase(item.getVersion())) {
            AliPayInstance.getInstance().payV2(mActivity, item.getPay_str(), callback);
        }
    }

    private void onH5PayBack(int status, String message, int payType) {
        // Gson writes the fields by name, giving {"status":…,"msg":…,"type":…}, which is passed to
        // the page's backtogame function.
        PayResultInfo pri = new PayResultInfo(status, message, payType);
        String json = GsonFactory.getSingletonGson().toJson(pri);
        if (null != mWebView) {
            mWebView.loadUrl("javascript:backtogame('" + json + "')");
        }
    }

    /**
     * Field names form the JSON keys the page reads. With the two-argument constructor, type stays
     * 0.
     */
    static class PayResultInfo {
        int status;
        String msg;
        int type;

        public PayResultInfo(int status, String msg) {
            this.status = status;
            this.msg = msg;
        }

        public PayResultInfo(int status, String msg, int type) {
            this.status = status;
            this.msg = msg;
            this.type = type;
        }
    }


    /**
     * 分享结果回调到js
     */
    public void onShareResultToJs(String result){
        if (null != mWebView) {
            // The result is placed inside single quotes as the argument to the page's
            // onShareResult.
            mWebView.loadUrl("javascript:onShareResult('" + result + "')");
        }
    }

    @JavascriptInterface
    public void close() {
        // Ends the hosting activity, or does nothing when no activity was given.
        if (mActivity != null) mActivity.finish();
    }

    @JavascriptInterface
    public void JumpAppAction(String action) {
        // AppJumpAction interprets the action string and runs on the UI thread, since bridge calls
        // arrive on a background thread.
        mActivity.runOnUiThread(() -> {
            AppJumpAction(action);
        });
    }
}
