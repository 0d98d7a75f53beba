package com.sy277.app.base.holder;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An item holder that takes any item and any view holder, and casts them itself.
 */
public abstract class BaseItemHolder extends AbsItemHolder<Object, RecyclerView.ViewHolder> {

    public BaseItemHolder(Context context) {
        super(context);
    }
}
