package com.solrino.ui.round;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

/**
 * Keeps the rounded outline of a view and clips its drawing to it. The owner passes its size in
 * updateSize and wraps its drawing in clipCanvas and canvas.restore().
 */
public class RoundHelper {
    private final View view;
    /**
     * Corner radii in Path order: top left, top right, bottom right, bottom left, two values each.
     */
    private final float[] radii = new float[8];
    private final RectF rect = new RectF();
    private final Path path = new Path();

    public RoundHelper(View view, Context context) {
        this.view = view;
    }

    public void setRadius(int radius) {
        for (int i = 0; i < radii.length; i++) {
            radii[i] = radius;
        }
        updatePath();
    }

    public void setBottomLeftRadius(int radius) {
        radii[6] = radius;
        radii[7] = radius;
        updatePath();
    }

    public void setBottomRightRadius(int radius) {
        radii[4] = radius;
        radii[5] = radius;
        updatePath();
    }

    public void updateSize(int width, int height) {
        rect.set(0, 0, width, height);
        updatePath();
    }

    /**
     * Saves the canvas and clips it to the rounded outline; the caller restores it.
     */
    public void clipCanvas(Canvas canvas) {
        canvas.save();
        if (!rect.isEmpty()) {
            canvas.clipPath(path);
        }
    }

    private void updatePath() {
        path.reset();
        path.addRoundRect(rect, radii, Path.Direction.CW);
        view.invalidate();
    }
}
