package com.sy277.app.base.holder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder of one list item, with the context of its view.
 */
public class AbsHolder extends RecyclerView.ViewHolder {
    /**
     * The context of the item view.
     */
    public Context mContext;

    public AbsHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
    }

    /**
     * The view with id inside the item view, or null.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return (T) itemView.findViewById(id);
    }
}
