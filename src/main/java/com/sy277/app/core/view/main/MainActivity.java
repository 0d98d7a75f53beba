/*
 * Hosts the app's main screen: a bottom navigation bar that swaps tab fragments in one container,
 * plus the popups, deep-link actions and comment sheet launched from it. On start, a cached login
 * is restored, then the intent's splash route and SDK JSON action are handled, and a launch chain
 * runs: version check, then a user-specific dialog, then promotional popups. Customer-service
 * messages are fetched and written to the local database on worker threads. A video comment bottom
 * sheet pages comments and updates liked or replied items in place. A tunnel toggle is also driven
 * through an activity-result launcher.
 */
package com.sy277.app.core.view.main;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lorvinix.base.ActivityBarControl;
import com.lorvinix.util.Logger;
import com.sy277.app.AppBuildConfig;
import com.sy277.app.BaseApp;
import com.sy277.app.R;
import com.sy277.app.base.BaseActivity;
import com.sy277.app.base.BaseRecyclerAdapter;
import com.sy277.app.config.Constants;
import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.data.model.community.CommunityInfoVo;
import com.sy277.app.core.data.model.community.comment.CommentInfoVo;
import com.sy277.app.core.data.model.community.comment.CommentListVo;
import com.sy277.app.core.data.model.message.MessageInfoVo;
import com.sy277.app.core.data.model.message.MessageListVo;
import com.sy277.app.core.data.model.nodata.EmptyDataVo;
import com.sy277.app.core.data.model.sdk.SdkAction;
import com.sy277.app.core.data.model.user.UserInfoVo;
import com.sy277.app.core.data.model.version.VersionVo;
import com.sy277.app.core.data.repository.splash.InitDataHelper;
import com.sy277.app.core.dialog.UpdateHelper;
import com.sy277.app.core.inner.OnBaseCallback;
import com.sy277.app.core.tool.ScreenUtil;
import com.sy277.app.core.tool.ToastT;
import com.sy277.app.core.ui.dialog.CustomDialog;
import com.sy277.app.core.ui.receiver.NetStateReceiver;
import com.sy277.app.core.view.FragmentHolderActivity;
import com.sy277.app.core.view.browser.BrowserActivity;
import com.sy277.app.core.view.community.comment.WriteCommentsFragment;
import com.sy277.app.core.view.kefu.NewKeFuCenterFragment;
import com.sy277.app.core.view.login.LoginActivity;
import com.sy277.app.core.view.pay.RechargeFragment;
import com.sy277.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.sy277.app.core.vm.game.GameViewModel;
import com.sy277.app.core.vm.main.MainViewModel;
import com.sy277.app.databinding.ActivityMainBinding;
import com.sy277.app.databinding.BottomSheetCommentBinding;
import com.sy277.app.databinding.DialogPopsBinding;
import com.sy277.app.databinding.DlgNewUserCouponBinding;
import com.sy277.app.db.table.message.MessageDbHelper;
import com.sy277.app.db.table.message.MessageVo;
import com.sy277.app.download.DownloadContentObserver;
import com.sy277.app.model.UserInfoModel;
import com.sy277.app.utils.AppManager;
import com.sy277.app.utils.BTUtils;
import com.sy277.app1.AppModel;
import com.sy277.app1.core.view.dlg.MainDialogHelper;
import com.sy277.app1.core.view.dlg.OldUserBackDlgHelper;
import com.sy277.app1.core.view.me.ExchangeDialogHelper;
import com.sy277.app1.core.view.me.MeFragment;
import com.sy277.app1.core.view.rebate.AutoRebateFragment;
import com.sy277.app1.model.main.OldUserBackVo;
import com.sy277.app1.model.main.PopDataVo;
import com.sy277.app.core.data.model.pop.PopItemVo;
import com.sy277.app1.model.main.PopVo;
import com.sy277.app1.view.GameDetailFragment;
import com.sy277.app2.model.PddEvent;
import com.sy277.gsonextra.GsonFactory;
import com.sy277.thirdsdk.AnalyticsHelper;
import com.sy277.v21.data.VideoItemBean;
import com.sy277.v21.event.FindEvent;
import com.sy277.v21.ui.MainFragment;
import com.sy277.v21.ui.NewFindFragment;
import com.sy277.v21.ui.adapter.DialogAdapter;
import com.sy277.v21.ui.holder.MainNewCommentItemHolder;
import com.sy277.v26.widget.BottomNavigationLayout;
import com.sy277.v30.cloud.CloudGameFragment;
import com.sy277.wireguard.TunnelHelper;
import com.tencent.mmkv.MMKV;
import com.umeng.umlink.MobclickLink;
import com.umeng.umlink.UMLinkListener;
import com.volcengine.cloudgame.VeGameEngine;

import java.util.Objects;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.Subscribe;

import ui.fragment.SupportFragment;

public class MainActivity extends BaseActivity<MainViewModel> {
    ActivityMainBinding vb;
    /**
     * The fragment currently visible in fl_container. changeTabFragment hides it before showing
     * another and skips the transaction when the target is already this one; onActivityResult also
     * forwards results to it.
     */
    private SupportFragment mContent;
    /**
     * Set on the first getPopData call, so the promotional popup request runs at most once per
     * activity instance even though several branches of the launch chain call getPopData.
     */
    private boolean isShow = false;
    /**
     * Queue walked by showDlg; showIndex is the position of the next item to try and advances when
     * a dialog closes or an item is null.
     */
    private List<PopItemVo> mList = null;
    private int showIndex = 0;
    /**
     * Navigation index of the last tab that actually opened. The cloud tab restores this selection
     * when it refuses to open; the "me" tab stores 4 here although it opens fragment slot 3.
     */
    private int lastPage = 0;
    /**
     * Time of the last back press that showed the exit toast; a second press within
     * BACK_OFF_INTERVAL_TIME milliseconds exits the app.
     */
    private long exitTime;
    private final int BACK_OFF_INTERVAL_TIME = 2000;
    /**
     * Comment sheet state: the list, the open sheet (null when none is showing) and its adapter,
     * all set by showCommentDialog and used by paging, reply and like updates.
     */
    private XRecyclerView xRlv;
    private BottomSheetDialog mSheet;
    private BaseRecyclerAdapter mAdapter;
    private boolean isInstalled = false;
    /**
     * Content observer on the downloads provider URI below, registered in onResume and
     * unregistered in onStop.
     */
    private DownloadContentObserver observer;
    Uri content_uri = Uri.parse("content://downloads/my_downloads");

    /**
     * Guards the new-user coupon dialog so it is offered at most once per activity instance.
     */
    private boolean isNewUserShow = false;
    /**
     * Created lazily by getCommentList; until then setCommentReply and setCommentLike do nothing.
     */
    private GameViewModel gvm;
    /**
     * Page number and game id of the comment list in the open sheet; commentPage restarts at 1 for
     * each new sheet.
     */
    private int commentPage = 1;
    private int gameid = 0;
    /**
     * Tab fragments, created lazily by initFragment and kept so switching tabs only hides and
     * shows them.
     */
    SupportFragment mainTab1Fragment, mainTab2Fragment, mainTab3Fragment, mainTab4Fragment, mainTab5Fragment;

    /**
     * Launcher for the tunnel approval screen; registered in the constructor because AndroidX
     * requires activity-result registration before the activity is started.
     */
    private ActivityResultLauncher<Intent> launcher;

    @Override
    public ActivityBarControl barControl() {
        return new ActivityBarControl(true,
                false,
                true,
                false,
                true
        );
    }

    /**
     * The Handler is built on the constructing thread's looper, so observer callbacks run there.
     * The launcher toggles the tunnel only when the launched screen returns RESULT_OK; any other
     * result leaves the tunnel unchanged.
     */
    public MainActivity() {
        observer = new DownloadContentObserver(new Handler());

        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == RESULT_OK) {
                TunnelHelper.INSTANCE.toggleTunnel();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        NetStateReceiver.isAgreePrivacy = true;
        vb = ActivityMainBinding.bind(getView());
        MMKV.defaultMMKV().encode("IS_STORE_APP", false);
        MMKV.defaultMMKV().encode("SHOW_OLD_USER_BACK", false);
        showSuccess();
        bindView();
        showLaunchDialog();
        getKefuMessageData();
    }

    /**
     * Only the version check starts here; the user dialogs and popups follow from its callback,
     * and only when no update is required.
     */
    private void showLaunchDialog() {
        getAppVersion();
    }

    /**
     * Fetches promotional popups and shows them in one pager dialog. POP_COUNT is raised by one
     * per successful response but written only while the new value is below 5, so the stored value
     * stops at 4: stored 4 becomes 5 and is not saved.
     */
    private void getPopData() {
        if (this.isShow) {
            return;
        }
        // The flag is set before the view-model check, so a missing view model still uses up the
        // single attempt.
        this.isShow = true;
        if (mViewModel == null) return;
        mViewModel.showDialog(new OnBaseCallback<PopVo>() {
            @Override
            public void onSuccess(PopVo data) {
                if (data != null) {
                    int pop_count = MMKV.defaultMMKV().decodeInt("POP_COUNT", 0);
                    pop_count++;
                    if (pop_count < 5) {
                        MMKV.defaultMMKV().encode("POP_COUNT", pop_count);
                    }
                    PopDataVo tipVo = data.getData();
                    if (data.isStateOK() && tipVo != null) {
                        List<PopItemVo> list = tipVo.getList();
                        // An empty or absent list ends the chain with no dialog.
                        if (list == null || list.isEmpty()) return;
                        showNewDialog(list);
                    }
                }
            }
        });
    }

    /**
     * Shows all items in one swipeable dialog with a page indicator, rotating which item appears
     * first on each call. The dialog can be closed by back, an outside touch, the close icon, or
     * the adapter's callback.
     */
    private void showNewDialog(List<PopItemVo> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        AtomicBoolean ab = new AtomicBoolean(true);
        DialogPopsBinding binding = DialogPopsBinding.inflate(getLayoutInflater());

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.vp.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // The pager is made square at screen width, for example 1080 by 1080 pixels on a screen
        // 1080 pixels wide.
        layoutParams.width = layoutParams.height = ScreenUtil.getScreenWidth(this);
        binding.vp.setLayoutParams(layoutParams);
        binding.indicator.setData(list.size());
        binding.indicator.bindViewPager2(binding.vp);

        Dialog dialog = new CustomDialog(this,
                binding.getRoot(),
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        int itemSize = list.size();
        // Rotation of the first item: the stored index is raised by one and wraps to 0 past the
        // end. With 3 items and stored 1 it becomes 2, so items 0 and 2 swap; the next call reads
        // 2, gets 3, wraps to 0 and swaps nothing. A first run reads -1 and gets 0. Only two
        // positions are exchanged, and the caller's list is changed in place.
        int pop_index = MMKV.defaultMMKV().decodeInt("pop_index", -1);
        pop_index++;
        if (pop_index > itemSize - 1) {
            pop_index = 0;
        }
        if (pop_index != 0) {
            PopItemVo zero = list.get(0);
            list.set(0, list.get(pop_index));
            list.set(pop_index, zero);
        }
        MMKV.defaultMMKV().encode("pop_index", pop_index);

        // The adapter's callback closes the dialog; returning true reports it as handled.
        DialogAdapter adapter = new DialogAdapter(this, list, () -> {
            ab.set(false);
            dialog.dismiss();
            return true;
        });
        binding.vp.setAdapter(adapter);

        binding.ivClose.setOnClickListener(v -> dialog.dismiss());

        // Any exception from show is swallowed, so the popup is simply skipped instead of crashing
        // the screen.
        try {
            dialog.show();
        } catch (Exception ignored) {
        }
    }

    /**
     * Starts the sequential queue at its first item.
     */
    private void showDlgs(List<PopItemVo> list) {
        this.mList = list;
        this.showIndex = 0;
        showDlg();
    }

    /**
     * Shows the queued item at showIndex, at most once per day per show_time_type. The day tag is
     * the current time formatted as MMdd, stored under APP_POP_LASTTIME_S plus the type (or the
     * bare key for an empty type). For example, if "0315" is stored and today formats to "0315",
     * the item is skipped. A skipped item does not advance the queue, so nothing later in it is
     * shown by this call.
     */
    private void showDlg() {
        if (null != this.mList && this.mList.size() > this.showIndex) {
            PopItemVo vo = this.mList.get(showIndex);
            if (vo != null) {
                String showTimeType = vo.getShow_time_type();
                if (TextUtils.isEmpty(showTimeType)) {
                    String lastShowTimeTag = MMKV.defaultMMKV().decodeString("APP_POP_LASTTIME_S", "");
                    Long now = System.currentTimeMillis();
                    String nowTimeTag = BTUtils.INSTANCE.formatTimeStamp(now, "MMdd");
                    if (!nowTimeTag.equals(lastShowTimeTag)) {
                        MMKV.defaultMMKV().encode("APP_POP_LASTTIME_S", nowTimeTag);
                        showDialog(vo);
                    }
                } else {
                    String lastShowTimeTag = MMKV.defaultMMKV().decodeString("APP_POP_LASTTIME_S" + showTimeType, "");
                    Long now = System.currentTimeMillis();
                    String nowTimeTag = BTUtils.INSTANCE.formatTimeStamp(now, "MMdd");
                    if (!nowTimeTag.equals(lastShowTimeTag)) {
                        MMKV.defaultMMKV().encode("APP_POP_LASTTIME_S" + showTimeType, nowTimeTag);
                        showDialog(vo);
                    }
                }
            } else {
                // Null items are stepped over by recursing to the next index.
                this.showIndex++;
                showDlg();
            }
        }
    }

    /**
     * When the helper's dialog finishes, its callback moves to the next queued item, which keeps
     * the dialogs one after another instead of stacked.
     */
    private void showDialog(PopItemVo vo) {
        new MainDialogHelper().showDialog(MainActivity.this, vo, () -> {
            showIndex++;
            showDlg();
            return null;
        });
    }

    @Override
    public Object getStateEventKey() {
        return Constants.EVENT_KEY_MAIN_ACTIVITY_PAGE_STATE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A finishing activity returns early so it is not registered as BaseApp.mainActivity and
        // its intent is not handled.
        if (isFinishing()) {
            return;
        }
        AnalyticsHelper.INSTANCE.onMainActivity(this);
        initUmLink();
        // Static reference to the live main screen, cleared in onDestroy only if it still points
        // here.
        BaseApp.mainActivity = this;
        VeGameEngine.getInstance().prepare(this);
        // The cached login is restored before HomePageJump, so SDK actions see the user state
        // before checking whether a switch is needed.
        resumeData();
        HomePageJump(this.getIntent());
    }

    /**
     * Asks for install attribution only when the build enables it, UMLINK_FINISH is false, and no
     * UMLINK_ID is stored. The only result kept is the visitor_id query parameter of the install
     * URI; link and error callbacks do nothing.
     */
    private void initUmLink() {
        //推广下载,进入主页时调用友盟分享统计代码,获取安装参数
        if (AppBuildConfig.INSTANCE.getUMLINK() &&
                !MMKV.defaultMMKV().decodeBool("UMLINK_FINISH", false) &&
                TextUtils.isEmpty(MMKV.defaultMMKV().decodeString("UMLINK_ID"))) {
            MobclickLink.getInstallParams(this, new UMLinkListener() {
                @Override
                public void onLink(String link, HashMap<String, String> param) {
                }

                @Override
                public void onInstall(HashMap<String, String> param, Uri uriData) {
                    if (uriData != null) {
                        String visitor_id = uriData.getQueryParameter("visitor_id");
                        if (!TextUtils.isEmpty(visitor_id)) {
                            MMKV.defaultMMKV().encode("UMLINK_ID", visitor_id);
                        }
                    }
                }

                @Override
                public void onError(String error) {
                }
            });
        }
    }

    /**
     * Restores a login from two cached JSON strings: CACHE_USER_INFO supplies the profile and
     * CACHE_USER supplies the token copied into it. Both must parse to a non-null value with an OK
     * state and data, or no login happens. Runs from onCreate and every onResume, so it also
     * reloads init data when the extend menu is empty and binds the tabs if they were never
     * created.
     */
    private void resumeData() {
        if (!UserInfoModel.Companion.getInstance().isLogined()) {
            String cacheUser = MMKV.defaultMMKV().getString("CACHE_USER", null);
            String cacheUserData = MMKV.defaultMMKV().getString("CACHE_USER_INFO", null);
            if (!TextUtils.isEmpty(cacheUserData)) {
                Type objectType = new TypeToken<UserInfoVo>() {
                }.getType();
                Gson gson = GsonFactory.getSingletonGson();
                // Gson returns null for a null string, so a missing CACHE_USER leaves vo null and
                // skips the login.
                UserInfoVo vo = gson.fromJson(cacheUser, objectType);
                UserInfoVo userInfoVo = gson.fromJson(cacheUserData, objectType);
                if (userInfoVo != null && vo != null) {
                    if (userInfoVo.isStateOK() && userInfoVo.getData() != null) {
                        if (vo.isStateOK() && vo.getData() != null) {
                            UserInfoVo.DataBean userInfo = userInfoVo.getData();
                            userInfo.setToken(vo.getData().getToken());
                            UserInfoModel.Companion.getInstance().login(userInfo);
                        }
                    }
                }
            }
        }
        if (AppModel.INSTANCE.getExtendMenu().isEmpty()) {
            InitDataHelper.resumeInitData();
        }
        if (mainTab1Fragment == null) {
            bindView();
        }
    }

    /**
     * setIntent comes first so later getIntent calls see the new intent; the scheme jump then runs
     * before the extras-based jump.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        setIntent(intent);
        super.onNewIntent(intent);
        processSchemeJump(intent);
        HomePageJump(intent);
    }

    /**
     * A URI whose host equals this app's package name opens the recharge screen, but only when
     * checkUserLogin returns true.
     */
    private void processSchemeJump(Intent intent) {
        Uri data = intent.getData();
        if (data != null) {
            String host = data.getHost();
            if (!TextUtils.isEmpty(host) && host.equals(this.getPackageName())) {
                //直接跳转充值中心
                if (checkUserLogin()) {
                    startFragment(RechargeFragment.Companion.newInstance());
                }
            }
        }
    }

    /**
     * Handles the extras: splash_jump is passed to appJumpAction, then the json extra is parsed as
     * an SdkAction. If isNeedSwitchUser returns true it has already scheduled the jump after the
     * switch; otherwise the jump runs now. The json extra is removed so a later pass over the same
     * intent does not repeat the action. Malformed JSON or other failures are caught and only
     * printed.
     */
    private void HomePageJump(Intent intent) {
        if (intent == null) return;
        try {
            String route = intent.getStringExtra("splash_jump");
            appJumpAction(route);//跳转打开应用

            String str_json = intent.getStringExtra("json");
            Logger.d("SDK_TAG:MainActivity---------json:" + str_json);
            boolean isFromSDK = intent.getBooleanExtra("isFromSDK", false);
            String packageName = intent.getStringExtra("SDKPackageName");

            Logger.d("SDK_TAG:isFromSDK:" + isFromSDK);
            Logger.d("SDK_TAG:SDKPackageName:" + packageName);

            Type objectType = new TypeToken<SdkAction>() {
            }.getType();
            Gson gson = GsonFactory.getSingletonGson();
            SdkAction action = gson.fromJson(str_json, objectType);
            if (null != action) {
                if (!isNeedSwitchUser(isFromSDK, packageName, action)) {
                    sdkActionJump(isFromSDK, packageName, action);
                }
            }
            intent.removeExtra("json");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindView() {
        // Navigation index to screen mapping: 0 home, 1 find and 4 me open tab fragments (4 uses
        // fragment slot 3). Index 3 opens recharge in a separate activity and leaves lastPage
        // unchanged. The cloud tab opens for the CN build or when checkUserLogin returns true;
        // otherwise the bar is set back to lastPage.
        vb.bnl.setCb(new BottomNavigationLayout.OnPageChangeListener() {
            @Override
            public void onPageChange(int index) {
                switch (index) {
                    case 0://游戏
                        initFragment(0);
                        lastPage = 0;
                        break;
                    case 1://找游戏
                        initFragment(1);
                        lastPage = 1;
                        break;
                    case 2://云游戏
                        if (AppModel.INSTANCE.isCN() || checkUserLogin()) {
                            initFragment(2);
                            lastPage = 2;
                        } else {
                            vb.bnl.setIndex(lastPage);
                        }
                        break;
                    case 3://充值
                        if (checkUserLogin()) {
                            startFragment(RechargeFragment.Companion.newInstance(true));
                        }
                        break;
                    case 4://我的
                        initFragment(3);
                        lastPage = 4;
                        break;
                }
            }
        });

        // The shared index is set to 0 before the home fragment is shown, so the bar and the
        // container start on the same tab.
        BottomNavigationLayout.Companion.getIndex().setValue(0);
        initFragment(0);
    }

    /**
     * Switches to bottom tab index (0 home, 1 find, 2 cloud games, 3 recharge, 4 me) as a tap on
     * that tab would.
     */
    public void selectTab(int index) {
        // Does nothing before initViews has created the view binding.
        if (vb != null) {
            vb.bnl.setIndex(index);
        }
    }

    /**
     * Adds the target on first use and only shows it afterwards, hiding the previous one in the
     * same transaction so fragment state is kept. commitAllowingStateLoss lets a switch after
     * onSaveInstanceState go through instead of throwing, at the cost of that transaction possibly
     * being lost.
     */
    private void changeTabFragment(SupportFragment targetFragment) {
        if (mContent == targetFragment) return;

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (!targetFragment.isAdded()) {
            if (mContent != null) {
                transaction.hide(mContent);
            }
            transaction.add(R.id.fl_container, targetFragment).commitAllowingStateLoss();
        } else {
            if (mContent != null) {
                transaction.hide(mContent);
            }
            transaction.show(targetFragment).commitAllowingStateLoss();
        }
        mContent = targetFragment;
    }

    /**
     * Maps a fragment slot to its lazily created tab fragment. Choosing home while it is already
     * visible scrolls its list back to the top instead of switching.
     */
    private void initFragment(int index) {
        switch (index) {
            case 0://游戏
                if (null == mainTab1Fragment) {
                    mainTab1Fragment = new MainFragment();
                } else {
                    if (mContent == mainTab1Fragment) {
                        if (mainTab1Fragment instanceof MainFragment) {
                            ((MainFragment) mainTab1Fragment).backToRecyclerTop();
                        }
                    }
                }
                changeTabFragment(mainTab1Fragment);
                break;
            case 1://找游戏
                if (null == mainTab2Fragment) {
                    mainTab2Fragment = new NewFindFragment();
                }
                changeTabFragment(mainTab2Fragment);
                break;
            case 2://云游戏
                if (null == mainTab3Fragment) {
                    mainTab3Fragment = new CloudGameFragment();
                }
                changeTabFragment(mainTab3Fragment);
                break;
            case 3://我的
                if (null == mainTab5Fragment) {
                    mainTab5Fragment = new MeFragment();
                }
                changeTabFragment(mainTab5Fragment);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Two presses within 2000 ms exit. For example, a press at 10000 shows the toast and
            // stores 10000; a press at 11500 (1500 later) exits, while one at 12500 shows the
            // toast again. exitTime starts at 0, so the first press always shows the toast. The
            // back key is consumed either way.
            if ((System.currentTimeMillis() - exitTime) > BACK_OFF_INTERVAL_TIME) {
                ToastT.normal(getS(R.string.zaianyicituichu) + getResources().getString(R.string.app_277_name));
                exitTime = System.currentTimeMillis();
            } else {
                AppManager.getInstance().AppExit();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setShareInvite() {
        super.setShareInvite();
        // The invite share sheet opens only when both the share helper and the invite data exist
        // after the base setup.
        if (mShareHelper != null) {
            if (inviteDataInfoVo != null) {
                this.mShareHelper.showShareInviteFriend(inviteDataInfoVo);
            }
        }
    }

    @Override
    protected void onShareSuccess() {
        super.onShareSuccess();
        if (this.mViewModel != null) {
            // Reports one successful invite share to the server.
            this.mViewModel.addInviteShare(1);
        }
    }

    /**
     * An update sends the user to UpdateHelper, forced when isforce is 1 and optional for any
     * other value, and the popup chain stops there. Only a successful response saying no update is
     * needed continues to getUserDialog; a failed or empty response ends the chain.
     */
    private void getAppVersion() {
        if (this.mViewModel == null) {
            return;
        }
        this.mViewModel.getAppVersion(new OnBaseCallback<VersionVo>() {
            @Override
            public void onSuccess(VersionVo data) {
                if (data != null && data.isStateOK()) {
                    VersionVo.DataBean vo = data.getData();
                    if (vo != null) {
                        boolean isUpdate = vo.isNeedUpdate();
                        if (isUpdate) {
                            int intIsForce = vo.getIsforce();
                            if (intIsForce == 1) {
                                //强制更新
                                new UpdateHelper(MainActivity.this,
                                        vo.getVername(),
                                        true,
                                        vo.getAppdir(),
                                        vo.getUpdateContent()).startUpdate();
                            } else {
                                //非强制更新
                                new UpdateHelper(MainActivity.this,
                                        vo.getVername(),
                                        false,
                                        vo.getAppdir(),
                                        vo.getUpdateContent()).startUpdate();
                            }
                        } else {
                            getUserDialog();
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds whose update id appears in the underscore-separated list go straight to the
     * promotional popups. Otherwise a logged-in user gets the old-user check, a logged-out user
     * who has neither seen nor opted out of the new-user dialog gets it (its dismissal then calls
     * getPopData), and everyone else gets the popups.
     */
    private void getUserDialog() {
        if (Arrays.asList("2_3_6_7_8_15_24_42".split("_")).contains(AppBuildConfig.INSTANCE.getAPP_UPDATE_ID())) {
            getPopData();
        } else {
            if (UserInfoModel.Companion.getInstance().isLogined()) {
                getOldUserBackCoupon();//老用户召回
            } else if (!isNewUserShow && !MMKV.defaultMMKV().decodeBool("NOT_SHOW_NEW_USER_DIALOG", false)) {
                isNewUserShow = true;
                showNewUserDialog();
            } else {
                getPopData();
            }
        }
    }

    /**
     * Type "1" shows the old-user dialog once per launch, guarded by SHOW_OLD_USER_BACK, and its
     * confirm callback claims the reward with the record id. Type "3" shows the newer dialog while
     * NEW_USER_COME_BACK is false and puts up a floating entry for the content URL. Null data or a
     * failed state falls through to getPopData; types 1 and 3 do not, and any other type shows
     * nothing.
     */
    private void getOldUserBackCoupon() {
        if (this.mViewModel == null) {
            return;
        }
        this.mViewModel.getOldUserBackReward(new OnBaseCallback<OldUserBackVo>() {
            @Override
            public void onSuccess(OldUserBackVo data) {
                if (data != null) {
                    if (data.isStateOK()) {
                        OldUserBackVo.DataBean vo = data.getData();
                        if (vo == null) {
                            getPopData();
                            return;
                        }
                        if (Objects.equals(vo.getType_id(), "1")) {
                            //老用户召回
                            boolean showOldUserBack = MMKV.defaultMMKV().decodeBool("SHOW_OLD_USER_BACK", false);
                            if (!showOldUserBack) {
                                MMKV.defaultMMKV().encode("SHOW_OLD_USER_BACK", true);
                                new OldUserBackDlgHelper().showDlg(MainActivity.this, vo, () -> {
                                    if (mViewModel != null) {
                                        mViewModel.getOldUserReward(MainActivity.this, vo.getMt_record_id());
                                    }
                                    return null;
                                });
                            }
                        } else if (Objects.equals(vo.getType_id(), "3")) {
                            //新版本老用户召回
                            boolean showOldUserBack = MMKV.defaultMMKV().decodeBool("NEW_USER_COME_BACK", false);
                            if (!showOldUserBack) {
                                new OldUserBackDlgHelper().showNewDlg(MainActivity.this, vo);
                            }
                            String url = vo.getContent();
                            if (url != null) {
                                showNewVersionOldUserDialog(url);
                            }
                        }
                    } else {
                        getPopData();
                    }
                }
            }
        });
    }

    /**
     * Shows the draggable floating entry: its image comes from a drawable that must be a
     * BitmapDrawable for the cast to work, a tap opens the URL in the browser screen, and sleep is
     * called on it 3000 ms later. onResume hides it again while logged out.
     */
    private void showNewVersionOldUserDialog(String url) {
        BitmapDrawable drawable = (BitmapDrawable) getDrawable(R.drawable.float_come_back);
        vb.dragView1.setBitmap(drawable.getBitmap());
        vb.dragView1.setOnClickListener(v -> {
            BrowserActivity.newInstance(MainActivity.this, url);
        });
        new Handler().postDelayed(() -> {
            vb.dragView1.sleep();
        }, 3000);
        vb.dragView1.setVisibility(View.VISIBLE);
    }

    //获取客服消息
    private void getKefuMessageData() {
        // Runs only for a logged-in user. The highest stored message id is read on a worker thread
        // so the database is not touched on the UI thread. The request itself is sent from the UI
        // thread with that id, or 0 when nothing is stored, and the returned messages are saved on
        // another worker thread.
        if (!UserInfoModel.Companion.getInstance().isLogined()) {
            return;
        }
        if (mViewModel == null) {
            return;
        }
        Runnable runnable = () -> {
            MessageVo vo = MessageDbHelper.getInstance().getMaxIdMessageVo(1);
            runOnUiThread(() -> {
                int max_message_id = (vo != null) ? vo.getMessage_id() : 0;
                mViewModel.getKefuMessageData(getStateEventKey().toString(), max_message_id, new OnBaseCallback<MessageListVo>() {
                    @Override
                    public void onSuccess(MessageListVo data) {
                        if (data != null && data.isStateOK()) {
                            //保存到数据库
                            saveMessageToDb(data.getData());
                        }
                    }
                });
            });
        };
        new Thread(runnable).start();
    }

    /**
     * Converts each message and saves it, skipping type-4 messages whose action text is empty; a
     * null list saves nothing. The saves run on a new thread, so callers do not wait for them.
     */
    private void saveMessageToDb(List<MessageInfoVo> list) {
        Runnable runnable = () -> {
            if (list != null) {
                for (MessageInfoVo vo : list) {
                    MessageVo messageVo = vo.transformIntoMessageVo();
                    if (messageVo.getMessage_type() == 4 && TextUtils.isEmpty(messageVo.getMessage_content_action_text())) {
                        continue;
                    }
                    MessageDbHelper.getInstance().saveMessageVo(messageVo);
                }
            }
        };
        new Thread(runnable).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded to the visible tab fragment first.
        if (mContent != null) {
            mContent.onActivityResult(requestCode, resultCode, data);
        }
        //评论
        if (requestCode == 1092) {
            if (mSheet != null) {
                mSheet.dismiss();
                mSheet = null;
            }
        }
    }

    /**
     * Every jump target here opens inside FragmentHolderActivity rather than replacing a tab.
     */
    private void startFragment(SupportFragment fragment) {
        FragmentHolderActivity.startFragmentInActivity(MainActivity.this, fragment);
    }

    /**
     * Runs the screen named by the SDK action string; the action matches at most one of the four
     * checks. A game-detail jump needs a non-zero game id. Rebate and pay jumps for a logged-out
     * user first switch to the SDK's uid, token and username, then open their screen; the rebate
     * jump also requires checkUserLogin to return true.
     */
    private void sdkActionJump(boolean isFromSDK, String packageName, SdkAction sdkAction) {
        if (null != sdkAction) {
            int uid = sdkAction.getUid();
            String token = sdkAction.getToken();
            String username = sdkAction.getUsername();

            if ("action_sdk_jump_game_detail".equals(sdkAction.getAction())) {//跳游戏详情
                int gameid = sdkAction.getParams().getGameid();
                int game_type = sdkAction.getParams().getGame_type();
                Logger.d("SDK_TAG:gameid:" + gameid);
                Logger.d("SDK_TAG:game_type:" + game_type);
                if (gameid != 0) {
                    GameDetailFragment fragment = GameDetailFragment.Companion.newInstance(gameid, game_type, isFromSDK, packageName, false);
                    startFragment(fragment);
                }
            }
            if ("action_sdk_jump_customer_service_center".equals(sdkAction.getAction())) {//跳客服中心
                NewKeFuCenterFragment fragment = new NewKeFuCenterFragment();
                startFragment(fragment);
            }
            if ("action_sdk_jump_rebates_center".equals(sdkAction.getAction())) {//跳返利中心
                if (!UserInfoModel.Companion.getInstance().isLogined()) {
                    if (mViewModel != null) {
                        mViewModel.switchUser2(uid, token, username, result -> {
                            if (checkUserLogin()) {
                                AutoRebateFragment fragment = new AutoRebateFragment();
                                startFragment(fragment);
                            }
                        });
                    }
                } else {
                    if (checkUserLogin()) {
                        AutoRebateFragment fragment = new AutoRebateFragment();
                        startFragment(fragment);
                    }
                }
            }
            if ("action_sdk_jump_pay_gold".equals(sdkAction.getAction())) {//跳转去充值页-sdk入口充值中心
                if (!UserInfoModel.Companion.getInstance().isLogined()) {
                    if (mViewModel != null) {
                        mViewModel.switchUser2(uid, token, username, result -> {
                            RechargeFragment fragment = new RechargeFragment();
                            startFragment(fragment);
                        });
                    }
                } else {
                    RechargeFragment fragment = new RechargeFragment();
                    startFragment(fragment);
                }
            }
        }
    }

    /**
     * 判断是否需要进行切换用户
     * @param isFromSDK isFromSDK
     * @param packageName packageName
     * @param sdkAction sdkAction
     * @return true or false
     */
    private boolean isNeedSwitchUser(boolean isFromSDK, String packageName, SdkAction sdkAction) {
        if (null == sdkAction) {
            return false;
        }
        if (sdkAction.getUid() == 0) {
            return false;
        }
        if (TextUtils.isEmpty(sdkAction.getUsername())) {
            return false;
        }

        int uid = sdkAction.getUid();
        String token = sdkAction.getToken();
        String username = sdkAction.getUsername();

        UserInfoVo.DataBean user = UserInfoModel.Companion.getInstance().getUserInfo();
        if (user == null) {
            if (mViewModel != null) {
                mViewModel.switchUser2(uid, token, username, result -> sdkActionJump(isFromSDK, packageName, sdkAction));
            }
            return true;
        }
        if (user.getUid() != sdkAction.getUid()) {//当前登录账号与sdk请求用户不一致
            if (mViewModel != null) {
                mViewModel.showSwitchUserDialog(this, sdkAction, () -> sdkActionJump(isFromSDK, packageName, sdkAction));
            }
            return true;
        }
        return false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the registration in onResume.
        getContentResolver().unregisterContentObserver(observer);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The true flag also delivers changes to descendant URIs of the downloads URI.
        getContentResolver().registerContentObserver(content_uri, true, observer);
        resumeData();
        if (!UserInfoModel.Companion.getInstance().isLogined()) {
            // The floating comeback entry is hidden whenever the screen resumes with no logged-in
            // user.
            vb.dragView1.setVisibility(View.GONE);
        }
    }

    /**
     * The dialog cannot be cancelled by back or an outside touch, so only its two buttons close
     * it. The claim button opens the login screen. The checkbox writes NOT_SHOW_NEW_USER_DIALOG on
     * every toggle, so the choice is kept even if it is changed back. Any dismissal continues the
     * launch chain with getPopData.
     */
    private void showNewUserDialog() {
        DlgNewUserCouponBinding binding = DlgNewUserCouponBinding.inflate(getLayoutInflater());
        Dialog dialog = new CustomDialog(MainActivity.this, binding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        binding.iBtnClose.setOnClickListener(v -> {
            dialog.dismiss();
        });

        binding.ivBtnGet.setOnClickListener(v -> {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            dialog.dismiss();
        });

        binding.cbNoShow.setOnCheckedChangeListener((buttonView, isChecked) -> {
            MMKV.defaultMMKV().encode("NOT_SHOW_NEW_USER_DIALOG", isChecked);
        });
        dialog.setOnDismissListener(d -> getPopData());

        dialog.show();
    }

    @Subscribe
    public void onFindEvent(FindEvent event) {
        NewFindFragment.Companion.setIndex(event.getIndex());
        BottomNavigationLayout.Companion.getIndex().setValue(1);
        initFragment(1);
    }

    @Subscribe
    public void onPddEvent(PddEvent event) {
        // Only builds where isPDD is true show the reward exchange dialog, and only for a
        // non-empty reward list.
        if (event != null) {
            if (!AppBuildConfig.INSTANCE.isPDD()) {
                return;
            }
            if (null == event.getList() || event.getList().isEmpty()) {
                return;
            } ExchangeDialogHelper helper = new ExchangeDialogHelper();
            helper.showPddReward(this, event.getList());
        }
    }


    /**
     * Loads one page of 12 comments for gameid and appends it to mAdapter, which showCommentDialog
     * creates before the first call. A page shorter than 12 turns off further loading; for
     * example, page 3 returning 7 items ends paging. A null list adds the empty-data placeholder.
     * loadMoreComplete runs after every response that reaches onSuccess.
     */
    private void getCommentList() {
        if (gvm == null) gvm = new GameViewModel(BaseApp.instance());
        gvm.getCommentListData(gameid, commentPage, 12, new OnBaseCallback<CommentListVo>() {
            @Override
            public void onSuccess(CommentListVo data) {
                if (data != null && data.isStateOK()) {
                    List<CommentInfoVo.DataBean> list = data.getData();
                    if (list != null) {
                        mAdapter.addAllData(list);
                        mAdapter.notifyDataSetChanged();
                        if (list.size() < 12) {
                            if (xRlv != null) {
                                xRlv.setNoMore(true);
                                xRlv.setLoadingMoreEnabled(false);
                            }
                        }
                    } else {
                        mAdapter.addData(new EmptyDataVo(R.mipmap.img_empty_data_2));
                        mAdapter.notifyDataSetChanged();
                    }
                }
                if (xRlv != null) xRlv.loadMoreComplete();
            }
        });
    }

    /**
     * Builds the sheet only when none is open, so repeated calls while it is showing do nothing.
     * It starts at page 1 for the item's game. The write action opens the comment editor for
     * result 1092, which onActivityResult uses to close the sheet. Back and outside touches do not
     * close it; only the close button or that result does, and any dismissal clears mSheet so the
     * next call rebuilds it.
     */
    public void showCommentDialog(VideoItemBean bean) {
        if (mSheet == null) {
            commentPage = 1;
            gameid = bean.getGameid();
            BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this);
            BottomSheetCommentBinding mBinding = BottomSheetCommentBinding.inflate(getLayoutInflater());

            mBinding.vAction.setOnClickListener(v -> FragmentHolderActivity.startFragmentForResult(this, WriteCommentsFragment.newInstance("" + bean.getGameid(), bean.getGamename()), 1092));
            mBinding.xRlv.setLoadingMoreEnabled(true);
            mBinding.xRlv.setPullRefreshEnabled(false);
            mBinding.xRlv.setLayoutManager(new LinearLayoutManager(this));
            mAdapter = new BaseRecyclerAdapter.Builder<>()
                    .bind(CommentInfoVo.DataBean.class, new MainNewCommentItemHolder(this))
                    .bind(EmptyDataVo.class, new EmptyItemHolder(this)).build();
            mBinding.xRlv.setLoadingListener(new XRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {
                    commentPage = 1;
                    getCommentList();
                }

                @Override
                public void onLoadMore() {
                    commentPage++;
                    getCommentList();
                }
            });
            mBinding.xRlv.setAdapter(mAdapter);
            mBinding.xRlv.setNoMore(false);
            mBinding.close.setOnClickListener(v -> mBottomSheetDialog.dismiss());
            // Kept in a field so getCommentList, setCommentReply and the reply callback can end
            // the list's loading state.
            this.xRlv = mBinding.xRlv;
            getCommentList();
            mBottomSheetDialog.setContentView(mBinding.getRoot());
            mBottomSheetDialog.show();
            mBottomSheetDialog.setCancelable(false);
            mBottomSheetDialog.setCanceledOnTouchOutside(false);

            mBottomSheetDialog.setOnDismissListener(dialog -> mSheet = null);

            mSheet = mBottomSheetDialog;
        }
    }

    /**
     * Sends the reply and, on an OK result, closes the input dialog if it is still showing, shows
     * a success toast and inserts the reply into the comment locally; a failed result shows the
     * server message. onAfter re-enables the passed view and ends list loading whatever the
     * outcome.
     */
    public void setCommentReply(Dialog mDialog, View view, String strContent, String replyTo, int cid, CommentInfoVo.DataBean comment) {
        if (gvm != null) {
            gvm.setCommentReply(cid, strContent, replyTo, new OnBaseCallback<BaseVo>() {
                @Override
                public void onSuccess(BaseVo data) {
                    if (data != null) {
                        if (data.isStateOK()) {
                            if (mDialog != null && mDialog.isShowing()) {
                                mDialog.dismiss();
                            }
                            ToastT.success(getS(R.string.huifuchenggong));
                            refreshCommentReply(strContent, cid, comment);
                        } else {
                            ToastT.error(data.getMsg());
                        }
                    }
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                    view.setEnabled(true);
                    if (xRlv != null) xRlv.loadMoreComplete();
                }
            });
        }
    }

    /**
     * Builds the reply from the logged-in user's id, nickname and icon and applies it only when
     * the comment's cid matches. The reply count rises by one and the reply goes to the front of
     * the list, creating the list when absent, so the newest reply shows first. Nothing changes
     * for a logged-out user.
     */
    public void refreshCommentReply(String content, int cid, CommentInfoVo.DataBean bean) {
        if (UserInfoModel.Companion.getInstance().isLogined()) {
            int uid = UserInfoModel.Companion.getInstance().getUserInfo().getUid();
            String nickName = UserInfoModel.Companion.getInstance().getUserInfo().getUser_nickname();
            String icon = UserInfoModel.Companion.getInstance().getUserInfo().getUser_icon();
            try {
                if (bean.getCid() == cid) {
                    CommentInfoVo.ReplyInfoVo replyVo = new CommentInfoVo.ReplyInfoVo();
                    replyVo.setCid(cid);
                    replyVo.setContent(content);
                    replyVo.setUid(uid);
                    CommunityInfoVo info = new CommunityInfoVo();
                    info.setUser_id(uid);
                    info.setUser_nickname(nickName);
                    info.setUser_icon(icon);
                    replyVo.setCommunity_info(info);
                    bean.setReply_count(bean.getReply_count() + 1);
                    if (bean.getReply_list() == null) {
                        ArrayList<CommentInfoVo.ReplyInfoVo> list = new ArrayList<>();
                        list.add(replyVo);
                        bean.setReply_list(list);
                    } else {
                        bean.getReply_list().add(0, replyVo);
                    }
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * An OK result marks the comment as liked through refreshCommentList with 1; otherwise the
     * server message is shown as an error.
     */
    public void setCommentLike(int cid, CommentInfoVo.DataBean comment) {
        if (gvm != null) {
            gvm.setCommentLike(cid, new OnBaseCallback<BaseVo>() {
                @Override
                public void onSuccess(BaseVo data) {
                    if (data.isStateOK()) {
                        refreshCommentList(cid, 1, comment);
                    } else {
                        ToastT.error(data.getMsg());
                    }
                }
            });
        }
    }

    /**
     * For a logged-in user and a matching cid, sets me_like to the given value and adds one to
     * like_count whatever that value is, for example 5 becomes 6, then redraws the list.
     */
    public void refreshCommentList(int cid, int me_like, CommentInfoVo.DataBean bean) {
        if (UserInfoModel.Companion.getInstance().isLogined()) {
            try {
                if (bean.getCid() == cid) {
                    bean.setMe_like(me_like);
                    bean.setLike_count(bean.getLike_count() + 1);
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onDestroy() {
        // Cleared only if it still points here, so a newer main screen that already registered
        // itself keeps its reference.
        if (BaseApp.mainActivity == this) {
            BaseApp.mainActivity = null;
        }
        super.onDestroy();
    }

    /**
     * TunnelHelper.prepare returns an intent when approval is needed; it is launched through
     * launcher, which toggles the tunnel on RESULT_OK. A null intent toggles the tunnel at once.
     * Exceptions are passed to TunnelHelper.onError.
     */
    public void prepare() {
        try {
            Intent intent = TunnelHelper.INSTANCE.prepare(this);
            if (intent != null) {
                launcher.launch(intent);
            } else {
                TunnelHelper.INSTANCE.toggleTunnel();
            }
        } catch (Exception e) {
            TunnelHelper.INSTANCE.onError(e);
        }
    }
}
