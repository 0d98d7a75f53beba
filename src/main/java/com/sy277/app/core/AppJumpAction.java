/*
 * Turns a jump description (a page type plus optional parameters, given as JSON or as an already
 * parsed bean) into in-app navigation: opening a fragment inside FragmentHolderActivity, starting
 * an activity, opening a web page or showing a share panel. The String entry point parses the JSON
 * and hands the bean to the main dispatcher, which switches on page_type and, for many targets,
 * first calls checkLogin. checkLogin sends logged-out users to the login page and returns false,
 * so the target page is skipped. A separate audit dispatcher handles only game detail and game
 * collection targets, and the invite case may instead ask the hosting fragment's view model for
 * share data.
 */
package com.sy277.app.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatTextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.gson.reflect.TypeToken;
import com.lorvinix.event.LiveBus;
import com.lorvinix.util.Logger;
import com.sy277.app.base.BaseActivity;
import com.sy277.app.base.BaseFragment;
import com.sy277.app.config.Constants;
import com.sy277.app.config.InviteConfig;
import com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean;
import com.sy277.app.core.ui.dialog.CommonDialog;
import com.sy277.app.core.view.FragmentHolderActivity;
import com.sy277.app.core.view.browser.BrowserActivity;
import com.sy277.app.core.view.browser.NoTitleBrowserActivity;
import com.sy277.app.core.view.community.integral.CommunityIntegralMallFragment;
import com.sy277.app.core.view.community.task.NewTaskDailyFragment;
import com.sy277.app.core.view.community.task.NewTaskRookieFragment;
import com.sy277.app.core.view.currency.CurrencyMainFragment;
import com.sy277.app.core.view.invite.InviteFriendFragment;
import com.sy277.app.core.view.kefu.FeedBackFragment;
import com.sy277.app.core.view.kefu.NewKeFuCenterFragment;
import com.sy277.app.core.view.login.LoginFragment;
import com.sy277.app.core.view.main.GameCollectionListFragment;
import com.sy277.app.core.view.pay.RechargeFragment;
import com.sy277.app.core.view.strategy.DiscountStrategyFragment;
import com.sy277.app.core.view.transaction.TransactionMainFragment;
import com.sy277.app.core.view.transfer.TransferMainFragment;
import com.sy277.app.core.view.tryplay.TryGameDetailFragment;
import com.sy277.app.core.view.tryplay.TryGamePlayListFragment;
import com.sy277.app.core.view.user.CertificationFragment;
import com.sy277.app.core.view.user.welfare.GameWelfareFragment;
import com.sy277.app.core.view.user.welfare.MyCouponsListFragment;
import com.sy277.app.core.vm.BaseViewModel;
import com.sy277.app.model.UserInfoModel;
import com.sy277.app.share.ShareHelper;
import com.sy277.app1.AppModel;
import com.sy277.app1.core.view.game.GameGuideInfoFragment;
import com.sy277.app1.core.view.game.GameGuideListFragment;
import com.sy277.app1.core.view.me.MeFragment;
import com.sy277.app1.core.view.plus.PlusActiveFragment;
import com.sy277.app1.core.view.rebate.AutoRebateFragment;
import com.sy277.app1.view.GameDetailFragment;
import com.sy277.app2.jp.JPActivity;
import com.sy277.gsonextra.GsonFactory;
import com.sy277.jp.page.fuli.JPFuliActivity;
import com.sy277.jp.page.plus.JPPlusActivity;
import com.sy277.jp.page.vip88.JP88VipActivity;
import com.sy277.v21.event.FindEvent;
import com.sy277.v21.ui.NewFindGameCenterFragment;
import com.sy277.v30.welfare.WelfareMainFragment;
import com.sy277.v30.wx.WXGameFragment;
import com.sy277.v31.vip.JPVipActivity;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

/**
 * 页面跳转指定功能
 */
public class AppJumpAction {
    /**
     * Context for every launch. It may be null: some branches test it before use and others pass
     * it straight on.
     */
    private Activity mActivity;
    /**
     * Set only by the two-argument constructor and read only by getInviteData. When it is null,
     * the "inivite" case does nothing if the invite config is in share-only mode.
     */
    private BaseFragment mBaseFragment;

    public AppJumpAction(Activity activity) {
        mActivity = activity;
    }

    /**
     * Use this constructor when the caller is a BaseFragment whose view model should load invite
     * share data.
     */
    public AppJumpAction(Activity activity, BaseFragment baseFragment) {
        mActivity = activity;
        mBaseFragment = baseFragment;
    }

    /**
     * Parses the JSON with the shared Gson instance and dispatches the bean. A null parse result
     * is ignored, and any exception (for example malformed JSON) is printed and swallowed, so bad
     * input never navigates anywhere.
     */
    public void jumpAction(String json) {
        try {
            Type type = new TypeToken<AppBaseJumpInfoBean>() {
            }.getType();
            AppBaseJumpInfoBean infoBean = GsonFactory.getSingletonGson().fromJson(json, type);
            if (infoBean != null) {
                jumpAction(infoBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unknown page types match no case and do nothing. The bean is logged as formatted JSON before
     * dispatch, so every handled or ignored jump appears in the log.
     */
    public void jumpAction(AppBaseJumpInfoBean infoBean) {
        if (infoBean == null || infoBean.getPage_type() == null) {
            return;
        }
        Logger.formatJson(GsonFactory.getSingletonGson().toJson(infoBean));
        // May be null. Cases that need parameters test it, and cases that don't (such as "kefu" or
        // "gonglv") ignore it.
        AppBaseJumpInfoBean.ParamBean jumpParam = infoBean.getParam();
        switch (infoBean.getPage_type()) {
            case "login":
                // The return value is unused here. Calling it opens the login page only when the
                // user is logged out, and does nothing otherwise.
                checkLogin();
                break;
            case "gameinfo":
                if (jumpParam != null) {
                    goGameDetail(jumpParam.getGameid(), jumpParam.getGame_type());
                }
                break;
            case "reward":
                // A non-null parameter object is required even though none of its fields is read.
                if (jumpParam != null) {
                    if (checkLogin()) {
                        startFragment(new AutoRebateFragment());
                    }
                }
                break;
            case "share_web_page":
                if (jumpParam != null) {
                    String shareTitle = jumpParam.getShare_title();
                    String shareContent = jumpParam.getShare_text();
                    String shareUrl = jumpParam.getShare_target_url();
                    String shareImg = jumpParam.getShare_image();

                    // Maps each share outcome to a code posted on the browser share callback key:
                    // "1" for success, "-1" for error, "0" for cancel. Listeners on that key can
                    // then tell the outcomes apart.
                    ShareHelper shareHelper = new ShareHelper(mActivity, new ShareHelper.OnShareListener() {
                        @Override
                        public void onSuccess() {
                            LiveBus.getDefault().postEvent(Constants.EVENT_KEY_BROWSER_SHARE_CALLBACK, "1");
                        }

                        @Override
                        public void onError(String msg) {
                            LiveBus.getDefault().postEvent(Constants.EVENT_KEY_BROWSER_SHARE_CALLBACK, "-1");
                        }

                        @Override
                        public void onCancel() {
                            LiveBus.getDefault().postEvent(Constants.EVENT_KEY_BROWSER_SHARE_CALLBACK, "0");
                        }
                    });
                    // The helper is handed to the activity only when it is a BaseActivity. Other
                    // activities still get the share panel.
                    if (mActivity instanceof BaseActivity) {
                        ((BaseActivity) mActivity).setShareHelper(shareHelper);
                    }
                    shareHelper.showNormalShare(shareTitle, shareContent, shareUrl, shareImg);
                }
                break;
            case "gamecenter":
                // The default genre is set to "0" before the event is posted, so whatever handles
                // the event sees the reset value.
                NewFindGameCenterFragment.Companion.setDefaultGenreId("0");
                EventBus.getDefault().post(FindEvent.Companion.game());
                break;
            case "favorite_game"://我的游戏
                // GameWelfareFragment is opened with index 0 here and with index 1 for
                // "card_record", so the two types land on different tabs of the same page.
                if (checkLogin()) startFragment(GameWelfareFragment.newInstance(0));
                break;
            case "coupon_record"://我的优惠券
                if (checkLogin()) {
                    startFragment(new MyCouponsListFragment());
                }
                break;
            case "card_record"://我的消费卡
                if (checkLogin()) startFragment(GameWelfareFragment.newInstance(1));
                break;
            case "user_cert"://账号认证
                if (checkLogin()) {
                    // With no parameters, -1 is passed as the page id.
                    startFragment(CertificationFragment.newInstance(jumpParam != null ? jumpParam.getPage_id() : -1));
                }
                break;
            case "kefu"://客服中心
                startFragment(new NewKeFuCenterFragment());
                break;
            case "inivite"://邀请赚佣金
                if (checkLogin()) {
                    // In share-only mode the invite page is not opened; share data is requested
                    // through the hosting fragment's view model instead.
                    if (InviteConfig.isJustShare()) {
                        getInviteData();
                    } else {
                        startFragment(new InviteFriendFragment());
                    }
                }
                break;
            case "gonglv"://超级折扣
                startFragment(new DiscountStrategyFragment());
                break;
            case "starcoin"://星币购买礼包
                // checkLogin runs first in the && chain. A logged-out user is therefore sent to
                // login, and the activity null and destroyed checks only guard the launch itself.
                if (checkLogin() && mActivity != null && !mActivity.isDestroyed()) {
                    JPActivity.Companion.jump(1, mActivity, true);
                }
                break;
            case "my_page":
                if (checkLogin() && mActivity != null && !mActivity.isDestroyed()) {
                    FragmentHolderActivity.startFragmentInActivity(mActivity, new MeFragment());
                }
                break;
            case "my_daibi":
                //我的代币
                if (checkLogin() && mActivity != null && !mActivity.isDestroyed()) {
                    FragmentHolderActivity.startFragmentInActivity(mActivity, new CurrencyMainFragment());
                }
                break;
            case "transfer":
                //划转中心
                if (checkLogin()) {
                    startFragment(new TransferMainFragment());
                }
                break;
            case "vip_card":
                // vip会员中心
                if (checkLogin() && mActivity != null && !mActivity.isDestroyed()) {
                    mActivity.startActivity(new Intent(mActivity, JPVipActivity.class));
                }
                break;
            case "points_turntable":
                // 积分活动
                if (checkLogin() && mActivity != null && !mActivity.isDestroyed()) {
                    FragmentHolderActivity.startFragmentInActivity(mActivity, new PlusActiveFragment());
                }
                break;
            case "points_mall":
                // 积分商城
                if (checkLogin() && mActivity != null && !mActivity.isDestroyed()) {
                    FragmentHolderActivity.startFragmentInActivity(mActivity, new CommunityIntegralMallFragment());
                }
                break;
            case "daily_task":
                // 每日任务
                if (checkLogin() && mActivity != null && !mActivity.isDestroyed()) {
                    FragmentHolderActivity.startFragmentInActivity(mActivity, new NewTaskDailyFragment());
                }
                break;
            case "newcomer_task":
                // 新手任务
                if (checkLogin() && mActivity != null && !mActivity.isDestroyed()) {
                    FragmentHolderActivity.startFragmentInActivity(mActivity, new NewTaskRookieFragment());
                }
                break;
            case "year_vip":
                // 88vip
                if (checkLogin() && mActivity != null && !mActivity.isDestroyed()) {
                    JP88VipActivity.Companion.jump(mActivity);
                }
                break;
            case "vip_center":
                // plus会员中心
                if (checkLogin()) {
                    // Unlike the neighbouring activity launches, this has no null or destroyed
                    // check on mActivity.
                    JPPlusActivity.Companion.jump(mActivity);
                }
                break;
            case "money":
                //福利返利
                if (checkLogin()) {
                    JPFuliActivity.Companion.jump(mActivity);
                }
                break;
            case "url":
                if (jumpParam != null) {
                    // target_url is preferred and browser_url is the fallback. If both are empty,
                    // nothing opens.
                    if (!TextUtils.isEmpty(jumpParam.getTarget_url())) {
                        BrowserActivity.newInstance(mActivity, jumpParam.getTarget_url());
                    } else {
                        if (!TextUtils.isEmpty(jumpParam.getBrowser_url())) {
                            BrowserActivity.newInstance(mActivity, jumpParam.getBrowser_url());
                        }
                    }
                }
                break;
            case "openBrowser":
                if (jumpParam != null) {
                    Uri webUri = null;
                    // The preference is the reverse of "url": browser_url is tried before
                    // target_url. ActivityUtils starts the ACTION_VIEW intent itself instead of
                    // going through mActivity, so an external handler such as the system browser
                    // can take the link.
                    if (!TextUtils.isEmpty(jumpParam.getBrowser_url())) {
                        webUri = Uri.parse(jumpParam.getBrowser_url());
                        Intent intent = new Intent(
                                Intent.ACTION_VIEW, webUri);
                        ActivityUtils.startActivity(intent);
                    } else {
                        if (!TextUtils.isEmpty(jumpParam.getTarget_url())) {
                            webUri = Uri.parse(jumpParam.getTarget_url());
                            Intent intent = new Intent(
                                    Intent.ACTION_VIEW, webUri);
                            ActivityUtils.startActivity(intent);
                        }
                    }
                }
                break;
            case "web_no_title":
                if (jumpParam != null) {
                    // Same preference as "url": target_url first, then browser_url, but shown in
                    // the browser without a title bar.
                    if (!TextUtils.isEmpty(jumpParam.getTarget_url())) {
                        NoTitleBrowserActivity.newInstance(mActivity, jumpParam.getTarget_url());
                    } else {
                        if (!TextUtils.isEmpty(jumpParam.getBrowser_url())) {
                            NoTitleBrowserActivity.newInstance(mActivity, jumpParam.getBrowser_url());
                        }
                    }
                }
                break;
            case "appopinion":
                //意见反馈
                if (checkLogin()) {
                    startFragment(new FeedBackFragment());
                }
                break;
            case "trade":
                //拍卖行
                if (checkLogin() && mActivity != null && !mActivity.isDestroyed()) {
                    FragmentHolderActivity.startFragmentInActivity(mActivity, new TransactionMainFragment());
                }
                break;
            case "strategy_list":
                // 游戏攻略列表
                startFragment(new GameGuideListFragment());
                break;
            case "strategy_info":
                // 攻略详情
                if (jumpParam != null && !TextUtils.isEmpty(jumpParam.getNewsid())) {
                    try {
                        int newsId = Integer.parseInt(jumpParam.getNewsid());
                        startFragment(GameGuideInfoFragment.Companion.newInstance(newsId));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "trial":
                // 试玩
                try {
                    if (jumpParam != null) {
                        // Only 1 (the trial list) and 0 (one game's trial) are handled; any other
                        // value does nothing. For 0, a non-numeric trial_id throws, and the broad
                        // catch absorbs it.
                        int trialList = jumpParam.getTrial_list(); // 试玩列表 0:试玩游戏 1:试玩列表
                        if (trialList == 1) {
                            //试玩列表
                            startFragment(TryGamePlayListFragment.newInstance());
                        } else if (trialList == 0) {
                            //某个游戏的试玩
                            startFragment(TryGameDetailFragment.newInstance(Integer.parseInt(jumpParam.getTrial_id())));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "wxminigame":
                // 微信小程序游戏
                if (AppModel.INSTANCE.isCN() && mActivity != null && !mActivity.isDestroyed()) {
                    FragmentHolderActivity.startFragmentInActivity(mActivity, new WXGameFragment());
                }
                break;
            case "my_fulibi":
                // 福利币
                if (checkLogin() && mActivity != null && !mActivity.isDestroyed()) {
                    FragmentHolderActivity.startFragmentInActivity(mActivity, new WelfareMainFragment());
                }
                break;
            case "gamelist":
                // 游戏合集
                if (jumpParam != null) {
                    try {
                        // The id is turned into text and parsed back to an int, so 12 becomes "12"
                        // and then 12. A value that doesn't parse throws, is printed, and nothing
                        // opens.
                        startFragment(GameCollectionListFragment.newInstance(Integer.parseInt(String.valueOf(jumpParam.getGame_list_id()))));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "gold":
                //充值
                if (checkLogin()) {
                    // Opens the recharge page with true as its construction flag.
                    startFragment(RechargeFragment.Companion.newInstance(true));
                }
                break;
        }
    }

    /**
     * The same as {@link #jumpAction(AppBaseJumpInfoBean)}.
     */
    public void jump(AppBaseJumpInfoBean infoBean) {
        jumpAction(infoBean);
    }

    //跳转审核版动作
    public void jumpAuditAction(AppBaseJumpInfoBean infoBean) {
        if (infoBean == null || infoBean.getPage_type() == null) return;
        AppBaseJumpInfoBean.ParamBean jumpParam = infoBean.getParam();
        switch (infoBean.getPage_type()) {
            case "gameinfo":
                // Same parameters as the "gameinfo" case in jumpAction: game id plus game type.
                if (jumpParam != null) goGameDetail(jumpParam.getGameid(), jumpParam.getGame_type());
                break;
            case "gamelist":
                // 游戏合集
                if (jumpParam != null) {
                    try {
                        startFragment(GameCollectionListFragment.newInstance(Integer.parseInt(String.valueOf(jumpParam.getGame_list_id()))));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Returns the current login state and, as a side effect, opens the login page when the user is
     * logged out and an activity is present. Callers use the result to skip their own target.
     */
    private boolean checkLogin() {
        boolean isLogined = UserInfoModel.Companion.getInstance().isLogined();
        if (!isLogined) {
            if (mActivity != null) {
                FragmentHolderActivity.startFragmentInActivity(mActivity, LoginFragment.newObj());
            }
        }
        return isLogined;
    }

    private void startFragment(BaseFragment fragment) {
        // No null or destroyed check is made here. Callers that need one test mActivity before
        // calling.
        FragmentHolderActivity.startFragmentInActivity(mActivity, fragment);
    }

    private void goGameDetail(int gameId, int gameType) {
        // Both ids go to the game detail fragment unchanged. Invalid ids are not filtered here.
        startFragment(GameDetailFragment.Companion.newInstance(gameId, gameType));
    }

    private AppCompatTextView mBtnShareWechat;
    private AppCompatTextView mBtnShareCircle;
    private AppCompatTextView mBtnShareQq;
    private AppCompatTextView mBtnShareQzone;
    private AppCompatTextView mBtnShareCopy;
    private CommonDialog minePageShareDialog;

    private void getInviteData() {
        // Runs only when a fragment was given and its view model is a BaseViewModel. The
        // fragment's state event key is cast to String and passed as the key for the share data
        // request.
        if (mBaseFragment != null && mBaseFragment.getViewModel() != null && mBaseFragment.getViewModel() instanceof BaseViewModel) {
            ((BaseViewModel) mBaseFragment.getViewModel()).getShareData((String) mBaseFragment.getStateEventKey());
        }
    }
}
