/*
 * Hosts one fragment inside a generic activity. The static starters put only the fragment's class
 * and its argument bundle into an Intent, so the fragment object passed in is never shown itself,
 * and any state set on it outside its arguments is lost. On a fresh start, initViews rebuilds an
 * instance from those extras and loads it as the root fragment; a class whose name contains
 * "LoginFragment" is built through its own factory rather than by reflection. Resume, stop and
 * destroy are forwarded to the custom-service plugin singleton, and checkClose finishes the
 * activity once at most one fragment is left.
 */
package com.sy277.app.core.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.lorvinix.base.ActivityBarControl;
import com.lorvinix.util.Logger;
import com.qk.plugin.customservice.QKCustomService;
import com.sy277.app.R;
import com.sy277.app.base.BaseActivity;
import com.sy277.app.core.view.login.LoginFragment;

import java.util.List;

import ui.fragment.SupportFragment;

public class FragmentHolderActivity extends BaseActivity {
    /**
     * Extra key under which the fragment's Class is stored as a Serializable; initViews casts it
     * back with an unchecked cast.
     */
    public static final String FRAGMENTCLASS = "FRAGMENTCLASS";
    /**
     * Extra key for the fragment's argument Bundle, which is null when the fragment had no
     * arguments.
     */
    public static final String FRAGMENTEXTRA = "FRAGMENTEXTRA";

    @Override
    public ActivityBarControl barControl() {
        return new ActivityBarControl(true, false, true, false, true);
    }

    public static void startFragmentInActivity(Activity activity, SupportFragment fragment) {
        startFragmentInActivity(activity, fragment, false);
    }

    /**
     * With singleTop true, an instance already at the top of the task gets the intent instead of a
     * new one being stacked on it.
     */
    public static void startFragmentInActivity(Activity activity, SupportFragment fragment, boolean singleTop) {
        Intent intent = new Intent(activity, FragmentHolderActivity.class);
        if (singleTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        intent.putExtra(FRAGMENTCLASS, fragment.getClass());
        intent.putExtra(FRAGMENTEXTRA, fragment.getArguments());
        activity.startActivity(intent);
    }

    /**
     * An Activity goes to the overload without single-top. Any other context, such as the
     * application context, has no task of its own, so FLAG_ACTIVITY_NEW_TASK is needed to start
     * from it. A null context only logs and starts nothing.
     */
    public static void startFragmentInActivity(Context context, SupportFragment fragment) {
        if (context != null) {
            if (context instanceof Activity) {
                Log.e("MNQ", "context is activity");
                startFragmentInActivity((Activity) context, fragment);
            } else {
                Log.e("MNQ", "context is not activity");
                Intent intent = new Intent(context, FragmentHolderActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(FRAGMENTCLASS, fragment.getClass());
                intent.putExtra(FRAGMENTEXTRA, fragment.getArguments());
                context.startActivity(intent);
            }
        } else {
            Log.e("MNQ", "context is null");
        }
    }

    /**
     * Opens fragment in a new FragmentHolderActivity started from activity.
     */
    public static void startFragment(Activity activity, me.yokeyword.fragmentation.SupportFragment fragment) {
        Intent intent = new Intent(activity, FragmentHolderActivity.class);
        intent.putExtra(FRAGMENTCLASS, fragment.getClass());
        intent.putExtra(FRAGMENTEXTRA, fragment.getArguments());
        activity.startActivity(intent);
    }

    /**
     * Opens fragment in a new FragmentHolderActivity; from a context that is not an activity it
     * starts in a new task.
     */
    public static void start(Context context, Fragment fragment) {
        Intent intent = new Intent(context, FragmentHolderActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(FRAGMENTCLASS, fragment.getClass());
        intent.putExtra(FRAGMENTEXTRA, fragment.getArguments());
        context.startActivity(intent);
    }

    /**
     * 打开Fragment，带结果
     *
     * @param activity 上下文activity
     * @param fragment 要展示的fragment
     */
    public static void startFragmentForResult(Activity activity, me.yokeyword.fragmentation.SupportFragment fragment, int requestCode) {
        // This activity has no result logic of its own, so the caller's onActivityResult for
        // requestCode receives whatever result the loaded fragment sets on this activity.
        Intent intent = new Intent(activity, FragmentHolderActivity.class);
        intent.putExtra(FRAGMENTCLASS, fragment.getClass());
        intent.putExtra(FRAGMENTEXTRA, fragment.getArguments());
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fragment_holder;
    }

    /**
     * Android Q 及以上为 Bundle 设置 ClassLoader
     *
     * @param context 上下文
     * @param bundle  bundle
     */
    public void intercept(Context context, Bundle bundle) {
        // Only from Android Q (API 29) up, and only when both arguments are non-null. Giving the
        // bundle the app's class loader lets it unparcel the app's own Parcelable or Serializable
        // values.
        if (null != bundle && null != context && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            bundle.setClassLoader(context.getClassLoader());
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // ADJUST_PAN shifts the window so the focused field stays visible, instead of resizing the
        // layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        showSuccess();

        // Only on a fresh start. After recreation the fragment manager restores the earlier
        // fragments itself, so loading here again would stack a second root.
        if (savedInstanceState == null) {
            if (getIntent() == null) {
                return;
            }
            // A missing extra gives null, and nothing is loaded, which leaves an empty holder on
            // screen.
            Class<? extends SupportFragment> startFragment = (Class<? extends SupportFragment>) getIntent().getSerializableExtra(FRAGMENTCLASS);
            if (startFragment != null) {
                try {
                    Log.e("TAG", startFragment.getName());
                    SupportFragment fragment;
                    // The match is a substring of the fully qualified name, so any class whose
                    // name contains "LoginFragment" uses LoginFragment.newObj(). Every other class
                    // needs a public no-argument constructor for newInstance.
                    if (startFragment.getName().contains("LoginFragment")) {
                        fragment = LoginFragment.newObj();
                    } else {
                        fragment = startFragment.newInstance();
                    }
                    //设置参数
                    Bundle argument = getIntent().getBundleExtra(FRAGMENTEXTRA);
                    // Arguments are set before loadRootFragment, so the fragment already has them
                    // in its creation callbacks. A null bundle leaves whatever arguments the new
                    // instance set for itself.
                    if (null != argument) {
                        fragment.setArguments(argument);
                    }
                    loadRootFragment(R.id.content, fragment);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.d(e.getMessage());
                }
            }
        }
    }

    /**
     * Finishes when the manager holds one fragment or none. For example, with the root plus one
     * pushed fragment the size is 2, and nothing happens.
     */
    public void checkClose() {
        List<Fragment> list = getSupportFragmentManager().getFragments();
        if (list.size() <= 1) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        QKCustomService.getInstance().onResume(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        QKCustomService.getInstance().onDestroy(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        QKCustomService.getInstance().onStop(this);
    }

    @Override
    public Object getStateEventKey() {
        return null;
    }
}
