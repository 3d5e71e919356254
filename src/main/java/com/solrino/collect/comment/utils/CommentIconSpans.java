/*
 * Builds a CharSequence in which part of a placeholder string is drawn as an icon. A drawable
 * resource id is loaded through the app-wide context holder and sized to its intrinsic width and
 * height. It is then wrapped in a CenterImageSpan that covers a given character range of the text.
 */
package com.solrino.collect.comment.utils;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;

import androidx.annotation.NonNull;

import com.solrino.ui.span.CenterImageSpan;

import app.shared.AppContextHolder;

class CommentIconSpans {

    public static final String ICON_PLACEHOLDER = " [icon] ";

    @NonNull
    public static CharSequence getIconSpan(int drawable) {
        // The range 1 to 7 is end-exclusive, so on the eight-character placeholder it covers
        // exactly "[icon]" and leaves the leading and trailing spaces as plain text.
        return buildIconSpan(ICON_PLACEHOLDER, drawable, 1, 7);
    }

    @NonNull
    public static CharSequence buildIconSpan(String word, int resourceId, int start, int end) {
        Drawable iconDrawable = AppContextHolder.getInstance().getContext().getResources().getDrawable(resourceId);
        // A freshly loaded Drawable has empty bounds, so this step gives it a real size before it
        // is placed in a span.
        iconDrawable.setBounds(0, 0, iconDrawable.getIntrinsicWidth(), iconDrawable.getIntrinsicHeight());
        return applyIconSpan(word, iconDrawable, start, end);
    }

    @NonNull
    public static CharSequence applyIconSpan(String word, Drawable iconDrawable, int start, int end) {
        // start and end must lie within word's length, because SpannableStringBuilder.setSpan
        // throws for a range outside the text.
        SpannableStringBuilder builder = new SpannableStringBuilder(word);
        CenterImageSpan imageSpan = new CenterImageSpan(iconDrawable);
        builder.setSpan(imageSpan, start, end, 1);
        return builder;
    }
}
