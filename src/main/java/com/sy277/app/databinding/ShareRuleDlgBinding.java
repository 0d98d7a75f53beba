/*
 * Binds a layout rooted at a ConstraintLayout to typed fields for one image child and two text
 * children. The inflate overloads create the view from R.layout.share_rule_dlg and hand it to
 * bind, which checks each child in order and throws naming the first one missing; bind also
 * accepts a view inflated elsewhere.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sy277.app.R;

public final class ShareRuleDlgBinding implements ViewBinding {
    public final ImageView bg;
    public final TextView tv;
    public final TextView tvTitle;
    private final ConstraintLayout rootView;

    private ShareRuleDlgBinding(ConstraintLayout rootView, ImageView bg, TextView tv, TextView tvTitle) {
        this.rootView = rootView;
        this.bg = bg;
        this.tv = tv;
        this.tvTitle = tvTitle;
    }

    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return getRootView();
    }

    public static ShareRuleDlgBinding inflate(LayoutInflater layoutInflater) {
        // Passes a null parent and false, so the view is created without being attached anywhere.
        return inflate(layoutInflater, null, false);
    }

    public static ShareRuleDlgBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so the call returns the layout
        // root rather than the parent, which is what bind needs.
        View inflate = layoutInflater.inflate(R.layout.share_rule_dlg, viewGroup, false);
        if (attachToParent) {
            // With attachToParent true, viewGroup must be non-null because addView is called on it
            // directly.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ShareRuleDlgBinding bind(View view) {
        int i = R.id.bg;
        ImageView bg = (ImageView) view.findViewById(R.id.bg);
        if (bg != null) {
            i = R.id.tv;
            TextView tv = (TextView) view.findViewById(R.id.tv);
            if (tv != null) {
                i = R.id.tvTitle;
                TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
                if (tvTitle != null) {
                    return new ShareRuleDlgBinding((ConstraintLayout) view, bg, tv, tvTitle);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
