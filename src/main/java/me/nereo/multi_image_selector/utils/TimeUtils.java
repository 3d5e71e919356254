package me.nereo.multi_image_selector.utils;

import java.util.Locale;

/** Durations as the picker shows them. */
public final class TimeUtils {

    private TimeUtils() {
    }

    /** "m:ss" for a length in ms, "h:mm:ss" from an hour up. */
    public static String formatDuration(long durationMs) {
        long seconds = Math.max(0, durationMs) / 1000;
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long rest = seconds % 60;
        return hours > 0
                ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, rest)
                : String.format(Locale.US, "%d:%02d", minutes, rest);
    }
}
