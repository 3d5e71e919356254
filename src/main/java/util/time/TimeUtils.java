/*
 * Formats times and durations. Date formatting goes through formatMillisInZone, which builds a new
 * SimpleDateFormat on each call and returns null on failure. formatDurationString instead fills a
 * shared static Formatter with a pattern taken from string resources, chosen by whether the
 * duration reaches an hour.
 */
package util.time;

import android.content.Context;
import android.text.TextUtils;

import java.sql.Date;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Formatter;
import java.util.Locale;
import java.util.TimeZone;

import app.shared.AppConstants;

/**
 * 时间相关工具类
 */
public class TimeUtils {
    /**
     * Every formatDurationString call clears and refills these shared fields, so those calls must
     * not overlap across threads.
     */
    private static StringBuilder formatBuilder = new StringBuilder();
    private static Formatter formatter = new Formatter(formatBuilder, Locale.ENGLISH);
    private static final Object[] formatArgs = new Object[5];

    /**
     * 格式化当前的时间
     *
     * @param formatString 格式化字符串
     * @return 格式化后的字符串
     */
    public static String formatNow(String formatString) {
        return formatMillis(System.currentTimeMillis(), formatString);
    }

    /**
     * 当前时间毫秒数
     */
    public static long currentMillis() {
        return Calendar.getInstance().getTimeInMillis();
    }
    /**
     * @return 获取格式为yyyyMMddHHmmss的时间
     */
    public static String nowTimestamp() {
        return formatMillis(System.currentTimeMillis(), "yyyyMMddHHmmss");
    }

    /**
     * @param millis 毫秒数
     * @param format 格式化字符串
     * @return 格式化后的字符串（不进行时区匹配）
     */
    public static String formatMillis(long millis, String format) {
        return formatMillisInZone(millis, format, null);
    }

    /**
     * 格式化毫秒数为指定时区的字符串
     *
     * @param millis 毫秒数
     * @param format 格式化字符串
     * @param timeZone 时区，如"Asia/Shanghai"
     * @return 格式化后的字符串，失败时为null
     */
    public static String formatMillisInZone(long millis, String format, String timeZone) {
        try {
            DateFormat simpleDateFormat = new SimpleDateFormat(format);
            // A null or empty zone keeps the default time zone, which is what formatMillis relies
            // on.
            if (!TextUtils.isEmpty(timeZone)) {
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone(timeZone));
            }
            return simpleDateFormat.format(new Date(millis));
        } catch (Exception ex) {
            return null;
        }
    }


    /**
     * @param context     上下文对象
     * @param durationSec 时间，单位为秒
     * @return 格式化后的时间字符串
     */
    public static String formatDurationString(Context context, long durationSec) {
        String formatString = context.getString(durationSec < 3600L ? AppConstants.DateFormats.durationformatshort : AppConstants.DateFormats.durationformatlong);
        // The Formatter appends to formatBuilder, so without this clearing each result would also
        // contain every earlier one.
        formatBuilder.setLength(0);
        // Worked example for 3725 s: hours 1, total minutes 62, minutes within the hour 2, total
        // seconds 3725, seconds within the minute 5. The resource pattern decides which of these
        // are printed.
        formatArgs[0] = durationSec / 3600L;
        long totalMinutes = durationSec / 60L;
        formatArgs[1] = totalMinutes;
        formatArgs[2] = totalMinutes % 60L;
        formatArgs[3] = durationSec;
        formatArgs[4] = durationSec % 60L;

        return formatter.format(formatString, formatArgs).toString();
    }
}
