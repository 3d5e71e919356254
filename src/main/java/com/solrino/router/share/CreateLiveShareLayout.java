/*
 * Abstract LinearLayout whose three constructors only forward to the parent; subclasses supply
 * setupLayout and return an int share way from getChooseShareWay.
 */
package com.solrino.router.share;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public abstract class CreateLiveShareLayout extends LinearLayout {

    public CreateLiveShareLayout(Context context) {
        super(context);
    }

    public CreateLiveShareLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CreateLiveShareLayout(Context context, @Nullable AttributeSet attrs,
        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void setupLayout();

    /**
     * The meaning of the returned int is set by each subclass.
     */
    public abstract int getChooseShareWay();

}
