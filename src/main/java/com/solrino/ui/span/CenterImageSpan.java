/*
 * An ImageSpan, built from a Drawable or a Bitmap, that centres its image vertically on the text's
 * midline instead of resting it on the baseline.
 */
package com.solrino.ui.span;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * 居中的ImageSpan
 */
public class CenterImageSpan extends ImageSpan {

    public CenterImageSpan(Drawable b) {
        super(b);
    }

    public CenterImageSpan(Bitmap b) {
        super(b);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // (2y + descent + ascent) / 2 is the midpoint between ascent and descent around baseline
        // y. For y = 100, ascent -28 and descent 8 this gives 90, so an image 40 pixels high
        // starts at 70.
        int transY = (((y + y) + fm.descent + fm.ascent) / 2) - b.getBounds().bottom / 2;
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore(); // restore the canvas back to it's original state.
    }
}
