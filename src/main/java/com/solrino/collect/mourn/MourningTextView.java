/*
 * An AppCompatTextView that draws in grayscale when MourningMode has that on and supports skin
 * switching. A background helper and a text helper read skinnable attributes at construction. The
 * overridden setters report each resource change to them, and applySkin() reapplies everything
 * from the current skin.
 */
package com.solrino.collect.mourn;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import helper.SkinSupportable;

import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatTextHelper;

public class MourningTextView extends AppCompatTextView implements SkinSupportable {

    private Paint paint;
    /**
     * Captured once when the view is constructed.
     */
    private boolean grayscaleEnabled = MourningMode.isGrayscaleEnabled();
    private SkinCompatBackgroundHelper backgroundHelper; // 背景处理
    private SkinCompatTextHelper textHelper;// 文字处理

    public MourningTextView(@NonNull Context context) {
        this(context, null);
    }

    public MourningTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MourningTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The helpers are null while super's constructor runs, so the setter overrides check for
        // null before forwarding.
        backgroundHelper = new SkinCompatBackgroundHelper(this);
        backgroundHelper.loadFromAttributes(attrs, defStyleAttr);
        // The helper comes from a factory method instead of a constructor, unlike the background
        // helper.
        textHelper = SkinCompatTextHelper.create(this);
        textHelper.loadFromAttributes(attrs, defStyleAttr);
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
            // The layer covers the full canvas and is desaturated on restore().
            canvas.saveLayer(null, paint, Canvas.ALL_SAVE_FLAG);
            super.dispatchDraw(canvas);
            canvas.restore();
        } else {
            super.dispatchDraw(canvas);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Wraps text, background and compound drawables in the gray layer.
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
        if (textHelper != null) {
            textHelper.applySkin();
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
    public void setCompoundDrawablesRelativeWithIntrinsicBounds(@DrawableRes int start, @DrawableRes int top,
                                                                @DrawableRes int end, @DrawableRes int bottom) {
        // Applies the drawables, then records their ids so that applySkin() can reload them.
        super.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
        if (textHelper != null) {
            textHelper.onSetCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
        }
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(@DrawableRes int left, @DrawableRes int top,
                                                        @DrawableRes int right, @DrawableRes int bottom) {
        // The same as the relative variant, using left and right positions instead of start and
        // end.
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        if (textHelper != null) {
            textHelper.onSetCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        }
    }

    @Override
    public void setTextAppearance(Context context, int resId) {
        // The appearance is applied first, then the helper records it for re-skinning.
        super.setTextAppearance(context, resId);
        if (textHelper != null) {
            textHelper.onSetTextAppearance(context, resId);
        }
    }

    @Override
    public void setTextAppearance(int resId) {
        // setTextAppearance(int) exists only from API 23 (M) on; older releases go through the
        // two-argument form with the view's own context. The helper receives getContext() in both
        // cases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            super.setTextAppearance(resId);
        } else {
            super.setTextAppearance(getContext(), resId);
        }
        if (textHelper != null) {
            textHelper.onSetTextAppearance(getContext(), resId);
        }
    }
}
