/*
 * Paints the text in the paint's link colour and forces underlining off, so linked text shows no
 * underline.
 */
package com.solrino.ui.span;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

/**
 * 无下划线的Span，文字使用链接颜色
 */
public class NoUnderlineSpan extends UnderlineSpan {
    @Override
    public void updateDrawState(TextPaint textPaint) {
        textPaint.setColor(textPaint.linkColor);
        textPaint.setUnderlineText(false);
    }
}
