package com.sy277.app.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sy277.app.base.holder.AbsItemHolder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * A list adapter whose items may be of several classes: each item is shown by the holder bound to
 * its class with {@link Builder#bind}. An item whose class has no holder is shown by the holder of
 * the nearest bound superclass.
 *
 * @param <T> type of the items
 */
public class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Told when an item view is clicked.
     */
    public interface OnItemClickListener {
        void onItemClickListener(View view, int position, Object data);
    }

    /**
     * Builds an adapter from item classes and the holders that show them.
     */
    public static class Builder<T> {
        private final LinkedHashMap<Class<?>, AbsItemHolder> holders = new LinkedHashMap<>();

        /**
         * Items of class clazz are shown by holder; binding a class again replaces its holder.
         */
        public Builder<T> bind(Class<?> clazz, AbsItemHolder holder) {
            holders.put(clazz, holder);
            return this;
        }

        /**
         * The same as {@link #bind}.
         */
        public Builder<T> add(Class<?> clazz, AbsItemHolder holder) {
            return bind(clazz, holder);
        }

        public BaseRecyclerAdapter<T> build() {
            return new BaseRecyclerAdapter<>(holders);
        }
    }

    private final List<T> mData = new ArrayList<>();
    private final List<Class<?>> mClasses = new ArrayList<>();
    private final List<AbsItemHolder> mHolders = new ArrayList<>();
    /**
     * The item holder that made each view holder (view types are not kept when the list wraps this
     * adapter, e.g. with headers).
     */
    private final Map<RecyclerView.ViewHolder, AbsItemHolder> mMadeBy = new WeakHashMap<>();
    private OnItemClickListener mOnItemClickListener;

    private BaseRecyclerAdapter(Map<Class<?>, AbsItemHolder> holders) {
        for (Map.Entry<Class<?>, AbsItemHolder> entry : holders.entrySet()) {
            mClasses.add(entry.getKey());
            mHolders.add(entry.getValue());
        }
    }

    /**
     * Gives every holder the value under key (e.g. the hosting fragment under R.id.tag_fragment).
     */
    public BaseRecyclerAdapter<T> setTag(int key, Object value) {
        for (AbsItemHolder holder : mHolders) {
            holder.setTag(key, value);
        }
        return this;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * The items, in the order shown. Changes need notifyDataSetChanged.
     */
    public List<T> getData() {
        return mData;
    }

    /**
     * Replaces the items with list.
     */
    public void setData(List<? extends T> list) {
        mData.clear();
        if (list != null) {
            mData.addAll(list);
        }
    }

    /**
     * The add methods show what they add (they notify the list).
     */
    public void addData(T item) {
        mData.add(item);
        notifyDataSetChanged();
    }

    public void addData(int position, T item) {
        mData.add(position, item);
        notifyDataSetChanged();
    }

    /**
     * Adds each item of list (nothing for null).
     */
    public void addData(List<? extends T> list) {
        addAllData(list);
    }

    /**
     * Adds each item of list (nothing for null).
     */
    public void addAllData(List<? extends T> list) {
        if (list != null) {
            mData.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Puts item at position in place of the item there.
     */
    public void updateData(T item, int position) {
        mData.set(position, item);
    }

    public void remove(int position) {
        mData.remove(position);
    }

    public void clear() {
        mData.clear();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = mData.get(position);
        Class<?> clazz = item == null ? null : item.getClass();
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            int index = mClasses.indexOf(c);
            if (index >= 0) {
                return index;
            }
        }
        throw new IllegalStateException("No holder bound for item class " + (clazz == null ? "null" : clazz.getName()));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AbsItemHolder itemHolder = mHolders.get(viewType);
        RecyclerView.ViewHolder holder = itemHolder.onCreateViewHolder(parent);
        mMadeBy.put(holder, itemHolder);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        T item = mData.get(position);
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClickListener(v, position, item));
        }
        AbsItemHolder itemHolder = mMadeBy.get(holder);
        if (itemHolder == null) {
            itemHolder = mHolders.get(getItemViewType(position));
        }
        itemHolder.bindViewHolder(holder, item, position);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        AbsItemHolder itemHolder = mMadeBy.get(holder);
        if (itemHolder != null) {
            itemHolder.detachViewHolder(holder);
        }
    }
}
