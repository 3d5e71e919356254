/*
 * Runs its text as a continuous marquee by always reporting itself as focused and selected, the
 * states a TextView needs before it animates marquee ellipsizing.
 */
package com.solrino.sharedbox.identify.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import skin.support.widget.SkinCompatTextView;

/**
 * 跑马灯效果的textview
 */
@SuppressLint("AppCompatCustomView")
public class MarqueeTextView extends SkinCompatTextView {
    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, @Nullable  AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, @Nullable  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Always true, so the marquee keeps running even while another view holds focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }

    @Override
    public boolean isSelected() {
        return true;
    }
}
