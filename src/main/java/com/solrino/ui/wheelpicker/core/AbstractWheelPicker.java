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
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SCROLLING = 2;
    private static final int VISIBLE_ITEM_COUNT = 5;

    protected final List<String> data = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int textColor = Color.GRAY;
    private int currentTextColor = Color.BLACK;
    private int itemSpace;
    /**
     * The index shown in the middle; fractional while the wheel turns.
     */
    private float position;
    private int currentIndex;
    private float lastY;
    private VelocityTracker velocityTracker;
    private ValueAnimator settleAnimator;
    private OnWheelChangeListener onWheelChangeListener;

    public AbstractWheelPicker(Context context) {
        this(context, null);
    }

    public AbstractWheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
        itemSpace = (int) (16 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        this.onWheelChangeListener = listener;
    }

    protected void setData(List<String> items) {
        data.clear();
        data.addAll(items);
        setItemIndex(Math.min(currentIndex, Math.max(0, data.size() - 1)));
        requestLayout();
    }

    protected void setItemIndex(int index) {
        if (settleAnimator != null) {
            settleAnimator.cancel();
        }
        currentIndex = index;
        position = index;
        invalidate();
    }

    public void setTextSize(int textSize) {
        paint.setTextSize(textSize);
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
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        return fm.descent - fm.ascent + itemSpace;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float maxWidth = 0;
        for (String item : data) {
            maxWidth = Math.max(maxWidth, paint.measureText(item));
        }
        int width = (int) Math.ceil(maxWidth) + itemSpace + getPaddingLeft() + getPaddingRight();
        int height = itemHeight() * VISIBLE_ITEM_COUNT + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int itemHeight = itemHeight();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        int selected = Math.round(position);
        int first = Math.max(0, (int) Math.floor(position) - VISIBLE_ITEM_COUNT / 2 - 1);
        int last = Math.min(data.size() - 1, (int) Math.ceil(position) + VISIBLE_ITEM_COUNT / 2 + 1);
        for (int i = first; i <= last; i++) {
            float itemCenter = centerY + (i - position) * itemHeight;
            paint.setColor(i == selected ? currentTextColor : textColor);
            canvas.drawText(data.get(i), centerX, itemCenter - (fm.ascent + fm.descent) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (settleAnimator != null) {
                    settleAnimator.cancel();
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                lastY = event.getY();
                notifyState(SCROLL_STATE_DRAGGING);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                lastY = event.getY();
                position = Math.max(0, Math.min(data.size() - 1, position - dy / itemHeight()));
                if (onWheelChangeListener != null) {
                    onWheelChangeListener.onWheelScrolling(0, dy);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                // A fling carries on for about a quarter second at its release speed.
                float carry = -velocityTracker.getYVelocity() / 4 / itemHeight();
                velocityTracker.recycle();
                velocityTracker = null;
                settleTo(Math.round(Math.max(0, Math.min(data.size() - 1, position + carry))));
                return true;
            default:
                return true;
        }
    }

    private void settleTo(final int index) {
        notifyState(SCROLL_STATE_SCROLLING);
        settleAnimator = ValueAnimator.ofFloat(position, index);
        settleAnimator.setDuration(200);
        settleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                position = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        settleAnimator.addListener(new AnimatorListenerAdapter() {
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
                position = index;
                currentIndex = index;
                invalidate();
                notifyState(SCROLL_STATE_IDLE);
                onItemSelected(index);
            }
        });
        settleAnimator.start();
    }

    private void notifyState(int state) {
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

    public interface OnWheelChangeListener {
        void onWheelScrolling(float deltaX, float deltaY);

        void onWheelScrollStateChanged(int state);

        void onWheelSelected(int index, String data);
    }
}
