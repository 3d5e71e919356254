/*
 * Turns dp and sp into px from the display metrics of the given context, or of the application
 * context when none is given, with Resources.getSystem() as the last resort. Most overloads are
 * aliases ending in dip2px, sp2px or a plain float product. The rest are independent helpers:
 * screen sizes, keyboard hiding, package and carrier info, size and length formatting,
 * marker-based highlighting, colour parsing and url checks.
 */
package com.solrino.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Locale;

import app.shared.AppContextHolder;

/**
 * Unit conversion and small screen, text and url helpers. Calls without a context use the
 * application context, whose metrics BaseActivity adapts.
 */
public class DensityUtils {

    /**
     * Screen width in px of the application context at the time this class loads.
     */
    public static int screenWidth = metrics(null).widthPixels;

    /**
     * Only the holder lookup is guarded. If it throws a RuntimeException, the system metrics are
     * used, which ignore any metrics the app has adapted. A non-null context is used as given.
     */
    private static DisplayMetrics metrics(Context context) {
        if (context == null) {
            try {
                context = AppContextHolder.getInstance().getContext();
            } catch (RuntimeException e) {
                return android.content.res.Resources.getSystem().getDisplayMetrics();
            }
        }
        return context.getResources().getDisplayMetrics();
    }

    // dp -> px, rounded to nearest

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values to nearest. For example, 10dp at
        // density 2.75 is 27.5, plus 0.5 is 28.0, giving 28. For negative values the cast
        // truncates toward zero, so -1dp at density 2 gives -1.5 and then -1.
        return (int) (dp * metrics(context).density + 0.5f);
    }

    /**
     * Every int-returning dp overload, with or without a context, comes back to dip2px(Context,
     * float), so they all round alike.
     */
    public static int dip2px(float dp) {
        return dip2px(null, dp);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dp2px(float dp) {
        return dip2px(null, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dpToPx(float dp) {
        return dip2px(null, dp);
    }

    public static int dp(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dp(float dp) {
        return dip2px(null, dp);
    }

    public static int toPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int toPxInt(float dp) {
        return dip2px(null, dp);
    }

    public static float toPxFloat(float dp) {
        // Unrounded: 1.5dp at density 3 gives 4.5, where dip2px gives 5.
        return dp * metrics(null).density;
    }

    public static float dp2pxFloat(float dp) {
        return dp * metrics(null).density;
    }

    public static float dpToPxFloat(Context context, float dp) {
        return dp * metrics(context).density;
    }

    public static int sp2px(Context context, float sp) {
        // COMPLEX_UNIT_SP scales by the user's font size setting as well as by density; the result
        // is then rounded like dip2px.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics(context)) + 0.5f);
    }

    public static int spToPx(float sp) {
        return sp2px(null, sp);
    }

    /**
     * A text size given in sp, as px.
     */
    public static float toTextSize(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics(context));
    }

    // int overloads for Kotlin callers, which do not widen Int to Float

    public static int dip2px(Context context, int dp) {
        // These widen the int and call the float versions, so results match exactly.
        return dip2px(context, (float) dp);
    }

    public static int dip2px(int dp) {
        return dip2px(null, (float) dp);
    }

    public static int dp2px(Context context, int dp) {
        return dip2px(context, (float) dp);
    }

    public static int dp2px(int dp) {
        return dip2px(null, (float) dp);
    }

    public static int dpToPx(Context context, int dp) {
        return dip2px(context, (float) dp);
    }

    public static int dpToPx(int dp) {
        return dip2px(null, (float) dp);
    }

    public static int dp(Context context, int dp) {
        return dip2px(context, (float) dp);
    }

    public static int dp(int dp) {
        return dip2px(null, (float) dp);
    }

    public static int toPxInt(int dp) {
        return dip2px(null, (float) dp);
    }

    public static int spToPx(int sp) {
        return sp2px(null, (float) sp);
    }

    public static int sp2px(Context context, int sp) {
        return sp2px(context, (float) sp);
    }

    // screen

    public static int getScreenWidth(Context context) {
        // widthPixels and heightPixels follow the current orientation, so they swap when the
        // screen rotates.
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int getScreenWidth() {
        return metrics(null).widthPixels;
    }

    public static int getScreenHeight() {
        return metrics(null).heightPixels;
    }

    public static int screenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    /**
     * A width given in dp of a 375dp-wide design, as px on this screen.
     */
    public static int getScaledWidth(Context context, float designDp) {
        DisplayMetrics dm = metrics(context);
        // Using the shorter side keeps the result the same in both orientations. On a 1080x2340
        // screen, 100 design dp gives 1080*100/375 = 288, and adding 0.5 before the cast still
        // gives 288.
        int shortSide = Math.min(dm.widthPixels, dm.heightPixels);
        return (int) (shortSide * designDp / 375f + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        // Unlike metrics, a null context here has no fallback if the holder throws.
        Context c = context != null ? context : AppContextHolder.getInstance().getContext();
        int id = c.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no such dimen, and the height is then 0.
        return id > 0 ? c.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Icon edge in px: a quarter of the shorter screen side.
     */
    public static int getIconSize(Context context) {
        DisplayMetrics dm = metrics(context);
        // For example, 1080x2340 px gives 270.
        return Math.min(dm.widthPixels, dm.heightPixels) / 4;
    }

    /**
     * Height of an item of the given width and width/height ratio.
     */
    public static float calcHeightByRatio(float ratio, int width) {
        // A ratio of 0 or less gives 0 instead of dividing by it; width 300 at ratio 1.5 gives
        // 200.
        return ratio <= 0 ? 0 : width / ratio;
    }

    /**
     * Height of an item of the given width and width/height ratio.
     */
    public static float computeRatioHeight(float ratio, int width) {
        return calcHeightByRatio(ratio, width);
    }

    /**
     * The width times the height/width ratio.
     */
    public static float scale(float ratio, int width) {
        // Here the ratio is height over width, so it multiplies: 0.75 times 400 gives 300.
        return ratio * width;
    }

    public static boolean isTouchInView(View view, int x, int y) {
        if (view == null) {
            return false;
        }
        Rect rect = new Rect();
        // Only the visible, unclipped part of the view is measured, so a point over a clipped part
        // counts as outside.
        view.getGlobalVisibleRect(rect);
        return rect.contains(x, y);
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            // The decor view stands in when nothing has focus, so there is still a window token to
            // hide the keyboard with.
            focus = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(Activity activity) {
        hideKeyboard(activity);
    }

    // app and device

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return null;
        }
    }

    public static String getCarrierName(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Empty text when there is no telephony service or the operator name is null.
        String name = tm == null ? null : tm.getNetworkOperatorName();
        return name == null ? "" : name;
    }

    // text

    /**
     * Bytes as B, KB, MB or GB with up to two decimals, e.g. 1536 gives "1.5KB".
     */
    public static String formatSize(long size) {
        // Under 1024, the raw count is kept, e.g. 512 gives "512B".
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        // Starts at -1 because the first division reaches KB, index 0; the check above guarantees
        // at least one pass.
        int unit = -1;
        // The loop stops at TB, so 1024^5 bytes gives "1024TB".
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Formatting comes after the loop, so 1048575 bytes is 1023.999 KB, shown as "1024KB"
        // rather than "1MB".
        String text = String.format(Locale.US, "%.2f", value);
        // Trailing zeros go first, then a dangling dot: "1.50" becomes "1.5" and "1.00" becomes
        // "1". %.2f always gives a dot, so zeros before it, as in "100.00", stay.
        text = text.replaceAll("0+$", "").replaceAll("\\.$", "");
        return text + units[unit];
    }

    /**
     * Keeps at most max characters, ending a cut text with "...".
     */
    public static String limitLength(int max, String text) {
        if (text == null) {
            return "";
        }
        // The three dots count toward max: max 10 on "abcdefghijkl" gives "abcdefg...". Below 3,
        // the text is cut with no dots.
        return text.length() <= max ? text
                : max < 3 ? text.substring(0, max) : text.substring(0, max - 3) + "...";
    }

    /**
     * Drops each start/end marker pair and colours the text between them.
     */
    public static SpannableString highlight(String text, String start, String end, int color) {
        if (TextUtils.isEmpty(text)) {
            return new SpannableString("");
        }
        StringBuilder plain = new StringBuilder();
        java.util.List<int[]> ranges = new java.util.ArrayList<>();
        int pos = 0;
        while (pos < text.length()) {
            // Tracing "a[b]c" with "[" and "]": the start is at 1 and the end at 3. "a" is copied,
            // "b" is appended as range 1 to 2, and pos moves to 4. No further start ends the loop,
            // and "c" is appended, giving "abc" with "b" coloured.
            int s = text.indexOf(start, pos);
            if (s < 0) {
                break;
            }
            // The end is sought after the start marker, so the same text can serve as both, e.g.
            // "*" around a word.
            int e = text.indexOf(end, s + start.length());
            // A start without a matching end stops the scan, so that marker and all text after it
            // stay as they are.
            if (e < 0) {
                break;
            }
            plain.append(text, pos, s);
            // Ranges are offsets in plain, not text, since every dropped marker shifts later
            // characters.
            int from = plain.length();
            plain.append(text, s + start.length(), e);
            ranges.add(new int[]{from, plain.length()});
            pos = e + end.length();
        }
        plain.append(text.substring(pos));
        SpannableString span = new SpannableString(plain);
        for (int[] r : ranges) {
            // A new span per range, because setting the same span object again moves it rather
            // than adding a second one.
            span.setSpan(new ForegroundColorSpan(color), r[0], r[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    public static SpannableString highlightBetween(String text, String start, String end, int color) {
        return highlight(text, start, end, color);
    }

    public static SpannableString getHighlightSpan(String text, String start, String end, int color) {
        return highlight(text, start, end, color);
    }

    /**
     * Colour of a "#RRGGBB" or "#AARRGGBB" text, or the fallback when it does not parse.
     */
    public static int parseColor(String color, int fallback) {
        if (TextUtils.isEmpty(color)) {
            return fallback;
        }
        try {
            // A missing '#' is added, so "FF0000" parses; a colour name such as "red" becomes
            // "#red" and falls back.
            return Color.parseColor(color.startsWith("#") ? color : "#" + color);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    public static int parseColor(String color) {
        // The default fallback is fully transparent, 0.
        return parseColor(color, Color.TRANSPARENT);
    }

    public static int parseColorOrDefault(String color, int fallback) {
        return parseColor(color, fallback);
    }

    // urls and files

    public static boolean isEmptyUrl(String url) {
        // Text of only whitespace counts as empty.
        return TextUtils.isEmpty(url) || TextUtils.isEmpty(url.trim());
    }

    public static boolean isValidUrl(String url) {
        return !isEmptyUrl(url) && (url.startsWith("http://") || url.startsWith("https://"));
    }

    private static String pathOf(String url) {
        int q = url.indexOf('?');
        // Dropping the query and lowercasing lets "a.GIF?w=100" count as a gif.
        return (q >= 0 ? url.substring(0, q) : url).toLowerCase(Locale.US);
    }

    public static boolean isGifUrl(String url) {
        return !isEmptyUrl(url) && pathOf(url).endsWith(".gif");
    }

    public static boolean isGif(String path) {
        return isGifUrl(path);
    }

    public static boolean isGifFile(String path) {
        return isGifUrl(path);
    }

    /**
     * Urls of drawables, raw resources and assets in the apk, which are never resized by url.
     */
    public static boolean isInnerResourceUrl(String url) {
        // Matched by literal, case-sensitive prefix only.
        return !isEmptyUrl(url) && (url.startsWith("res://") || url.startsWith("android.resource://")
                || url.startsWith("asset://") || url.startsWith("file:///android_asset/"));
    }
}
