/*
 * An AppCompatImageView that draws in grayscale when MourningMode has it enabled and takes part in
 * skin switching. Two skin helpers read skinnable attributes at construction, track later resource
 * changes through the overridden setters, and reapply both when applySkin() is called.
 */
package com.solrino.collect.mourn;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import helper.SkinSupportable;

import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatImageHelper;

public class MourningImageView extends AppCompatImageView implements SkinSupportable {

    private Paint paint;
    /**
     * Fixed at construction from the process-wide MourningMode setting.
     */
    private boolean grayscaleEnabled = MourningMode.isGrayscaleEnabled();
    private SkinCompatBackgroundHelper backgroundHelper; // 背景处理
    private SkinCompatImageHelper imageHelper; // 图片处理

    public MourningImageView(@NonNull Context context) {
        this(context, null);
    }

    public MourningImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MourningImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The helpers are assigned only after super's constructor returns, so the null checks in
        // the setters cover calls that arrive while these fields are still null.
        backgroundHelper = new SkinCompatBackgroundHelper(this);
        backgroundHelper.loadFromAttributes(attrs, defStyleAttr);
        imageHelper = new SkinCompatImageHelper(this);
        imageHelper.loadFromAttributes(attrs, defStyleAttr);
    }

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
            // The layer spans the whole canvas and is desaturated when restore() composites it.
            canvas.saveLayer(null, paint, Canvas.ALL_SAVE_FLAG);
            super.dispatchDraw(canvas);
            canvas.restore();
        } else {
            super.dispatchDraw(canvas);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Wraps all of the view's drawing, including the background and the image, in the gray
        // layer.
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
        if (imageHelper != null) {
            imageHelper.applySkin();
        }
    }

    @Override
    public void setBackgroundResource(@DrawableRes int resId) {
        super.setBackgroundResource(resId);
        if (backgroundHelper != null) {
            backgroundHelper.onSetBackgroundResource(resId);
        }
    }

    @Override
    public void setImageResource(@DrawableRes int imageId) {
        // Once the helper exists, super.setImageResource is skipped and setting the image is left
        // to the helper.
        if (imageHelper != null) {
            imageHelper.setImageResource(imageId);
        } else {
            super.setImageResource(imageId);
        }
    }
}
