// Stand-in for ShapeView's ShapeFrameLayout (com.hjq.shape.layout.ShapeFrameLayout, not served by the package registry). The
// app's layouts give it no shape attributes, so it is the plain FrameLayout.
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShapeFrameLayout extends FrameLayout {

    public ShapeFrameLayout(Context context) {
        super(context);
    }

    public ShapeFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
