package com.sy277.app.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lorvinix.base.AbsViewModel;
import com.sy277.app.R;
import com.sy277.app.databinding.FragmentListBinding;

import java.util.List;

/**
 * A page showing one list (the fragment_list layout unless the page gives another): a title area,
 * the list with pull-to-refresh and load-more, and a {@link BaseRecyclerAdapter} the page builds in
 * {@link #createAdapter()}. The page fills it with addData / addAllData and shows the change with
 * {@link #notifyData()}.
 *
 * @param <VM> the page's view model
 */
public abstract class BaseListFragment<VM extends AbsViewModel> extends BaseFragment<VM> implements XRecyclerView.LoadingListener {

    protected XRecyclerView mRecyclerView;

    @SuppressWarnings("rawtypes")
    protected BaseRecyclerAdapter mDelegateAdapter;

    /**
     * The views of fragment_list; null when the page uses another layout.
     */
    protected FragmentListBinding flb;

    protected abstract RecyclerView.LayoutManager createLayoutManager();

    @SuppressWarnings("rawtypes")
    protected abstract BaseRecyclerAdapter createAdapter();

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_list;
    }

    @Override
    public int getContentResId() {
        return R.id.content_layout;
    }

    /**
     * Whether the title area is moved down by the status bar's height when the page is drawn under
     * the status bar.
     */
    protected boolean isAddStatusBarLayout() {
        return false;
    }

    /**
     * Page size of the list's requests.
     */
    public int getPageCount() {
        return 12;
    }

    /**
     * A view to show at the right of the title; null for none.
     */
    protected View getTitleRightView() {
        return null;
    }

    /**
     * Called once, when the page is first shown.
     */
    protected void lazyLoad() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        if (getLayoutResId() == R.layout.fragment_list && mRootView != null) {
            flb = FragmentListBinding.bind(mRootView);
        }
        mRecyclerView = findViewById(R.id.recycler_view);
        mDelegateAdapter = createAdapter();
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(createLayoutManager());
            mRecyclerView.setAdapter(mDelegateAdapter);
            mRecyclerView.setLoadingListener(this);
        }
        View titleArea = findViewById(R.id.fl_layout_title);
        if (titleArea != null && isAddStatusBarLayout()) {
            ViewCompat.setOnApplyWindowInsetsListener(titleArea, (v, insets) -> {
                Insets bars = insets.getInsets(WindowInsetsCompat.Type.statusBars());
                v.setPadding(v.getPaddingLeft(), bars.top, v.getPaddingRight(), v.getPaddingBottom());
                return insets;
            });
            ViewCompat.requestApplyInsets(titleArea);
        }
        View right = getTitleRightView();
        View rightArea = findViewById(R.id.fl_title_right);
        if (right != null && rightArea instanceof ViewGroup) {
            ((ViewGroup) rightArea).addView(right, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            rightArea.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        lazyLoad();
    }

    /**
     * The list was pulled down; the page reloads its first page.
     */
    @Override
    public void onRefresh() {
    }

    /**
     * The list reached its end; the page loads the next page.
     */
    @Override
    public void onLoadMore() {
    }

    // ----- data

    @SuppressWarnings("unchecked")
    public void addData(Object item) {
        if (mDelegateAdapter != null) {
            mDelegateAdapter.addData(item);
        }
    }

    /**
     * Inserts item at position in the list.
     */
    @SuppressWarnings("unchecked")
    public void addData(Object item, int position) {
        if (mDelegateAdapter != null) {
            mDelegateAdapter.addData(position, item);
        }
    }

    @SuppressWarnings("unchecked")
    public void addAllData(List<?> list) {
        if (mDelegateAdapter != null) {
            mDelegateAdapter.addAllData(list);
        }
    }

    public void clearData() {
        if (mDelegateAdapter != null) {
            mDelegateAdapter.clear();
        }
    }

    /**
     * Shows the changes made to the list's items.
     */
    public void notifyData() {
        if (mDelegateAdapter != null) {
            mDelegateAdapter.notifyDataSetChanged();
        }
    }

    // ----- list state

    /**
     * Scrolls the list back to its first item.
     */
    public void listBackTop() {
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    /**
     * Refreshes the list as if pulled down.
     */
    public void setRefresh() {
        if (mRecyclerView != null) {
            mRecyclerView.refresh();
        }
    }

    /**
     * Ends the refresh and load-more indicators.
     */
    public void refreshAndLoadMoreComplete() {
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
            mRecyclerView.loadMoreComplete();
        }
    }

    /**
     * Whether the list has no further page.
     */
    public void setListNoMore(boolean noMore) {
        if (mRecyclerView != null) {
            mRecyclerView.setNoMore(noMore);
        }
    }

    public void setPullRefreshEnabled(boolean enabled) {
        if (mRecyclerView != null) {
            mRecyclerView.setPullRefreshEnabled(enabled);
        }
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        if (mRecyclerView != null) {
            mRecyclerView.setLoadingMoreEnabled(enabled);
        }
    }

    public void setListViewBackgroundColor(int color) {
        if (mRecyclerView != null) {
            mRecyclerView.setBackgroundColor(color);
        }
    }

    // ----- title area

    /**
     * Hides the title area.
     */
    public void hideTitle() {
        View titleArea = findViewById(R.id.fl_layout_title);
        if (titleArea != null) {
            titleArea.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the title area while the list is scrolled down.
     */
    public void hideToolbar() {
        hideTitle();
    }

    /**
     * Shows the title area again.
     */
    public void showToolbar() {
        View titleArea = findViewById(R.id.fl_layout_title);
        if (titleArea != null) {
            titleArea.setVisibility(View.VISIBLE);
        }
    }
}
