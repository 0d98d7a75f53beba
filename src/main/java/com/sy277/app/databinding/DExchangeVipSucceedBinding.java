/*
 * Binds views from the d_exchange_vip_succeed layout, whose root must be a ConstraintLayout. Both
 * inflate overloads build the view tree and pass it to bind. bind finds the close button, image
 * and text by ID and stores them in final fields. The one-argument inflate uses no parent and does
 * not attach. Callers that already hold the view tree can call bind directly.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sy277.app.R;

public final class DExchangeVipSucceedBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView;

    private DExchangeVipSucceedBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton closeButton, @NonNull ImageView imageView,
            @NonNull TextView textView) {
        this.rootLayout = rootView;
        this.closeButton = closeButton;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    public @NonNull
    ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DExchangeVipSucceedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DExchangeVipSucceedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root, while
        // attaching happens in the next step, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.d_exchange_vip_succeed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DExchangeVipSucceedBinding bind(@NonNull View rootView) {

        int id;
        // Each lookup writes its ID to id before searching, so a break leaves id holding the first
        // view not found; e.g. a missing R.id.iv skips the text lookup, and the message ends in
        // id/iv.
        missingId:
        {
            id = R.id.iBtnClose;
            ImageButton closeButton = rootView.findViewById(id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.iv;
            ImageView imageView = rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.tv;
            TextView textView = rootView.findViewById(id);
            if (textView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root view is not a ConstraintLayout.
            return new DExchangeVipSucceedBinding((ConstraintLayout) rootView, closeButton,
                    imageView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
