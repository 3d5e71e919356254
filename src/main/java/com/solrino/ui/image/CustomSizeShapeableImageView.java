/*
 * Gives a Material ShapeableImageView the same ratio sizing: the measured height is the width
 * times heightWeight divided by widthWeight, with 5:4 as the default.
 */
package com.solrino.ui.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.google.android.material.imageview.ShapeableImageView;

import res.AppR;

public class CustomSizeShapeableImageView extends ShapeableImageView {

    private int widthWeight = 5;//布局宽度比例
    private int heightWeight = 4;//布局高度比例

    public CustomSizeShapeableImageView(Context context) {
        this(context, null);
    }

    public void setAspectRatio(int widthWeight, int heightWeight) {
        this.widthWeight = widthWeight;
        this.heightWeight = heightWeight;
        this.setScaleType(ImageView.ScaleType.FIT_CENTER);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Multiplies before dividing, so the ratio stays in integers. Width 360 at 16:9 gives
        // 9*360/16 = 202, and a widthWeight of 0 throws ArithmeticException.
        int specSize = heightWeight * width / widthWeight;
        setMeasuredDimension(width, specSize);
    }

    public CustomSizeShapeableImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSizeShapeableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reads the same styleable and attribute names as CustomSizeImageView, so both views share
        // one set of XML attributes.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppR.StyleableRes.CustomSizeImageView);
        widthWeight = typedArray.getInteger(AppR.StyleableRes.CustomSizeImageView_csiv_widthWeight, 5);
        heightWeight = typedArray.getInteger(AppR.StyleableRes.CustomSizeImageView_csiv_heightWeight, 4);
        typedArray.recycle();
    }
}
