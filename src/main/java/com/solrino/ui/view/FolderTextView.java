/*
 * Lines are capped at FOLDED_LINES from construction, and only showFullText lifts the cap, with no
 * way back. The colouring flag and colour are read when text is set, so they must be set before
 * setText. Changing them later leaves the shown text as it was.
 */
package com.solrino.ui.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that folds long text to a few lines until showFullText is called, and can draw the
 * text's leading part (up to the first space) in its own colour.
 */
public class FolderTextView extends AppCompatTextView {

    private static final int FOLDED_LINES = 4;
    private boolean contentAheadColored;
    private int colorContentAhead;

    public FolderTextView(Context context) {
        this(context, null);
    }

    public FolderTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public FolderTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMaxLines(FOLDED_LINES);
    }

    public void showFullText() {
        setMaxLines(Integer.MAX_VALUE);
    }

    public void setContentAheadColored(boolean colored) {
        contentAheadColored = colored;
    }

    public void setColorValueContentAhead(int color) {
        colorContentAhead = color;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // end is the index of the first space, or -1 for null text or no space. A leading space
        // gives 0, which colours nothing. Example: "Ann wrote" gives end 3, so "Ann" is coloured.
        int end = text == null ? -1 : text.toString().indexOf(' ');
        if (contentAheadColored && end > 0) {
            SpannableString spannable = new SpannableString(text);
            spannable.setSpan(new ForegroundColorSpan(colorContentAhead), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text = spannable;
            type = BufferType.SPANNABLE;
        }
        super.setText(text, type);
    }
}
