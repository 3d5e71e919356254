/*
 * A drawable that fills an area the size of its bounds with one color. The color is white unless
 * the constructor is given one, and it cannot be changed afterwards.
 */
package app.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class SolidColorDrawable extends Drawable {
    private static final int DEFAULT_COLOR = Color.WHITE;
    private int color;

    private Paint paint = new Paint();

    public SolidColorDrawable(int color) {
        this.color = color;
    }

    public SolidColorDrawable() {
        this.color = DEFAULT_COLOR;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        paint.setColor(color);
        // The fill starts at 0,0 rather than at the bounds origin, so only the size of the bounds
        // is used.
        canvas.drawRect(0f, 0f, bounds.width(), bounds.height(), paint);
    }

    /**
     * Alpha is ignored, so fading this drawable has no effect on what it draws.
     */
    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter cf) {

    }

    @Override
    public int getOpacity() {
        // Reported as translucent whatever the color is.
        return PixelFormat.TRANSLUCENT;
    }

}
