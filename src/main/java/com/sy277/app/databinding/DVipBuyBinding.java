/*
 * Binds the d_vip_buy layout, a ConstraintLayout root holding a background image plus close and
 * title texts. The inflate overloads create the tree and delegate to bind. bind resolves each
 * child by ID in a fixed order and fails fast on the first absent one. The result keeps the root
 * privately and the three children as public final fields.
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
import androidx.viewbinding.ViewBinding;

import com.sy277.app.R;

public final class DVipBuyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView background;

    @NonNull
    public final TextView closeText;

    @NonNull
    public final TextView titleText;

    private DVipBuyBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView background, @NonNull TextView closeText,
            @NonNull TextView titleText) {
        this.rootLayout = rootView;
        this.background = background;
        this.closeText = closeText;
        this.titleText = titleText;
    }

    @Override
    public @NonNull
    ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DVipBuyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DVipBuyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching but with the parent still gives the root layout params
        // derived from that parent; when attachToParent is true, parent must not be null, or
        // addView fails.
        View root = inflater.inflate(R.layout.d_vip_buy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DVipBuyBinding bind(@NonNull View rootView) {

        int id;
        // Leaving this labeled block early means a lookup returned null, and id then still holds
        // that lookup's ID for the error message below.
        missingId:
        {
            id = R.id.ivButtonBg;
            ImageView background = rootView.findViewById(id);
            if (background == null) {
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

            // Only reached when all three lookups succeeded, so every stored field is non-null.
            return new DVipBuyBinding((ConstraintLayout) rootView, background, closeText, titleText);
        }
        // getResourceName turns the numeric ID into its package:type/entry name, e.g. one ending
        // in id/tvClose if the close text was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
