/*
 * An ImageSpan that centres its drawable on the text's midline and then moves it by a vertical
 * offset that a subclass can supply.
 */
package com.solrino.ui.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * 带有偏移的imagespan
 */

public class OffsetImageSpan extends ImageSpan {


    public OffsetImageSpan(@NonNull Drawable drawable) {
        super(drawable);
    }


    /**
     * Pixels added to the centred y position, where positive values move the image down. The
     * default of zero leaves the image centred.
     */
    protected int getVerticalOffset() {
        return 0;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        Drawable drawable = getDrawable();
        // The midpoint between ascent and descent around baseline y, minus half the image height,
        // plus the subclass offset.
        int transY = (((y + y) + fm.descent + fm.ascent) / 2) - drawable.getBounds().bottom / 2 + getVerticalOffset();
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
