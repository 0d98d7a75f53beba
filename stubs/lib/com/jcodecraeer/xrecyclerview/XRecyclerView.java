// Stand-in for XRecyclerView (com.jcodecraeer.xrecyclerview.XRecyclerView, not served by the
// package registry): a RecyclerView with a pull-to-refresh header, extra header views and a
// load-more footer around the caller's adapter (joined with a ConcatAdapter).
package com.jcodecraeer.xrecyclerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    /** The header moves by a third of the finger's travel. */
    private static final float DRAG_RATE = 3f;

    private final RefreshHeader mRefreshHeader;
    private final List<View> mHeaderViews = new ArrayList<>();
    private View mFootView;
    private CustomFooterViewCallBack mFooterViewCallBack;
    private final ViewsAdapter mHeaderAdapter = new ViewsAdapter();
    private final ViewsAdapter mFooterAdapter = new ViewsAdapter();

    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean isLoadingData;
    private boolean isNoMore;
    private LoadingListener mLoadingListener;
    private float mLastY = -1;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRefreshHeader = new RefreshHeader(context);
        mFootView = new LoadingFooter(context);
        mFootView.setVisibility(GONE);
        updateWrapViews();
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
        updateWrapViews();
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled && mFooterViewCallBack == null) {
            ((LoadingFooter) mFootView).setState(LoadingFooter.STATE_COMPLETE);
        }
        updateWrapViews();
    }

    public void setRefreshTimeVisible(boolean visible) {
        mRefreshHeader.setTimeVisible(visible);
    }

    /** Adds a view above the list items (below the refresh header). */
    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        updateWrapViews();
    }

    /** Replaces the load-more footer with the caller's view, driven through the callback. */
    public void setFootView(@NonNull View view, @NonNull CustomFooterViewCallBack footerViewCallBack) {
        mFootView = view;
        mFooterViewCallBack = footerViewCallBack;
        updateWrapViews();
    }

    /** Shows the refreshing header and asks the listener to refresh. */
    public void refresh() {
        if (pullRefreshEnabled && mLoadingListener != null) {
            mRefreshHeader.setState(RefreshHeader.STATE_REFRESHING);
            mLoadingListener.onRefresh();
        }
    }

    public void refreshComplete() {
        mRefreshHeader.refreshComplete();
    }

    public void loadMoreComplete() {
        isLoadingData = false;
        if (mFooterViewCallBack != null) {
            mFooterViewCallBack.onLoadMoreComplete(mFootView);
        } else {
            ((LoadingFooter) mFootView).setState(LoadingFooter.STATE_COMPLETE);
        }
    }

    public void setNoMore(boolean noMore) {
        isLoadingData = false;
        isNoMore = noMore;
        if (mFooterViewCallBack != null) {
            mFooterViewCallBack.onSetNoMore(mFootView, noMore);
        } else {
            ((LoadingFooter) mFootView).setState(noMore ? LoadingFooter.STATE_NOMORE : LoadingFooter.STATE_COMPLETE);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (adapter == null) {
            super.setAdapter(null);
            return;
        }
        // getAdapter is not overridden, so it returns this ConcatAdapter instead of the caller's
        // adapter; XRecyclerView itself returns the adapter that was passed in.
        super.setAdapter(new ConcatAdapter(mHeaderAdapter, adapter, mFooterAdapter));
    }

    private void updateWrapViews() {
        List<View> headers = new ArrayList<>();
        if (pullRefreshEnabled) {
            headers.add(mRefreshHeader);
        }
        headers.addAll(mHeaderViews);
        mHeaderAdapter.setViews(headers);
        List<View> footers = new ArrayList<>();
        if (loadingMoreEnabled) {
            footers.add(mFootView);
        }
        mFooterAdapter.setViews(footers);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || mLoadingListener == null || isLoadingData || !loadingMoreEnabled) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int lastVisible;
        if (layoutManager instanceof LinearLayoutManager) {
            lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            lastVisible = -1;
            for (int p : ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null)) {
                lastVisible = Math.max(lastVisible, p);
            }
        } else {
            return;
        }
        int itemCount = layoutManager.getItemCount();
        // Only when the footer is reached and the list is longer than the screen.
        if (layoutManager.getChildCount() > 0 && lastVisible >= itemCount - 1
                && itemCount > layoutManager.getChildCount() && !isNoMore
                && mRefreshHeader.getState() < RefreshHeader.STATE_REFRESHING) {
            isLoadingData = true;
            if (mFooterViewCallBack != null) {
                mFooterViewCallBack.onLoadingMore(mFootView);
            } else {
                ((LoadingFooter) mFootView).setState(LoadingFooter.STATE_LOADING);
            }
            mLoadingListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mLastY == -1) {
                    mLastY = ev.getRawY();
                }
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                if (pullRefreshEnabled && isOnTop()) {
                    mRefreshHeader.onMove(deltaY / DRAG_RATE);
                    if (mRefreshHeader.getVisibleHeight() > 0
                            && mRefreshHeader.getState() < RefreshHeader.STATE_REFRESHING) {
                        return false;
                    }
                }
                break;
            default:
                mLastY = -1;
                if (pullRefreshEnabled && isOnTop() && mRefreshHeader.releaseAction()
                        && mLoadingListener != null) {
                    mLoadingListener.onRefresh();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /** The refresh header is laid out only while the list is scrolled to its top. */
    private boolean isOnTop() {
        return mRefreshHeader.getParent() != null;
    }

    /** Shows a fixed list of views, one view type each. */
    private static final class ViewsAdapter extends Adapter<ViewHolder> {
        private List<View> mViews = new ArrayList<>();

        void setViews(List<View> views) {
            mViews = views;
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            return System.identityHashCode(mViews.get(position));
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = null;
            for (View v : mViews) {
                if (System.identityHashCode(v) == viewType) {
                    view = v;
                }
            }
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            if (!(view.getLayoutParams() instanceof RecyclerView.LayoutParams)) {
                view.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).setFullSpan(true);
            }
            return new ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return mViews.size();
        }
    }

    /** Pull-to-refresh header: a status line and the last refresh time over a growing height. */
    private static final class RefreshHeader extends LinearLayout {
        static final int STATE_NORMAL = 0;
        static final int STATE_RELEASE_TO_REFRESH = 1;
        static final int STATE_REFRESHING = 2;
        static final int STATE_DONE = 3;

        private final LinearLayout mContainer;
        private final TextView mStatusText;
        private final TextView mTimeText;
        private final int mMeasuredHeight;
        private int mState = STATE_NORMAL;
        private long mLastRefreshTime;

        /**
         * This header shows only text lines, without the arrow and progress indicator of
         * XRecyclerView's own refresh header.
         */
        RefreshHeader(Context context) {
            super(context);
            setOrientation(VERTICAL);
            mContainer = new LinearLayout(context);
            mContainer.setOrientation(VERTICAL);
            mContainer.setGravity(Gravity.CENTER);
            mStatusText = new TextView(context);
            mStatusText.setText("下拉刷新");
            mTimeText = new TextView(context);
            mTimeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            mTimeText.setVisibility(GONE);
            mContainer.addView(mStatusText);
            mContainer.addView(mTimeText);
            int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
            mContainer.setPadding(0, padding, 0, padding);
            mContainer.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            mMeasuredHeight = Math.max(mContainer.getMeasuredHeight(), padding * 6);
            addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        }

        void setTimeVisible(boolean visible) {
            mTimeText.setVisibility(visible ? VISIBLE : GONE);
        }

        int getState() {
            return mState;
        }

        int getVisibleHeight() {
            return mContainer.getLayoutParams().height;
        }

        private void setVisibleHeight(int height) {
            LayoutParams lp = (LayoutParams) mContainer.getLayoutParams();
            lp.height = Math.max(0, height);
            mContainer.setLayoutParams(lp);
        }

        void setState(int state) {
            if (state == mState) {
                return;
            }
            switch (state) {
                case STATE_RELEASE_TO_REFRESH:
                    mStatusText.setText("释放立即刷新");
                    break;
                case STATE_REFRESHING:
                    mStatusText.setText("正在刷新...");
                    smoothScrollTo(mMeasuredHeight);
                    break;
                case STATE_DONE:
                    mStatusText.setText("刷新完成");
                    break;
                default:
                    mStatusText.setText("下拉刷新");
                    break;
            }
            if (mLastRefreshTime > 0) {
                mTimeText.setText("上次更新："
                        + new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(mLastRefreshTime)));
            }
            mState = state;
        }

        void onMove(float delta) {
            if (getVisibleHeight() > 0 || delta > 0) {
                setVisibleHeight(getVisibleHeight() + (int) delta);
                if (mState <= STATE_RELEASE_TO_REFRESH) {
                    setState(getVisibleHeight() > mMeasuredHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
                }
            }
        }

        /** Settles the header after the finger lifts; true when a refresh starts. */
        boolean releaseAction() {
            boolean startRefresh = false;
            if (getVisibleHeight() > mMeasuredHeight && mState < STATE_REFRESHING) {
                setState(STATE_REFRESHING);
                startRefresh = true;
            }
            smoothScrollTo(mState == STATE_REFRESHING ? mMeasuredHeight : 0);
            return startRefresh;
        }

        void refreshComplete() {
            mLastRefreshTime = System.currentTimeMillis();
            setState(STATE_DONE);
            postDelayed(() -> {
                smoothScrollTo(0);
                setState(STATE_NORMAL);
            }, 200);
        }

        private void smoothScrollTo(int destHeight) {
            ValueAnimator animator = ValueAnimator.ofInt(getVisibleHeight(), destHeight);
            animator.setDuration(300);
            animator.addUpdateListener(a -> setVisibleHeight((Integer) a.getAnimatedValue()));
            animator.start();
        }
    }

    /** Default load-more footer: a spinner with "loading", or "no more" at the end. */
    private static final class LoadingFooter extends LinearLayout {
        static final int STATE_LOADING = 0;
        static final int STATE_COMPLETE = 1;
        static final int STATE_NOMORE = 2;

        private final ProgressBar mProgress;
        private final TextView mText;

        LoadingFooter(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            setPadding(0, padding, 0, padding);
            mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            mText = new TextView(context);
            addView(mProgress);
            addView(mText);
        }

        void setState(int state) {
            switch (state) {
                case STATE_LOADING:
                    mProgress.setVisibility(VISIBLE);
                    mText.setText("正在加载...");
                    setVisibility(VISIBLE);
                    break;
                case STATE_NOMORE:
                    mProgress.setVisibility(GONE);
                    mText.setText("没有更多了");
                    setVisibility(VISIBLE);
                    break;
                default:
                    setVisibility(GONE);
                    break;
            }
        }
    }
}
