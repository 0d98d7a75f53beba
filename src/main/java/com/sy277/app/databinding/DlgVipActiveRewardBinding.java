/*
 * Binds the dlg_vip_active_reward layout: a ConstraintLayout root with two images and five texts.
 * The inflate overloads build the tree and delegate to bind. bind resolves seven child IDs in
 * order and passes them to the private constructor. The constructor stores them under public
 * fields, some of which keep the layout's short ID names. Binding fails with an exception naming
 * the first ID it cannot find.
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

public final class DlgVipActiveRewardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView background;

    @NonNull
    public final ImageView ivT;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv2;

    @NonNull
    public final TextView tv3;

    @NonNull
    public final TextView buttonText;

    @NonNull
    public final TextView tvInfo;

    /**
     * The parameter names differ from the fields they fill: titleImage goes to ivT, firstText,
     * secondText and thirdText to tv1, tv2 and tv3, and infoText to tvInfo.
     */
    private DlgVipActiveRewardBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView background, @NonNull ImageView titleImage,
            @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText,
            @NonNull TextView buttonText, @NonNull TextView infoText) {
        this.rootLayout = rootView;
        this.background = background;
        this.ivT = titleImage;
        this.tv1 = firstText;
        this.tv2 = secondText;
        this.tv3 = thirdText;
        this.buttonText = buttonText;
        this.tvInfo = infoText;
    }

    @Override
    public @NonNull
    ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DlgVipActiveRewardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DlgVipActiveRewardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only for layout params and never attaches; the attachToParent
        // branch does that itself, so it needs a non-null parent.
        View root = inflater.inflate(R.layout.dlg_vip_active_reward, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DlgVipActiveRewardBinding bind(@NonNull View rootView) {

        int id;
        // The seven lookups run in this order, and each assigns id first; if R.id.tv2 were
        // missing, the block breaks after tv1 with id equal to R.id.tv2, and tv3, tvButton and
        // tvInfo are never looked up.
        missingId:
        {
            id = R.id.bg;
            ImageView background = rootView.findViewById(id);
            if (background == null) {
                break missingId;
            }

            id = R.id.ivT;
            ImageView titleImage = rootView.findViewById(id);
            if (titleImage == null) {
                break missingId;
            }

            id = R.id.tv1;
            TextView firstText = rootView.findViewById(id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.tv2;
            TextView secondText = rootView.findViewById(id);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.tv3;
            TextView thirdText = rootView.findViewById(id);
            if (thirdText == null) {
                break missingId;
            }

            id = R.id.tvButton;
            TextView buttonText = rootView.findViewById(id);
            if (buttonText == null) {
                break missingId;
            }

            id = R.id.tvInfo;
            TextView infoText = rootView.findViewById(id);
            if (infoText == null) {
                break missingId;
            }

            // The constructor arguments follow the lookup order; swapping two TextViews here would
            // compile but bind them to the wrong fields.
            return new DlgVipActiveRewardBinding((ConstraintLayout) rootView, background, titleImage,
                    firstText, secondText, thirdText, buttonText, infoText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The resource name comes from the root view's Resources, so the message reads like
        // "Missing required view with ID: " followed by a name ending in id/tv2.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
