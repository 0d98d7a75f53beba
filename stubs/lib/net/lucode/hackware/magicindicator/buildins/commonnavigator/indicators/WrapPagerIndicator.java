// Stand-in for MagicIndicator's WrapPagerIndicator
// (net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators, not served by the
// package registry): a filled pill behind the selected title that slides as the pages scroll.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class WrapPagerIndicator extends View implements IPagerIndicator {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final int mVerticalPadding;
    private List<Rect> mTitleBounds = new ArrayList<>();

    public WrapPagerIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
        mVerticalPadding = (int) (6 * context.getResources().getDisplayMetrics().density);
    }

    public void setFillColor(int fillColor) {
        mPaint.setColor(fillColor);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = mRect.height() / 2;
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mTitleBounds.isEmpty()) {
            return;
        }
        Rect current = mTitleBounds.get(Math.min(Math.max(position, 0), mTitleBounds.size() - 1));
        Rect next = mTitleBounds.get(Math.min(Math.max(position + 1, 0), mTitleBounds.size() - 1));
        // Unlike MagicIndicator, which eases positionOffset through interpolators and pads the
        // title's content box outward, this stub moves the title bounds linearly and shrinks their
        // height by the vertical padding inside this view.
        mRect.left = current.left + (next.left - current.left) * positionOffset;
        mRect.right = current.right + (next.right - current.right) * positionOffset;
        float height = Math.max(0, Math.min(getHeight(), current.height()) - 2 * mVerticalPadding);
        mRect.top = (getHeight() - height) / 2;
        mRect.bottom = mRect.top + height;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        onPageScrolled(position, 0, 0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds) {
        mTitleBounds = titleBounds;
    }
}
