// Stand-in for Fragmentation's SupportFragment (me.yokeyword.fragmentation.SupportFragment, not
// served by the package registry), over the AndroidX FragmentManager: start() adds the new fragment
// over this one in the same container and the FragmentManager's back stack, pop() goes back, and
// onSupportVisible/onLazyInitView follow what the user actually sees.
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class SupportFragment extends Fragment implements ISupportFragment {

    /** Argument keys: the fragment that started this one, and the startForResult request code. */
    private static final String ARG_FROM = "fragmentation_arg_from";
    private static final String ARG_REQUEST_CODE = "fragmentation_arg_request_code";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected FragmentActivity _mActivity;

    private boolean mSupportVisible;
    private boolean mLazyInitDone;
    private Bundle mSavedInstanceState;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        _mActivity = requireActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVisibleToUser()) {
            dispatchSupportVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchSupportVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) {
            dispatchSupportVisible(isVisibleToUser());
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            dispatchSupportVisible(isVisibleToUser());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Bundle args = getArguments();
        if (isRemoving() && args != null && args.containsKey(ARG_REQUEST_CODE)
                && (_mActivity == null || !_mActivity.isChangingConfigurations())) {
            Fragment from = findFrom();
            if (from instanceof ISupportFragment) {
                int requestCode = args.getInt(ARG_REQUEST_CODE);
                MAIN.post(() -> ((ISupportFragment) from).onFragmentResult(requestCode, Activity.RESULT_CANCELED, null));
            }
        }
    }

    @Override
    public void onSupportVisible() {
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    /** Opens toFragment over this one; back (or its pop) returns here. */
    public void start(ISupportFragment toFragment) {
        startFrom(this, (Fragment) toFragment);
    }

    /** Like start; when toFragment is popped this fragment gets onFragmentResult(requestCode, ..). */
    public void startForResult(ISupportFragment toFragment, int requestCode) {
        arguments((Fragment) toFragment).putInt(ARG_REQUEST_CODE, requestCode);
        start(toFragment);
    }

    /** Opens toFragment in place of this one, so back skips this fragment. */
    public void startWithPop(ISupportFragment toFragment) {
        Fragment to = (Fragment) toFragment;
        FragmentManager fm = getParentFragmentManager();
        int count = fm.getBackStackEntryCount();
        Fragment from = findFrom();
        if (count > 0 && from != null && getTag() != null
                && getTag().equals(fm.getBackStackEntryAt(count - 1).getName())) {
            // This fragment was started on the back stack: go back to the one below, then start.
            fm.popBackStack();
            startFrom(from, to);
        } else {
            fm.beginTransaction()
                    .remove(this)
                    .add(getId(), to, to.getClass().getName())
                    .commitAllowingStateLoss();
        }
    }

    /** Replaces this fragment in its container, optionally on the back stack. */
    public void replaceFragment(ISupportFragment toFragment, boolean addToBackStack) {
        Fragment to = (Fragment) toFragment;
        String tag = to.getClass().getName();
        FragmentTransaction ft = getParentFragmentManager().beginTransaction().replace(getId(), to, tag);
        if (addToBackStack) {
            ft.addToBackStack(tag);
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * Goes back one fragment. With nothing left to go back to, the parent fragment pops, or for a
     * fragment at the bottom of the activity's stack the activity closes.
     */
    public void pop() {
        FragmentManager fm = getParentFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else if (getParentFragment() instanceof SupportFragment) {
            ((SupportFragment) getParentFragment()).pop();
        } else if (_mActivity != null) {
            _mActivity.finish();
        }
    }

    /** Runs the task on the main thread after the pending fragment transactions. */
    public void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    private static void startFrom(Fragment from, Fragment to) {
        FragmentManager fm = from.getParentFragmentManager();
        fm.putFragment(arguments(to), ARG_FROM, from);
        String tag = to.getClass().getName();
        fm.beginTransaction()
                .hide(from)
                .add(from.getId(), to, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    private static Bundle arguments(Fragment fragment) {
        Bundle args = fragment.getArguments();
        if (args == null) {
            args = new Bundle();
            fragment.setArguments(args);
        }
        return args;
    }

    private Fragment findFrom() {
        Bundle args = getArguments();
        if (args == null || !args.containsKey(ARG_FROM) || !isAdded()) {
            return null;
        }
        try {
            return getParentFragmentManager().getFragment(args, ARG_FROM);
        } catch (IllegalStateException e) {
            return null;
        }
    }

    @SuppressWarnings("deprecation")
    private boolean isVisibleToUser() {
        if (isHidden() || !getUserVisibleHint()) {
            return false;
        }
        Fragment parent = getParentFragment();
        if (parent instanceof SupportFragment) {
            return ((SupportFragment) parent).mSupportVisible;
        }
        return parent == null || !parent.isHidden();
    }

    private void dispatchSupportVisible(boolean visible) {
        if (visible == mSupportVisible) {
            return;
        }
        mSupportVisible = visible;
        if (visible) {
            if (!mLazyInitDone) {
                mLazyInitDone = true;
                onLazyInitView(mSavedInstanceState);
            }
            onSupportVisible();
        }
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof SupportFragment && child.isResumed()) {
                    SupportFragment supportChild = (SupportFragment) child;
                    supportChild.dispatchSupportVisible(visible && supportChild.isVisibleToUser());
                }
            }
        }
    }
}
