/*
 * A skin-aware frame layout that can draw its content in grayscale. The initial setting comes from
 * MourningMode, but unlike the layouts that read it only at construction, it can be switched at
 * run time with setGrayscaleEnabled.
 */
package com.solrino.collect.mourn;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import skin.support.widget.SkinCompatFrameLayout;

public class MourningFramlayout extends SkinCompatFrameLayout {

    private Paint paint;
    /**
     * The initial value comes from MourningMode when the view is created; setGrayscaleEnabled can
     * override it afterward.
     */
    private boolean grayscaleEnabled = MourningMode.isGrayscaleEnabled();

    public MourningFramlayout(@NonNull Context context) {
        this(context, null);
    }

    public MourningFramlayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MourningFramlayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The paint is created lazily on the first grayscale draw and is kept after grayscale is
     * turned off.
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

    /**
     * Changes only this view, not the stored MourningMode setting. invalidate() makes the next
     * draw pass use the new value.
     */
    public void setGrayscaleEnabled(boolean grayscaleEnabled) {
        this.grayscaleEnabled = grayscaleEnabled;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (grayscaleEnabled) {
            ensurePaint();
            // The full-canvas layer is composited on restore() through the saturation-0 filter.
            canvas.saveLayer(null, paint, Canvas.ALL_SAVE_FLAG);
            super.dispatchDraw(canvas);
            canvas.restore();
        } else {
            super.dispatchDraw(canvas);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (grayscaleEnabled) {
            ensurePaint();
            canvas.saveLayer(null, paint, Canvas.ALL_SAVE_FLAG);
            super.draw(canvas);
            canvas.restore();
        } else {
            super.draw(canvas);
        }
    }
}
