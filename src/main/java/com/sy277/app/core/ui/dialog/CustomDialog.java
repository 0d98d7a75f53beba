package com.sy277.app.core.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.sy277.app.R;

/**
 * A dialog showing the given view, with its window set to the given width, height and gravity
 * (sizes in pixels or ViewGroup.LayoutParams.MATCH_PARENT / WRAP_CONTENT). The window background is
 * transparent, so the view draws its own background.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, View view, int width, int height, int gravity) {
        this(context, view, width, height, gravity, R.style.common_dialog);
    }

    public CustomDialog(Context context, View view, int width, int height, int gravity, int style) {
        super(context, style);
        setContentView(view);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = width;
            params.height = height;
            params.gravity = gravity;
            window.setAttributes(params);
        }
    }
}
