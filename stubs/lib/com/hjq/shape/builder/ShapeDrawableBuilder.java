// Stand-in for ShapeView's background builder (com.hjq.shape.builder.ShapeDrawableBuilder, not
// served by the package registry): keeps a view's fill and stroke and draws them as its background.
package com.hjq.shape.builder;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public final class ShapeDrawableBuilder {

    private final View mView;
    private int mSolidColor;
    private int mStrokeColor;
    private int mStrokeSize;

    public ShapeDrawableBuilder(View view) {
        mView = view;
    }

    public ShapeDrawableBuilder setSolidColor(int color) {
        mSolidColor = color;
        return this;
    }

    public ShapeDrawableBuilder setStrokeColor(int color) {
        mStrokeColor = color;
        return this;
    }

    /** Stroke width in pixels. */
    public ShapeDrawableBuilder setStrokeSize(int size) {
        mStrokeSize = size;
        return this;
    }

    /** Sets a rectangle with the current fill and stroke as the view's background. */
    public void intoBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(mSolidColor);
        drawable.setStroke(mStrokeSize, mStrokeColor);
        mView.setBackground(drawable);
    }
}
