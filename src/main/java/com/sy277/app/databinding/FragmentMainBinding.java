/*
 * Binds the views of the fragment_main layout into typed final fields. These are a FrameLayout
 * root, a few single views and five numbered tab groups. Inflate loads the layout, then bind
 * resolves all nineteen child views by id in a fixed order, and the private constructor stores
 * them with the root. Any id absent from the layout ends bind with an exception naming it, so no
 * binding exists partly filled.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy277.app.R;

/**
 * Constructed only through bind; callers read views from the public fields and use getRoot for the
 * FrameLayout at the top of the layout.
 */
public final class FragmentMainBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout childContainer;

    @NonNull
    public final AppCompatImageView ivTopBg;

    @NonNull
    public final LinearLayout llContentLayout;

    /**
     * rlTabN, tvTabN and vTabN with the same N are separate lookups linked only by their shared
     * number, so code that indexes tabs must pair them itself.
     */
    @NonNull
    public final ConstraintLayout rlTab1;

    @NonNull
    public final ConstraintLayout rlTab2;

    @NonNull
    public final ConstraintLayout rlTab3;

    @NonNull
    public final ConstraintLayout rlTab4;

    @NonNull
    public final ConstraintLayout rlTab5;

    @NonNull
    public final AppCompatTextView tvTab1;

    @NonNull
    public final AppCompatTextView tvTab2;

    @NonNull
    public final AppCompatTextView tvTab3;

    @NonNull
    public final AppCompatTextView tvTab4;

    @NonNull
    public final AppCompatTextView tvTab5;

    /**
     * Typed as plain View, so bind accepts any view class for vBg and the vTab ids; callers
     * needing a subtype must cast.
     */
    @NonNull
    public final View vBg;

    @NonNull
    public final View vTab1;

    @NonNull
    public final View vTab2;

    @NonNull
    public final View vTab3;

    @NonNull
    public final View vTab4;

    @NonNull
    public final View vTab5;

    /**
     * Stores the references as given without checks, relying on bind having already rejected any
     * missing view.
     */
    private FragmentMainBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout childContainer,
            @NonNull AppCompatImageView ivTopBg, @NonNull LinearLayout llContentLayout,
            @NonNull ConstraintLayout rlTab1, @NonNull ConstraintLayout rlTab2,
            @NonNull ConstraintLayout rlTab3, @NonNull ConstraintLayout rlTab4,
            @NonNull ConstraintLayout rlTab5, @NonNull AppCompatTextView tvTab1,
            @NonNull AppCompatTextView tvTab2, @NonNull AppCompatTextView tvTab3,
            @NonNull AppCompatTextView tvTab4, @NonNull AppCompatTextView tvTab5, @NonNull View vBg,
            @NonNull View vTab1, @NonNull View vTab2, @NonNull View vTab3, @NonNull View vTab4,
            @NonNull View vTab5) {
        this.rootView = rootView;
        this.childContainer = childContainer;
        this.ivTopBg = ivTopBg;
        this.llContentLayout = llContentLayout;
        this.rlTab1 = rlTab1;
        this.rlTab2 = rlTab2;
        this.rlTab3 = rlTab3;
        this.rlTab4 = rlTab4;
        this.rlTab5 = rlTab5;
        this.tvTab1 = tvTab1;
        this.tvTab2 = tvTab2;
        this.tvTab3 = tvTab3;
        this.tvTab4 = tvTab4;
        this.tvTab5 = tvTab5;
        this.vBg = vBg;
        this.vTab1 = vTab1;
        this.vTab2 = vTab2;
        this.vTab3 = vTab3;
        this.vTab4 = vTab4;
        this.vTab5 = vTab5;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attach; the root's XML layout params stay
        // unresolved until it is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is kept false here so the returned view is the layout root rather than
        // the parent, which is what bind expects.
        View root = inflater.inflate(R.layout.fragment_main, parent, false);
        // Requires a non-null parent when true; a null parent fails here with NullPointerException
        // before any lookup.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMainBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks straight to the error path below. Because id is assigned before
        // each search, after a break it holds the id not found, and later lookups never run.
        missingId: {
            id = R.id.childContainer;
            FrameLayout childContainer = ViewBindings.findChildViewById(rootView, id);
            if (childContainer == null) {
                break missingId;
            }

            id = R.id.iv_top_bg;
            AppCompatImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
            if (ivTopBg == null) {
                break missingId;
            }

            id = R.id.ll_content_layout;
            LinearLayout llContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (llContentLayout == null) {
                break missingId;
            }

            id = R.id.rlTab1;
            ConstraintLayout rlTab1 = ViewBindings.findChildViewById(rootView, id);
            if (rlTab1 == null) {
                break missingId;
            }

            id = R.id.rlTab2;
            ConstraintLayout rlTab2 = ViewBindings.findChildViewById(rootView, id);
            if (rlTab2 == null) {
                break missingId;
            }

            id = R.id.rlTab3;
            ConstraintLayout rlTab3 = ViewBindings.findChildViewById(rootView, id);
            if (rlTab3 == null) {
                break missingId;
            }

            id = R.id.rlTab4;
            ConstraintLayout rlTab4 = ViewBindings.findChildViewById(rootView, id);
            if (rlTab4 == null) {
                break missingId;
            }

            id = R.id.rlTab5;
            ConstraintLayout rlTab5 = ViewBindings.findChildViewById(rootView, id);
            if (rlTab5 == null) {
                break missingId;
            }

            id = R.id.tvTab1;
            AppCompatTextView tvTab1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTab1 == null) {
                break missingId;
            }

            id = R.id.tvTab2;
            AppCompatTextView tvTab2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTab2 == null) {
                break missingId;
            }

            id = R.id.tvTab3;
            AppCompatTextView tvTab3 = ViewBindings.findChildViewById(rootView, id);
            if (tvTab3 == null) {
                break missingId;
            }

            id = R.id.tvTab4;
            AppCompatTextView tvTab4 = ViewBindings.findChildViewById(rootView, id);
            if (tvTab4 == null) {
                break missingId;
            }

            id = R.id.tvTab5;
            AppCompatTextView tvTab5 = ViewBindings.findChildViewById(rootView, id);
            if (tvTab5 == null) {
                break missingId;
            }

            // vBg is searched after all five text views, so if both vBg and tvTab3 were missing,
            // the message would name tvTab3, the earlier one.
            id = R.id.vBg;
            View vBg = ViewBindings.findChildViewById(rootView, id);
            if (vBg == null) {
                break missingId;
            }

            id = R.id.vTab1;
            View vTab1 = ViewBindings.findChildViewById(rootView, id);
            if (vTab1 == null) {
                break missingId;
            }

            id = R.id.vTab2;
            View vTab2 = ViewBindings.findChildViewById(rootView, id);
            if (vTab2 == null) {
                break missingId;
            }

            id = R.id.vTab3;
            View vTab3 = ViewBindings.findChildViewById(rootView, id);
            if (vTab3 == null) {
                break missingId;
            }

            id = R.id.vTab4;
            View vTab4 = ViewBindings.findChildViewById(rootView, id);
            if (vTab4 == null) {
                break missingId;
            }

            id = R.id.vTab5;
            View vTab5 = ViewBindings.findChildViewById(rootView, id);
            if (vTab5 == null) {
                break missingId;
            }

            // The root is cast, not looked up; a layout whose top view is not a FrameLayout passes
            // every lookup and then fails here with ClassCastException.
            return new FragmentMainBinding((FrameLayout) rootView, childContainer, ivTopBg, llContentLayout,
                    rlTab1, rlTab2, rlTab3, rlTab4, rlTab5, tvTab1, tvTab2, tvTab3, tvTab4, tvTab5, vBg,
                    vTab1, vTab2, vTab3, vTab4, vTab5);
        }
        // Example: rlTab1 and rlTab2 present but rlTab3 absent breaks at the third
        // ConstraintLayout lookup, leaving id at R.id.rlTab3. The thrown message then ends with
        // that id's name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
