package com.sy277.app.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lorvinix.base.AbsViewModel;
import com.lorvinix.base.ActivityBarControl;
import com.lorvinix.event.LiveBus;
import com.sy277.app.config.AppStatusManager;
import com.sy277.app.constants.StateEvents;
import com.sy277.app.core.AppJumpAction;
import com.sy277.app.core.data.model.share.InviteDataVo;
import com.sy277.app.core.ui.eventbus.EventCenter;
import com.sy277.app.core.view.FragmentHolderActivity;
import com.sy277.app.core.view.login.LoginFragment;
import com.sy277.app.model.UserInfoModel;
import com.sy277.app.share.ShareHelper;
import com.sy277.app.utils.AppManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Base of the app's activities. The layout ({@link #getLayoutId()}) is shown under a loading layer
 * until {@link #showSuccess()}; the status and navigation bars follow {@link #barControl()}. The view
 * model of the type given as VM is made when the activity is created, and the activity receives the
 * app's {@link EventCenter} events in {@link #onEvent}.
 *
 * @param <VM> the activity's view model; none for an activity declared without one
 */
public abstract class BaseActivity<VM extends AbsViewModel> extends SupportActivity {
    /**
     * EventCenter code of the invite share data requested for a page (keyed by its state key).
     */
    private static final int EVENT_CODE_INVITE_SHARE_DATA = 20010;

    protected VM mViewModel;

    /**
     * The layout inflated from {@link #getLayoutId()}.
     */
    protected View content;

    /**
     * Shares for this activity; made by {@link #setShareInvite()} or handed over with
     * {@link #setShareHelper}.
     */
    protected ShareHelper mShareHelper;

    /**
     * The invite share data last received for this activity.
     */
    protected InviteDataVo inviteDataInfoVo;

    private View mLoadingLayout;

    public abstract int getLayoutId();

    /**
     * Key under which events for this activity are posted; null for none.
     */
    protected Object getStateEventKey() {
        return null;
    }

    /**
     * How the activity wants the status and navigation bars; null keeps the system's.
     */
    public ActivityBarControl barControl() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        validateAppStatus();
        if (isFinishing()) {
            return;
        }
        mViewModel = createViewModel();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        content = getLayoutInflater().inflate(getLayoutId(), null, false);
        FrameLayout page = new FrameLayout(this);
        page.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout loading = new FrameLayout(this);
        loading.setClickable(true);
        loading.addView(new ProgressBar(this), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mLoadingLayout = loading;
        page.addView(mLoadingLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(page);
        ActivityBarControl control = barControl();
        if (control != null) {
            applyBarControl(this, page, control.getShowStatusBar(), control.getBarVisible(),
                    control.getBarTransEnable(), control.getStatusDarkFont(), control.getTransBarRootView());
        }
        showLoading();
        initViews(savedInstanceState);
        dataObserver();
    }

    /**
     * Sets up the activity once its layout ({@link #content}) is shown.
     */
    public void initViews(Bundle savedInstanceState) {
    }

    /**
     * Registers the activity's LiveBus observers; called after {@link #initViews}.
     */
    protected void dataObserver() {
    }

    /**
     * Checks that the app was started normally. After the system recreated the process to restore
     * this activity, the app is started again from its launcher screen and this activity closes;
     * otherwise the activity is registered with AppManager.
     */
    public void validateAppStatus() {
        if (AppStatusManager.getInstance().getAppStatus() == AppStatusManager.STATUS_FORCE_KILLED) {
            Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
            finish();
            return;
        }
        AppManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The layout inflated from {@link #getLayoutId()}.
     */
    public View getView() {
        return content;
    }

    /**
     * The LiveBus channel of eventKey, to observe.
     */
    protected <T> MutableLiveData<T> registerObserver(Object eventKey, Class<T> tClass) {
        return LiveBus.getDefault().subscribe(eventKey, tClass);
    }

    /**
     * Receives the app's events. For this activity (its state key), the loading layer follows the
     * page states, and the invite share data requested is kept in {@link #inviteDataInfoVo} and
     * {@link #setShareInvite()} is called; subclasses add their own events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventCenter eventCenter) {
        if (eventCenter == null) {
            return;
        }
        Object key = getStateEventKey();
        if (eventCenter.getEventCode() == StateEvents.EVENT_CODE_PAGE_STATE && key != null && key.equals(eventCenter.getKey())) {
            if (StateEvents.STATE_LOADING.equals(eventCenter.getData())) {
                showLoading();
            } else {
                showSuccess();
            }
            return;
        }
        if (eventCenter.getEventCode() == EVENT_CODE_INVITE_SHARE_DATA && key != null && key.equals(eventCenter.getKey())
                && eventCenter.getData() instanceof InviteDataVo) {
            InviteDataVo vo = (InviteDataVo) eventCenter.getData();
            if (vo.isStateOK()) {
                inviteDataInfoVo = vo;
                setShareInvite();
            }
        }
    }

    /**
     * Prepares {@link #mShareHelper} to share the invite in {@link #inviteDataInfoVo}; a share that
     * goes through calls {@link #onShareSuccess()}.
     */
    public void setShareInvite() {
        mShareHelper = new ShareHelper(this, new ShareHelper.OnShareListener() {
            @Override
            public void onSuccess() {
                onShareSuccess();
            }

            @Override
            public void onError(String msg) {
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Called after the invite has been shared.
     */
    protected void onShareSuccess() {
    }

    public void setShareHelper(ShareHelper shareHelper) {
        mShareHelper = shareHelper;
    }

    // ----- content state

    /**
     * Shows the layout and hides the loading layer.
     */
    public void showSuccess() {
        if (mLoadingLayout != null) {
            mLoadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Covers the layout with the loading layer.
     */
    public void showLoading() {
        if (mLoadingLayout != null) {
            mLoadingLayout.setVisibility(View.VISIBLE);
        }
    }

    public String getS(int resId) {
        return getString(resId);
    }

    // ----- navigation

    /**
     * Whether a user is logged in; if not, the login page is opened.
     */
    public boolean checkUserLogin() {
        if (UserInfoModel.Companion.getInstance().isLogined()) {
            return true;
        }
        FragmentHolderActivity.startFragmentInActivity(this, LoginFragment.newObj());
        return false;
    }

    /**
     * Goes where a server jump description (JSON) points; nothing for empty or malformed JSON.
     */
    public void appJumpAction(String json) {
        new AppJumpAction(this).jumpAction(json);
    }

    // ----- bars

    /**
     * Colours the status bar; darkFont gives it dark icons for a light colour.
     */
    public void setImmersiveStatusBar(boolean darkFont, int color) {
        setStatusBarStyle(this, darkFont, color);
    }

    static void setStatusBarStyle(Activity activity, boolean darkFont, int color) {
        Window window = activity.getWindow();
        window.setStatusBarColor(color);
        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(darkFont);
    }

    /**
     * Applies bar flags (see ActivityBarControl) to the window of activity; root is the view padded
     * by the bars when they are transparent and transBarRootView is set.
     */
    static void applyBarControl(Activity activity, View root, boolean showStatusBar, boolean barVisible,
                                boolean barTransEnable, boolean statusDarkFont, boolean transBarRootView) {
        Window window = activity.getWindow();
        WindowCompat.setDecorFitsSystemWindows(window, !barTransEnable);
        if (barTransEnable) {
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        if (showStatusBar) {
            controller.show(WindowInsetsCompat.Type.statusBars());
        } else {
            controller.hide(WindowInsetsCompat.Type.statusBars());
        }
        if (barVisible) {
            controller.show(WindowInsetsCompat.Type.navigationBars());
        } else {
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            controller.hide(WindowInsetsCompat.Type.navigationBars());
        }
        controller.setAppearanceLightStatusBars(statusDarkFont);
        if (root != null) {
            if (barTransEnable && transBarRootView) {
                ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> {
                    Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                    v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                    return WindowInsetsCompat.CONSUMED;
                });
            } else {
                ViewCompat.setOnApplyWindowInsetsListener(root, null);
            }
            ViewCompat.requestApplyInsets(root);
        }
    }

    @SuppressWarnings("unchecked")
    private VM createViewModel() {
        for (Class<?> c = getClass(); c != null && c != BaseActivity.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    Class<?> raw = arg instanceof Class ? (Class<?>) arg
                            : arg instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) arg).getRawType() : null;
                    if (raw != null && AbsViewModel.class.isAssignableFrom(raw) && !Modifier.isAbstract(raw.getModifiers())) {
                        try {
                            return (VM) new ViewModelProvider(this).get((Class<? extends ViewModel>) raw);
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                            return null;
                        }
                    }
                }
            }
        }
        return null;
    }
}
