/*
 * A horizontal progress bar drawn as a rounded track with a rounded fill over it. The constructor
 * reads stroke widths and colors from the DownloadProgress attributes, and onMeasure lays out both
 * rectangles from the measured size. onDraw recomputes the fill's right edge from progress / max.
 * Progress comes from setProgress, or from advance, which reposts tickRunnable every 500 ms until
 * progress nears max.
 */
package com.solrino.person.down;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.solrino.person.R2;

public class DownloadHorizonProgress extends View {
    private RectF hintRect = new RectF();
    private RectF progressRect = new RectF();
    private long max = 100L;
    private long progress = 0L;
    /**
     * Both widths start as dp values and are turned into pixels in readAttributes.
     */
    private int hintStrokeWidth = 1; // 背景轨道的宽度
    private int progressStrokeWidth = 2; // 进度条的宽度
    /**
     * Both colors are always replaced in readAttributes, by the attribute values or by the
     * resource colors.
     */
    private int hintStrokeColor = 0x989A9B; // 背景轨道的颜色
    private int progressStrokeColor = 0xFF8383; // 进度条颜色
    /**
     * Used as pixels when drawing, with no dp conversion.
     */
    private int cornerRadius = 10; // 进度条角度，圆弧
    private Paint paint;

    public DownloadHorizonProgress(Context context) {
        this(context, null);
    }

    public DownloadHorizonProgress(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadHorizonProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a =
                context.obtainStyledAttributes(attrs, R2.StyleableRes.DownloadProgress);
        readAttributes(a);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(hintStrokeWidth);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * The default widths are converted from dp to pixels first, so a layout that omits an
     * attribute still gets a width scaled to screen density. The TypedArray is recycled at the end
     * and must not be read afterwards.
     */
    private void readAttributes(TypedArray styleable) {
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        hintStrokeWidth =
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, hintStrokeWidth, metrics);
        progressStrokeWidth =
                (int)
                        TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, progressStrokeWidth, metrics);
        hintStrokeWidth = (int) styleable.getDimension(
                        R2.StyleableRes.DownloadProgress_hintStrokeWidth, hintStrokeWidth);
        progressStrokeWidth = (int) styleable.getDimension(
                        R2.StyleableRes.DownloadProgress_progressStrokeWidth,
                        progressStrokeWidth);
        hintStrokeColor =
                styleable.getColor(
                        R2.StyleableRes.DownloadProgress_hintStrokeColor, ContextCompat.getColor(getContext(), R2.ColorRes.color_F2F2F3));
        progressStrokeColor =
                styleable.getColor(
                        R2.StyleableRes.DownloadProgress_progressStrokeColor, ContextCompat.getColor(getContext(), R2.ColorRes.color_FF8383));

        styleable.recycle();
    }

    private Runnable tickRunnable =
            new Runnable() {
                @Override
                public void run() {
                    invalidate();
                    advance();
                }
            };

    /**
     * Example with max 100: the step is 95 / 10 = 9 in long division, so progress runs 9, 18, …
     * 90, 99. At 99 the next tick sees 99 >= 95 and stops, so the bar is left at 99.
     */
    public void advance() {
        if (progress >= max - 5) {
            removeCallbacks(tickRunnable);
        } else {
            // advances by a tenth of (max - 5) every 500ms
            progress = progress + (max - 5) / 10;
            if (progress >= max) {
                stopAnimation();
            } else {
                postDelayed(tickRunnable, 500);
            }
        }
    }

    public void stopAnimation() {
        removeCallbacks(tickRunnable);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (hintRect != null) {
            paint.setColor(hintStrokeColor);
            canvas.drawRoundRect(hintRect, cornerRadius, cornerRadius, paint);
            paint.setColor(progressStrokeColor);
            paint.setStrokeWidth(progressStrokeWidth);
            // Recomputed on every draw, so a progress change needs only invalidate. Example: width
            // 300, track width 3 and fill width 6 give (300 - 3 - 3) * 50 / 100 = 147 at half
            // progress. Multiplying before dividing keeps long precision, and max must not be 0.
            progressRect.right =
                    (getMeasuredWidth() - hintStrokeWidth - progressStrokeWidth / 2)
                            * progress
                            / max;
            canvas.drawRoundRect(
                    progressRect, cornerRadius, cornerRadius, paint);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int strokeWidth = progressStrokeWidth / 2;
        // The track is inset on each side by its own width plus half the fill width, and reaches
        // down to the bottom edge.
        hintRect.set(
                hintStrokeWidth + strokeWidth,
                hintStrokeWidth + strokeWidth,
                getMeasuredWidth() - hintStrokeWidth - strokeWidth,
                getMeasuredHeight()); // 轨道
        progressRect.set(
                progressStrokeWidth,
                progressStrokeWidth,
                (getMeasuredWidth() - hintStrokeWidth - strokeWidth) * progress / max,
                getMeasuredHeight() - strokeWidth); // 进度条
    }

    /**
     * set the max progress .
     *
     * @param max max progress
     */
    public void setMax(long max) {
        // Does not invalidate, so the new max appears at the next draw; setProgress(long, long)
        // sets both values and redraws.
        this.max = max;
    }

    public void setProgress(long progress, long maxProgress) {
        this.progress = progress;
        this.max = maxProgress;
        invalidate();
    }

    public void setProgress(long progress) {
        this.progress = progress;
        invalidate();
    }
}
