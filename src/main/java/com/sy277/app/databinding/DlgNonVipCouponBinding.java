/*
 * Binds the dlg_non_vip_coupon layout, a ConstraintLayout root with an action button, a
 * QMUIRoundFrameLayout and a close image button. inflate creates the tree and hands it to bind,
 * adding it to a parent only on request. bind finds each child by ID and keeps the three children
 * in public final fields. A missing child stops binding with an exception that names its ID.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;
import com.sy277.app.R;

public final class DlgNonVipCouponBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final QMUIRoundFrameLayout frameLayout;

    @NonNull
    public final ImageButton closeButton;

    private DlgNonVipCouponBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button actionButton, @NonNull QMUIRoundFrameLayout frameLayout,
            @NonNull ImageButton closeButton) {
        this.rootLayout = rootView;
        this.actionButton = actionButton;
        this.frameLayout = frameLayout;
        this.closeButton = closeButton;
    }

    @Override
    public @NonNull
    ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DlgNonVipCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DlgNonVipCouponBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params; a true attachToParent adds the root
        // afterwards and so needs a non-null parent.
        View root = inflater.inflate(R.layout.dlg_non_vip_coupon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DlgNonVipCouponBinding bind(@NonNull View rootView) {

        int id;
        // id is updated before each search, so breaking out on the first null result leaves the
        // failing ID for the message below.
        missingId:
        {
            id = R.id.btn;
            Button actionButton = rootView.findViewById(id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.frame;
            // The frame is looked up as the library's QMUIRoundFrameLayout type, so the view under
            // R.id.frame is stored as frameLayout.
            QMUIRoundFrameLayout frameLayout = rootView.findViewById(id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.iBtnClose;
            ImageButton closeButton = rootView.findViewById(id);
            if (closeButton == null) {
                break missingId;
            }

            // Reached only once the button, frame and close button are all found; the root must be
            // a ConstraintLayout or the cast throws.
            return new DlgNonVipCouponBinding((ConstraintLayout) rootView, actionButton,
                    frameLayout, closeButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // e.g. a missing R.id.btn yields a NullPointerException whose message ends in id/btn.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
