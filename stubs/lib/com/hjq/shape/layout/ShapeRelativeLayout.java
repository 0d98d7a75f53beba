// Stand-in for ShapeView's ShapeRelativeLayout (com.hjq.shape.layout.ShapeRelativeLayout, not served by the package registry). The
// app's layouts give it no shape attributes, so it is the plain RelativeLayout.
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ShapeRelativeLayout extends RelativeLayout {

    public ShapeRelativeLayout(Context context) {
        super(context);
    }

    public ShapeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
