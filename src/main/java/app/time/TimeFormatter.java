/*
 * Turns epoch-millisecond timestamps and second- or millisecond-based durations into display
 * strings: relative "in N days/hours/minutes" phrases, countdowns, clock-style elapsed times, chat
 * timestamps and year-aware dates. Most patterns and labels come from string and plurals
 * resources, read either from the passed Context or from the AppContextHolder singleton's context,
 * which must already hold a context before the methods that use it run. Counted phrases go through
 * QuantityStrings.quantityStringLong, which picks the plural form by the quantity and fills in the
 * remaining arguments. Calendar-day checks follow the default time zone and locale through
 * Calendar, SimpleDateFormat and Date field getters. The class has no fields, and the methods
 * shown create their Calendar and formatter objects per call.
 */
package app.time;

import android.content.Context;
import android.text.TextUtils;

import app.shared.AppConstants;
import app.shared.AppContextHolder;
import util.time.TimeUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeFormatter {

    /**
     * 本年起始,即一月一号零点00分00秒000毫秒
     */
    public static Date currentYearStart() {
        // Reads the current year in the default time zone; dateOfYear then turns it into January 1
        // at midnight of that year.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        final Date yearStart = dateOfYear(year);

        return yearStart;
    }

    public static String formatNowTime() {
        // The pattern comes from the AppContextHolder context, so that holder must already hold a
        // context when this runs.
        return TimeUtils.formatMillis(System.currentTimeMillis(),
                AppContextHolder.getInstance().context.getString(AppConstants.DateFormats.time_format));
    }

    /**
     * 月份取名
     *
     * @return month name
     */
    public static String monthName(Long time) {
        // Uses the default locale, so the month name follows the device language. The Long
        // argument is unboxed by new Date, so a null argument throws NullPointerException.
        SimpleDateFormat simpleDateformat = new SimpleDateFormat("MMMM"); // the month spelled out completely
        Date date = new Date(time);
        String dateString = simpleDateformat.format(date);

        return dateString;
    }

    /**
     * 星期取名
     *
     * @return weekday name
     */
    public static String weekdayName(Long time) {
        // Works like monthName but with the full weekday pattern, so a Monday timestamp gives the
        // locale's name for Monday.
        SimpleDateFormat simpleDateformat = new SimpleDateFormat("EEEE"); // the day of the week spelled out completely
        Date date = new Date(time);
        String dateString = simpleDateformat.format(date);

        return dateString;
    }


    /**
     * 获取当天凌晨的时间
     */
    public static long todayStartMillis() {
        // Starts from now in the default time zone and zeroes every field below the day,
        // milliseconds included, giving the local midnight that began today.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 给定两个时间戳，计算两个时间戳差距的实际，保持恰当的精度
     *
     * @return 时间
     */
    public static String relativeTime(Context context, long eventTimeMillis, long nowMillis) {

        // A positive diff means the event is still ahead of now. The divisions split it into whole
        // days, the hours left within that day, and the minutes left within that hour. Integer
        // division truncates toward zero, so a past event (negative diff) yields no positive unit
        // and ends in the just-now string. Example: a diff of 90,061,000 ms gives day 1, hour 1
        // and minutes 1.
        long diff = eventTimeMillis - nowMillis;
        long day = diff / (24 * 60 * 60 * 1000);
        long dayLeft = diff % (24 * 60 * 60 * 1000);
        long hour = dayLeft / (60 * 60 * 1000);
        long hourLeft = dayLeft % (60 * 60 * 1000);
        long minutes = hourLeft / (60 * 1000);
        String durationFuture;
        // Only the largest non-zero unit is reported. Up to 31 days uses the days plural, with the
        // count passed as both the quantity and the format argument; beyond 31 days the event's
        // month-day date is shown instead.
        if (day > 0L) {
            if (day <= 31L) {
                durationFuture = QuantityStrings.quantityStringLong(context, AppConstants.Plurals.several_days_after, day, day);
            } else {
                durationFuture = formatMonthDay(eventTimeMillis);
            }
        } else if (hour > 0L) {
            durationFuture = QuantityStrings.quantityStringLong(context, AppConstants.Plurals.several_hours_after, hour, hour);
        } else if (minutes >= 1L) {
            durationFuture = QuantityStrings.quantityStringLong(context, AppConstants.Plurals.several_minutes_after, minutes, minutes);
        } else {
            // Reached when diff is under one minute, which includes zero and any past time.
            durationFuture = context.getString(AppConstants.DateFormats.just_now_start);
        }
        return durationFuture;
    }

    /**
     * 给定两个时间戳，计算两个时间戳差距的实际，保持恰当的精度
     *
     * @return 时间
     */
    public static String liveRelativeTime(Context context, long eventTimeMillis, long nowMillis) {

        // Uses the same split as relativeTime, but days have no 31-day cap, and minutes below 10
        // fall through to the live-start string, so an event 9 minutes away reads as starting
        // rather than as 9 minutes.
        long diff = eventTimeMillis - nowMillis;
        long day = diff / (24 * 60 * 60 * 1000);
        long dayLeft = diff % (24 * 60 * 60 * 1000);
        long hour = dayLeft / (60 * 60 * 1000);
        long hourLeft = dayLeft % (60 * 60 * 1000);
        long minutes = hourLeft / (60 * 1000);
        String durationFuture;
        if (day > 0L) {
            durationFuture = QuantityStrings.quantityStringLong(context, AppConstants.Plurals.several_days_after, day, day);
        } else if (hour > 0L) {
            durationFuture = QuantityStrings.quantityStringLong(context, AppConstants.Plurals.several_hours_after, hour, hour);
        } else if (minutes >= 10L) {
            durationFuture = QuantityStrings.quantityStringLong(context, AppConstants.Plurals.several_minutes_after, minutes, minutes);
        } else {
            durationFuture = context.getString(AppConstants.DateFormats.live_start);
        }

        return durationFuture;
    }

    /**
     * 给定两个时间戳，计算两个时间戳差距的实际，保持恰当的精度
     *
     * @return 时间
     */
    public static String relativeTimeShort(Context context, long eventTimeMillis, long nowMillis) {

        // Uses the same split as relativeTime with a 7-day cap before switching to month-day. Here
        // the count is prepended as a number, and the plurals resource gets only the quantity to
        // choose its form, with no format arguments.
        long diff = eventTimeMillis - nowMillis;
        long day = diff / (24 * 60 * 60 * 1000);
        long dayLeft = diff % (24 * 60 * 60 * 1000);
        long hour = dayLeft / (60 * 60 * 1000);
        long hourLeft = dayLeft % (60 * 60 * 1000);
        long minutes = hourLeft / (60 * 1000);
        String durationFuture;
        if (day > 0L) {
            if (day <= 7L) {
                durationFuture = day + QuantityStrings.quantityStringLong(context, AppConstants.Plurals.several_days_after_ex, day);
            } else {
                durationFuture = formatMonthDay(eventTimeMillis);
            }
        } else if (hour > 0L) {
            durationFuture = hour + QuantityStrings.quantityStringLong(context, AppConstants.Plurals.several_hours_after_ex, hour);
        } else if (minutes >= 1L) {
            durationFuture = minutes + QuantityStrings.quantityStringLong(context, AppConstants.Plurals.several_minutes_after_ex, minutes);
        } else {
            // Under one minute, or any past event, shows the just-now time string.
            durationFuture = context.getString(AppConstants.DateFormats.just_now_time);
        }
        return durationFuture;
    }

    /**
     * 将时间解析为millis
     *
     * @param time 18:32
     * @return minuteMillis
     */
    public static long parseHourMinuteMillis(String time) {
        // Example: "18:32" gives 18 × 3,600,000 + 32 × 60,000 = 66,720,000. Only the first two
        // colon-separated fields are read, so the seconds in "18:32:10" are ignored.
        long millis = 0;
        try {
            String[] times = time.split(":");
            millis = Long.parseLong(times[0]) * 60 * 60 * 1000
                    + Long.parseLong(times[1]) * 60 * 1000;
        } catch (Exception e) {
            // Any failure (null input, no colon, a non-numeric field) is printed and 0 is
            // returned, which looks the same as "00:00". The assignment happens only after both
            // parses succeed.
            e.printStackTrace();
        }

        return millis;
    }


    public static String livePreviewRelativeTime(Context context, long eventTimeMillis, long nowMillis) {

        // Follows the same rules as relativeTime (31-day cap, one-minute floor) but uses the
        // live-preview plurals resources; past times and times under a minute away give
        // just_now_start.
        long diff = eventTimeMillis - nowMillis;
        long day = diff / (24 * 60 * 60 * 1000);
        long dayLeft = diff % (24 * 60 * 60 * 1000);
        long hour = dayLeft / (60 * 60 * 1000);
        long hourLeft = dayLeft % (60 * 60 * 1000);
        long minutes = hourLeft / (60 * 1000);
        String durationFuture;
        if (day > 0L) {
            if (day <= 31L) {
                durationFuture = QuantityStrings.quantityStringLong(context,
                        AppConstants.Plurals.live_preview_several_days_after, day, day);
            } else {
                durationFuture = formatMonthDay(eventTimeMillis);
            }
        } else if (hour > 0L) {
            durationFuture = QuantityStrings.quantityStringLong(context,
                    AppConstants.Plurals.live_preview_several_hours_after, hour, hour);
        } else if (minutes >= 1L) {
            durationFuture = QuantityStrings.quantityStringLong(context,
                    AppConstants.Plurals.live_preview_several_minutes_after, minutes, minutes);
        } else {
            durationFuture = context.getString(AppConstants.DateFormats.just_now_start);
        }
        return durationFuture;
    }


    public static String livePreviewLiveTime(Context context, long eventTimeMillis, long nowMillis) {

        // Mirrors liveRelativeTime with the live-preview resources: there is no day cap, and a
        // time under 10 minutes away, or a past time, yields live_start.
        long diff = eventTimeMillis - nowMillis;
        long day = diff / (24 * 60 * 60 * 1000);
        long dayLeft = diff % (24 * 60 * 60 * 1000);
        long hour = dayLeft / (60 * 60 * 1000);
        long hourLeft = dayLeft % (60 * 60 * 1000);
        long minutes = hourLeft / (60 * 1000);

        String durationFuture;
        if (day > 0L) {
            durationFuture = QuantityStrings.quantityStringLong(context,
                    AppConstants.Plurals.live_preview_several_days_after, day, day);
        } else if (hour > 0L) {
            durationFuture = QuantityStrings.quantityStringLong(context,
                    AppConstants.Plurals.live_preview_several_hours_after, hour, hour);
        } else if (minutes >= 10L) {
            durationFuture = QuantityStrings.quantityStringLong(context,
                    AppConstants.Plurals.live_preview_several_minutes_after, minutes, minutes);
        } else {
            durationFuture = context.getString(AppConstants.DateFormats.live_start);
        }

        return durationFuture;
    }

    /**
     * 获取两个日期毫秒间相差的天数(按yyyy-MM-dd格式比较)
     *
     * @param time1 起始时间
     * @param time2 结束时间
     * @return 返回time2与time1相差的天数
     */
    public static int daysBetween(long time1, long time2) {
        // Identical instants return 0 at once, without any formatting.
        if (time1 == time2 ) { // 时间毫秒值相等
            return 0;
        }
        // Both instants are cut down to their calendar date in the default time zone and parsed
        // back to that day's midnight, so only the date counts: 23:00 on one day and 01:00 on the
        // next give 1. Rounding the gap over 86,400,000 ms absorbs 23- or 25-hour days. The result
        // is negative when time2 falls on an earlier date.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String startDate = format.format(new Date(time1));
        String endDate = format.format(new Date(time2));
        try {
            // The result is time2's date minus time1's.
            return (int) Math.round((double) (format.parse(endDate).getTime() - format.parse(startDate).getTime()) / (1000 * 60 * 60 * 24));
        } catch (ParseException e) {
            // The formatter is parsing its own output here; if that throws, 0 is returned.
            e.printStackTrace();
            return 0;
        }
    }


    /**
     * 时间戳获取年份
     */
    public static int yearOf(long timeStamp) {
        // The year is parsed from the formatted "yyyy" text; a null result from
        // TimeUtils.formatMillis gives -1.
        String year = TimeUtils.formatMillis(timeStamp, "yyyy");
        int currentYear = year != null ? Integer.parseInt(year) : -1;

        return currentYear;
    }

    /**
     * 给定年份的 yyyy 1月1号零点00分00秒000毫秒代表的时间
     */
    public static Date dateOfYear(int year) {

        // clear() wipes the current time fields, so with only YEAR set the calendar resolves to
        // January 1, 00:00:00.000 in the default time zone. Without it, the current month, day and
        // time would carry over.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, year);

        return calendar.getTime();
    }

    /**
     * 是否在过去七天内(不包含当天)
     */
    private static boolean isWithinPastWeek(Date otherDate) {

        // Compares Date fields in the default time zone and requires the same year and month, with
        // a day-of-month gap of 1 to 6, so dates in the previous month never match. Example: on
        // the 10th, the 4th matches and the 3rd does not.
        Date nowDate = new Date();

        return otherDate.getYear() == nowDate.getYear()
                && otherDate.getMonth() == nowDate.getMonth()
                && nowDate.getDate() - otherDate.getDate() > 0
                && nowDate.getDate() - otherDate.getDate() < 7;
    }


    /**
     * 判断参数(otherDate)中的年份和now是否相同
     */
    private static boolean isSameYear(Date otherDate) {
        // Checks the year in the default time zone; both chat formatters use it to choose between
        // the year-less pattern and the full pattern.
        Date nowDate = new Date();
        return otherDate.getYear() == nowDate.getYear();
    }

    /**
     * 判断参数(otherDate)中的日期和now是否相同
     */
    public static boolean isToday(Date otherDate) {
        // Matches on year, month and day of month in the default time zone and ignores the time of
        // day.
        Date nowDate = new Date();
        return otherDate.getYear() == nowDate.getYear()
                && otherDate.getMonth() == nowDate.getMonth()
                && otherDate.getDate() == nowDate.getDate();
    }

    /**
     * 比较两个日期是否在同一天
     *
     * @param date1 时间1
     * @param date2 时间2
     * @return 时间1和时间2是否在同一天
     */
    public static boolean isSameDay(Date date1, Date date2) {
        // Both arguments must be non-null; their fields are read in the default time zone.
        return date1.getYear() == date2.getYear() && date1.getMonth() == date2.getMonth()
                && date1.getDate() == date2.getDate();
    }


    /**
     * 参数(otherDate)中的时间跟当前时间是否在昨天
     */
    public static boolean isYesterdayMillis(long otherDate) {
        // add() carries into the month and year, so on January 1 the calendar moves to December 31
        // of the year before, and the year plus day-of-year comparison still matches across those
        // boundaries.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        Calendar otherCal = Calendar.getInstance();
        otherCal.setTimeInMillis(otherDate);

        return calendar.get(Calendar.YEAR) == otherCal.get(Calendar.YEAR)
                && calendar.get(Calendar.DAY_OF_YEAR) == otherCal.get(Calendar.DAY_OF_YEAR);
    }


    /**
     * 参数(otherDate)中的时间跟当前时间是否在昨天(仅限同一个月内)
     */
    private static boolean isYesterday(Date otherDate) {
        // Unlike isYesterdayMillis, this requires the same year and month, so on the first of a
        // month it returns false for the last day of the previous month.
        Date nowDate = new Date();

        if (otherDate.getYear() == nowDate.getYear() && otherDate.getMonth() == nowDate.getMonth()
                && otherDate.getDate() + 1 == nowDate.getDate()) {
            return true;
        } else {
            return false;
        }
    }


    public static String durationText(Context context, long timeS) {
        StringBuffer sb = new StringBuffer();
        long hour;
        long minute;
        long second;
        long day;
        // timeS is in seconds, and only the largest unit is shown. The comparisons are strict, so
        // exactly 86,400 falls to the hours branch as 24, and exactly 3,600 gives 60 minutes.
        // Example: 90,000 gives 1 day. The divisions are already integer division, so the floor
        // and Double round trip leave the value unchanged.
        if (timeS > (3600 * 24)) {
            day = Double.valueOf(Math.floor(timeS / (3600 * 24))).longValue();
            sb.append(QuantityStrings.quantityStringLong(context, AppConstants.Plurals.time_day, day, day));
        } else if (timeS > 3600) {
            hour = Double.valueOf(Math.floor(timeS / 3600)).longValue();
            sb.append(QuantityStrings.quantityStringLong(context, AppConstants.Plurals.time_hour, hour, hour));
        } else if (timeS > 60) {
            minute = Double.valueOf(Math.floor(timeS / 60)).longValue();
            sb.append(QuantityStrings.quantityStringLong(context, AppConstants.Plurals.time_minute, minute, minute));
        } else {
            second = timeS;
            sb.append(QuantityStrings.quantityStringLong(context, AppConstants.Plurals.time_second, second, second));
        }

        return sb.toString();
    }

    /**
     * 总时间: 2天3小时 : 已经保持了较高的精度
     *
     * @param context 上下文
     * @param timeS   秒数
     * @return 描述该段时间的字符串
     */
    public static String countdownDaysHours(Context context, long timeS) {
        // Example: 183,600 s gives days 2, a remainder of 10,800 s, and hours 3; minutes and
        // seconds are dropped. The plural form is chosen by days, and both days and hours are
        // passed as arguments.
        long secondsOfDay = 24 * 60 * 60; // 一天有多少秒
        long days = timeS / secondsOfDay;
        long timetSubDays = timeS - secondsOfDay * days;
        long hours = timetSubDays / (3600);
        return QuantityStrings.quantityStringLong(context,
                AppConstants.Plurals.live_guard_countdown_time, days, days, hours);
    }


    /**
     * 描述一段时间
     *
     * @param context context
     * @param timeMillis 给定毫秒数
     * @return 描述该段时间的字符串
     */
    public static String countdownText(Context context, long timeMillis) {
        // A null context returns the literal "0" in place of a resource string.
        if (context == null) {
            return "0";
        }
        // Splits timeMillis into days, hours, minutes and seconds by repeated subtraction.
        // Example: 3,723,000 ms gives 0 days, 1 hour, 2 minutes and 3 seconds, so the hour-minute
        // form is used and the seconds are dropped.
        long day = timeMillis / (24 * 60 * 60 * 1000);
        long timeSubDays = timeMillis - day * 24 * 60 * 60 * 1000;
        long hour = timeSubDays / (60 * 60 * 1000);
        long timeSubHour = timeSubDays - hour * 60 * 60 * 1000;
        long minute = timeSubHour / (60 * 1000);
        long timeSubMinute = timeSubHour - minute * 60 * 1000;
        long second = timeSubMinute / 1000;
        String text;
        // Each branch shows two adjacent units and picks the plural form by the larger one:
        // day-hour, then hour-minute, then minute-second when under an hour.
        if (day > 0) {
            text = QuantityStrings.quantityStringLong(context,
                    AppConstants.Plurals.lib_countdown_time_day_hour, day, day, hour);
        } else if (hour > 0) {
            text = QuantityStrings.quantityStringLong(context, AppConstants.Plurals.lib_countdown_time_hour_minute,
                    hour, hour, minute);
        } else {
            text = QuantityStrings.quantityStringLong(context, AppConstants.Plurals.lib_countdown_time_minute_seconds,
                    minute, minute, second);
        }
        return text;
    }


    /**
     * 均支持多国语言
     *
     * @param milliseconds 毫秒
     */
    public static String formatDate(long milliseconds) {
        // The pattern resource is read from the AppContextHolder context, not from a passed
        // context.
        String dateString = TimeUtils.formatMillis(milliseconds,
                AppContextHolder.getInstance().context.getString(AppConstants.DateFormats.date_format_without_time));
        return dateString;
    }

    /**
     * 给定时间是否是今年的, 如果是, 则不显示年份
     *
     */
    public static String formatSmartDateTime(long timeMillis) {
        String datetime;
        // Only times before January 1 of the current year get time_format2; the current year and
        // any later year use the year-less pattern.
        if (timeMillis < TimeFormatter.currentYearStart().getTime()) {
            datetime = TimeUtils.formatMillis(timeMillis,
                    AppContextHolder.getInstance().context.getString(AppConstants.DateFormats.time_format2));
        } else {
            datetime = TimeUtils.formatMillis(timeMillis,
                    AppContextHolder.getInstance().context.getString(AppConstants.DateFormats.time_format_without_year));
        }

        return datetime;
    }

    /**
     * 格式化时长, 如果有天数, 则总天数显示在时间之前
     */
    public static String formatDurationClock(long milliseconds) {
        // Uses the same day, hour, minute and second split as countdownText. Example: 90,061,000
        // ms gives "1天01:01:01", and 3,600,000 ms gives "01:00:00". Days are written with the
        // literal 天 suffix and no separator. Each clock field is padded to two digits, and a zero
        // or negative field prints as "00".
        long day = milliseconds / (24 * 60 * 60 * 1000);
        long timeSubDays = milliseconds - day * 24 * 60 * 60 * 1000;
        long hour = timeSubDays / (60 * 60 * 1000);
        long timeSubHour = timeSubDays - hour * 60 * 60 * 1000;
        long minute = timeSubHour / (60 * 1000);
        long timeSubMinute = timeSubHour - minute * 60 * 1000;
        long second = timeSubMinute / 1000;
        StringBuffer sb = new StringBuffer();
        if (day > 0) {
            sb.append(day + "天");
        }

        if (hour > 0) {
            if (hour < 10) {
                sb.append("0" + hour + ":");
            } else {
                sb.append(hour + ":");
            }
        } else {
            sb.append("00:");
        }

        if (minute > 0) {
            if (minute < 10) {
                sb.append("0" + minute + ":");
            } else {
                sb.append(minute + ":");
            }
        } else {
            sb.append("00:");
        }

        if (second > 0) {
            if (second < 10) {
                sb.append("0" + second);
            } else {
                sb.append("" + second);
            }
        } else {
            sb.append("00");
        }
        return sb.toString();
    }

    /**
     * 聊天的时间显示, 兼容多语言
     *
     */
    public static String formatChatTime(Context context, long timeMillis) {
        // Returns null, not an empty string, when the context is missing.
        if (context == null) {
            return null;
        }

        String timeString = null;
        Date otherDate = new Date(timeMillis);

        // The branch order matters: today, then yesterday, then earlier in the week, so a one-day
        // gap gets the yesterday label before the weekday check runs. Patterns here come from the
        // AppContextHolder context, while labels come from the passed context.
        if (isSameYear(otherDate)) {
            SimpleDateFormat dateFormat = new SimpleDateFormat(
                    AppContextHolder.getInstance().context.getString(AppConstants.DateFormats.time_format_without_date_and_second));
            if (isToday(otherDate)) {
                // 今天
                timeString = dateFormat.format(otherDate);
            } else if (isYesterday(otherDate)) {// 昨天
                // The yesterday label is joined directly to the time, with no space between them.
                timeString = context.getString(AppConstants.DateFormats.date_yestoday) + dateFormat.format(otherDate);
            } else if (isWithinPastWeek(otherDate)) {
                // Date.getDay counts 0 for Sunday through 6 for Saturday; each value maps to one
                // weekday label, and the label and time are joined by a space.
                String weekDays = "";
                if (otherDate.getDay() == 1) {
                    weekDays = context.getString(AppConstants.DateFormats.monday);
                }
                if (otherDate.getDay() == 2) {
                    weekDays = context.getString(AppConstants.DateFormats.tuesday);
                }
                if (otherDate.getDay() == 3) {
                    weekDays = context.getString(AppConstants.DateFormats.wednesday);
                }
                if (otherDate.getDay() == 4) {
                    weekDays = context.getString(AppConstants.DateFormats.thursday);
                }
                if (otherDate.getDay() == 5) {
                    weekDays = context.getString(AppConstants.DateFormats.friday);
                }
                if (otherDate.getDay() == 6) {
                    weekDays = context.getString(AppConstants.DateFormats.saturday);
                }
                if (otherDate.getDay() == 0) {
                    weekDays = context.getString(AppConstants.DateFormats.sunday);
                }
                timeString = weekDays + " " + dateFormat.format(otherDate);
            } else { // over a week
                // Handles the same year but outside the same-month weekly window, which includes
                // earlier months.
                timeString = new SimpleDateFormat(AppContextHolder.getInstance().context.getString(AppConstants.DateFormats.time_format_without_year_and_second2)).format(otherDate);
            }
        } else {
            // Other years, past or future, use the pattern without seconds.
            timeString = new SimpleDateFormat(AppContextHolder.getInstance().context.getString(AppConstants.DateFormats.time_format_without_second2)).format(otherDate);
        }

        return timeString;
    }

    /**
     * 将给定时间格式化备选方案
     *
     * @param timestamp 时间毫秒
     */
    public static String formatDateTimeAlt(long timestamp) {
        // Reads the pattern through the holder's own getString rather than through its context
        // field.
        String time = TimeUtils.formatMillis(timestamp, AppContextHolder.getInstance().getString(AppConstants.DateFormats.time_format2));
        return time;
    }


    /**
     * 给定时间戳格式化, 如果是今年, 则不带年份
     *
     * @param timestamp 时间戳
     */
    public static String formatDateTimeCompact(long timestamp) {
        String time;
        // create calendar
        Calendar calendar = Calendar.getInstance();
        // thisYear must be read before setTime reuses the same calendar for the target.
        int thisYear = calendar.get(Calendar.YEAR);

        // set time to calendar
        calendar.setTime(new Date(timestamp));
        int targetTimesYear = calendar.get(Calendar.YEAR);
        // check if it is this year OR not
        if (targetTimesYear == thisYear) {
            // The same calendar year in the default time zone uses the year-less pattern; any
            // other year uses time_format_without_second.
            time = TimeUtils.formatMillis(timestamp, AppContextHolder.getInstance().context.getString(AppConstants.DateFormats.time_format_without_year_and_second));
        } else {
            time = TimeUtils.formatMillis(timestamp, AppContextHolder.getInstance().context.getString(AppConstants.DateFormats.time_format_without_second));
        }

        return time;
    }

    public static String formatTimeNoSecond(long timestamp) {
        // Always uses time_format_without_second, whatever the year.
        return TimeUtils.formatMillis(timestamp, AppContextHolder.getInstance().context.getString(AppConstants.DateFormats.time_format_without_second));
    }

    /**
     * 格式化时间戳, 如果是当天消息, 则只显示时间
     *
     * @param timeMillis 时间毫秒
     */
    public static String formatChatTimeShort(Context context, long timeMillis) {
        // Returns null when the context is null.
        if (context == null) {
            return null;
        }

        // convert "MilliSeconds" to Date Object
        Date otherDate = new Date(timeMillis);

        String timeString = null;
        // Follows the same order as formatChatTime but without the weekday step, and every pattern
        // and label comes from the passed context. Days before yesterday in the current year use
        // the year-less pattern.
        if (isSameYear(otherDate)) {
            SimpleDateFormat dateFormat = new SimpleDateFormat(
                    context.getString(AppConstants.DateFormats.time_format_without_date_and_second));
            if (isToday(otherDate)) {
                // 今天
                timeString = dateFormat.format(otherDate);
            } else if (isYesterday(otherDate)) {
                // 昨天
                timeString = context.getString(AppConstants.DateFormats.date_yestoday) + dateFormat.format(otherDate);
            } else {
                timeString = new SimpleDateFormat(
                        context.getString(AppConstants.DateFormats.time_format_without_year_and_second)).format(otherDate);
            }
        } else {
            timeString = new SimpleDateFormat(context.getString(AppConstants.DateFormats.time_format_without_second2)).format(otherDate);
        }

        return timeString;
    }

    public static String formatTimeOfDay(long timeMillis) {
        return TimeUtils.formatMillis(timeMillis,
                AppContextHolder.getInstance().context.getString(AppConstants.DateFormats.time_format_without_date_and_second));
    }

    public static String formatTimeWithoutDate(long timeMillis) {
        return TimeUtils.formatMillis(timeMillis,
                AppContextHolder.getInstance().context.getString(AppConstants.DateFormats.time_format_without_date));
    }

    /**
     * 时钟当前表示的时间
     */
    public static String formatClockTime(long timeMillis) {
        // Uses the same pattern resource as formatTimeWithoutDate, so both methods give identical
        // text.
        return TimeUtils.formatMillis(timeMillis,
                AppContextHolder.getInstance().context.getString(AppConstants.DateFormats.time_format_without_date));
    }

    /**
     * 小于一个小时，以分钟为计时单位。大于等于一个小时，以小时分钟为计时单位。
     */
    public static String formatHoursMinutes(Context context, long minute) {
        String timeString;
        // minute counts minutes; 60 or more splits into hours and leftover minutes. Example: 125
        // gives 2 hours 5 minutes through the hour-minute plural chosen by hours, 120 gives the
        // hours-only form, and 45 stays in minutes.
        if (minute >= 60) {
            long mime = minute % 60;
            long hour = minute / 60;
            if (mime == 0) {
                timeString = QuantityStrings.quantityStringLong(context, AppConstants.Plurals.lib_time_hour, hour, hour);
            } else {
                timeString = QuantityStrings.quantityStringLong(context, AppConstants.Plurals.lib_time_hour_minute, hour, hour, mime);
            }
        } else {
            timeString = QuantityStrings.quantityStringLong(context, AppConstants.Plurals.lib_time_minute, minute, minute);
        }
        return timeString;
    }

    /**
     * 格式化Hm时分
     */
    public static String formatHm(Context context, long timeMillis) {
        String pattern = context.getString(AppConstants.DateFormats.date_format_hm);
        // DateFormat.format(Object) accepts a Number as epoch milliseconds, so the boxed long is
        // formatted directly. The pattern follows the passed context.
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        return dateFormat.format(timeMillis);
    }

    public static String formatMonthDay(long time) {
        // The relative-time methods use this once an event lies beyond their day cap.
        return TimeUtils.formatMillis(time,
                AppContextHolder.getInstance().context.getString(AppConstants.DateFormats.date_format_without_year2));
    }

    /**
     * 如果是今年则不展示年份, 如果非今年则展示年份
     *
     * @param timeMillis 时间
     * @return 格式化后的时间
     */
    public static String formatSmartTime(long timeMillis) {
        String datetime;

        // Makes the same year split as formatSmartDateTime, but both patterns leave out seconds.
        if (timeMillis < currentYearStart().getTime()) {
            datetime = TimeUtils.formatMillis(timeMillis,
                    AppContextHolder.getInstance().context.getString(AppConstants.DateFormats.time_format_without_second));
        } else {
            datetime = TimeUtils.formatMillis(timeMillis,
                    AppContextHolder.getInstance().context.getString(AppConstants.DateFormats.time_format_without_year_and_second));
        }

        return datetime;
    }

    /**
     * 如果时间是今天或明天, 显示今天或明天
     */
    public static String formatWithTodayTomorrow(Context context, long timeMillis) {
        String timeString = null;

        final Date otherDate = new Date(timeMillis);
        // Three boundaries are built from now: midnight today, tomorrow and the day after. Only
        // hour, minute and second are zeroed, so each boundary keeps the current millisecond.
        // Adding 1 or 2 to DAY_OF_MONTH relies on the calendar's lenient normalization, so on the
        // 31st the next day rolls into the next month.
        Calendar nowCalendar = Calendar.getInstance();
        Calendar todayCalendar = Calendar.getInstance();
        todayCalendar.set(Calendar.YEAR, nowCalendar.get(Calendar.YEAR));
        todayCalendar.set(Calendar.MONTH, nowCalendar.get(Calendar.MONTH));
        todayCalendar.set(Calendar.DAY_OF_MONTH, nowCalendar.get(Calendar.DAY_OF_MONTH));
        todayCalendar.set(Calendar.HOUR_OF_DAY, 0);
        todayCalendar.set(Calendar.MINUTE, 0);
        todayCalendar.set(Calendar.SECOND, 0);

        Calendar tomorrowCalendar = Calendar.getInstance();
        tomorrowCalendar.set(Calendar.YEAR, nowCalendar.get(Calendar.YEAR));
        tomorrowCalendar.set(Calendar.MONTH, nowCalendar.get(Calendar.MONTH));
        tomorrowCalendar.set(Calendar.DAY_OF_MONTH, nowCalendar.get(Calendar.DAY_OF_MONTH) + 1); // 明天
        tomorrowCalendar.set(Calendar.HOUR_OF_DAY, 0);
        tomorrowCalendar.set(Calendar.MINUTE, 0);
        tomorrowCalendar.set(Calendar.SECOND, 0);

        Calendar afterTomorrowCalendar = Calendar.getInstance();
        afterTomorrowCalendar.set(Calendar.YEAR, nowCalendar.get(Calendar.YEAR));
        afterTomorrowCalendar.set(Calendar.MONTH, nowCalendar.get(Calendar.MONTH));
        afterTomorrowCalendar.set(Calendar.DAY_OF_MONTH, nowCalendar.get(Calendar.DAY_OF_MONTH) + 2); // 后天
        afterTomorrowCalendar.set(Calendar.HOUR_OF_DAY, 0);
        afterTomorrowCalendar.set(Calendar.MINUTE, 0);
        afterTomorrowCalendar.set(Calendar.SECOND, 0);

        // nowCalendar is reused for the target only after all three boundaries have read its date
        // fields.
        nowCalendar.setTime(otherDate);

        String prefix = new SimpleDateFormat(context.getString(AppConstants.DateFormats.time_format_without_date_and_second))
                .format(otherDate);

        // after and before are strict, so a time exactly on a boundary falls to the dated branch;
        // times before today get the year-less date too.
        if (nowCalendar.after(todayCalendar) && nowCalendar.before(tomorrowCalendar)) {
            timeString = prefix + " " + context.getString(AppConstants.DateFormats.today);
        } else if (nowCalendar.after(tomorrowCalendar) && nowCalendar.before(afterTomorrowCalendar)) {
            timeString = prefix + " " + context.getString(AppConstants.DateFormats.tomorrow);
        } else {
            timeString = prefix + " "
                    + new SimpleDateFormat(context.getString(AppConstants.DateFormats.date_format_without_year))
                    .format(otherDate);
        }

        return timeString;
    }

    /**
     * 给定时间戳展示为HH:mm(当天)或者MM-dd HH:mm(非当天)
     */
    public static String formatTodayOrDate(long timeMillis) {
        // Uses the same boundary scheme as formatWithTodayTomorrow but with fixed "HH:mm" and
        // "MM-dd" patterns in the default locale. Any time outside today, past or future, shows
        // the date before the time.
        String timeString = null;

        final Date otherDate = new Date(timeMillis);
        Calendar nowCalendar = Calendar.getInstance();
        Calendar todayCalendar = Calendar.getInstance();
        todayCalendar.set(Calendar.YEAR, nowCalendar.get(Calendar.YEAR));
        todayCalendar.set(Calendar.MONTH, nowCalendar.get(Calendar.MONTH));
        todayCalendar.set(Calendar.DAY_OF_MONTH, nowCalendar.get(Calendar.DAY_OF_MONTH));
        todayCalendar.set(Calendar.HOUR_OF_DAY, 0);
        todayCalendar.set(Calendar.MINUTE, 0);
        todayCalendar.set(Calendar.SECOND, 0);

        Calendar tomorrowCalendar = Calendar.getInstance();
        tomorrowCalendar.set(Calendar.YEAR, nowCalendar.get(Calendar.YEAR));
        tomorrowCalendar.set(Calendar.MONTH, nowCalendar.get(Calendar.MONTH));
        tomorrowCalendar.set(Calendar.DAY_OF_MONTH, nowCalendar.get(Calendar.DAY_OF_MONTH) + 1); // 明天
        tomorrowCalendar.set(Calendar.HOUR_OF_DAY, 0);
        tomorrowCalendar.set(Calendar.MINUTE, 0);
        tomorrowCalendar.set(Calendar.SECOND, 0);

        nowCalendar.setTime(otherDate);

        String prefix = new SimpleDateFormat("HH:mm").format(otherDate);

        if (nowCalendar.after(todayCalendar) && nowCalendar.before(tomorrowCalendar)) {
            // 是今天, 只显示时间
            timeString = prefix;
        } else {
            timeString = new SimpleDateFormat("MM-dd").format(otherDate) + " " + prefix;
        }

        return timeString;
    }

    /**
     * 格式化日期, 不含时间
     */
    public static String formatDateOnly(long timeMillis) {
        return TimeUtils.formatMillis(timeMillis,
                AppContextHolder.getInstance().context.getString(AppConstants.DateFormats.date_format_without_time2));

    }

    /**
     * @param timeMillis 时间
     * @return 时间描述
     */
    public static String formatTimeShort(long timeMillis) {
        return TimeUtils.formatMillis(timeMillis,
                AppContextHolder.getInstance().context.getString(AppConstants.DateFormats.time_format_without_second3));
    }

    /**
     * 输入类似于: 80001323 -> 22:13:21
     *
     * @param seconds 毫秒
     * @return 时分秒
     */
    public static String formatElapsedClock(long seconds) {
        // The input is in milliseconds and is reduced to whole seconds here. Example: 80,001,323
        // ms gives 80,001 s, which is hour 22, minute 13, second 21, or "22:13:21".
        seconds = seconds / 1000;
        String hour = seconds / 3600 + "";
        String minute = seconds % 3600 / 60 + "";
        String second = seconds % 60 + "";

        // Adding the int 0 to a String concatenates, padding one-digit fields to two. Hours are
        // not capped, so 100 or more hours keep all their digits.
        if (hour.length() == 1)
            hour = 0 + hour;
        if (minute.length() == 1)
            minute = 0 + minute;
        if (second.length() == 1)
            second = 0 + second;

        // Under one hour the hour field is dropped, giving "mm:ss".
        if ("00".equals(hour)) {
            return minute + ":" + second;
        } else {
            return hour + ":" + minute + ":" + second;
        }
    }

    /**
     * 输入类似于: 80001323 -> 22*13*21
     * 输入类似于: 80001323 -> 22$13$21
     *
     * @param seconds   毫秒
     * @param separator 分隔符
     * @return 时分秒
     */
    public static String formatElapsedWithSeparator(long seconds, String separator) {
        // A null or empty separator falls back to ":". Unlike formatElapsedClock, all three fields
        // are always shown, so 80,001,323 ms with "$" gives "22$13$21".
        if (TextUtils.isEmpty(separator)) {
            separator = ":";
        }
        seconds = seconds / 1000;
        String hour = seconds / 3600 + "";
        String minute = seconds % 3600 / 60 + "";
        String second = seconds % 60 + "";

        if (hour.length() == 1)
            hour = 0 + hour;
        if (minute.length() == 1)
            minute = 0 + minute;
        if (second.length() == 1)
            second = 0 + second;

        String time = hour
                + separator + minute
                + separator + second;


        return time;
    }

    /**
     * @param seconds 秒
     * @return 格式化小时制(hh:mm:ss)
     */
    public static String formatElapsedHms(long seconds) {
        // The input here is already in seconds, with no division by 1000. Example: 3,725 gives
        // "01:02:05".
        String hour = seconds / 3600 + "";
        String minute = seconds % 3600 / 60 + "";
        String second = seconds % 60 + "";

        if (hour.length() == 1) {
            hour = 0 + hour;
        }
        if (minute.length() == 1) {
            minute = 0 + minute;
        }
        if (second.length() == 1) {
            second = 0 + second;
        }

        String time = hour + ":"
                + minute + ":"
                + second;


        return time;
    }

    /**
     * 推荐时长的格式化
     *
     * @param context Context
     * @param timeS   interval times
     * @return formatted interval
     */
    public static String recommendDuration(Context context, long timeS) {
        StringBuffer sb = new StringBuffer();
        long hour;
        long minute;
        long second;
        long day;

        // Uses the same thresholds and largest-unit rule as durationText, but with the
        // recommend_time plurals resources.
        if (timeS > (3600 * 24)) {
            day = Double.valueOf(Math.floor(timeS / (3600 * 24))).longValue();
            sb.append(QuantityStrings.quantityStringLong(context, AppConstants.Plurals.recommend_time_day, day, day));
        } else if (timeS > 3600) {
            hour = Double.valueOf(Math.floor(timeS / 3600)).longValue();
            sb.append(QuantityStrings.quantityStringLong(context, AppConstants.Plurals.recommend_time_hour, hour, hour));
        } else if (timeS > 60) {
            minute = Double.valueOf(Math.floor(timeS / 60)).longValue();
            sb.append(QuantityStrings.quantityStringLong(context, AppConstants.Plurals.recommend_time_minute, minute, minute));
        } else {
            second = timeS;
            sb.append(QuantityStrings.quantityStringLong(context, AppConstants.Plurals.recommend_time_second, second, second));
        }
        return sb.toString();
    }
}
