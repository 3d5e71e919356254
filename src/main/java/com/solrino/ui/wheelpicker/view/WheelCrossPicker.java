/*
 * Replaces the base class's fractional position with pixel offsets: each item sits i × unitSize
 * from the centre plus totalMoveY and singleMoveY, where i is its distance from currentItemIndex.
 * computeWheelSizes derives unitSize, the visible extent and the scroll bounds from the items and
 * currentItemIndex, so it reruns whenever the index changes. A drag sets only singleMoveY; release
 * folds it into totalMoveY, snaps that to a multiple of unitSize and animates it there through the
 * base settle. When the settle ends, the base calls setItemIndex with the new index, which zeroes
 * the moves so the same item stays centred.
 */
package com.solrino.ui.wheelpicker.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.solrino.ui.wheelpicker.core.AbstractWheelPicker;

/**
 * A flat wheel whose items move along crossOrientation. While a drag lasts the items are offset by
 * totalMove (what earlier drags left) plus singleMove (this drag), both relative to
 * currentItemIndex and kept within minScrollOffset..maxScrollOffset. On release the wheel settles
 * on the nearest item, which becomes currentItemIndex and is reported to the listener.
 */
public class WheelCrossPicker extends AbstractWheelPicker {
    protected final CrossOrientation crossOrientation = new CrossOrientation();
    protected final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reset on each draw to the one-unit band around the centre.
     */
    protected final Rect selectedRect = new Rect();
    protected int visibleItemCount = 5;
    protected int maxTextWidth;
    protected int maxTextHeight;
    protected int wheelWidth;
    protected int wheelHeight;
    protected int unitSize;
    protected int minVisibleOffset;
    protected int maxVisibleOffset;
    protected int minScrollOffset;
    protected int maxScrollOffset;
    protected int currentItemIndex;
    /**
     * 0 centre, 1 left, 2 right.
     */
    protected int textAlign;
    protected int textPadding;
    protected int dividerMargin;
    protected int dividerHeight;
    protected int wheelCenterX;
    protected int wheelCenterY;
    protected int wheelCenterTextY;
    protected int totalMoveX;
    protected int totalMoveY;
    protected int singleMoveX;
    protected int singleMoveY;
    /**
     * The distance already moved along the orientation when the current touch event arrives.
     */
    protected int scrollDistance;
    protected int textSize;
    protected int selectedTextSize;
    protected int selectedTextColor;
    /**
     * Finger y when the drag began; moves are measured from it, not from the previous event.
     */
    private float downY;

    public WheelCrossPicker(Context context) {
        this(context, null);
    }

    public WheelCrossPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = (int) textPaint.getTextSize();
        selectedTextSize = textSize;
        selectedTextColor = currentTextColor;
        // At least 1 px, so the divider stroke never rounds down to zero.
        dividerHeight = Math.max(1, (int) context.getResources().getDisplayMetrics().density);
        dividerPaint.setColor(Color.LTGRAY);
        dividerPaint.setStrokeWidth(dividerHeight);
    }

    public void setItemCount(int count) {
        visibleItemCount = count;
        requestLayout();
        invalidate();
    }

    @Override
    public void setItemIndex(int index) {
        super.setItemIndex(index);
        // The scroll bounds are relative to this index, so the moves are zeroed and
        // computeWheelSizes reruns.
        currentItemIndex = index;
        totalMoveX = totalMoveY = singleMoveX = singleMoveY = 0;
        computeWheelSizes();
        invalidate();
    }

    @Override
    public void setCurrentTextColor(int currentTextColor) {
        selectedTextColor = currentTextColor;
        super.setCurrentTextColor(currentTextColor);
    }

    @Override
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        selectedTextSize = textSize;
        super.setTextSize(textSize);
    }

    public void computeWheelSizes() {
        // Measures at the larger of the two sizes so the selected item's text fits; onDraw sets
        // the size again before drawing.
        textPaint.setTextSize(Math.max(textSize, selectedTextSize));
        maxTextWidth = 0;
        for (String item : data) {
            maxTextWidth = Math.max(maxTextWidth, (int) Math.ceil(textPaint.measureText(item)));
        }
        Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
        // top to bottom covers every glyph, which is a little taller than ascent to descent.
        maxTextHeight = fm.bottom - fm.top;
        wheelWidth = crossOrientation.computeWheelWidth(visibleItemCount, itemSpace, maxTextWidth, maxTextHeight);
        wheelHeight = crossOrientation.computeWheelHeight(visibleItemCount, itemSpace, maxTextWidth, maxTextHeight);
        unitSize = crossOrientation.computeUnitSize(itemSpace, maxTextWidth, maxTextHeight);
        int m = crossOrientation.computeHalfVisibleExtent(visibleItemCount, itemSpace, maxTextWidth, maxTextHeight);
        minVisibleOffset = -m;
        maxVisibleOffset = m;
        // These bounds keep the first and last items from passing the centre; with 24 items, index
        // 5 and unitSize 50, they are -18 × 50 = -900 and 5 × 50 = 250.
        minScrollOffset = -(data.size() - currentItemIndex - 1) * unitSize;
        maxScrollOffset = unitSize * currentItemIndex;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Recomputed on each measure because the items, text size or row count may have changed
        // since the last one.
        computeWheelSizes();
        int width = wheelWidth + getPaddingLeft() + getPaddingRight();
        int height = wheelHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        wheelCenterX = getPaddingLeft() + width / 2;
        wheelCenterY = getPaddingTop() + height / 2;
        textPaint.setTextSize(selectedTextSize);
        Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
        wheelCenterTextY = wheelCenterY - (fm.ascent + fm.descent) / 2;
        // A band one unit high, centred vertically and spanning the padded width.
        selectedRect.set(getPaddingLeft(), wheelCenterY - unitSize / 2, getWidth() - getPaddingRight(), wheelCenterY + unitSize / 2);
        // textAlign 1 gives left and 2 gives right; any other value centres the text.
        textPaint.setTextAlign(textAlign == 1 ? Paint.Align.LEFT : textAlign == 2 ? Paint.Align.RIGHT : Paint.Align.CENTER);
        drawItems(canvas);
    }

    /**
     * Draws each item inside the visible extent; the one in the selected band in the selected
     * colour and size.
     */
    protected void drawItems(Canvas canvas) {
        // Left and right alignment inset the text by textPadding from the padded edge.
        int textDrawX = textAlign == 1 ? getPaddingLeft() + textPadding : textAlign == 2 ? getWidth() - getPaddingRight() - textPadding : wheelCenterX;
        // i runs from the first item's distance to the last one's, so currentItemIndex + i covers
        // every index from 0 to size - 1.
        for (int i = -currentItemIndex; i < data.size() - currentItemIndex; i++) {
            int offset = crossOrientation.computeItemOffset(unitSize, i, totalMoveX, totalMoveY, singleMoveX, singleMoveY);
            // Skips items beyond the half visible extent; with 5 rows that is 3 units from the
            // centre.
            if (offset > maxVisibleOffset || offset < minVisibleOffset) {
                continue;
            }
            // An item within half a unit of the centre counts as selected; with unitSize 50, an
            // offset of 24 qualifies and 25 does not.
            boolean selected = Math.abs(offset) < unitSize / 2f;
            textPaint.setColor(selected ? selectedTextColor : textColor);
            // Colour and size are set for every item because all items share textPaint.
            textPaint.setTextSize(selected ? selectedTextSize : textSize);
            crossOrientation.drawItemText(canvas, textPaint, data.get(currentItemIndex + i), offset, textDrawX, wheelCenterTextY);
        }
    }

    @Override
    protected void onTouchDown(MotionEvent event) {
        super.onTouchDown(event);
        downY = event.getY();
        // Each drag starts with no movement of its own, while scrollDistance keeps what earlier
        // drags left, including a settle cut short by this touch.
        singleMoveX = singleMoveY = 0;
        scrollDistance = crossOrientation.computeScrollDistance(totalMoveX, totalMoveY);
    }

    @Override
    protected void onTouchMove(MotionEvent event) {
        // The change since the last event, measured against the clamped drag so far, is what the
        // listener gets as the drag step.
        float dy = event.getY() - downY - singleMoveY;
        // Clamped so that totalMoveY + singleMoveY stays within the scroll bounds: with
        // scrollDistance 100 and maxScrollOffset 250, a 200 px drag down stops at 150.
        singleMoveY = (int) Math.max(minScrollOffset - scrollDistance, Math.min(maxScrollOffset - scrollDistance, event.getY() - downY));
        if (onWheelChangeListener != null) {
            onWheelChangeListener.onWheelScrolling(0, dy);
        }
        invalidate();
    }

    @Override
    protected void onTouchUp(MotionEvent event) {
        // A fling carries on for about a quarter second at its release speed.
        int carry = (int) (velocityTracker.getYVelocity() / 4);
        // Folds this drag into the total before snapping; velocity is not negated as in the base
        // class because offsets grow in the finger's direction.
        totalMoveY += singleMoveY;
        singleMoveY = 0;
        // With totalMoveY 130, no carry and unitSize 50, this gives round(2.6) × 50 = 150; a fling
        // of 800 px/s first adds 200 px. The target is kept within the scroll bounds.
        int target = Math.max(minScrollOffset, Math.min(maxScrollOffset, totalMoveY + carry));
        // A zero unitSize settles at 0 instead of dividing by zero.
        settleTo(unitSize == 0 ? 0 : Math.round((float) target / unitSize) * unitSize);
    }

    private void settleTo(int target) {
        // Animates the pixel offset; ofInt lands exactly on target at the end.
        ValueAnimator animator = ValueAnimator.ofInt(totalMoveY, target);
        animator.addUpdateListener(animation -> {
            totalMoveY = (int) animation.getAnimatedValue();
            invalidate();
        });
        // target is a multiple of unitSize, so this division is exact: index 5 with target 150 and
        // unitSize 50 settles on item 2. setItemIndex then zeroes totalMoveY, which leaves item 2
        // at the centre.
        settle(animator, unitSize == 0 ? currentItemIndex : currentItemIndex - target / unitSize);
    }

    /**
     * Lays items out top to bottom, one unit (text height plus item space) apart.
     */
    public static class CrossOrientation {
        public int computeWheelWidth(int itemCount, int itemSpace, int maxTextWidth, int maxTextHeight) {
            return maxTextWidth + itemSpace;
        }

        public int computeWheelHeight(int itemCount, int itemSpace, int maxTextWidth, int maxTextHeight) {
            // The visible rows times one unit, so 5 rows of (40 + 16) give 280 px.
            return itemCount * computeUnitSize(itemSpace, maxTextWidth, maxTextHeight);
        }

        public int computeUnitSize(int itemSpace, int maxTextWidth, int maxTextHeight) {
            return maxTextHeight + itemSpace;
        }

        /**
         * Items further than this from the centre are not drawn; one more than half the count so
         * that items entering the wheel show while it turns.
         */
        public int computeHalfVisibleExtent(int itemCount, int itemSpace, int maxTextWidth, int maxTextHeight) {
            return (itemCount / 2 + 1) * computeUnitSize(itemSpace, maxTextWidth, maxTextHeight);
        }

        public int computeItemOffset(int unitSize, int index, int totalMoveX, int totalMoveY, int singleMoveX, int singleMoveY) {
            // Items below the centre have positive offsets, and moves add directly, so a positive
            // totalMoveY brings earlier items down toward the centre.
            return index * unitSize + totalMoveY + singleMoveY;
        }

        public void drawItemText(Canvas canvas, Paint paint, String text, int offset, int textDrawX, int wheelCenterTextY) {
            // offset moves the centred baseline straight down or up.
            canvas.drawText(text, textDrawX, wheelCenterTextY + offset, paint);
        }

        public int computeScrollDistance(int totalMoveX, int totalMoveY) {
            // Drags run along y, so only totalMoveY counts.
            return totalMoveY;
        }
    }
}
