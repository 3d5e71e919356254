/*
 * Draws a vertical text wheel: it holds the item list and a fractional position, lays items out
 * one itemHeight apart around the view's middle, and turns position under the finger. Touches pass
 * from onTouchEvent to onTouchDown, onTouchMove and onTouchUp. On release, settleTo starts a 200
 * ms animator through settle, which, unless cancelled, rests the wheel on the target with
 * setItemIndex and reports IDLE and the selected item. Subclasses may replace the touch hooks and
 * drawing and reuse settle, notifyState and onItemSelected with their own animator; any new index
 * or touch cancels a running settle.
 */
package com.solrino.ui.wheelpicker.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items. The selected item sits in the middle in currentTextColor, with
 * VISIBLE_ITEM_COUNT / 2 items above and below it in textColor. Dragging turns the wheel; on
 * release it settles on the nearest item (carried on by the fling speed) and reports it to the
 * OnWheelChangeListener.
 */
public abstract class AbstractWheelPicker extends View {
    /**
     * Values passed to onWheelScrollStateChanged: DRAGGING on touch down, SCROLLING while
     * settling, IDLE once settled.
     */
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SCROLLING = 2;
    /**
     * Sets how many rows tall the measured view is; onDraw also draws one row beyond each side so
     * items slide in while the wheel turns.
     */
    private static final int VISIBLE_ITEM_COUNT = 5;

    protected final List<String> data = new ArrayList<>();
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int textColor = Color.GRAY;
    protected int currentTextColor = Color.BLACK;
    protected int itemSpace;
    /**
     * The index shown in the middle; fractional while the wheel turns.
     */
    private float position;
    /**
     * The whole index last set; setData clamps it to the new list.
     */
    private int currentIndex;
    /**
     * Finger y of the previous touch event, so each move adds only the newest step.
     */
    private float lastY;
    protected VelocityTracker velocityTracker;
    /**
     * Non-null only while a settle runs; cancelling it keeps its end handler from reporting.
     */
    protected ValueAnimator settleAnimator;
    protected OnWheelChangeListener onWheelChangeListener;

    public AbstractWheelPicker(Context context) {
        this(context, null);
    }

    public AbstractWheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Default text of 16 sp; scaledDensity also follows the user's font scale.
        textPaint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
        // Default gap of 16 dp between rows and beside the widest item.
        itemSpace = (int) (16 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        this.onWheelChangeListener = listener;
    }

    public void setData(List<String> items) {
        data.clear();
        data.addAll(items);
        // Keeps the selection if it still fits, else moves to the last item; an empty list gives
        // index 0. With 24 new items, index 30 becomes 23.
        setItemIndex(Math.min(currentIndex, Math.max(0, data.size() - 1)));
        // Item widths may have changed, so the view is measured again.
        requestLayout();
    }

    public void setItemIndex(int index) {
        if (settleAnimator != null) {
            // Stops a settle in progress so its end handler cannot override this index.
            settleAnimator.cancel();
        }
        currentIndex = index;
        // Snaps with no animation; position and currentIndex agree after this.
        position = index;
        invalidate();
    }

    public void setTextSize(int textSize) {
        textPaint.setTextSize(textSize);
        requestLayout();
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    public void setCurrentTextColor(int currentTextColor) {
        this.currentTextColor = currentTextColor;
        invalidate();
    }

    public void setItemSpace(int itemSpace) {
        this.itemSpace = itemSpace;
        requestLayout();
        invalidate();
    }

    private int itemHeight() {
        Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
        // ascent is negative, so descent - ascent is the full line height; ascent -30, descent 8
        // and space 16 give 54.
        return fm.descent - fm.ascent + itemSpace;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float maxWidth = 0;
        for (String item : data) {
            maxWidth = Math.max(maxWidth, textPaint.measureText(item));
        }
        // Width fits the widest item plus itemSpace and height fits VISIBLE_ITEM_COUNT rows;
        // resolveSize then yields to an exact or at-most size from the parent.
        int width = (int) Math.ceil(maxWidth) + itemSpace + getPaddingLeft() + getPaddingRight();
        int height = itemHeight() * VISIBLE_ITEM_COUNT + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int itemHeight = itemHeight();
        Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // The item nearest the middle is drawn in currentTextColor, even halfway through a turn.
        int selected = Math.round(position);
        // For position 2.4 and 5 visible rows, first = max(0, 2 - 2 - 1) = 0 and last = min(size -
        // 1, 3 + 2 + 1 = 6); the extra row on each side fills the edges while items slide.
        int first = Math.max(0, (int) Math.floor(position) - VISIBLE_ITEM_COUNT / 2 - 1);
        int last = Math.min(data.size() - 1, (int) Math.ceil(position) + VISIBLE_ITEM_COUNT / 2 + 1);
        for (int i = first; i <= last; i++) {
            // Item i lies (i - position) rows from the middle; at position 2.4, item 2 is 0.4 rows
            // above it.
            float itemCenter = centerY + (i - position) * itemHeight;
            textPaint.setColor(i == selected ? currentTextColor : textColor);
            // Subtracting the mean of ascent and descent places the baseline so the glyphs centre
            // on itemCenter.
            canvas.drawText(data.get(i), centerX, itemCenter - (fm.ascent + fm.descent) / 2f, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            // An empty wheel ignores touches, so nothing indexes the empty list.
            return false;
        }
        if (velocityTracker == null) {
            // Obtained lazily and recycled when the gesture ends, so one tracker serves one
            // gesture.
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps an enclosing scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                onTouchDown(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(event);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity in pixels per second, computed before onTouchUp reads it and before the
                // tracker is recycled.
                velocityTracker.computeCurrentVelocity(1000);
                onTouchUp(event);
                velocityTracker.recycle();
                // Cleared so the next ACTION_DOWN obtains a fresh tracker.
                velocityTracker = null;
                return true;
            default:
                return true;
        }
    }

    protected void onTouchDown(MotionEvent event) {
        // A touch during a settle stops the wheel where it is, and the cancelled settle reports
        // nothing.
        if (settleAnimator != null) {
            settleAnimator.cancel();
        }
        lastY = event.getY();
        notifyState(SCROLL_STATE_DRAGGING);
    }

    protected void onTouchMove(MotionEvent event) {
        float dy = event.getY() - lastY;
        lastY = event.getY();
        // Dragging down lowers position toward earlier items; with itemHeight 60, a 30 px move
        // down shifts it by 0.5. The result is clamped to the first and last items.
        position = Math.max(0, Math.min(data.size() - 1, position - dy / itemHeight()));
        if (onWheelChangeListener != null) {
            onWheelChangeListener.onWheelScrolling(0, dy);
        }
        invalidate();
    }

    /**
     * The velocity tracker holds the release speed in pixels a second.
     */
    protected void onTouchUp(MotionEvent event) {
        // A fling carries on for about a quarter second at its release speed.
        float carry = -velocityTracker.getYVelocity() / 4 / itemHeight();
        // An upward fling of -1200 px/s with itemHeight 60 carries 1200 / 4 / 60 = 5 items, so
        // position 3.3 becomes 8.3, which is clamped to the list and rounded to 8.
        settleTo(Math.round(Math.max(0, Math.min(data.size() - 1, position + carry))));
    }

    private void settleTo(final int index) {
        // Animates from the current fractional position, so the wheel glides onto index rather
        // than jumping.
        ValueAnimator animator = ValueAnimator.ofFloat(position, index);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                position = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        settle(animator, index);
    }

    /**
     * Runs the animator that turns the wheel onto index; unless a touch or a new index cancels it,
     * the wheel then rests on index and reports it.
     */
    protected void settle(ValueAnimator animator, final int index) {
        notifyState(SCROLL_STATE_SCROLLING);
        // Stored so that a touch or setItemIndex can cancel it.
        settleAnimator = animator;
        settleAnimator.setDuration(200);
        settleAnimator.addListener(new AnimatorListenerAdapter() {
            // Each settle gets its own flag; Android's cancel() also calls onAnimationEnd, which
            // this flag turns into a no-op.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (canceled) {
                    return;
                }
                // Cleared first so that setItemIndex finds no running settle to cancel.
                settleAnimator = null;
                // Snaps exactly onto index, dropping any rounding left in position.
                setItemIndex(index);
                notifyState(SCROLL_STATE_IDLE);
                onItemSelected(index);
            }
        });
        settleAnimator.start();
    }

    protected void notifyState(int state) {
        if (onWheelChangeListener != null) {
            onWheelChangeListener.onWheelScrollStateChanged(state);
        }
    }

    /**
     * Called when the wheel settles on an item; reports it to the listener.
     */
    protected void onItemSelected(int index) {
        if (onWheelChangeListener != null) {
            onWheelChangeListener.onWheelSelected(index, data.get(index));
        }
    }

    /**
     * Receives drag steps, state changes as the SCROLL_STATE_ constants, and settled selections
     * with their index and text.
     */
    public interface OnWheelChangeListener {
        void onWheelScrolling(float deltaX, float deltaY);

        void onWheelScrollStateChanged(int state);

        void onWheelSelected(int index, String data);
    }

    /** An OnWheelChangeListener that does nothing until a method is overridden. */
    public static class SimpleWheelChangeListener implements OnWheelChangeListener {
        @Override
        public void onWheelScrolling(float deltaX, float deltaY) {
        }

        @Override
        public void onWheelScrollStateChanged(int state) {
        }

        @Override
        public void onWheelSelected(int index, String data) {
        }
    }
}
