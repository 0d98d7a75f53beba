/*
 * Draws one bitmap stretched over the view and moves it only by translation, never by layout. A
 * touch becomes a drag once it passes the touch slop. X then follows the finger freely while
 * clampY keeps Y inside the parent, and on release the view snaps flush to the parent edge nearer
 * its centre. sleep pushes it half a width further out and fades it. The next touch-down wakes it
 * by restoring alpha and re-snapping before the new drag's start is captured.
 */
package com.sy277.app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A floating image the user can drag around its parent. When released it moves to the nearer
 * side; a touch that does not move is a click. {@link #sleep()} tucks it half behind its side and
 * fades it, until it is touched again.
 */
public class DragView1 extends View {
    private static final float SLEEP_ALPHA = 0.5f;

    private Bitmap bitmap;
    private final Rect dst = new Rect();
    /**
     * Pixels a finger must move before a touch counts as a drag; below that, lifting the finger is
     * a click.
     */
    private final int touchSlop;
    /**
     * Raw screen coordinates are used because event.getX is relative to the view, which itself
     * moves during the drag.
     */
    private float downRawX, downRawY;
    /**
     * Translation at touch-down; each move sets translation to this plus the finger's offset.
     */
    private float startX, startY;
    private boolean dragging;
    /**
     * Set by sleep and cleared by wake, so a second sleep call does not shift the view twice.
     */
    private boolean sleeping;

    public DragView1(Context context) {
        this(context, null);
    }

    public DragView1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    /**
     * The image to show; the view takes the image's size unless its layout fixes one.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // onMeasure takes its size from the bitmap, so a new image needs a layout pass as well as
        // a redraw.
        requestLayout();
        invalidate();
    }

    /**
     * Moves the view half behind the side it is on and fades it.
     */
    public void sleep() {
        if (sleeping || getParent() == null) {
            return;
        }
        sleeping = true;
        float half = getWidth() / 2f;
        // Example: flush left with width 100, the view moves 50 further left, leaving half of it
        // past the edge.
        float target = isOnLeft() ? getTranslationX() - half : getTranslationX() + half;
        animate().translationX(target).alpha(SLEEP_ALPHA).setDuration(300).start();
    }

    private void wake() {
        if (!sleeping) {
            return;
        }
        sleeping = false;
        setAlpha(1f);
        // Jumps back flush to its side without animation, so the drag that follows starts from
        // there.
        snapToSide(false);
    }

    private boolean isOnLeft() {
        View parent = (View) getParent();
        // Centre in parent coordinates: left 0, width 100 and translation 600 give 650, which is
        // right of a 1080-wide parent's 540.
        float centerX = getLeft() + getTranslationX() + getWidth() / 2f;
        return parent == null || centerX < parent.getWidth() / 2f;
    }

    private void snapToSide(boolean animated) {
        View parent = (View) getParent();
        if (parent == null) {
            return;
        }
        // Left puts the view's left edge at the parent's 0; right puts its right edge at the
        // parent's width. For parent 1080, width 100 and left 200 the targets are -200 and 780.
        float target = isOnLeft() ? -getLeft() : parent.getWidth() - getWidth() - getLeft();
        if (animated) {
            animate().translationX(target).setDuration(200).start();
        } else {
            setTranslationX(target);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = bitmap != null ? bitmap.getWidth() : 0;
        int h = bitmap != null ? bitmap.getHeight() : 0;
        // resolveSize keeps an exact or at-most size set by the layout; with no bitmap the wanted
        // size is 0.
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null && !bitmap.isRecycled()) {
            dst.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(bitmap, null, dst, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stopping a running snap or sleep animation first makes wake and the start
                // translation read where the view really is.
                animate().cancel();
                wake();
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startX = getTranslationX();
                startY = getTranslationY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // Once past the slop on either axis, dragging stays set until the next DOWN. The
                // view then jumps by the whole offset, slop included.
                if (!dragging && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                    dragging = true;
                }
                if (dragging) {
                    // X is unclamped while dragging; the snap on release brings the view back
                    // inside the parent.
                    setTranslationX(startX + dx);
                    setTranslationY(clampY(startY + dy));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    snapToSide(true);
                } else {
                    performClick();
                }
                return true;
            // A cancelled gesture snaps like a released drag but never clicks.
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    snapToSide(true);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private float clampY(float translationY) {
        if (!(getParent() instanceof ViewGroup)) {
            return translationY;
        }
        int parentHeight = ((ViewGroup) getParent()).getHeight();
        // Example: parent 1920, height 100 and top 300 give the range -300 to 1520. A view taller
        // than its parent gets min.
        float min = -getTop();
        float max = parentHeight - getHeight() - getTop();
        return Math.max(min, Math.min(max, translationY));
    }
}
