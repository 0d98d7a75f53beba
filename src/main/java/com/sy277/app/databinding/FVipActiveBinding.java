/*
 * Wraps an already inflated view tree whose root is a LinearLayout and exposes twelve of its
 * children as public final fields. Unlike the dialog bindings, it has no inflate method: callers
 * create the views themselves and call bind. bind looks up every child by ID, including views from
 * the BulletinView and CircleImageView libraries and a TableRow. If all are found, it builds the
 * binding through the private constructor. Otherwise it throws an exception naming the first
 * missing ID.
 */
package com.sy277.app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.allen.library.CircleImageView;
import com.sy277.app.R;

import me.bakumon.library.view.BulletinView;

public final class FVipActiveBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final ImageView background;

    @NonNull
    public final BulletinView bulletinView;

    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final ImageView ivAction;

    @NonNull
    public final ImageView bottomImage;

    @NonNull
    public final ImageView circleImage;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TableRow tableRow;

    @NonNull
    public final TextView integralText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView recordText;

    /**
     * The parameter actionImage is stored in the field ivAction; the other parameters keep their
     * field names.
     */
    private FVipActiveBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView background, @NonNull BulletinView bulletinView,
            @NonNull CircleImageView avatarImage, @NonNull ImageButton backButton,
            @NonNull ImageView actionImage, @NonNull ImageView bottomImage,
            @NonNull ImageView circleImage, @NonNull LinearLayout contentLayout,
            @NonNull TableRow tableRow, @NonNull TextView integralText, @NonNull TextView nameText,
            @NonNull TextView recordText) {
        this.rootLayout = rootView;
        this.background = background;
        this.bulletinView = bulletinView;
        this.avatarImage = avatarImage;
        this.backButton = backButton;
        this.ivAction = actionImage;
        this.bottomImage = bottomImage;
        this.circleImage = circleImage;
        this.contentLayout = contentLayout;
        this.tableRow = tableRow;
        this.integralText = integralText;
        this.nameText = nameText;
        this.recordText = recordText;
    }

    @Override
    public @NonNull
    LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FVipActiveBinding bind(@NonNull View rootView) {

        // id always holds the ID of the lookup in progress, which is how the message below knows
        // which view was absent.
        int id;
        // Twelve lookups run in sequence, and the first null result breaks out and skips the rest;
        // e.g. if R.id.ivBottom is absent, ivCircle through tvRecord are never searched and id
        // equals R.id.ivBottom.
        missingId:
        {
            id = R.id.bg1;
            ImageView background = rootView.findViewById(id);
            if (background == null) {
                break missingId;
            }

            id = R.id.bv;
            // findViewById is generic, so the result is typed by its assignment target; a view of
            // another class under this ID throws ClassCastException here instead of breaking.
            BulletinView bulletinView = rootView.findViewById(id);
            if (bulletinView == null) {
                break missingId;
            }

            id = R.id.civ;
            CircleImageView avatarImage = rootView.findViewById(id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.iBtnBack;
            ImageButton backButton = rootView.findViewById(id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.ivAction;
            ImageView actionImage = rootView.findViewById(id);
            if (actionImage == null) {
                break missingId;
            }

            id = R.id.ivBottom;
            ImageView bottomImage = rootView.findViewById(id);
            if (bottomImage == null) {
                break missingId;
            }

            id = R.id.ivCircle;
            ImageView circleImage = rootView.findViewById(id);
            if (circleImage == null) {
                break missingId;
            }

            // The ID R.id.ll_content_layout is the same one that FVipActiveRecordBinding looks up.
            id = R.id.ll_content_layout;
            LinearLayout contentLayout = rootView.findViewById(id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.tr;
            TableRow tableRow = rootView.findViewById(id);
            if (tableRow == null) {
                break missingId;
            }

            id = R.id.tvIntegral;
            TextView integralText = rootView.findViewById(id);
            if (integralText == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView nameText = rootView.findViewById(id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.tvRecord;
            TextView recordText = rootView.findViewById(id);
            if (recordText == null) {
                break missingId;
            }

            // The root must be a LinearLayout; the arguments follow the lookup order, so
            // reordering them would assign views to the wrong fields.
            return new FVipActiveBinding((LinearLayout) rootView, background, bulletinView,
                    avatarImage, backButton, actionImage, bottomImage, circleImage, contentLayout,
                    tableRow, integralText, nameText, recordText);
        }
        // The numeric ID is turned into its resource name, e.g. one ending in id/ivBottom, before
        // the exception is built.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
