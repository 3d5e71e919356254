/*
 * Draws a square progress view: a full stroked ring in firstColor and a filled wedge in
 * secondColor that grows clockwise from twelve o'clock with progress/max, plus optional centered
 * percentage text. The constructor reads the XML attributes once and sets up both paints. Each
 * setter updates a field or paint and then invalidates, and onDraw recomputes the geometry from
 * the current width each time.
 */
package com.solrino.basemodule.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import resources.R;

public class CircleProgressBar extends View {
    private Paint textPaint;
    /**
     * Stored in units of max, so with the default max of 100 it equals the percentage.
     */
    private long progress = 0;
    private long max = 100;
    private int firstColor;
    private int secondColor;
    private int circleWidth;
    private int[] colorArray = {Color.parseColor("#27B197"), Color.parseColor("#00A6D5")};
    private Paint arcPaint;
    /**
     * Recomputed on every draw and only caches the last angle.
     */
    private float sweepAngle;
    private boolean showText = false;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only attributes present in the XML show up in this loop, so missing ones leave their
        // fields at their initial values, for example circleWidth 0.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.circleProgressBar, defStyleAttr, 0);
        int n = a.getIndexCount();

        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.circleProgressBar_firstColor) {
                firstColor = a.getColor(attr, Color.LTGRAY);
            } else if (attr == R.styleable.circleProgressBar_secondColor) {
                secondColor = a.getColor(attr, Color.BLUE);
            } else if (attr == R.styleable.circleProgressBar_circleWidth) {
                // The fallback width is 6 dp converted to pixels for the current display.
                circleWidth = a.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics()));
            } else if (attr == R.styleable.circleProgressBar_isShowText) {
                showText = a.getBoolean(attr, false);
                // Runs whenever isShowText is present in the XML, whatever its value.
                bringToFront();
            }
        }
        a.recycle();
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setDither(true);
        arcPaint.setStrokeWidth(circleWidth);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        // A raw pixel size, not scaled by density; setTextSize can override it.
        textPaint.setTextSize(30);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Both spec modes are ignored and the smaller size is used for both sides, so a 400x300
        // spec yields 300x300.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int resultW = 0, resultH = 0;
        resultW = Math.min(width, height);
        resultH = resultW;

        setMeasuredDimension(resultW, resultH);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // circle center
        int center = getWidth() / 2;

        // circle radius
        int radius = center - circleWidth / 2;

        drawRing(canvas, center, radius);

        if (showText) {
            drawText(canvas, center, radius);
        }
    }

    /**
     * circle ring
     */
    private void drawRing(Canvas canvas, int center, int radius) {
        // Clears any shader on the shared paint so the flat colors set below are used.
        arcPaint.setShader(null);

        arcPaint.setColor(firstColor);
        // Stroke, or Fill Style
        arcPaint.setStyle(Paint.Style.STROKE);
        // draw surrounding circle
        canvas.drawCircle(center, center, radius, arcPaint);

        // draw color circle border
        RectF oval = new RectF(center - radius, center - radius,
                center + radius, center + radius);

        arcPaint.setColor(secondColor);
        //  cap
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        // draw arc
        arcPaint.setStyle(Paint.Style.FILL);
        // For example, progress 25 with max 100 gives 90 degrees, a quarter wedge.
        sweepAngle = (float) progress * 360 / (float) max;

        // Starting at -90 puts the wedge's start at twelve o'clock; with useCenter true and FILL
        // style the arc is a pie slice, not a stroke.
        canvas.drawArc(oval, -90, sweepAngle, true, arcPaint);
    }

    private void drawText(Canvas canvas, int center, int radius) {
        // For example, progress 37 with max 100 shows "37.0%"; String.format uses the default
        // locale, so the decimal mark can differ.
        float percent = 100.00f * progress / max;
        String text = String.format("%.1f", percent) + "%";

        // draw text style
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.BLACK);
        textPaint.setStrokeWidth(0);
        // measure text
        Rect bounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        //get font metrics
        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        //the distance between draw line and center
        int distance = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
        canvas.drawText(text, center, center + distance, textPaint);
    }

    //********************************************************************************
    //*									       set color                           *
    //********************************************************************************
    public void setColorArray(int[] colors) {
        this.colorArray = colors;
        this.invalidate();
    }

    public void setFirstColor(int firstColor) {
        this.firstColor = firstColor;
        arcPaint.setColor(firstColor);
        this.invalidate();
    }

    public void setSecondColor(int secondColor) {
        this.secondColor = secondColor;
        arcPaint.setColor(secondColor);
        this.invalidate();
    }

    //********************************************************************************
    //*									       set data                            *
    //********************************************************************************
    private void setProgressValue(long progress) {
        this.progress = progress;
    }

    /**
     *
     * @param circleTotalWidth Progress bar width
     */
    public void setCircleWidth(int circleTotalWidth) {
        // The argument is in dp; for example, 4 dp at density 3 becomes a 12 px stroke.
        this.circleWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, circleTotalWidth, getResources().getDisplayMetrics());
        arcPaint.setStrokeWidth(this.circleWidth);
        this.invalidate();
    }

    public void setTextSize(float textSize) {
        textPaint.setTextSize(textSize);
        this.invalidate();
    }

    /**
     *
     * @param progress  Set progress
     */
    public void setProgress(long progress) {
        // The argument is a percentage of max: with max 100, 40 stores 40, while negative results
        // clamp to 0 and results above 100 clamp to 100.
        this.progress = this.max * progress  / 100;
        if (this.progress < 0) {
            this.progress = 0;
        }
        if (this.progress > 100) {
            this.progress = 100;
        }
        this.invalidate();
    }

    /**
     *
     * @param progress  Set progress
     * @param animation Use animation?
     */
    public void setProgress(long progress, boolean animation) {
        // Applies the same conversion and clamping as setProgress(long) to get the animation
        // target.
        long value = this.max * progress  / 100;
        if (value < 0) {
            value = 0;
        }
        if (value > 100) {
            value = 100;
        }

        if (animation) {
            // Animates from 0 to the target over 1000 ms. The overshoot interpolator carries
            // values briefly past the target before settling, and each frame writes the value
            // directly through setProgressValue.
            ValueAnimator animator = ValueAnimator.ofInt(0, (int) value);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setProgressValue((int) animation.getAnimatedValue());
                    invalidate();
                }
            });
            animator.setInterpolator(new OvershootInterpolator());
            animator.setDuration(1000);
            animator.start();
        } else {
            // Passes the raw argument, not value, since setProgress(long) repeats the conversion.
            setProgress(progress);
        }

    }
}
