/*
 * Draws a burst of dots around the view's centre: seven in an outer ring and seven in an inner
 * ring. A single progress value, normally set by an animator through DOTS_PROGRESS, drives
 * everything. setCurrentProgress recomputes both rings' radii and dot sizes, the four paint
 * colours and their shared alpha, then asks for a redraw. onDraw only reads those cached values.
 * The largest radii come from the width and maxDotSize in onSizeChanged, so setMaxDotSize has to
 * be called before layout.
 */
package com.solrino.collect.dynamic.view;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;

/**
 * SparkButton's burst of dots: two rings of dots that fly out from the centre and shrink as the
 * progress runs from 0 to 1, their colours cycling through the given colours.
 */
public class DotsView extends View {

    private static final int DOTS_COUNT = 7;
    /**
     * Integer division gives 360 / 7 = 51, so the dots sit 51 degrees apart and the last gap is 54
     * degrees.
     */
    private static final int OUTER_DOTS_POSITION_ANGLE = 360 / DOTS_COUNT;

    public static final Property<DotsView, Float> DOTS_PROGRESS =
            new Property<DotsView, Float>(Float.class, "dotsProgress") {
                @Override
                public Float get(DotsView view) {
                    return view.getCurrentProgress();
                }

                @Override
                public void set(DotsView view, Float value) {
                    view.setCurrentProgress(value);
                }
            };

    private static final ArgbEvaluator ARGB_EVALUATOR = new ArgbEvaluator();

    private int color1 = 0xFFFFC107;
    private int color2 = 0xFFFF9800;
    private int color3 = 0xFFFF5722;
    private int color4 = 0xFFF44336;

    /**
     * Four paints shared by both rings; outer dot i uses paint i % 4.
     */
    private final Paint[] circlePaints = new Paint[4];

    private int centerX;
    private int centerY;

    private float maxOuterDotsRadius;
    private float maxInnerDotsRadius;
    private float maxDotSize;

    private float currentProgress = 0f;

    private float currentRadius1 = 0f;
    private float currentDotSize1 = 0f;
    private float currentDotSize2 = 0f;
    private float currentRadius2 = 0f;

    public DotsView(Context context) {
        this(context, null);
    }

    public DotsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DotsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        for (int i = 0; i < circlePaints.length; i++) {
            circlePaints[i] = new Paint();
            circlePaints[i].setStyle(Paint.Style.FILL);
            circlePaints[i].setAntiAlias(true);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2;
        centerY = h / 2;
        // Leaves a margin of two dot radii inside the half-width: a width of 300 and maxDotSize 10
        // give an outer radius of 130 and an inner radius of 104.
        maxOuterDotsRadius = w / 2f - maxDotSize * 2;
        maxInnerDotsRadius = 0.8f * maxOuterDotsRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The outer ring is drawn first, so inner dots cover it where they overlap.
        drawOuterDotsFrame(canvas);
        drawInnerDotsFrame(canvas);
    }

    private void drawOuterDotsFrame(Canvas canvas) {
        for (int i = 0; i < DOTS_COUNT; i++) {
            double angle = Math.toRadians(i * OUTER_DOTS_POSITION_ANGLE);
            float cX = (float) (centerX + currentRadius1 * Math.cos(angle));
            float cY = (float) (centerY + currentRadius1 * Math.sin(angle));
            canvas.drawCircle(cX, cY, currentDotSize1, circlePaints[i % circlePaints.length]);
        }
    }

    private void drawInnerDotsFrame(Canvas canvas) {
        for (int i = 0; i < DOTS_COUNT; i++) {
            // The inner ring is turned 10 degrees back and each dot takes the next paint, so the
            // two rings differ in both position and colour.
            double angle = Math.toRadians(i * OUTER_DOTS_POSITION_ANGLE - 10);
            float cX = (float) (centerX + currentRadius2 * Math.cos(angle));
            float cY = (float) (centerY + currentRadius2 * Math.sin(angle));
            canvas.drawCircle(cX, cY, currentDotSize2, circlePaints[(i + 1) % circlePaints.length]);
        }
    }

    public void setMaxDotSize(int maxDotSize) {
        // Reaches the radii only at the next onSizeChanged and the dot sizes only at the next
        // setCurrentProgress.
        this.maxDotSize = maxDotSize;
    }

    public void setColors(int primaryColor, int secondaryColor) {
        this.color1 = primaryColor;
        this.color2 = secondaryColor;
        this.color3 = primaryColor;
        this.color4 = secondaryColor;
        // The paint colours are recomputed only in setCurrentProgress, so this redraw still uses
        // the old colours. Because the four colours alternate primary and secondary, each paint
        // then swings between the two.
        invalidate();
    }

    public void setCurrentProgress(float currentProgress) {
        this.currentProgress = currentProgress;
        // Progress is not clamped here, so map extrapolates beyond 0..1. Radii set before
        // onSizeChanged use the old maxima until progress is set again.
        updateInnerDotsPosition();
        updateOuterDotsPosition();
        updateDotsPaints();
        // Must follow updateDotsPaints, because Paint.setColor also replaces the alpha.
        updateDotsAlpha();
        postInvalidate();
    }

    public float getCurrentProgress() {
        return currentProgress;
    }

    private static float map(float value, float fromLow, float fromHigh, float toLow, float toHigh) {
        // Linear and unclamped: map(0.15, 0, 0.3, 0, 100) gives 50.
        return toLow + ((value - fromLow) / (fromHigh - fromLow) * (toHigh - toLow));
    }

    private void updateInnerDotsPosition() {
        // The inner ring reaches full radius by 0.3 and holds it. Its dots keep full size until
        // 0.2, shrink to 30% by 0.5 (0.35 gives 0.65 of full size) and vanish at 1.
        if (currentProgress < 0.3f) {
            currentRadius2 = map(currentProgress, 0, 0.3f, 0f, maxInnerDotsRadius);
        } else {
            currentRadius2 = maxInnerDotsRadius;
        }
        if (currentProgress < 0.2f) {
            currentDotSize2 = maxDotSize;
        } else if (currentProgress < 0.5f) {
            currentDotSize2 = map(currentProgress, 0.2f, 0.5f, maxDotSize, 0.3f * maxDotSize);
        } else {
            currentDotSize2 = map(currentProgress, 0.5f, 1f, maxDotSize * 0.3f, 0);
        }
    }

    private void updateOuterDotsPosition() {
        // The outer ring moves quickly to 80% of its radius by 0.3, then slowly to the full radius
        // at 1. Its dots keep full size until 0.7 and then shrink to nothing.
        if (currentProgress < 0.3f) {
            currentRadius1 = map(currentProgress, 0.0f, 0.3f, 0, maxOuterDotsRadius * 0.8f);
        } else {
            currentRadius1 = map(currentProgress, 0.3f, 1f, 0.8f * maxOuterDotsRadius, maxOuterDotsRadius);
        }
        if (currentProgress < 0.7f) {
            currentDotSize1 = maxDotSize;
        } else {
            currentDotSize1 = map(currentProgress, 0.7f, 1f, maxDotSize, 0);
        }
    }

    private void updateDotsPaints() {
        // Each half of the run moves every paint one step along the cycle color1, color2, color3,
        // color4, color1. For example, paint 0 goes from color1 to color2 in the first half and
        // from color2 to color3 in the second. Both branches give the same colour at 0.5, so there
        // is no jump.
        if (currentProgress < 0.5f) {
            float progress = map(currentProgress, 0f, 0.5f, 0, 1f);
            circlePaints[0].setColor((Integer) ARGB_EVALUATOR.evaluate(progress, color1, color2));
            circlePaints[1].setColor((Integer) ARGB_EVALUATOR.evaluate(progress, color2, color3));
            circlePaints[2].setColor((Integer) ARGB_EVALUATOR.evaluate(progress, color3, color4));
            circlePaints[3].setColor((Integer) ARGB_EVALUATOR.evaluate(progress, color4, color1));
        } else {
            float progress = map(currentProgress, 0.5f, 1f, 0, 1f);
            circlePaints[0].setColor((Integer) ARGB_EVALUATOR.evaluate(progress, color2, color3));
            circlePaints[1].setColor((Integer) ARGB_EVALUATOR.evaluate(progress, color3, color4));
            circlePaints[2].setColor((Integer) ARGB_EVALUATOR.evaluate(progress, color4, color1));
            circlePaints[3].setColor((Integer) ARGB_EVALUATOR.evaluate(progress, color1, color2));
        }
    }

    private void updateDotsAlpha() {
        float progress = Math.max(0f, Math.min(1f, currentProgress));
        // Below 0.6 the map gives more than 255, which the next line clamps. From 0.6 to 1 the
        // alpha falls linearly to 0: 0.8 gives 127.5, truncated to 127.
        int alpha = (int) map(progress, 0.6f, 1f, 255, 0);
        alpha = Math.max(0, Math.min(255, alpha));
        for (Paint paint : circlePaints) {
            paint.setAlpha(alpha);
        }
    }
}
