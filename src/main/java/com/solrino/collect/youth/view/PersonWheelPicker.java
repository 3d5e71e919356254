/*
 * Wheel picker that sizes itself from the widest and tallest item text and lets scrolling reach
 * the first or last entry. Each visible item is drawn twice: once clipped outside selectedRect in
 * the normal style, then once clipped inside it in the bold selected style, so an item crossing
 * the selection band changes style exactly at its edge. drawItems relies on the unit size and
 * offset limits that computeWheelSizes leaves in the inherited fields.
 */
package com.solrino.collect.youth.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.solrino.ui.wheelpicker.view.WheelCrossPicker;

public class PersonWheelPicker extends WheelCrossPicker {

    // 文字绘制的x坐标
    private int textDrawX;

    public PersonWheelPicker(Context context) {
        super(context);
    }

    public PersonWheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void computeWheelSizes() {
        super.computeWheelSizes();
        wheelWidth = crossOrientation.computeWheelWidth(visibleItemCount, itemSpace, maxTextWidth, maxTextHeight);
        wheelHeight = crossOrientation.computeWheelHeight(visibleItemCount, itemSpace, maxTextWidth, maxTextHeight);
        // 计算单项高度
        unitSize = crossOrientation.computeUnitSize(itemSpace, maxTextWidth, maxTextHeight);
        // Items whose offset from the centre falls outside plus or minus this half extent are
        // skipped in drawItems.
        int m = crossOrientation.computeHalfVisibleExtent(visibleItemCount, itemSpace, maxTextWidth, maxTextHeight);
        minVisibleOffset = -m;
        maxVisibleOffset = m;
        // 可滚动范围：当前项之后的项数与之前的项数
        minScrollOffset = -(data.size() - currentItemIndex - 1) * unitSize;
        // Example: 5 items, currentItemIndex 1 and unitSize 40 give minScrollOffset -120 (three
        // items after) and maxScrollOffset 40 (one item before).
        maxScrollOffset = unitSize * currentItemIndex;
    }

    @Override
    protected void drawItems(Canvas canvas) {
        // 分隔线的起止x坐标
        int startX = 0;
        int endX = 0;
        // Value 1 anchors text at the left padding, value 2 anchors it at the right padding with
        // the divider running to full width, and any other value centres text with the divider
        // inset by dividerMargin on both sides.
        switch (textAlign) {
            case 1:
                textDrawX = getPaddingLeft() + textPadding;
                endX = wheelCenterX * 2 - dividerMargin;
                break;
            case 2:
                textDrawX = getWidth() - getPaddingRight() - textPadding;
                startX = dividerMargin;
                endX = wheelCenterX * 2;
                break;
            default:
                textDrawX = wheelCenterX;
                startX = dividerMargin;
                endX = wheelCenterX * 2 - dividerMargin;
                break;
        }
        // i is the distance from the current item, so currentItemIndex + i walks every data index
        // from 0 to size - 1.
        for (int i = -currentItemIndex; i < data.size() - currentItemIndex; i++) {
            // 需要绘制项的 y坐标
            int itemDrawY = crossOrientation.computeItemOffset(unitSize, i, totalMoveX, totalMoveY, singleMoveX, singleMoveY);
            // 位移超出界限 不绘制
            if (itemDrawY > maxVisibleOffset || itemDrawY < minVisibleOffset) {
                continue;
            }
            // Each pass has its own save/restore so its clip stays local; otherwise the DIFFERENCE
            // clip would combine with the next clip and hide the selected pass.
            canvas.save();
            // 在裁剪区外绘制item文字
            canvas.clipRect(selectedRect, Region.Op.DIFFERENCE);
            textPaint.setFakeBoldText(false);
            textPaint.setColor(textColor);
            textPaint.setTextSize(textSize);
            crossOrientation.drawItemText(canvas, textPaint, data.get(currentItemIndex + i), itemDrawY, textDrawX, wheelCenterTextY);
            canvas.restore();
            canvas.save();
            canvas.clipRect(selectedRect);
            // 在中间绘制item文字
            textPaint.setFakeBoldText(true);
            textPaint.setColor(selectedTextColor);
            textPaint.setTextSize(selectedTextSize);
            crossOrientation.drawItemText(canvas, textPaint, data.get(i + currentItemIndex), itemDrawY, textDrawX, wheelCenterTextY);
            canvas.drawLine(startX, selectedRect.top, endX, selectedRect.top, dividerPaint);
            canvas.drawLine(startX, selectedRect.bottom - dividerHeight, endX, selectedRect.bottom - dividerHeight, dividerPaint);
            canvas.restore();
        }
    }

    @Override
    protected void onTouchDown(MotionEvent event) {
        super.onTouchDown(event);
    }

    @Override
    protected void onTouchMove(MotionEvent event) {
        // Recomputed from the accumulated move totals before the base handler runs.
        scrollDistance = crossOrientation.computeScrollDistance(totalMoveX, totalMoveY);
        super.onTouchMove(event);
    }
}
