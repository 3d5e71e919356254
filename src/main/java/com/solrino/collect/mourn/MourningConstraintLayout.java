/*
 * A ConstraintLayout that draws itself and its children without color when MourningMode reports
 * grayscale as on. It renders into an offscreen layer and composites that layer through a paint
 * with saturation 0.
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
import androidx.constraintlayout.widget.ConstraintLayout;

public class MourningConstraintLayout extends ConstraintLayout {

    private Paint paint;
    /**
     * Read once per instance at construction; later changes in MourningMode do not reach layouts
     * that already exist.
     */
    private boolean grayscaleEnabled = MourningMode.isGrayscaleEnabled();

    public MourningConstraintLayout(@NonNull Context context) {
        this(context, null);
    }

    public MourningConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MourningConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ensurePaint();
    }

    /**
     * Builds the filtering paint only when grayscale is on, then keeps reusing it.
     */
    private void ensurePaint() {
        if (grayscaleEnabled && paint == null) {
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

            // A null bounds value makes the layer cover the whole canvas. restore() composites it
            // through the paint's filter, which removes the color.
            canvas.saveLayer(null, paint, Canvas.ALL_SAVE_FLAG);
            super.dispatchDraw(canvas);
            canvas.restore();
        } else {
            super.dispatchDraw(canvas);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // draw() covers the background and foreground as well as the children, so those are
        // desaturated too.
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
