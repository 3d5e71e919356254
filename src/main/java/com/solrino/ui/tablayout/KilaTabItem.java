/*
 * A view declared in layouts to describe one tab of a KilaTabLayout. Its constructor reads the
 * text, icon and custom layout attributes from the Material TabItem styleable and stores them in
 * final fields that other code can read.
 */
package com.solrino.ui.tablayout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.TintTypedArray;

/**
 * A tab item that can be used with a {@link KilaTabLayout}.
 */
public final class KilaTabItem extends View {

    public final CharSequence text;
    public final Drawable icon;
    /**
     * Set to 0 when the layout attribute is absent.
     */
    public final int layoutResId;

    public KilaTabItem(Context context) {
        this(context, null);
    }

    /**
     * TintTypedArray is a restricted AppCompat API, hence the lint suppression.
     */
    @SuppressLint("RestrictedApi")
    public KilaTabItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        TintTypedArray a =
                TintTypedArray.obtainStyledAttributes(
                        context,
                        attrs,
                        com.google.android.material.R.styleable.TabItem);

        text = a.getText(com.google.android.material.R.styleable.TabItem_android_text);
        icon = a.getDrawable(com.google.android.material.R.styleable.TabItem_android_icon);
        layoutResId = a.getResourceId(com.google.android.material.R.styleable.TabItem_android_layout, 0);
        // All three values are read before the array is recycled; reading from it after this call
        // is not allowed.
        a.recycle();
    }


}
