package com.sy277.app.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.lorvinix.base.AbsViewModel;
import com.lorvinix.base.FragmentBarControl;
import com.sy277.app.App;
import com.sy277.app.R;
import com.sy277.app.constants.StateEvents;
import com.sy277.app.core.AppJumpAction;
import com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean;
import com.sy277.app.core.data.model.share.InviteDataVo;
import com.sy277.app.core.ui.eventbus.EventCenter;
import com.sy277.app.core.view.FragmentHolderActivity;
import com.sy277.app.core.view.login.LoginFragment;
import com.sy277.app.model.UserInfoModel;
import com.sy277.app.share.ShareHelper;
import com.sy277.app1.view.GameDetailFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import ui.fragment.SupportFragment;

/**
 * Base of the app's pages. The page layout ({@link #getLayoutResId()}) is shown over an optional top
 * image and under a loading layer: a page starts loading and shows its content with
 * {@link #showSuccess()}. The view model of the type given as VM is made when the page is created,
 * and the page receives the app's {@link EventCenter} events in {@link #onEvent}.
 *
 * @param <VM> the page's view model; none for a page declared without one
 */
public abstract class BaseFragment<VM extends AbsViewModel> extends SupportFragment {
    /**
     * EventCenter code of the invite share data requested for a page (keyed by its state key).
     */
    private static final int EVENT_CODE_INVITE_SHARE_DATA = 20010;

    protected VM mViewModel;

    /**
     * The page layout inflated from {@link #getLayoutResId()}.
     */
    protected View mRootView;

    /**
     * Screen density, to turn dp into pixels; set when the page is created.
     */
    protected float density;

    private FrameLayout mPageLayout;
    private AppCompatImageView mImageTop;
    private View mLoadingLayout;
    private View mErrorLayout;
    private Dialog mLoadingDialog;
    private TextView mLoadingText;

    private boolean mUserSeen;
    private int mLastUid;

    /**
     * Layout of the page.
     */
    public abstract int getLayoutResId();

    /**
     * Id of the view in the page layout that holds the content (hidden while loading); 0 for the
     * whole layout.
     */
    public int getContentResId() {
        return 0;
    }

    /**
     * Key under which events for this page are posted (e.g. its invite share data); null for none.
     */
    public Object getStateEventKey() {
        return null;
    }

    /**
     * How the page wants the status and navigation bars while it is shown; null keeps the
     * activity's.
     */
    public FragmentBarControl barControl() {
        return null;
    }

    public VM getViewModel() {
        return mViewModel;
    }

    public View getRootView() {
        return mRootView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return mRootView == null ? null : (T) mRootView.findViewById(id);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        density = getResources().getDisplayMetrics().density;
        mViewModel = createViewModel();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        mRootView = inflater.inflate(getLayoutResId(), container, false);
        mPageLayout = new FrameLayout(context);
        mPageLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mImageTop = new AppCompatImageView(context);
        mImageTop.setVisibility(View.GONE);
        mPageLayout.addView(mImageTop, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        mPageLayout.addView(mRootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        FrameLayout loading = new FrameLayout(context);
        loading.setClickable(true);
        loading.addView(new ProgressBar(context), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mLoadingLayout = loading;
        mPageLayout.addView(mLoadingLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView retry = new TextView(context);
        retry.setText(R.string.chongshi);
        retry.setGravity(Gravity.CENTER);
        retry.setVisibility(View.GONE);
        retry.setOnClickListener(v -> {
            showLoading();
            onStateRefresh();
        });
        mErrorLayout = retry;
        mPageLayout.addView(mErrorLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return mPageLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showLoading();
        initView(savedInstanceState);
        observeUser();
    }

    /**
     * Sets up the page once its layout exists ({@link #mRootView}).
     */
    public void initView(Bundle savedInstanceState) {
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        FragmentBarControl control = barControl();
        if (control != null && _mActivity != null) {
            BaseActivity.applyBarControl(_mActivity, mRootView, control.getShowStatusBar(), control.getBarVisible(),
                    control.getBarTransEnable(), control.getStatusDarkFont(), control.getTransBarRootView());
        }
    }

    @Override
    public void onDestroyView() {
        loadingComplete();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Receives the app's events. For this page (its state key), page states are shown and the
     * invite share data requested is shared at once; subclasses add their own events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventCenter eventCenter) {
        if (eventCenter == null) {
            return;
        }
        Object key = getStateEventKey();
        if (eventCenter.getEventCode() == StateEvents.EVENT_CODE_PAGE_STATE && key != null && key.equals(eventCenter.getKey())) {
            Object state = eventCenter.getData();
            if (StateEvents.STATE_LOADING.equals(state)) {
                showLoading();
            } else if (StateEvents.STATE_SUCCESS.equals(state)) {
                showSuccess();
            } else if (StateEvents.STATE_ERROR.equals(state)) {
                showError();
            }
            return;
        }
        if (eventCenter.getEventCode() == EVENT_CODE_INVITE_SHARE_DATA && key != null && key.equals(eventCenter.getKey())
                && eventCenter.getData() instanceof InviteDataVo) {
            InviteDataVo vo = (InviteDataVo) eventCenter.getData();
            if (vo.isStateOK()) {
                new ShareHelper(_mActivity, new ShareHelper.OnShareListener() {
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
                }).showShareInviteFriend(vo);
            }
        }
    }

    /**
     * Called after this page's invite link has been shared.
     */
    protected void onShareSuccess() {
    }

    /**
     * Called when a user logs in (again) while the page exists.
     */
    protected void onUserReLogin() {
    }

    /**
     * Called when the user asks to load the page again after loading failed.
     */
    protected void onStateRefresh() {
    }

    // ----- content state

    /**
     * Shows the content and hides the loading layer.
     */
    public void showSuccess() {
        if (mLoadingLayout != null) {
            mLoadingLayout.setVisibility(View.GONE);
        }
        if (mErrorLayout != null) {
            mErrorLayout.setVisibility(View.GONE);
        }
        View content = contentView();
        if (content != null) {
            content.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the content behind the loading layer.
     */
    public void showLoading() {
        View content = contentView();
        if (content != null) {
            content.setVisibility(View.INVISIBLE);
        }
        if (mErrorLayout != null) {
            mErrorLayout.setVisibility(View.GONE);
        }
        if (mLoadingLayout != null) {
            mLoadingLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the content behind the retry layer; a tap on it calls {@link #onStateRefresh()}.
     */
    private void showError() {
        View content = contentView();
        if (content != null) {
            content.setVisibility(View.INVISIBLE);
        }
        if (mLoadingLayout != null) {
            mLoadingLayout.setVisibility(View.GONE);
        }
        if (mErrorLayout != null) {
            mErrorLayout.setVisibility(View.VISIBLE);
        }
    }

    private View contentView() {
        int id = getContentResId();
        View content = id != 0 ? findViewById(id) : null;
        return content != null ? content : mRootView;
    }

    /**
     * Shows a blocking progress dialog.
     */
    public void loading() {
        loading(null);
    }

    /**
     * Shows a blocking progress dialog with message.
     */
    public void loading(String message) {
        if (_mActivity == null || _mActivity.isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            LinearLayout layout = new LinearLayout(_mActivity);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            int pad = dp(20);
            layout.setPadding(pad, pad, pad, pad);
            layout.setBackgroundColor(Color.parseColor("#CC000000"));
            layout.addView(new ProgressBar(_mActivity));
            mLoadingText = new TextView(_mActivity);
            mLoadingText.setTextColor(Color.WHITE);
            layout.addView(mLoadingText);
            mLoadingDialog = new Dialog(_mActivity, R.style.common_dialog);
            mLoadingDialog.setContentView(layout);
            mLoadingDialog.setCancelable(false);
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        mLoadingText.setText(message);
        mLoadingText.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    /**
     * Closes the progress dialog.
     */
    public void loadingComplete() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    // ----- title bar

    /**
     * Shows title in the title bar, with a back button that closes the page.
     */
    public void initActionBackBarAndTitle(String title) {
        initActionBackBarAndTitle(title, true);
    }

    public void initActionBackBarAndTitle(int titleRes) {
        initActionBackBarAndTitle(getS(titleRes), true);
    }

    /**
     * Shows title in the title bar; the back button, which closes the page, is shown when showBack.
     * A page whose layout has a title container (R.id.fl_layout_title) but no title gets a title bar
     * there.
     */
    public void initActionBackBarAndTitle(String title, boolean showBack) {
        ensureTitleBar();
        TextView titleView = findViewById(R.id.tv_title);
        if (titleView != null) {
            titleView.setText(title);
        }
        View back = findViewById(R.id.iv_back);
        if (back != null) {
            back.setVisibility(showBack ? View.VISIBLE : View.GONE);
            back.setOnClickListener(v -> pop());
        }
    }

    /**
     * Image of the title bar's back button.
     */
    public void setActionBackBar(int drawableRes) {
        ensureTitleBar();
        View back = findViewById(R.id.iv_back);
        if (back instanceof ImageView) {
            ((ImageView) back).setImageResource(drawableRes);
        }
    }

    /**
     * Colour (a colour resource) of the title text.
     */
    public void setTitleColor(int colorRes) {
        TextView titleView = findViewById(R.id.tv_title);
        if (titleView != null && getContext() != null) {
            titleView.setTextColor(ContextCompat.getColor(getContext(), colorRes));
        }
    }

    /**
     * Visibility (View.VISIBLE, GONE ...) of the line under the title bar.
     */
    public void setTitleBottomLine(int visibility) {
        View line = findViewById(R.id.vLine);
        if (line != null) {
            line.setVisibility(visibility);
        }
    }

    /**
     * Background colour of the title bar.
     */
    public void setHeaderBackgroundColor(int color) {
        View header = headerView();
        if (header != null) {
            header.setBackgroundColor(color);
        }
    }

    /**
     * Background colour of the whole page.
     */
    public void setRootBackgroundColor(int color) {
        if (mPageLayout != null) {
            mPageLayout.setBackgroundColor(color);
        }
    }

    /**
     * The image behind the top of the page; hidden until the page shows it.
     */
    public AppCompatImageView getImageTop() {
        return mImageTop;
    }

    private View headerView() {
        int[] ids = {R.id.include_header, R.id.header, R.id.fl_layout_title};
        for (int id : ids) {
            View v = findViewById(id);
            if (v != null) {
                return v;
            }
        }
        View title = findViewById(R.id.tv_title);
        return title != null && title.getParent() instanceof View ? (View) title.getParent() : null;
    }

    private void ensureTitleBar() {
        if (findViewById(R.id.tv_title) != null) {
            return;
        }
        View container = findViewById(R.id.fl_layout_title);
        if (!(container instanceof ViewGroup) || getContext() == null) {
            return;
        }
        Context context = getContext();
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.VERTICAL);

        FrameLayout row = new FrameLayout(context);
        AppCompatImageView back = new AppCompatImageView(context);
        back.setId(R.id.iv_back);
        back.setImageResource(R.mipmap.back_black);
        back.setScaleType(ImageView.ScaleType.CENTER);
        row.addView(back, new FrameLayout.LayoutParams(dp(48), dp(48), Gravity.START | Gravity.CENTER_VERTICAL));
        AppCompatTextView title = new AppCompatTextView(context);
        title.setId(R.id.tv_title);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setTextColor(ContextCompat.getColor(context, R.color.c2));
        title.setSingleLine(true);
        title.setEllipsize(TextUtils.TruncateAt.END);
        row.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        bar.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        View line = new View(context);
        line.setId(R.id.vLine);
        line.setBackgroundColor(ContextCompat.getColor(context, R.color.color_f2f2f2));
        bar.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, dp(0.5f))));

        ((ViewGroup) container).addView(bar, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    // ----- status bar

    /**
     * Colours the status bar; darkFont gives it dark icons for a light colour.
     */
    public void setImmersiveStatusBar(boolean darkFont, int color) {
        if (_mActivity != null) {
            BaseActivity.setStatusBarStyle(_mActivity, darkFont, color);
        }
    }

    /**
     * Colours the status bar (0 for transparent), keeping its icons.
     */
    public void setStatusBar(int color) {
        if (_mActivity != null) {
            _mActivity.getWindow().setStatusBarColor(color);
        }
    }

    /**
     * Applies the page's {@link #barControl()} now.
     */
    public void initStatusBar() {
        FragmentBarControl control = barControl();
        if (control != null && _mActivity != null) {
            BaseActivity.applyBarControl(_mActivity, mRootView, control.getShowStatusBar(), control.getBarVisible(),
                    control.getBarTransEnable(), control.getStatusDarkFont(), control.getTransBarRootView());
        }
    }

    // ----- navigation

    /**
     * Opens fragment in a new {@link FragmentHolderActivity}.
     */
    public void startFragment(SupportFragment fragment) {
        FragmentHolderActivity.startFragmentInActivity(_mActivity, fragment);
    }

    /**
     * Opens the detail page of a game.
     */
    public void goGameDetail(int gameid, int gameType) {
        startFragment(GameDetailFragment.Companion.newInstance(gameid, gameType));
    }

    /**
     * Whether a user is logged in; if not, the login page is opened.
     */
    public boolean checkLogin() {
        if (UserInfoModel.Companion.getInstance().isLogined()) {
            return true;
        }
        if (_mActivity != null) {
            FragmentHolderActivity.startFragmentInActivity(_mActivity, LoginFragment.newObj());
        }
        return false;
    }

    /**
     * Goes where a server jump description points (a page, a web address ...).
     */
    public void appJumpAction(AppBaseJumpInfoBean jumpInfo) {
        if (_mActivity != null) {
            new AppJumpAction(_mActivity, this).jumpAction(jumpInfo);
        }
    }

    /**
     * The same as {@link #appJumpAction}.
     */
    public void appJump(AppBaseJumpInfoBean jumpInfo) {
        appJumpAction(jumpInfo);
    }

    // ----- helpers

    /**
     * Shows the picture at url in imageView, cut to a circle.
     */
    public void loadCirclePic(String url, ImageView imageView) {
        if (imageView == null || getContext() == null) {
            return;
        }
        Glide.with(this).load(url).circleCrop().into(imageView);
    }

    public String getS(int resId) {
        Context context = _mActivity != null ? _mActivity : getContext();
        return context != null ? context.getString(resId) : App.getResString(resId);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private void observeUser() {
        UserInfoModel.Companion.getInstance().getUserInfoLiveData().observe(getViewLifecycleOwner(), user -> {
            int uid = user == null ? 0 : user.getUid();
            if (mUserSeen && user != null && uid != mLastUid) {
                onUserReLogin();
            }
            mUserSeen = true;
            mLastUid = uid;
        });
    }

    @SuppressWarnings("unchecked")
    private VM createViewModel() {
        Class<?> vmClass = viewModelClass();
        if (vmClass == null) {
            return null;
        }
        try {
            return (VM) new ViewModelProvider(this).get((Class<? extends ViewModel>) vmClass);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The VM class named by the first declaration up the class chain that gives one.
     */
    private Class<?> viewModelClass() {
        for (Class<?> c = getClass(); c != null && c != BaseFragment.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    Class<?> raw = arg instanceof Class ? (Class<?>) arg
                            : arg instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) arg).getRawType() : null;
                    if (raw != null && AbsViewModel.class.isAssignableFrom(raw) && !Modifier.isAbstract(raw.getModifiers())) {
                        return raw;
                    }
                }
            }
        }
        return null;
    }
}
