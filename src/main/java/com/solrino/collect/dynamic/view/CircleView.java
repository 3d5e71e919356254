/*
 * Draws a filled disc centred in the view with a transparent hole in its middle, so together they
 * form an animated ring. The outer and inner progress values scale the two radii against half the
 * view width. The disc's colour blends from the start colour to the end colour during the second
 * half of the outer progress. Each frame is built on an offscreen bitmap, so the clearing circle
 * erases only the disc's own pixels and not what lies under the view. onDraw does nothing until a
 * non-zero size has created that bitmap.
 */
package com.solrino.collect.dynamic.view;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;

/**
 * SparkButton's expanding ring: a filled circle that grows with the outer progress, its colour
 * running from the start to the end colour, and a hole that grows with the inner progress.
 */
public class CircleView extends View {

    /**
     * Lets an ObjectAnimator drive the radius of the hole, as a fraction of half the width,
     * normally from 0 to 1.
     */
    public static final Property<CircleView, Float> INNER_CIRCLE_RADIUS_PROGRESS =
            new Property<CircleView, Float>(Float.class, "innerCircleRadiusProgress") {
                @Override
                public Float get(CircleView view) {
                    return view.getInnerCircleRadiusProgress();
                }

                @Override
                public void set(CircleView view, Float value) {
                    view.setInnerCircleRadiusProgress(value);
                }
            };

    /**
     * Lets an animator drive the outer radius; each set also recolours the disc.
     */
    public static final Property<CircleView, Float> OUTER_CIRCLE_RADIUS_PROGRESS =
            new Property<CircleView, Float>(Float.class, "outerCircleRadiusProgress") {
                @Override
                public Float get(CircleView view) {
                    return view.getOuterCircleRadiusProgress();
                }

                @Override
                public void set(CircleView view, Float value) {
                    view.setOuterCircleRadiusProgress(value);
                }
            };

    private static final ArgbEvaluator ARGB_EVALUATOR = new ArgbEvaluator();

    private int startColor = 0xFFFF5722;
    private int endColor = 0xFFFFC107;

    private final Paint circlePaint = new Paint();
    /**
     * Clears every pixel it covers, so drawing it over the disc cuts out the hole.
     */
    private final Paint maskPaint = new Paint();

    private Bitmap tempBitmap;
    private Canvas tempCanvas;

    private float outerCircleRadiusProgress = 0f;
    private float innerCircleRadiusProgress = 0f;

    /**
     * Half the width in pixels, so a progress of 1 makes the disc touch the left and right edges;
     * for example, a width of 200 gives a radius of 100.
     */
    private int maxCircleSize;

    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setAntiAlias(true);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        maskPaint.setAntiAlias(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        maxCircleSize = w / 2;
        // The bitmap is allocated only for a real size, because Bitmap.createBitmap rejects a zero
        // width or height; a new one is made on every size change.
        if (w > 0 && h > 0) {
            tempBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            tempCanvas = new Canvas(tempBitmap);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tempCanvas == null) {
            return;
        }
        // Wipes the previous frame to transparent; with CLEAR the colour argument has no effect.
        tempCanvas.drawColor(Color.WHITE, PorterDuff.Mode.CLEAR);
        tempCanvas.drawCircle(getWidth() / 2f, getHeight() / 2f, outerCircleRadiusProgress * maxCircleSize, circlePaint);
        // Drawn after the disc, so an inner radius equal to or larger than the outer one erases
        // the whole disc.
        tempCanvas.drawCircle(getWidth() / 2f, getHeight() / 2f, innerCircleRadiusProgress * maxCircleSize, maskPaint);
        canvas.drawBitmap(tempBitmap, 0, 0, null);
    }

    public void setColors(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        updateCircleColor();
        // Uses invalidate, so call this on the UI thread; the animator setters use postInvalidate
        // instead.
        invalidate();
    }

    public void setInnerCircleRadiusProgress(float innerCircleRadiusProgress) {
        this.innerCircleRadiusProgress = innerCircleRadiusProgress;
        postInvalidate();
    }

    public float getInnerCircleRadiusProgress() {
        return innerCircleRadiusProgress;
    }

    public void setOuterCircleRadiusProgress(float outerCircleRadiusProgress) {
        this.outerCircleRadiusProgress = outerCircleRadiusProgress;
        // The colour depends only on the outer progress, so it is refreshed here and not in the
        // inner setter.
        updateCircleColor();
        postInvalidate();
    }

    public float getOuterCircleRadiusProgress() {
        return outerCircleRadiusProgress;
    }

    private void updateCircleColor() {
        // Maps outer progress 0.5..1 onto 0..1 and clamps it: 0.3 gives 0 (start colour), 0.75
        // gives 0.5 (halfway blend) and 1 gives the end colour.
        float colorProgress = Math.max(0f, Math.min(1f, (outerCircleRadiusProgress - 0.5f) * 2f));
        circlePaint.setColor((Integer) ARGB_EVALUATOR.evaluate(colorProgress, startColor, endColor));
    }
}
