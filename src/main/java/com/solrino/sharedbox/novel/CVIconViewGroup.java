package com.solrino.sharedbox.novel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The row of voice-actor (CV) icons beside a novel; the icons are its children, laid out in a
 * horizontal line.
 */
public class CVIconViewGroup extends LinearLayout {

    public CVIconViewGroup(Context context) {
        this(context, null);
    }

    public CVIconViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CVIconViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }
}
