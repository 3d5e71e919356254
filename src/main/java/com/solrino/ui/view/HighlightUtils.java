/*
 * Wraps a string in a SpannableStringBuilder with a foreground colour span over each occurrence of
 * a query, up to a cap. The four-argument overload does the search. The others pass MAX_HIGHLIGHTS
 * as the cap, and the colour-resource variants read their colour through the application context
 * held by AppContextHolder.
 */
package com.solrino.ui.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import res.AppR;
import app.shared.AppContextHolder;

public class HighlightUtils {
    public static final int MAX_HIGHLIGHTS = 10;

    /**
     * A null source yields null, and a null query yields the plain text. Matches are found left to
     * right without overlap, because the next search starts at the previous end: "aaaa" with "aa"
     * gives spans 0–2 and 2–4. An empty query keeps matching at the same index, so only the cap
     * ends the loop.
     */
    public static SpannableStringBuilder highlight(int color, String source, String query, int maxHighlights) {
        if (source == null) {
            return null;
        }
        SpannableStringBuilder sp = new SpannableStringBuilder(source);
        if (query == null) {
            return sp;
        }
        int index = source.indexOf(query);
        int count = 0;
        while (index >= 0) {
            if (count >= maxHighlights) {
                break;
            }
            ForegroundColorSpan span = new ForegroundColorSpan(color);
            int end = index + query.length();
            sp.setSpan(span, index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            index = source.indexOf(query, end);
            ++count;
        }
        return sp;
    }

    /** Colours up to MAX_HIGHLIGHTS matches of query in source. */
    public static SpannableStringBuilder highlight(String source, String query, int color) {
        return highlight(color, source, query, MAX_HIGHLIGHTS);
    }

    public static SpannableStringBuilder highlightRed(String source, String query) {
        Context context = AppContextHolder.getInstance().getContext();
        int color = ContextCompat.getColor(context, AppR.ColorRes.color_FF8383);
        return highlight(color, source, query, MAX_HIGHLIGHTS);
    }

    /**
     * true picks one colour resource; false picks the same one highlightRed uses.
     */
    public static SpannableStringBuilder highlightWithTheme(String source, String query, boolean isListener) {
        Context context = AppContextHolder.getInstance().getContext();
        int color = isListener ? ContextCompat.getColor(context, AppR.ColorRes.color_9D46F9) :
                ContextCompat.getColor(context, AppR.ColorRes.color_FF8383);
        return highlight(color, source, query, MAX_HIGHLIGHTS);
    }
}
