// Stand-in for BulletinView's adapter (me.bakumon.library.adapter.BulletinAdapter, not served by
// the package registry): makes the view of each bulletin item.
package me.bakumon.library.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

public abstract class BulletinAdapter<T> {

    private final List<T> mData;

    public BulletinAdapter(Context context, List<T> data) {
        mData = data;
    }

    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    public abstract View getView(int position);
}
