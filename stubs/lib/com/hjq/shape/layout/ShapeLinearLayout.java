// Stand-in for ShapeView's ShapeLinearLayout (com.hjq.shape.layout.ShapeLinearLayout, not served by the package registry). The
// app's layouts give it no shape attributes, so it is the plain LinearLayout.
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ShapeLinearLayout extends LinearLayout {

    public ShapeLinearLayout(Context context) {
        super(context);
    }

    public ShapeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
