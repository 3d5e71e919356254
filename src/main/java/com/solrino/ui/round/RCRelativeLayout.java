/*
 * Rounds the layout's corners: setRadius and onSizeChanged update RoundHelper's outline, and draw
 * runs between the helper's save-and-clip and canvas.restore().
 */
package com.solrino.ui.round;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout whose background and children are clipped to rounded corners.
 */
public class RCRelativeLayout extends RelativeLayout {
    private final RoundHelper roundHelper;

    public RCRelativeLayout(Context context) {
        this(context, null);
    }

    public RCRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RCRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        roundHelper = new RoundHelper(this, context);
    }

    /**
     * All four corners take this radius. RoundHelper starts with every radius at 0, so without
     * this call the corners stay square.
     */
    public void setRadius(int radius) {
        roundHelper.setRadius(radius);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        roundHelper.updateSize(w, h);
    }

    @Override
    public void draw(Canvas canvas) {
        roundHelper.clipCanvas(canvas);
        super.draw(canvas);
        // Undoes the save made by clipCanvas.
        canvas.restore();
    }
}
