/*
 * Builds styled text in a SpannableStringBuilder one piece at a time. Setters only record size,
 * color, bold and margin for the last piece. flush() turns them into spans when the next piece is
 * appended or when create() is called, and then resets them. Blank spaces are single characters
 * covered by a SpaceSpan that has a fixed width and draws nothing. highlight is a separate static
 * helper that strips tag pairs and colors the text between them.
 */
package com.solrino.common.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.ReplacementSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.shared.AppContextHolder;

/**
 * Builds styled text piece by piece: each setter styles the piece appended last; create() gives
 * the text and, for a builder made with(view), shows it in the view.
 */
public class SpanUtils {

    private final TextView view;
    /**
     * Returned by create() itself, not a copy, so later appends also change text already handed
     * out.
     */
    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    /**
     * Index where the last piece begins, or -1 when there is none. While it is -1, setters are
     * dropped at the next flush.
     */
    private int start = -1;
    /**
     * A value of -1 or 0 means no size span. fontSizeDp picks dp over px for AbsoluteSizeSpan.
     */
    private int fontSize = -1;
    private boolean fontSizeDp;
    private Integer foregroundColor;
    private boolean bold;
    private int horizontalMargin;

    public SpanUtils() {
        this(null);
    }

    private SpanUtils(TextView view) {
        this.view = view;
    }

    public static SpanUtils with(TextView view) {
        return new SpanUtils(view);
    }

    public SpanUtils append(CharSequence text) {
        // Styles the previous piece first, so setters called before this append go to that piece
        // and not to this one.
        flush();
        start = builder.length();
        builder.append(text == null ? "" : text);
        return this;
    }

    /** A blank of widthPx pixels. */
    public SpanUtils appendSpace(int widthPx) {
        flush();
        // Called after flush, which leaves start at -1, so setters right after a space are
        // discarded.
        space(builder.length(), widthPx);
        return this;
    }

    public SpanUtils space(int widthPx) {
        return appendSpace(widthPx);
    }

    /** The drawable at its own size, aligned as ImageSpan's align (ALIGN_BOTTOM, ALIGN_BASELINE, ALIGN_CENTER). */
    public SpanUtils appendImage(Drawable drawable, int align) {
        flush();
        // A null drawable adds nothing, and start stays -1, so setters that follow are discarded.
        if (drawable == null) {
            return this;
        }
        if (drawable.getBounds().isEmpty()) {
            // Empty bounds would make ImageSpan take no room, so the intrinsic size is used.
            // Bounds that are already set are kept.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        start = builder.length();
        // U+FFFC, the object replacement character, is the one character the ImageSpan covers.
        // Setters called after this style that character.
        builder.append('\uFFFC');
        builder.setSpan(new ImageSpan(drawable, align), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpanUtils appendImage(int drawableRes, int align) {
        // Loads through the view's context when there is one, otherwise through the application
        // context.
        return appendImage(ContextCompat.getDrawable(context(), drawableRes), align);
    }

    /** Size of the last piece, in dp when isDp, else in px. */
    public SpanUtils setFontSize(int size, boolean isDp) {
        // These setters overwrite and do not accumulate. Calling one twice before the next append
        // keeps only the last value.
        fontSize = size;
        fontSizeDp = isDp;
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        foregroundColor = color;
        return this;
    }

    public SpanUtils setBold() {
        bold = true;
        return this;
    }

    /** A blank of marginPx pixels on each side of the last piece. */
    public SpanUtils setHorizontalMargin(int marginPx) {
        horizontalMargin = marginPx;
        return this;
    }

    public SpannableStringBuilder create() {
        // Applies the styles of the final piece. Without this call, its setters would never take
        // effect.
        flush();
        if (view != null) {
            view.setText(builder);
        }
        return builder;
    }

    /**
     * The text without its markers, each part between startTag and endTag in color: ("a ^^b^^",
     * "^^", "^^") gives "a b" with "b" colored. An unclosed marker is kept as text.
     */
    public static SpannableString highlight(String text, String startTag, String endTag, int color) {
        // Null text gives an empty string. The scan goes left to right and does not nest tags.
        if (text == null) {
            return new SpannableString("");
        }
        SpannableStringBuilder out = new SpannableStringBuilder();
        int from = 0;
        while (true) {
            int open = text.indexOf(startTag, from);
            // The closing tag is looked for only after the opening tag, so with equal tags "^^"
            // the same two characters are never both open and close.
            int close = open < 0 ? -1 : text.indexOf(endTag, open + startTag.length());
            // No opening tag, or no closing tag after it, ends the scan. The rest of the text,
            // including any unclosed opening tag, is copied as it is.
            if (close < 0) {
                out.append(text.substring(from));
                break;
            }
            out.append(text, from, open);
            int s = out.length();
            // The span indices come from out, not from text, because the tags removed so far shift
            // every later position.
            out.append(text, open + startTag.length(), close);
            out.setSpan(new ForegroundColorSpan(color), s, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Resumes after the closing tag. For "a ^^b^^" the first pass copies "a ", colors "b"
            // at 2..3 of the output, and continues from index 7.
            from = close + endTag.length();
        }
        return new SpannableString(out);
    }

    private void flush() {
        // With no pending piece, this only resets the setters' state.
        if (start >= 0) {
            int end = builder.length();
            if (fontSize > 0) {
                builder.setSpan(new AbsoluteSizeSpan(fontSize, fontSizeDp), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (foregroundColor != null) {
                builder.setSpan(new ForegroundColorSpan(foregroundColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (bold) {
                builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (horizontalMargin > 0) {
                // The space at end is inserted first so that start is still valid. Inserting at
                // start first would shift the piece, and end would then point one character inside
                // it. The style spans are EXCLUSIVE_EXCLUSIVE, so neither space takes on the
                // piece's styles.
                space(end, horizontalMargin);
                space(start, horizontalMargin);
            }
        }
        // Each piece starts unstyled. Nothing carries over to the next append.
        start = -1;
        fontSize = -1;
        foregroundColor = null;
        bold = false;
        horizontalMargin = 0;
    }

    private void space(int at, int widthPx) {
        // A plain space gives the SpaceSpan one character to replace. Its own glyph is never
        // drawn.
        builder.insert(at, " ");
        builder.setSpan(new SpaceSpan(widthPx), at, at + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private Context context() {
        return view != null ? view.getContext() : AppContextHolder.getInstance().getContext();
    }

    /** Takes widthPx of room and draws nothing. */
    private static class SpaceSpan extends ReplacementSpan {
        /**
         * Width in pixels, returned as is, whatever the paint or font metrics.
         */
        private final int width;

        SpaceSpan(int width) {
            this.width = width;
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            return width;
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                         int bottom, @NonNull Paint paint) {
        }
    }
}
