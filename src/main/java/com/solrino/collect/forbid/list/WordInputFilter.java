/*
 * Drops every whitespace character from the inserted text, so a shield word stays one word.
 */
package com.solrino.collect.forbid.list;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * A shield word is one word: spaces and line breaks are dropped from the input.
 */
public class WordInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Stays null while no whitespace has been seen; returning null keeps the input as typed.
        StringBuilder builder = null;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (Character.isWhitespace(c)) {
                if (builder == null) {
                    // Starts with the characters before the first whitespace and then appends each
                    // later non-whitespace one. "a b\nc" becomes "abc", and input made only of
                    // spaces becomes "", which inserts nothing.
                    builder = new StringBuilder(source.subSequence(start, i));
                }
            } else if (builder != null) {
                builder.append(c);
            }
        }
        return builder == null ? null : builder.toString();
    }
}
