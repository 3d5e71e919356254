/*
 * An ImageSpan that keeps its drawable behind a weak reference, so that draw and getSize reuse one
 * instance until it is collected and then fetch a new one from getDrawable. getSize reports the
 * drawable's right bound as the width and copies the paint's font metrics, so the line keeps the
 * text's height. draw places the image relative to the line bottom.
 */
package com.solrino.ui.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

/**
 * 有缓存的ImageSpan
 */
public class CachedDrawableImageSpan extends ImageSpan {

    public CachedDrawableImageSpan(Drawable b) {
        super(b);
    }

    private WeakReference<Drawable> drawableRef;

    /**
     * Returns the weakly held drawable. If nothing has been stored yet, or the reference has been
     * cleared, it calls getDrawable again and caches that result.
     */
    private Drawable getCachedDrawable() {
        WeakReference<Drawable> wr = drawableRef;
        Drawable d = null;

        if (wr != null)
            d = wr.get();

        if (d == null) {
            d = getDrawable();
            drawableRef = new WeakReference<>(d);
        }

        return d;
    }


    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable b = getCachedDrawable();
        canvas.save();
        int size = b.getIntrinsicHeight();
        // Half the gap between the intrinsic height and the text height (descent minus ascent),
        // less 3. For example, intrinsic 40, ascent -28 and descent 8 give (40 - 8 - 28) / 2 - 3 =
        // -1.
        int transY = (size - paint.getFontMetricsInt().descent
                + paint.getFontMetricsInt().ascent) / 2 - 3;

        // Puts the bottom of the drawable's bounds on the line bottom and then shifts it by
        // transY. The bounds are used here, not the intrinsic height.
        canvas.translate(x, bottom - b.getBounds().bottom + transY);
        b.draw(canvas);
        canvas.restore();

    }

    @Override
    public int getSize(Paint paint, CharSequence text,
                       int start, int end,
                       Paint.FontMetricsInt fm) {
        Drawable d = getCachedDrawable();
        Rect rect = d.getBounds();

        // fm is null when the caller only needs the width.
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            // keep it the same as paint's fm
            fm.ascent = pfm.ascent;
            fm.descent = pfm.descent;
            fm.top = pfm.top;
            fm.bottom = pfm.bottom;
        }
        // The width is the right edge of the bounds, so the bounds must be set before layout, or
        // the span is zero wide.
        return rect.right;
    }
}
