package com.sy277.app.core.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

/**
 * A dialog showing the given view at its own size in the middle of the screen.
 */
public class CommonDialog extends CustomDialog {

    public CommonDialog(Context context, View view) {
        super(context, view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }
}
