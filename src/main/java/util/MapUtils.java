package util;

import java.util.Map;

/**
 * Reads typed values out of string maps, such as a page's route parameters.
 */
public final class MapUtils {

    private MapUtils() {
    }

    /** The value under key as a number; null when the map, the key or a number is missing. */
    public static Long getLong(Map<String, String> map, String key) {
        String value = map == null ? null : map.get(key);
        if (value == null) {
            return null;
        }
        try {
            return Long.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
