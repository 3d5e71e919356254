package com.solrino.read.utils

import android.text.TextPaint

/**
 * 计算文字行高
 * @return 文字行高（descent - ascent + leading）
 */
fun TextPaint.getTextHeight(): Float {
    // ascent is negative, so subtracting it adds the height above the baseline.
    val metrics = fontMetrics
    return metrics.descent - metrics.ascent + metrics.leading
}
