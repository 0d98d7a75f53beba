/*
 * Exposes a privately held TextView field directly as this ViewBinding's root view.
 */
package com.sy277.app.databinding;

import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class CustomTabLayoutTextBinding implements ViewBinding {
    private TextView tabText;

    @Override
    public TextView getRoot() {
        return tabText;
    }
}
