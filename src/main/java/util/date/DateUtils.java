package util.date;

import java.util.Calendar;

/**
 * Dates as {year, month, day} arrays, the month counted from 1.
 */
public final class DateUtils {

    private DateUtils() {
    }

    /** Today's date on the device. */
    public static int[] currentDate() {
        Calendar calendar = Calendar.getInstance();
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH)};
    }

    /** Splits a date such as "1995-08-21" at separator and parses each part. */
    public static int[] parseYearMonthDay(String date, String separator) {
        String[] parts = date.trim().split(java.util.regex.Pattern.quote(separator));
        int[] result = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            result[i] = Integer.parseInt(parts[i].trim());
        }
        return result;
    }
}
