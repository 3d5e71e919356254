package com.solrino.basemodule.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import app.shared.AppContextHolder;

/**
 * Text drawn whole in one colour.
 */
public class SpannableHelper {

    /** The text in the given colour; null gives an empty string. */
    public static SpannableString colorText(String text, int color) {
        SpannableString spannable = new SpannableString(TextUtils.isEmpty(text) ? "" : text);
        spannable.setSpan(new ForegroundColorSpan(color), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /** The string resource's text in the given colour. */
    public static SpannableString resColorText(int stringRes, int color) {
        return colorText(AppContextHolder.getInstance().getContext().getString(stringRes), color);
    }
}
