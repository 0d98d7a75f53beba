/*
 * Wraps an existing view tree with a LinearLayout root and exposes its content layout and
 * XRecyclerView as fields. There is no inflate method, so callers pass a view tree they already
 * have to bind. bind looks up both children by ID and builds the binding, or throws an exception
 * naming the first missing ID.
 */
package com.sy277.app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sy277.app.R;

public final class FVipActiveRecordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final XRecyclerView xRlv;

    private FVipActiveRecordBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout contentLayout, @NonNull XRecyclerView recordList) {
        this.rootLayout = rootView;
        this.contentLayout = contentLayout;
        this.xRlv = recordList;
    }

    @Override
    public @NonNull
    LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FVipActiveRecordBinding bind(@NonNull View rootView) {

        int id;
        missingId:
        {
            id = R.id.ll_content_layout;
            LinearLayout contentLayout = rootView.findViewById(id);
            if (contentLayout == null) {
                break missingId;
            }

            // The list under R.id.xRlv is looked up as the library's XRecyclerView and stored in
            // the field xRlv.
            id = R.id.xRlv;
            XRecyclerView recordList = rootView.findViewById(id);
            if (recordList == null) {
                break missingId;
            }

            // Reached only when both lookups succeed; a root that is not a LinearLayout throws
            // ClassCastException.
            return new FVipActiveRecordBinding((LinearLayout) rootView, contentLayout, recordList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
