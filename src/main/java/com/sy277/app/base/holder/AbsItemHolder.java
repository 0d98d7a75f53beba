package com.sy277.app.base.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.sy277.app.R;
import com.sy277.app.base.BaseFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows one type of item in a {@link com.sy277.app.base.BaseRecyclerAdapter}: the adapter inflates
 * {@link #getLayoutResId()}, hands the view to {@link #initView(View)}, wraps it with
 * {@link #createViewHolder(View)} and binds each item with {@link #onBindViewHolder}.
 *
 * @param <T>  type of the items this holder shows
 * @param <VH> type of its view holder
 */
public abstract class AbsItemHolder<T, VH extends RecyclerView.ViewHolder> {
    protected Context mContext;

    /**
     * Values the adapter was given with setTag, by key; e.g. the hosting fragment under
     * R.id.tag_fragment.
     */
    protected Map<Integer, Object> tags = new HashMap<>();

    /**
     * The hosting fragment, when the adapter was given one under R.id.tag_fragment; otherwise null.
     */
    public BaseFragment _mFragment;

    /**
     * Adapter position of the item bound last.
     */
    protected int position;

    public AbsItemHolder(Context context) {
        mContext = context;
    }

    /**
     * Layout of one item.
     */
    public abstract int getLayoutResId();

    /**
     * Wraps a newly inflated item view.
     */
    public abstract VH createViewHolder(View view);

    /**
     * Shows item in the view of holder.
     */
    protected abstract void onBindViewHolder(VH holder, T item);

    /**
     * Called with each newly inflated item view, before it is wrapped; the adapter's tags are set by
     * then.
     */
    protected void initView(View view) {
    }

    /**
     * Called when a view of this holder leaves the window.
     */
    public void onViewDetachedFromWindow(VH holder) {
    }

    /**
     * Stores a tag given to the adapter; a BaseFragment under R.id.tag_fragment also becomes
     * {@link #_mFragment}.
     */
    public void setTag(int key, Object value) {
        tags.put(key, value);
        if (key == R.id.tag_fragment) {
            _mFragment = value instanceof BaseFragment ? (BaseFragment) value : null;
        }
    }

    /**
     * Inflates an item view into parent and wraps it; used by the adapter.
     */
    public VH onCreateViewHolder(ViewGroup parent) {
        if (mContext == null) {
            mContext = parent.getContext();
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutResId(), parent, false);
        initView(view);
        return createViewHolder(view);
    }

    /**
     * Binds item, at position in the adapter, to a view holder made by this holder; used by the
     * adapter.
     */
    @SuppressWarnings("unchecked")
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item, int position) {
        this.position = position;
        onBindViewHolder((VH) holder, (T) item);
    }

    /**
     * Forwards a detached view holder made by this holder; used by the adapter.
     */
    @SuppressWarnings("unchecked")
    public void detachViewHolder(RecyclerView.ViewHolder holder) {
        onViewDetachedFromWindow((VH) holder);
    }

    protected String getS(int resId) {
        return mContext.getString(resId);
    }

    /**
     * Size in pixels of pt points, scaled to the screen as AdaptScreenUtils does.
     */
    protected int pt2px(float pt) {
        return AdaptScreenUtils.pt2Px(pt);
    }
}
