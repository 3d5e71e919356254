/*
 * Radius setters write RoundHelper's corner radii and redraw at once. onSizeChanged gives the
 * helper the view's size, and draw runs inside the helper's clip.
 */
package com.solrino.ui.round;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view whose background and image are clipped to rounded corners.
 */
public class RCImageView extends AppCompatImageView {
    private final RoundHelper roundHelper;

    public RCImageView(Context context) {
        this(context, null);
    }

    public RCImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RCImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        roundHelper = new RoundHelper(this, context);
    }

    /**
     * Sets all four corners to the same radius.
     */
    public void setRadius(int radius) {
        roundHelper.setRadius(radius);
    }

    /**
     * Changes only the bottom-left corner and keeps the others, so call it after setRadius to make
     * one corner differ.
     */
    public void setBottomLeftRadius(int radius) {
        roundHelper.setBottomLeftRadius(radius);
    }

    public void setBottomRightRadius(int radius) {
        roundHelper.setBottomRightRadius(radius);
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
