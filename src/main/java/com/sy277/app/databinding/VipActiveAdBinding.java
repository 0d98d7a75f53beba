/*
 * Wraps a layout rooted at a LinearLayout with one required TextView child. inflate creates it
 * from R.layout.vip_active_ad and delegates to bind, which throws a NullPointerException naming tv
 * if that child is absent.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.sy277.app.R;

public final class VipActiveAdBinding implements ViewBinding {
    public final TextView tv;
    private final LinearLayout rootView;

    private VipActiveAdBinding(LinearLayout rootView, TextView tv) {
        this.rootView = rootView;
        this.tv = tv;
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return getRootView();
    }

    public static VipActiveAdBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static VipActiveAdBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false here so that bind receives the layout root; attaching is
        // done separately with addView, which needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.vip_active_ad, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static VipActiveAdBinding bind(View view) {
        // With a single lookup, no id variable is tracked; the throw below names R.id.tv directly.
        TextView tv = (TextView) view.findViewById(R.id.tv);
        if (tv != null) {
            // Casting the root requires view to be a LinearLayout, otherwise ClassCastException.
            return new VipActiveAdBinding((LinearLayout) view, tv);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv)));
    }
}
