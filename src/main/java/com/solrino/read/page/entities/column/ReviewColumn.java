package com.solrino.read.page.entities.column;

import android.graphics.Canvas;
import android.graphics.Paint;

/** A paragraph's comment count at the end of a line, from start to end. */
public class ReviewColumn extends BaseColumn {
    private final int count;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ReviewColumn(float start, float end, int count) {
        super(start, end);
        this.count = count;
        paint.setColor(0xFF999999);
    }

    public int getCount() {
        return count;
    }

    /** Draws the count, in a smaller size, on the line's baseline. */
    public void drawToCanvas(Canvas canvas, float baseLine, float textSize) {
        if (count <= 0) return;
        paint.setTextSize(textSize * 0.6f);
        canvas.drawText(count > 999 ? "999+" : String.valueOf(count), getStart(), baseLine, paint);
    }
}
