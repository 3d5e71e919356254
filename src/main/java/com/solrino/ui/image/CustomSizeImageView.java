/*
 * Measures an image view whose height follows its width by a fixed ratio. The ratio is 5:4 unless
 * XML attributes or setAspectRatio change it.
 */
package com.solrino.ui.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import res.AppR;

public class CustomSizeImageView extends ImageView {

    private int widthWeight = 5;//布局宽度比例
    private int heightWeight = 4;//布局高度比例

    public CustomSizeImageView(Context context) {
        this(context, null);
    }

    /**
     * Also switches the scale type to FIT_CENTER; the constructors leave the scale type as set in
     * XML.
     */
    public void setAspectRatio(int widthWeight, int heightWeight) {
        this.widthWeight = widthWeight;
        this.heightWeight = heightWeight;
        this.setScaleType(ImageView.ScaleType.FIT_CENTER);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height spec is ignored and integer division truncates. Width 500 at 5:4 gives 400,
        // width 7 gives 28/5 = 5, and a widthWeight of 0 throws ArithmeticException.
        int specSize = heightWeight * width / widthWeight;
        setMeasuredDimension(width, specSize);
    }

    public CustomSizeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSizeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppR.StyleableRes.CustomSizeImageView);
        // Missing attributes keep the 5 and 4 defaults.
        widthWeight = typedArray.getInteger(AppR.StyleableRes.CustomSizeImageView_csiv_widthWeight, 5);
        heightWeight = typedArray.getInteger(AppR.StyleableRes.CustomSizeImageView_csiv_heightWeight, 4);
        typedArray.recycle();
    }
}
