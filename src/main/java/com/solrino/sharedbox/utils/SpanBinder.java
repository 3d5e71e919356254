package com.solrino.sharedbox.utils;

import android.text.Spannable;
import android.text.Spanned;

/** Binds a span to the first place where a word stands in a text. */
public class SpanBinder {

    public static final SpanBinder INSTANCE = new SpanBinder();

    private SpanBinder() {
    }

    /**
     * Sets span over the first occurrence of word in text; flags null means
     * SPAN_EXCLUSIVE_EXCLUSIVE. Nothing is set when the word is not in the text.
     */
    public void bindSpan(String text, String word, Spannable spannable, Object span, Integer flags) {
        if (text == null || word == null || word.isEmpty()) {
            return;
        }
        int start = text.indexOf(word);
        if (start < 0) {
            return;
        }
        spannable.setSpan(span, start, start + word.length(),
                flags == null ? Spanned.SPAN_EXCLUSIVE_EXCLUSIVE : flags);
    }
}
