/*
 * A FrameLayout that draws itself and its children in grayscale when MourningMode has that on,
 * with a background that follows skin changes. It uses the same offscreen-layer technique as the
 * other mourning views.
 */
package com.solrino.collect.mourn;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import helper.SkinSupportable;

import skin.support.widget.SkinCompatBackgroundHelper;

public class MourningRelativeLayout extends FrameLayout implements SkinSupportable {

    private Paint paint;
    /**
     * Defaults to false and stays false when the constructor returns early in edit mode.
     */
    private boolean grayscaleEnabled;
    private SkinCompatBackgroundHelper backgroundHelper; // 背景处理


    public MourningRelativeLayout(@NonNull Context context) {
        this(context, null);
    }

    public MourningRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MourningRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // In layout-editor preview it skips reading preferences and creating the helper, so
        // grayscale stays off and the helper-dependent methods do nothing.
        if (isInEditMode()) {
            return;
        }
        grayscaleEnabled = MourningMode.isGrayscaleEnabled();
        backgroundHelper = new SkinCompatBackgroundHelper(this);
        backgroundHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    /**
     * Lazily builds the desaturating paint the first time a grayscale draw needs it.
     */
    private void ensurePaint() {
        if (paint == null) {
            paint = new Paint();
            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.setSaturation(0);    //设置饱和度
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
            paint.setColorFilter(filter);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (grayscaleEnabled) {
            ensurePaint();
            // A null-bounds layer captures all of the children; restore() composites them through
            // the saturation-0 filter.
            canvas.saveLayer(null, paint, Canvas.ALL_SAVE_FLAG);
            super.dispatchDraw(canvas);
            canvas.restore();
        } else {
            super.dispatchDraw(canvas);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Covers the background and foreground along with the children.
        if (grayscaleEnabled) {
            ensurePaint();
            canvas.saveLayer(null, paint, Canvas.ALL_SAVE_FLAG);
            super.draw(canvas);
            canvas.restore();
        } else {
            super.draw(canvas);
        }
    }

    @Override
    public void applySkin() {
        if (backgroundHelper != null) {
            backgroundHelper.applySkin();
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        // The resource is applied first, then the helper records the id so that a later
        // applySkin() can re-resolve it.
        super.setBackgroundResource(resId);
        if (backgroundHelper != null) {
            backgroundHelper.onSetBackgroundResource(resId);
        }
    }
}
