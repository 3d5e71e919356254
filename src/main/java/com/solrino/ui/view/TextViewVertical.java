/*
 * Measuring and drawing are done here rather than by the base view's text layout. onMeasure sizes
 * the view to the widest single character and a stack of character heights, and onDraw paints each
 * character at its own baseline. Both step by charHeight plus textVerticalMargin, so the drawn
 * stack fills the measured height. setTextVerticalMargin asks for both a new layout and a redraw,
 * since the margin changes each.
 */
package com.solrino.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that writes its text top to bottom, one character under the other, centered in its
 * width, with textVerticalMargin pixels between characters.
 */
public class TextViewVertical extends AppCompatTextView {
    private int textVerticalMargin;

    public TextViewVertical(Context context) {
        this(context, null);
    }

    public TextViewVertical(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TextViewVertical(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextVerticalMargin(int margin) {
        this.textVerticalMargin = margin;
        requestLayout();
        invalidate();
    }

    private int charHeight() {
        Paint.FontMetricsInt fm = getPaint().getFontMetricsInt();
        // Ascent is negative, so this is the full height from ascent to descent, without the
        // font's extra leading.
        return fm.descent - fm.ascent;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence text = getText();
        TextPaint paint = getPaint();
        int count = text.length();
        float maxWidth = 0;
        for (int i = 0; i < count; i++) {
            maxWidth = Math.max(maxWidth, paint.measureText(text, i, i + 1));
        }
        int width = (int) Math.ceil(maxWidth) + getPaddingLeft() + getPaddingRight();
        // Gaps come only between characters: 3 characters 20 pixels tall with a margin of 4 give
        // 68 plus padding, and empty text gives 0 rather than minus the margin.
        int height = count * charHeight() + Math.max(0, count - 1) * textVerticalMargin
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CharSequence text = getText();
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        // The first baseline sits -ascent below the top padding, so the tallest glyph tops out at
        // the padding edge.
        int y = getPaddingTop() - fm.ascent;
        for (int i = 0; i < text.length(); i++) {
            float charWidth = paint.measureText(text, i, i + 1);
            canvas.drawText(text, i, i + 1, centerX - charWidth / 2, y, paint);
            y += charHeight() + textVerticalMargin;
        }
    }
}
