/*
 * Binds the d_vip_record layout: a ConstraintLayout root holding a background image, a
 * RecyclerView and close and title texts. inflate builds the view tree and passes it to bind. bind
 * looks up four children by ID, in layout order, and keeps them in public final fields. The
 * constructor is private, so instances come only from bind. A missing child stops binding with an
 * exception naming its ID.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sy277.app.R;

public final class DVipRecordBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView background;

    @NonNull
    public final RecyclerView recordList;

    @NonNull
    public final TextView closeText;

    @NonNull
    public final TextView titleText;

    private DVipRecordBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView background, @NonNull RecyclerView recordList,
            @NonNull TextView closeText, @NonNull TextView titleText) {
        this.rootLayout = rootView;
        this.background = background;
        this.recordList = recordList;
        this.closeText = closeText;
        this.titleText = titleText;
    }

    @Override
    public @NonNull
    ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DVipRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DVipRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params but attaching is deferred, so when attachToParent is
        // true a non-null parent is required for addView.
        View root = inflater.inflate(R.layout.d_vip_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DVipRecordBinding bind(@NonNull View rootView) {

        int id;
        // Every lookup assigns its ID to id first; breaking out therefore leaves id pointing at
        // the view that was not found, and later lookups are skipped.
        missingId:
        {
            id = R.id.ivButtonBg;
            ImageView background = rootView.findViewById(id);
            if (background == null) {
                break missingId;
            }

            // The list is looked up as a RecyclerView, and the view under R.id.rlv is stored as
            // recordList.
            id = R.id.rlv;
            RecyclerView recordList = rootView.findViewById(id);
            if (recordList == null) {
                break missingId;
            }

            id = R.id.tvClose;
            TextView closeText = rootView.findViewById(id);
            if (closeText == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout; a different root type throws
            // ClassCastException instead of the missing-view error.
            return new DVipRecordBinding((ConstraintLayout) rootView, background, recordList,
                    closeText, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // For example, if R.id.tvTitle is absent, id still holds it here and the message ends with
        // id/tvTitle.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
