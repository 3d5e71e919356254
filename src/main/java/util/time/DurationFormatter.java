/*
 * Turns millisecond durations into clock-style or Chinese-unit strings, and truncates durations to
 * whole hours. Each formatter first floors to whole seconds, then splits into hours, minutes
 * within the hour and seconds within the minute. formatDuration picks the three-field form from
 * one hour up and the short form below that.
 */
package util.time;

public class DurationFormatter {

    public static String formatDuration(long duration) {
        if (duration >= 60 * 60 * 1000) {
            return formatLongDuration(duration);
        } else {
            return formatShortDuration(duration);
        }
    }

    /**
     * Returns whole hours counted in seconds, not milliseconds: 5,400,000 ms becomes 5400 s, then
     * 90 min, then 1 h, then 3600.
     */
    public static long truncateToHour(long duration) {
        return duration / 1000L / 60 / 60 * 60 * 60;
    }

    public static String formatMinuteSecond(long duration) {
        if (duration <= 0) {
            return "00:00";
        } else {
            // Minutes are total minutes and are not wrapped at 60, so 3,725,000 ms gives 62:05.
            // Three-digit minutes get no padding.
            String minute = String.valueOf(duration / (1000 * 60));
            if (minute.length() == 1) {
                minute = "0" + minute;
            }
            String second = String.valueOf(duration % (1000 * 60) / 1000);
            if (second.length() == 1) {
                second = "0" + second;
            }
            return minute + ":" + second;
        }
    }

    public static String formatChineseDuration(long millis) {
        long totalSeconds = millis / 1000;
        long hour = totalSeconds / 3600;
        long minute = totalSeconds % 3600 / 60;
        // Zero units are left out, so 3,605,000 ms gives 1时5秒, and anything under one second gives
        // an empty string.
        long second = totalSeconds % 3600 % 60;

        StringBuffer strDuration = new StringBuffer();
        if (hour > 0) {
            strDuration.append(hour);
            strDuration.append("时");
        }
        if (minute > 0) {
            strDuration.append(minute);
            strDuration.append("分");
        }
        if (second > 0) {
            strDuration.append(second);
            strDuration.append("秒");
        }
        return strDuration.toString();
    }

    public static String formatShortDuration(long millis) {
        long totalS = millis / 1000;
        long hour = totalS / 3600;
        long minute = totalS % 3600 / 60;
        long second = totalS % 3600 % 60;
        StringBuffer strDuration = new StringBuffer();
        // Hours appear only when non-zero, so input under an hour yields MM:SS; for example,
        // 125,000 ms gives 02:05. Negative input gives 00:00.
        if (hour > 0) {
            if (hour < 10) {
                strDuration.append("0");
            }
            strDuration.append(hour);
            strDuration.append(":");
        }

        if (minute > 0) {
            if (minute < 10) {
                strDuration.append("0");
            }
            strDuration.append(minute);
            strDuration.append(":");
        } else {
            strDuration.append("00:");
        }
        if (second > 0) {
            if (second < 10) {
                strDuration.append("0");
            }
            strDuration.append(second);
        } else {
            strDuration.append("00");
        }

        return strDuration.toString();
    }

    public static String formatLongDuration(long millis) {
        long totalS = millis / 1000;
        long hour = totalS / 3600;
        long minute = totalS % 3600 / 60;
        long second = totalS % 3600 % 60;
        StringBuffer strDuration = new StringBuffer();
        // Always prints three fields: 3,725,000 ms gives 01:02:05 and 0 gives 00:00:00. Hours of
        // 100 or more print all their digits.
        if (hour > 0) {
            if (hour < 10) {
                strDuration.append("0");
            }
            strDuration.append(hour);
            strDuration.append(":");
        } else {
            strDuration.append("00:");
        }

        if (minute > 0) {
            if (minute < 10) {
                strDuration.append("0");
            }
            strDuration.append(minute);
            strDuration.append(":");
        } else {
            strDuration.append("00:");
        }
        if (second > 0) {
            if (second < 10) {
                strDuration.append("0");
            }
            strDuration.append(second);
        } else {
            strDuration.append("00");
        }

        return strDuration.toString();
    }
}
