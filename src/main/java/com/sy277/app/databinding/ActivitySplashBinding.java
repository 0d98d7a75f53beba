/*
 * Exposes a privately held RelativeLayout field as the root view this ViewBinding returns.
 */
package com.sy277.app.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivitySplashBinding implements ViewBinding {
    private RelativeLayout rootLayout;

    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
