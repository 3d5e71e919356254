/*
 * A length filter that also reports through the callback whenever it had to shorten the inserted
 * text.
 */
package com.solrino.collect.forbid.list;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps the text within maxLength characters and tells the callback when input was cut.
 */
public class LengthInputFilter extends InputFilter.LengthFilter {

    public interface Callback {
        int getCurrentLength();

        int getMaxLength();

        void onOverLimit();
    }

    private Callback callback;

    public LengthInputFilter(int maxLength) {
        super(maxLength);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence result = super.filter(source, start, end, dest, dstart, dend);
        // LengthFilter returns null when all the input fits, otherwise the part that fits. With a
        // maximum of 10 and 8 characters present, pasting 5 keeps 2, and 2 < 5 fires the callback.
        if (result != null && callback != null && result.length() < end - start) {
            callback.onOverLimit();
        }
        return result;
    }
}
