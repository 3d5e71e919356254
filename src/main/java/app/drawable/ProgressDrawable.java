/*
 * A drawable that splits its area into two horizontal bands. The top band, in the chosen color, is
 * as tall as the progress value in pixels. The rest, down to the bottom of the bounds, is painted
 * white. setProgress stores the value and asks for a redraw.
 */
package app.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class ProgressDrawable extends Drawable {
    private static final int DEFAULT_COLOR = Color.WHITE;
    private int color;

    private int progress = -1;
    private Paint paint = new Paint();

    public ProgressDrawable(int progress) {
        this.color = DEFAULT_COLOR;
        setProgress(progress);
    }

    public ProgressDrawable(int progress, int color) {
        this.color = color;
        setProgress(progress);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        paint.setColor(color);
        // Progress is capped at the bounds height. For example, with a height of 100, progress 150
        // colors all 100 pixels, while progress 40 colors the top 40 and leaves 60 white.
        float progressHeight = progress < bounds.height() ? progress : bounds.height();
        // Drawing starts at 0,0 rather than at bounds.left and bounds.top, so only the width and
        // height of the bounds are used.
        canvas.drawRect(0f, 0f, bounds.width(), progressHeight, paint);
        // The paint is shared, so its color is set again before each rectangle.
        paint.setColor(Color.WHITE);
        canvas.drawRect(0f, progressHeight, bounds.width(), bounds.height(), paint);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter cf) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

}
