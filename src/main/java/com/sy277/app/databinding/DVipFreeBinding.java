/*
 * Binds the d_vip_free layout, a ConstraintLayout root with a background image and two close
 * texts. inflate creates the tree from the layout and hands it to bind, optionally adding it to a
 * parent. bind searches the tree for each ID in turn and either builds the binding or throws. The
 * single-argument inflate is shorthand for no parent and no attach.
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

public final class DVipFreeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView background;

    @NonNull
    public final TextView closeText;

    @NonNull
    public final TextView secondCloseText;

    private DVipFreeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView background, @NonNull TextView closeText,
            @NonNull TextView secondCloseText) {
        this.rootLayout = rootView;
        this.background = background;
        this.closeText = closeText;
        this.secondCloseText = secondCloseText;
    }

    @Override
    public @NonNull
    ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DVipFreeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DVipFreeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView separately lets the parent size the root's layout
        // params without the inflater attaching it; attachToParent true with a null parent fails
        // at addView.
        View root = inflater.inflate(R.layout.d_vip_free, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DVipFreeBinding bind(@NonNull View rootView) {

        int id;
        // The block runs the lookups in order; id is set before each one, so a break leaves it
        // naming the first missing view.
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

            // The second close text comes from R.id.tvClose1 and is stored as secondCloseText.
            id = R.id.tvClose1;
            TextView secondCloseText = rootView.findViewById(id);
            if (secondCloseText == null) {
                break missingId;
            }

            return new DVipFreeBinding((ConstraintLayout) rootView, background, closeText, secondCloseText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as NullPointerException whose message carries the ID's resource
        // name, e.g. ending in id/tvClose1.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
