// Stand-in for ShapeView's ShapeEditText (com.hjq.shape.view.ShapeEditText, not served by the package registry). The
// app's layouts give it no shape attributes, so it is the plain AppCompatEditText.
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatEditText;

public class ShapeEditText extends AppCompatEditText {

    public ShapeEditText(Context context) {
        super(context);
    }

    public ShapeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
