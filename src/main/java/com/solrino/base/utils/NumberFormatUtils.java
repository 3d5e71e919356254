/*
 * Turns counts and decimal values into display strings: plain digits, digits grouped by
 * DecimalFormat, a value scaled to one or two decimals with a unit string resource appended, or a
 * fixed capped label once a threshold is passed. Most scaling methods read
 * AppConfig.isUnitThousand() on every call. When it is true they divide by 1,000 and append
 * one_thousand; otherwise they divide by 10,000 and append ten_thousand. Unit and label strings
 * come from the Context held by AppContextHolder or from ResourceUtils2.getStringById. Many public
 * methods only pick a threshold and delegate to formatGroupedLong, formatLongCount,
 * formatKiloCount or formatCountLocalized.
 */
package com.solrino.base.utils;

import android.content.Context;

import app.shared.AppConfig;
import app.shared.AppConstants;
import app.shared.AppContextHolder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Locale;

/**
 * 通用数字格式化工具：千位分组或按量级换算单位。
 */
public class NumberFormatUtils {

    /**
     * Thresholds compared against counts. Each MAX_n_DIGITS holds the largest n-digit number, so
     * count <= MAX_4_DIGITS admits values up to 9,999. The round-named powers of ten serve both as
     * boundaries and as divisors.
     */
    public static final int THOUSAND = 1000;
    public static final int MAX_3_DIGITS = 999;
    public static final int MAX_4_DIGITS = 9999;
    public static final int TEN_THOUSAND = 10000;
    public static final int MAX_5_DIGITS = 99999;
    public static final int HUNDRED_THOUSAND = 100000;
    public static final int MAX_6_DIGITS = 999999;
    public static final int MILLION = 1_000_000;
    public static final int MAX_8_DIGITS = 99999999;
    public static final int HUNDRED_MILLION = 100_000_000;
    public static final int MAX_9_DIGITS = 999999999;
    public static final int BILLION = 1_000_000_000;

    /**
     * Uses Chinese-style units regardless of AppConfig. Below 10,000 it returns plain digits, and
     * exactly 10,000 or exactly 100,000,000 get their own resource strings. Other values are
     * divided by 10,000 or 100,000,000 and shown with one decimal, and from 999,999,999 up a
     * single billion-tier string is returned. Negative counts fall into the first branch.
     */
    public static String formatReadCount(long count) {
        if (count < TEN_THOUSAND) {
            return String.valueOf(count);
        }
        if (count == TEN_THOUSAND) {
            return ResourceUtils2.getStringById(AppConstants.DateFormats.base_novel_read_num_ten_thousand_exactly);
        }
        if (count < HUNDRED_MILLION) {
            // %.1f rounds half up, so 12,345 gives 1.2345 -> "1.2", and 99,999,999 gives 9999.9999
            // -> "10000.0" before the unit. Locale.CHINA keeps the decimal separator a dot on
            // every device.
            return String.format(Locale.CHINA, "%.1f", count * 1.0 / TEN_THOUSAND) + ResourceUtils2.getStringById(AppConstants.DateFormats.ten_thousand);
        }
        if (count == HUNDRED_MILLION) {
            return ResourceUtils2.getStringById(AppConstants.DateFormats.base_novel_read_num_hundred_million_exactly);
        }
        // The bound is 999,999,999 itself, so 123,456,789 becomes "1.2" with hundred_million,
        // while 999,999,999 already takes the final branch.
        if (count < MAX_9_DIGITS) {
            return String.format(Locale.CHINA, "%.1f", count * 1.0 / HUNDRED_MILLION) + ResourceUtils2.getStringById(AppConstants.DateFormats.hundred_million);
        }
        return ResourceUtils2.getStringById(AppConstants.DateFormats.base_novel_read_num_billion);
    }

    /**
     * Returns an empty string for zero and negatives and digits up to 999. From 1,000 to 9,999 it
     * returns the common_below_thousand label, and from 10,000 the common_above_ten_thousand
     * label.
     */
    public static String formatCountLabel(long count) {
        if (count <= 0) {
            return "";
        } else if (count < THOUSAND) {
            return String.valueOf(count);
        } else if (count < TEN_THOUSAND) {
            return AppContextHolder.getInstance().getContext().getString(AppConstants.DateFormats.common_below_thousand);
        } else {
            return AppContextHolder.getInstance().getContext().getString(AppConstants.DateFormats.common_above_ten_thousand);
        }
    }

    /**
     * Delegates with grouping off, so 1,234 stays "1234"; the int widens to long.
     */
    public static String formatCount(int count) {
        return formatLimitedCount(count, false);
    }

    /**
     * A null Context makes formatCountLocalized fall back to the context held by AppContextHolder.
     */
    public static String formatCountFallback(long count) {
        return formatCountLocalized(null, count);
    }

    public static String formatCountGrouped(long count) {
        return formatCountGroupedWithContext(null, count);
    }

    /**
     * Up to 9,999 the digits are grouped, for example "5,000" where the locale's separator is a
     * comma. Above that the unit form from formatCountLocalized is used, and context may be null.
     */
    public static String formatCountGroupedWithContext(Context context, long count) {
        if (count <= MAX_4_DIGITS) {
            return formatGroupedLong(count);
        }
        return formatCountLocalized(context, count);
    }

    /**
     * With showKilo set, values from 10,000 always use the thousand unit through formatKiloCount,
     * ignoring AppConfig, so 25,000 gives "25.0" with one_thousand. Otherwise the
     * AppConfig-dependent fallback applies.
     */
    public static String formatCountFlagCapped(long count, boolean showKilo) {
        if (showKilo && count > MAX_4_DIGITS) {
            return formatKiloCount(count);
        }
        return formatCountFallback(count);
    }

    /**
     * Only above 99,999 does enableUnit force the thousand unit. Smaller or unflagged values go to
     * formatLongCount, which leaves anything up to 99,999 as plain digits.
     */
    public static String formatCountOptionalUnit(long count, boolean enableUnit) {
        if (enableUnit && count > MAX_5_DIGITS) {
            return formatKiloCount(count);
        }
        return formatLongCount(count);
    }

    /**
     * From 100,000 up a fixed base_more_hundred_thousand label replaces the number; below it the
     * digits are grouped.
     */
    public static String formatCountOrMoreHundredThousand(long count) {
        if (count >= HUNDRED_THOUSAND) {
            return ResourceUtils2.getStringById(AppConstants.DateFormats.base_more_hundred_thousand);
        }
        return formatGroupedLong(count);
    }

    /**
     * Same cut-off as formatCountOrMoreHundredThousand, but returns the base_hundred_thousand
     * label.
     */
    public static String formatCountCappedHundredThousand(long count) {
        if (count >= 100000) {
            return ResourceUtils2.getStringById(AppConstants.DateFormats.base_hundred_thousand);
        }
        return formatGroupedLong(count);
    }

    /**
     * Grouped digits up to 99,999. Above that, one decimal in the unit chosen by
     * AppConfig.isUnitThousand(): 150,000 gives "150.0" with one_thousand in thousand mode, or
     * "15.0" with ten_thousand otherwise.
     */
    public static String formatCountLocaleUnit(long count) {
        if (count <= 99999) {
            return formatGroupedLong(count);
        }
        String localeUnit = "";
        if (AppConfig.isUnitThousand()) {
            localeUnit = AppContextHolder.getInstance().getContext().getString(AppConstants.DateFormats.one_thousand);
            return String.format(Locale.CHINA, "%.1f", count * 1.0 / THOUSAND) + localeUnit;
        }
        localeUnit = AppContextHolder.getInstance().getContext().getString(AppConstants.DateFormats.ten_thousand);
        return String.format(Locale.CHINA, "%.1f", count * 1.0 / TEN_THOUSAND) + localeUnit;
    }

    /**
     * Grouped digits below 1,000,000; from there on the str_num_more_999999 label.
     */
    public static String formatCountCappedMillion(long count) {
        if (count < MILLION) {
            return formatGroupedLong(count);
        }
        return AppContextHolder.getInstance().getContext().getString(AppConstants.DateFormats.str_num_more_999999);
    }

    /**
     * Follows the same thresholds, units and locale as formatCountLocaleUnit.
     */
    public static String formatCountLocaleNoBigTier(long count) {
        if (count <= 99999) {
            return formatGroupedLong(count);
        }
        String localeUnit = "";
        if (AppConfig.isUnitThousand()) {
            localeUnit = AppContextHolder.getInstance().getContext().getString(AppConstants.DateFormats.one_thousand);
            return String.format(Locale.CHINA, "%.1f", count * 1.0 / THOUSAND) + localeUnit;
        }
        localeUnit = AppContextHolder.getInstance().getContext().getString(AppConstants.DateFormats.ten_thousand);
        return String.format(Locale.CHINA, "%.1f", count * 1.0 / TEN_THOUSAND) + localeUnit;
    }

    /**
     * Digits up to 999, negatives included; anything larger collapses to the str_num_more_999
     * label.
     */
    public static String formatCountCapped999(long count) {
        if (count <= 999) {
            return String.valueOf(count);
        }
        return AppContextHolder.getInstance().getContext().getString(AppConstants.DateFormats.str_num_more_999);
    }

    /**
     * Scales base times multiplier by 1/1,000 and truncates to two decimals, so 7 and 333 give
     * 2.331 -> 2.33. A non-positive base, a zero multiplier or a result under 0.01 gives 0, so a
     * negative multiplier also yields 0.
     */
    public static double computeScaledDouble(int base, int multiplier) {
        if (base <= 0 || multiplier == 0) {
            return 0;
        }
        double value = base * multiplier * 1.0 / THOUSAND;
        if (value < 0.01) {
            return 0;
        }
        // Going through Double.toString makes BigDecimal work on the short decimal form, not the
        // exact binary value. So 0.29 stays 0.29 instead of its binary value 0.2899… truncating to
        // 0.28.
        BigDecimal b = new BigDecimal(Double.toString(value));
        return b.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
    }

    /**
     * Ignores AppConfig. Below 10,000 it returns digits, and up to 999,999 one decimal with
     * ten_thousand (999,999 rounds to "100.0"). From 1,000,000 it returns the base_more_million
     * label.
     */
    public static String formatIntChineseUnit(int count) {
        if (count < TEN_THOUSAND) {
            return String.valueOf(count);
        }
        if (count < MILLION) {
            return String.format(Locale.CHINA, "%.1f", count * 1.0 / TEN_THOUSAND) + ResourceUtils2.getStringById(AppConstants.DateFormats.ten_thousand);
        }
        return ResourceUtils2.getStringById(AppConstants.DateFormats.base_more_million);
    }

    /**
     * Long form of formatIntChineseUnit, with the same thresholds and strings.
     */
    public static String formatLongChineseUnit(long count) {
        if (count < TEN_THOUSAND) {
            return String.valueOf(count);
        }
        if (count < MILLION) {
            return String.format(Locale.CHINA, "%.1f", count * 1.0 / TEN_THOUSAND) + ResourceUtils2.getStringById(AppConstants.DateFormats.ten_thousand);
        }
        return ResourceUtils2.getStringById(AppConstants.DateFormats.base_more_million);
    }

    /**
     * Truncates to two decimals, then drops the fraction when what remains is whole: 3.456 ->
     * "3.45", 2.004 -> "2". Zero, including negative zero, gives an empty string.
     */
    public static String formatDoubleRounded(double value) {
        if (value == 0) {
            return "";
        }
        BigDecimal b = new BigDecimal(Double.toString(value));
        double iValue = b.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
        return Math.round(iValue) - iValue == 0 ? String.format("%.0f", iValue) : String.valueOf(iValue);
    }

    /**
     * Divides the first argument (divisor, used as the numerator) by the second, rounding half up
     * to scale places: 2 and 3 with scale 2 give 0.67. A zero second argument makes
     * BigDecimal.divide throw ArithmeticException.
     */
    public static double divideRatio(long divisor, long dividend, int scale) {
        BigDecimal n = new BigDecimal(divisor);
        BigDecimal d = new BigDecimal(dividend);
        return n.divide(d, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Plain digits up to 9,999, then one decimal in the configured unit with a dot separator:
     * 12,345 gives "1.2" with ten_thousand or "12.3" with one_thousand.
     */
    public static String formatIntCompact(int count) {
        if (count <= MAX_4_DIGITS) {
            return String.valueOf(count);
        }
        String localeUnit = "";
        if (AppConfig.isUnitThousand()) {
            localeUnit = AppContextHolder.getInstance().getContext().getString(AppConstants.DateFormats.one_thousand);
            return String.format(Locale.CHINA, "%.1f", count * 1.0 / THOUSAND) + localeUnit;
        } else {
            localeUnit = AppContextHolder.getInstance().getContext().getString(AppConstants.DateFormats.ten_thousand);
            return String.format(Locale.CHINA, "%.1f", count * 1.0 / TEN_THOUSAND) + localeUnit;
        }
    }

    /**
     * Same thresholds as formatIntCompact, but String.format without a Locale uses the device
     * default, so the decimal separator can be a comma.
     */
    public static String formatCountNoLocale(long count) {
        if (count <= MAX_4_DIGITS) {
            return String.valueOf(count);
        }
        String localeUnit = "";
        if (AppConfig.isUnitThousand()) {
            localeUnit = AppContextHolder.getInstance().getContext().getString(AppConstants.DateFormats.one_thousand);
            return String.format("%.1f", count * 1.0 / THOUSAND) + localeUnit;
        } else {
            localeUnit = AppContextHolder.getInstance().getContext().getString(AppConstants.DateFormats.ten_thousand);
            return String.format("%.1f", count * 1.0 / TEN_THOUSAND) + localeUnit;
        }
    }

    /**
     * Below 100,000, negatives included, DecimalFormat groups the integer part and keeps up to
     * fifteen fraction digits, so 12345.5 -> "12,345.5". Above that it shows one decimal per tier:
     * divided by 1,000 with one_thousand below 1,000,000, by 1,000,000 with hundred_million below
     * 1,000,000,000, otherwise by 1,000,000,000 with billion.
     */
    public static String formatDoubleCompact(double number) {
        DecimalFormat decimalFormat;
        String formattedDouble;
        if (number < HUNDRED_THOUSAND) {
            decimalFormat = new DecimalFormat(",###.###############");
            formattedDouble = decimalFormat.format(number);
        } else if (number < MILLION) {
            formattedDouble = String.format("%.1f",
                    number / THOUSAND) +
                    AppContextHolder.getInstance().getContext().getString(AppConstants.DateFormats.one_thousand);
        } else if (number < BILLION) {
            formattedDouble = String.format("%.1f",
                    number / MILLION) +
                    AppContextHolder.getInstance().getContext().getString(AppConstants.DateFormats.hundred_million);
        } else {
            formattedDouble = String.format("%.1f",
                    number / BILLION) +
                    AppContextHolder.getInstance().getContext().getString(AppConstants.DateFormats.billion);
        }
        return formattedDouble;
    }

    /**
     * Plain digits up to 99,999, then one decimal in the configured unit and default locale:
     * 250,000 gives "250.0" or "25.0" depending on AppConfig.isUnitThousand().
     */
    public static String formatIntCount(int count) {
        if (count <= MAX_5_DIGITS) {
            return String.valueOf(count);
        }
        String localeUnit = "";
        if (AppConfig.isUnitThousand()) {
            localeUnit = AppContextHolder.getInstance().getContext().getString(AppConstants.DateFormats.one_thousand);
            return String.format("%.1f", count * 1.0 / THOUSAND) + localeUnit;
        } else {
            localeUnit = AppContextHolder.getInstance().getContext().getString(AppConstants.DateFormats.ten_thousand);
            return String.format("%.1f", count * 1.0 / TEN_THOUSAND) + localeUnit;
        }
    }

    /**
     * Grouped digits up to 9,999. Above that, thousand mode picks a tier by size, with Locale.US
     * fixing the dot: up to 999,999 it divides by 1,000 with one_thousand, up to 999,999,999 by
     * 1,000,000 with hundred_million, and beyond that by 1,000,000,000 with billion.
     */
    public static String formatLargeCount(long count) {
        DecimalFormat decimalFormat;
        String formattedDouble;
        if (count <= MAX_4_DIGITS) {
            decimalFormat = new DecimalFormat(",###");
            formattedDouble = decimalFormat.format(count);
        } else {
            if (AppConfig.isUnitThousand()) {
                String localeUnit = "";
                if (count <= MAX_6_DIGITS) {
                    localeUnit = AppContextHolder.getInstance().getContext().getString(AppConstants.DateFormats.one_thousand);
                    formattedDouble = String.format(Locale.US, "%.1f", count * 1.0 / THOUSAND) + localeUnit;
                } else if (count <= MAX_9_DIGITS) {
                    localeUnit = AppContextHolder.getInstance().getContext().getString(AppConstants.DateFormats.hundred_million);
                    formattedDouble = String.format(Locale.US, "%.1f", count * 1.0 / MILLION) + localeUnit;
                } else {
                    localeUnit = AppContextHolder.getInstance().getContext().getString(AppConstants.DateFormats.billion);
                    formattedDouble = String.format(Locale.US, "%.1f", count * 1.0 / BILLION) + localeUnit;
                }
            } else {
                // Ten-thousand mode hands off to formatCountGrouped, which for these values ends
                // in formatCountLocalized's ten_thousand branch: 1,234,567 gives "123.5".
                formattedDouble = formatCountGrouped(count);
            }
        }
        return formattedDouble;
    }

    /**
     * Long form of formatIntCount: digits up to 99,999, one decimal in the configured unit above
     * it.
     */
    public static String formatLongCount(long count) {
        if (count <= MAX_5_DIGITS) {
            return String.valueOf(count);
        }
        String localeUnit = "";
        if (AppConfig.isUnitThousand()) {
            localeUnit = AppContextHolder.getInstance().getContext().getString(AppConstants.DateFormats.one_thousand);
            return String.format("%.1f", count * 1.0 / THOUSAND) + localeUnit;
        } else {
            localeUnit = AppContextHolder.getInstance().getContext().getString(AppConstants.DateFormats.ten_thousand);
            return String.format("%.1f", count * 1.0 / TEN_THOUSAND) + localeUnit;
        }
    }

    /**
     * Outside thousand mode the value is rounded to a whole number and grouped. DecimalFormat's
     * default half-even rounding turns 1234.5 into "1,234" but 1235.5 into "1,236". Thousand mode
     * uses formatDoubleCompact instead.
     */
    public static String formatDoubleAuto(double number) {
        if (!AppConfig.isUnitThousand()) {
            DecimalFormat decimalFormat = new DecimalFormat(",###");
            return decimalFormat.format(number);
        } else {
            return formatDoubleCompact(number);
        }
    }

    /**
     * Three bands. Up to 9,999 it returns digits, grouped only when groupThousands is set. From
     * 10,000 to 99,999 it shows one decimal in the configured unit, and 99,960 in ten-thousand
     * mode rounds to "10.0". From 100,000 it returns the base_hundred_thousand label.
     */
    public static String formatLimitedCount(long count, boolean groupThousands) {
        if (count <= MAX_4_DIGITS) {
            if (groupThousands) {
                return formatGroupedLong(count);
            }
            return String.valueOf(count);
        } else if (count <= MAX_5_DIGITS) {
            String localeUnit = "";
            if (AppConfig.isUnitThousand()) {
                localeUnit = AppContextHolder.getInstance().getContext().getString(AppConstants.DateFormats.one_thousand);
                return String.format(Locale.CHINA, "%.1f", count * 1.0 / THOUSAND) + localeUnit;
            } else {
                localeUnit = AppContextHolder.getInstance().getContext().getString(AppConstants.DateFormats.ten_thousand);
                return String.format(Locale.CHINA, "%.1f", count * 1.0 / TEN_THOUSAND) + localeUnit;
            }
        } else {
            return AppContextHolder.getInstance().getContext().getString(AppConstants.DateFormats.base_hundred_thousand);
        }
    }

    /**
     * Up to 9,999 it returns digits without touching any Context. Above that, a null context is
     * replaced by the AppContextHolder one, and if both are null the plain digits come back, so no
     * unit lookup is tried without a Context.
     */
    public static String formatCountLocalized(Context context, long count) {
        String localeUnit = "";
        if (count <= MAX_4_DIGITS) {
            return String.valueOf(count);
        } else if (context == null && AppContextHolder.getInstance().getContext() != null) {
            context = AppContextHolder.getInstance().getContext();
        }
        if (context == null) {
            return String.valueOf(count);
        }
        if (AppConfig.isUnitThousand()) {
            localeUnit = context.getString(AppConstants.DateFormats.one_thousand);
            // Unit text is read from the chosen context, so a caller can pass a locale-wrapped
            // Context to get that locale's unit string.
            return String.format("%.1f", count * 1.0 / THOUSAND) + localeUnit;
        } else {
            localeUnit = context.getString(AppConstants.DateFormats.ten_thousand);
            return String.format("%.1f", count * 1.0 / TEN_THOUSAND) + localeUnit;
        }
    }

    /**
     * Digits up to 9,999,999; only from 10,000,000 does the configured unit apply, so 12,000,000
     * gives "1200.0" with ten_thousand.
     */
    public static String formatCount10Million(long count) {
        String localeUnit = "";
        if (count <= 9999999) {
            return String.valueOf(count);
        } else {
            if (AppConfig.isUnitThousand()) {
                localeUnit = AppContextHolder.getInstance().getContext().getString(AppConstants.DateFormats.one_thousand);
                return String.format("%.1f", count * 1.0 / THOUSAND) + localeUnit;
            } else {
                localeUnit = AppContextHolder.getInstance().getContext().getString(AppConstants.DateFormats.ten_thousand);
                return String.format("%.1f", count * 1.0 / TEN_THOUSAND) + localeUnit;
            }
        }
    }

    /**
     * Grouped digits below 100,000; from there formatLongCount applies the configured unit.
     */
    public static String formatCountHundredThousandAware(long count) {
        if (count >= HUNDRED_THOUSAND) {
            return formatLongCount(count);
        } else {
            return formatGroupedLong(count);
        }
    }

    /**
     * Like formatCountLocaleUnit but truncates instead of rounding: 129,990 in ten-thousand mode
     * gives "12.9" rather than "13.0".
     */
    public static String formatCountTruncated(long count) {
        if (count <= MAX_5_DIGITS) {
            return formatGroupedLong(count);
        } else {
            String localeUnit = "";
            if (AppConfig.isUnitThousand()) {
                localeUnit = AppContextHolder.getInstance().getContext().getString(AppConstants.DateFormats.one_thousand);
                return new BigDecimal(count * 1.0F * 0.001).setScale(1, RoundingMode.DOWN).toString() + localeUnit;
            } else {
                localeUnit = AppContextHolder.getInstance().getContext().getString(AppConstants.DateFormats.ten_thousand);
                return new BigDecimal(count * 1.0F * 0.0001).setScale(1, RoundingMode.DOWN).toString() + localeUnit;
            }
        }
    }

    /**
     * Grouped digits below 100,000. From there threeDigits decides whether formatCountOptionalUnit
     * forces the thousand unit or defers to the configured one.
     */
    public static String formatCountFlagAware(long count, boolean threeDigits) {
        if (count >= HUNDRED_THOUSAND) {
            return formatCountOptionalUnit(count, threeDigits);
        } else {
            return formatGroupedLong(count);
        }
    }

    /**
     * Thousand unit regardless of AppConfig, truncated to one decimal: 1,999 gives "1.9", where
     * formatKiloCount gives "2.0".
     */
    public static String formatKiloTruncated(long count) {
        if (count <= MAX_3_DIGITS) {
            return String.valueOf(count);
        }
        String localeUnit = AppContextHolder.getInstance().getContext().getString(AppConstants.DateFormats.one_thousand);
        return new BigDecimal(count * 1.0F * 0.001).setScale(1, RoundingMode.DOWN).toString() + localeUnit;
    }

    /**
     * Thousand unit regardless of AppConfig, rounded half up to one decimal in the default locale;
     * values up to 999 stay as plain digits.
     */
    public static String formatKiloCount(long count) {
        if (count <= MAX_3_DIGITS) {
            return String.valueOf(count);
        }
        String localeUnit = AppContextHolder.getInstance().getContext().getString(AppConstants.DateFormats.one_thousand);
        return String.format("%.1f", count * 1.0 / THOUSAND) + localeUnit;
    }

    /**
     * Rounds half-even to a whole number and groups it with the default locale's separator.
     */
    public static String formatGroupedDouble(double value) {
        DecimalFormat decimalFormat = new DecimalFormat(",###");
        return decimalFormat.format(value);
    }

    public static String formatGroupedInt(int value) {
        DecimalFormat decimalFormat = new DecimalFormat(",###");
        return decimalFormat.format(value);
    }

    /**
     * Groups digits with the default locale's grouping separator: 1234567 -> "1,234,567" where
     * that separator is a comma.
     */
    public static String formatGroupedLong(long value) {
        DecimalFormat decimalFormat = new DecimalFormat(",###");
        return decimalFormat.format(value);
    }

    /**
     * Digits below 10,000, else the str_num_more_9999 label.
     */
    public static String formatCountCappedField(long count) {
        if (count < TEN_THOUSAND) {
            return String.valueOf(count);
        } else {
            return AppContextHolder.getInstance().getContext().getString(AppConstants.DateFormats.str_num_more_9999);
        }
    }

    /**
     * Digits up to 99,999. Above that, one decimal in the configured unit, computed as a
     * float-times-double product and formatted in the default locale.
     */
    public static String formatCountTenThousandFloat(long count) {
        String localeUnit = "";
        if (count <= MAX_5_DIGITS) {
            return String.valueOf(count);
        } else {
            if (AppConfig.isUnitThousand()) {
                localeUnit = AppContextHolder.getInstance().getContext().getString(AppConstants.DateFormats.one_thousand);
                return String.format("%.1f", count * 1.0F * 0.001) + localeUnit;
            } else {
                localeUnit = AppContextHolder.getInstance().getContext().getString(AppConstants.DateFormats.ten_thousand);
                return String.format("%.1f", count * 1.0F * 0.0001) + localeUnit;
            }
        }
    }

    /**
     * Digits below 100, else the str_num_more_99 label.
     */
    public static String formatCountCappedHundred(int count) {
        if (count < 100) {
            return String.valueOf(count);
        } else {
            return AppContextHolder.getInstance().getContext().getString(AppConstants.DateFormats.str_num_more_99);
        }
    }

    /**
     * Grouped digits below 1,000,000. At or above it, formatCountTenThousandFloat always reaches
     * its unit branch, so 2,500,000 gives "250.0" with ten_thousand.
     */
    public static String formatCountMillionAware(long count) {
        if (count >= MILLION) {
            return formatCountTenThousandFloat(count);
        } else {
            return formatGroupedLong(count);
        }
    }

    /**
     * The #,### pattern groups by threes, like formatGroupedLong's pattern.
     */
    public static String formatGroupedLongAlt(long value) {
        DecimalFormat decimalFormat = new DecimalFormat("#,###");
        return decimalFormat.format(value);
    }

    /**
     * Digits below 10,000, then up to 99,999,999 one decimal in the configured unit. From
     * 100,000,000 it appends hundred_million, dividing by 1,000,000 in thousand mode or
     * 100,000,000 otherwise, so 250,000,000 gives "250.0" or "2.5".
     */
    public static String formatCountCompactFull(long count) {
        String localeUnit = "";
        if (count < TEN_THOUSAND) {
            return String.valueOf(count);
        } else if (count < HUNDRED_MILLION) {
            if (AppConfig.isUnitThousand()) {
                localeUnit = AppContextHolder.getInstance().getContext().getString(AppConstants.DateFormats.one_thousand);
                return String.format(Locale.CHINA, "%.1f", count * 1.0 / THOUSAND) + localeUnit;
            } else {
                localeUnit = AppContextHolder.getInstance().getContext().getString(AppConstants.DateFormats.ten_thousand);
                return String.format(Locale.CHINA, "%.1f", count * 1.0 / TEN_THOUSAND) + localeUnit;
            }
        } else if (AppConfig.isUnitThousand()) {
            localeUnit = AppContextHolder.getInstance().getContext().getString(AppConstants.DateFormats.hundred_million);
            return String.format(Locale.CHINA, "%.1f", count * 1.0 / MILLION) + localeUnit;
        } else {
            localeUnit = AppContextHolder.getInstance().getContext().getString(AppConstants.DateFormats.hundred_million);
            return String.format(Locale.CHINA, "%.1f", count * 1.0 / HUNDRED_MILLION) + localeUnit;
        }
    }

    /**
     * Up to 9,999 it returns grouped digits plus a fixed suffix character. From 10,000 to 99,999
     * it shows one decimal in the configured unit without that suffix, and from 100,000 the
     * base_hundred_thousand label.
     */
    public static String formatNameCount(long count) {
        String localeUnit = "";
        if (count <= 9999) {
            return formatGroupedLong(count) + "名";
        } else if (count <= MAX_5_DIGITS) {
            if (AppConfig.isUnitThousand()) {
                localeUnit = AppContextHolder.getInstance().getContext().getString(AppConstants.DateFormats.one_thousand);
                return String.format(Locale.CHINA, "%.1f", count * 1.0 / THOUSAND) + localeUnit;
            } else {
                localeUnit = AppContextHolder.getInstance().getContext().getString(AppConstants.DateFormats.ten_thousand);
                return String.format(Locale.CHINA, "%.1f", count * 1.0 / TEN_THOUSAND) + localeUnit;
            }
        } else {
            return AppContextHolder.getInstance().getContext().getString(AppConstants.DateFormats.base_hundred_thousand);
        }
    }

    /**
     * Always two decimals with the hundred_million string. The count is divided by 1,000,000 in
     * thousand mode or 100,000,000 otherwise, in float arithmetic and the default locale:
     * 150,000,000 gives "150.00" or "1.50".
     */
    public static String formatYiAmount(long count) {
        if (AppConfig.isUnitThousand()) {
            int multiplier = MILLION;
            return String.format("%.2f%s", count / (float)multiplier,
                    AppContextHolder.getInstance().getContext().getString(AppConstants.DateFormats.hundred_million));
        }
        float unit = count / (float)HUNDRED_MILLION;
        String suffix = AppContextHolder.getInstance().getContext().getString(AppConstants.DateFormats.hundred_million);
        return String.format("%.2f%s", unit, suffix);
    }


    /**
     * Upper bounds are inclusive. Negatives give an empty string and 0 to 999 give digits. 1,000
     * to 10,000 give base_less_thousand, 10,001 to 100,000 give base_more_ten_thousand, and
     * anything larger gives base_more_hundred_thousand.
     */
    public static String formatCountRangeLabel(long count) {
        if (count < 0) {
            return "";
        } else if (count <= MAX_3_DIGITS) {
            return String.valueOf(count);
        } else if (count <= TEN_THOUSAND) {
            return AppContextHolder.getInstance().getContext().getString(AppConstants.DateFormats.base_less_thousand);
        } else if (count <= HUNDRED_THOUSAND) {
            return AppContextHolder.getInstance().getContext().getString(AppConstants.DateFormats.base_more_ten_thousand);
        } else {
            return AppContextHolder.getInstance().getContext().getString(AppConstants.DateFormats.base_more_hundred_thousand);
        }
    }

    /**
     * Grouped digits up to 99,999, then the same unit tiers as formatCountCompactFull using local
     * divisors: 123,456 gives "12.3" with ten_thousand or "123.5" with one_thousand.
     */
    public static String formatCountCompactFullLocale(long count) {
        String unitText = "";
        long wan = 10_000L;
        long yi = 100_000_000L;
        if (count <= MAX_5_DIGITS) {
            return formatGroupedLong(count);
        } else if (count < yi) {
            if (AppConfig.isUnitThousand()) {
                unitText = AppContextHolder.getInstance().getContext().getString(AppConstants.DateFormats.one_thousand);
                return String.format(Locale.CHINA, "%.1f", count * 1.0 / 1_000.0) + unitText;
            } else {
                unitText = AppContextHolder.getInstance().getContext().getString(AppConstants.DateFormats.ten_thousand);
                return String.format(Locale.CHINA, "%.1f", count * 1.0 / wan) + unitText;
            }
        } else if (AppConfig.isUnitThousand()) {
            unitText = AppContextHolder.getInstance().getContext().getString(AppConstants.DateFormats.hundred_million);
            return String.format(Locale.CHINA, "%.1f", count * 1.0 / 1_000_000.0) + unitText;
        } else {
            unitText = AppContextHolder.getInstance().getContext().getString(AppConstants.DateFormats.hundred_million);
            return String.format(Locale.CHINA, "%.1f", count * 1.0 / yi) + unitText;
        }
    }

    /**
     * Pads with zeros to two characters, so 5 -> "05", while longer values such as 123 pass
     * through unpadded.
     */
    public static String formatTwoDigits(int value) {
        return String.format("%02d", value);
    }

    public static String formatTwoDigitsLong(long value) {
        return String.format("%02d", value);
    }

    /**
     * Grouped digits up to 9,999, then formatCountFallback's configured unit.
     */
    public static String formatCompactInt(int count) {
        if (count <= MAX_4_DIGITS) {
            return formatGroupedInt(count);
        }
        return formatCountFallback(count);
    }

    /**
     * Parses a decimal integer and formats it with formatLongChineseUnit, so "12345" gives "1.2"
     * with ten_thousand. Null, empty, non-numeric or out-of-range text returns "0".
     */
    public static String parseCountString(String text) {
        try {
            long parsed = Long.parseLong(text);
            return formatLongChineseUnit(parsed);
        } catch (Exception ignored) {
        }
        return "0";
    }

    /**
     * Divides value by 1,000 and shows at most two truncated decimals: 1,500 -> "1.5", 2,000 ->
     * "2", 5 -> "".
     */
    public static String formatScaledValue(int value) {
        return formatScaledProduct(1, value);
    }

    /**
     * Returns an empty string when either factor is zero or the scaled product is under 0.01,
     * which covers every negative result. Otherwise the product over 1,000 is truncated to two
     * decimals via Double.toString, as in computeScaledDouble, and printed without a fraction when
     * whole: 7 and 333 give "2.33".
     */
    public static String formatScaledProduct(int base, int multiplier) {
        if (base == 0 || multiplier == 0) {
            return "";
        }
        double value = base * multiplier * 1.0 / 1000;
        if (value < 0.01) {
            return "";
        }
        String valueStr;
        BigDecimal b = new BigDecimal(Double.toString(value));
        double iValue = b.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
        if (Math.round(iValue) - iValue == 0) {
            valueStr = String.format("%.0f", iValue);//去掉无意义的小数点
        } else {
            valueStr = String.valueOf(iValue);
        }
        return valueStr;
    }

}
