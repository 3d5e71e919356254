/*
 * Rounds the layout's corners through RoundHelper: each new size rebuilds the outline, and draw
 * runs between the helper's save-and-clip and canvas.restore().
 */
package com.solrino.ui.round;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout that clips its background and children through RoundHelper, as the other RC
 * views do.
 */
public class RCLinearLayout extends LinearLayout {
    private final RoundHelper roundHelper;

    public RCLinearLayout(Context context) {
        this(context, null);
    }

    public RCLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RCLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        roundHelper = new RoundHelper(this, context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Until the first size arrives the outline is empty, and clipCanvas then leaves drawing
        // unclipped.
        roundHelper.updateSize(w, h);
    }

    @Override
    public void draw(Canvas canvas) {
        roundHelper.clipCanvas(canvas);
        super.draw(canvas);
        // Matches the save in clipCanvas.
        canvas.restore();
    }
}
