/*
 * Draws an ImageSpan's drawable centred on the midpoint of the font's ascent and descent, using
 * the same arithmetic as CenteredImageSpan.
 */
package com.solrino.sharedbox.radio;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * drawable 居中
 */

public class CenteredImageSpanAlt extends ImageSpan {

    public CenteredImageSpanAlt(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        int transY = ((y + fm.descent + y + fm.ascent) / 2) - drawable.getBounds().bottom / 2;//算出居中的y值
        // Saving and restoring keeps the translation from shifting whatever the canvas draws after
        // this span.
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
