/*
 * Draws a horizontal axis with a row of vertically centered bars that have rounded ends, one bar
 * per stored height, shifted right by scrollOffset. drawLimit caps how far the bars are drawn, and
 * bars left of highlightX use the highlight paint. Positions passed in by callers become pixels as
 * x * unitWidth / 250, with unitWidth coming from the superclass. Heights come from addWave, from
 * the update methods, which append only when there is room before drawLimit, or as 80 random
 * values from randomizeWaves. reset re-runs init, which empties the heights.
 */
package com.solrino.collect.dynamic.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.solrino.base.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import res.R;

public class RecordVoiceWaveView extends BaseTimeRulerView {

    private Paint axisPaint;
    private Paint wavePaint;
    private Paint highlightPaint;

    /**
     * Starts at Integer.MAX_VALUE, so every bar counts as left of it and uses the highlight paint
     * until moveHighlight sets a position.
     */
    float highlightX = Integer.MAX_VALUE;

    private float waveWidth;
    private float waveGap;
    private float strokeWidth;
    private float baseOffset;
    private float scrollOffset;
    private float drawLimit;

    private RectF waveRect = new RectF();
    private List<Integer> waveHeights;
    private List<Integer> pendingHeights;
    private Random random;
    private List<Integer> unusedHeights;

    public RecordVoiceWaveView(Context context) {
        super(context);
        init(context);
    }

    public RecordVoiceWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RecordVoiceWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public void init(Context context) {
        super.init(context);

        // Stored in the inherited context field, which reset and randomizeWaves use later.
        this.context = context;

        axisPaint = new Paint();
        axisPaint.setColor(context.getResources().getColor(R.color.color_FF424242));
        wavePaint = new Paint();
        wavePaint.setColor(context.getResources().getColor(R.color.color_C7C7C7));
        wavePaint.setAntiAlias(true);
        highlightPaint = new Paint();
        highlightPaint.setColor(context.getResources().getColor(R.color.color_FF8383));
        highlightPaint.setAntiAlias(true);

        strokeWidth = DensityUtils.dip2px(context, 0.5f);
        axisPaint.setStrokeWidth(strokeWidth);
        highlightPaint.setStrokeWidth(5);
        waveWidth = DensityUtils.dip2px(context, 1.5f);
        waveGap = DensityUtils.dip2px(context, 2);

        // The axis starts baseOffset pixels left of the origin, and scrollOffset starts at the
        // same value.
        baseOffset = 50;
        scrollOffset = baseOffset;
        drawLimit = DensityUtils.dip2px(context, 250);
        highlightX = Integer.MAX_VALUE;

        random = new Random();

        waveHeights = new ArrayList<>();
        // Making fresh lists here is what lets reset drop all stored heights.
        pendingHeights = new ArrayList<>();
    }

    private void initWaveHeights(Context context) {
        waveHeights = new ArrayList<>();
        for (int i = 0; i < 80; i++) {
            // Each random height falls in [2dp, 28dp), in pixels.
            int height = random.nextInt(DensityUtils.dip2px(context, 26));
            waveHeights.add(height + DensityUtils.dip2px(context, 2));
        }
    }

    @Override
    public void scrollBy(float dx) {
        super.scrollBy(dx);
        // With unitWidth 500 and dx 100, drawLimit becomes scrollOffset + 200.
        drawLimit = scrollOffset + dx * unitWidth / 250;
        invalidate();
    }

    public void addWave(int height) {
        waveHeights.add(height);
    }

    public void moveHighlight( float x, float dx) {
        // x sets the highlight, while dx sets drawLimit through scrollBy.
        highlightX = scrollOffset + x * unitWidth / 250;
        scrollBy(dx);
    }

    public void updateRightEdge(float x, float height) {
        drawLimit = scrollOffset + x * unitWidth / 250;
        addWaveIfRoom((int) height);
    }

    public void setScrollOffset(float x) {
        // The row moves left as x grows: with unitWidth 500 and x 100, scrollOffset becomes 50 -
        // 200 = -150.
        scrollOffset = baseOffset - x * unitWidth / 250;
        invalidate();
    }

    public void updateScrollAndWave(float x, float height) {
        scrollOffset = baseOffset - x * unitWidth / 250;
        addWaveIfRoom((int) height);
    }

    private void addWaveIfRoom(int height) {
        final int waveCount = waveHeights.size();
        // waveTotal equals the left edge of the next bar, n * waveWidth + (n + 1) * waveGap, so a
        // bar is added only when it ends before drawLimit. With 3px bars, 4px gaps, 10 bars and
        // 80px of room, 74px is used and 6 > 3 adds one.
        final float waveTotal = waveCount * waveWidth + (waveCount + 1) * waveGap;
        final float remainWidth = drawLimit - scrollOffset - waveTotal;
        if(remainWidth > waveWidth){
            waveHeights.add(height);
        }

        // Redraws even when no bar was added, since drawLimit or scrollOffset may have changed.
        invalidate();
    }

    public void reset() {
        init(context);
        invalidate();
    }

    public void setEndOffset(float x) {
        // Shifts the row right by one unitWidth and shows a span of unitWidth * x / 250 beyond it.
        scrollOffset = unitWidth;
        drawLimit = unitWidth + unitWidth * x / 250;
        invalidate();
    }

    public void setmWaveGap(float waveGap) {
        this.waveGap = waveGap;
        invalidate();
    }

    public void randomizeWaves() {
        initWaveHeights(context);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Moves the origin to scrollOffset horizontally and to the vertical middle, so bar
        // coordinates start at the row and are centered on the axis.
        canvas.translate(scrollOffset, getMeasuredHeight() / 2);

        // The axis runs from baseOffset left of the origin to the view's right edge.
        canvas.drawLine(-baseOffset, 0, getMeasuredWidth() - scrollOffset, 0, axisPaint);

        for (int i = 0, len = waveHeights.size(); i < len; i++) {
            final float waveHeight = waveHeights.get(i);
            final float left = i * waveWidth + (i + 1) * waveGap;
            // drawLimit is in view coordinates, so it is shifted by scrollOffset. Bar left edges
            // grow with i, so the loop can stop at the first bar past the limit.
            if (left > drawLimit - scrollOffset) {
                break;
            }
            waveRect.set(left, -waveHeight / 2, left + waveWidth, waveHeight / 2);
            // Bars left of the highlight position are drawn in the highlight color
            if(left < highlightX - scrollOffset){
                // A radius of half the bar width fully rounds the bar ends.
                canvas.drawRoundRect(waveRect, waveWidth / 2, waveWidth / 2, highlightPaint);
            }else {
                canvas.drawRoundRect(waveRect, waveWidth / 2, waveWidth / 2, wavePaint);
            }
        }
    }
}
