package com.solrino.collect.dbdownload;

import android.content.Context;
import android.text.TextUtils;

import java.io.FileDescriptor;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Locale;

/**
 * String conversion and manipulation utilities for file download clients.
 */
class DownloadStringUtils {

    /**
     * 24 h × 60 min × 60 s × 1000 ms = 86,400,000 ms.
     */
    static final long ONE_DAY_MILLIS = 86400000L;

    /**
     * 32MB.
     */
    static final long CACHE_LIMIT_BYTES = 33554432L;

    static boolean sEnabled = false;

    /**
     * Replaces the characters '\0' and '/' in a filename with '_'.
     * Returns "(invalid)" for an empty name, "." or "..".
     */
    public static String sanitizeFileName(String fileName) {
        // TextUtils.isEmpty also treats null as empty. These names are rejected whole because
        // swapping single characters cannot make them usable.
        if (TextUtils.isEmpty(fileName) || ".".equals(fileName) || "..".equals(fileName)) {
            return "(invalid)";
        }
        // Each char is either kept or replaced one for one, so the output has the same length as
        // the input: "a/b" becomes "a_b".
        StringBuilder result = new StringBuilder(fileName.length());
        for (int i = 0; i < fileName.length(); i++) {
            char character = fileName.charAt(i);
            if (isSafeFileChar(character)) {
                result.append(character);
            } else {
                result.append('_');
            }
        }
        return result.toString();
    }

    /**
     * Replaces control characters (0x00-0x1f, 0x7f) and the characters
     * `"`, `*`, `/`, `:`, `<`, `>`, `?`, `\`, `|` in a filename with '_'.
     * Returns "(invalid)" for an empty name, "." or "..".
     */
    public static String sanitizeFileNameStrict(String fileName) {
        if (TextUtils.isEmpty(fileName) || ".".equals(fileName) || "..".equals(fileName)) {
            return "(invalid)";
        }
        StringBuilder result = new StringBuilder(fileName.length());
        for (int i = 0; i < fileName.length(); i++) {
            char character = fileName.charAt(i);
            if (isValidNameChar(character)) {
                result.append(character);
            } else {
                result.append('_');
            }
        }
        return result.toString();
    }

    public static void releaseDescriptor(Context context, FileDescriptor fd)
            throws IOException, DescriptorReleaseException {
    }

    private static boolean isSafeFileChar(char c) {
        // Only NUL and '/' are refused here. Other control characters pass, unlike in
        // sanitizeFileNameStrict.
        return c != 0 && c != '/';
    }

    /**
     * Helper method to verify if a fileName has been sanitized.
     *
     * @param fileName The name of the sanitizable string to check for safety
     * @return true if target is a non-null sanitized filename
     */
    public static boolean isSafeFileName(String fileName) {
        // True only when strict sanitizing leaves the name unchanged. "(invalid)" itself passes,
        // and "" fails because it maps to "(invalid)".
        return fileName != null && fileName.equals(sanitizeFileNameStrict(fileName));
    }

    private static boolean isValidNameChar(char c) {
        // char is unsigned, so this range is exactly the control codes 0x00–0x1f.
        if (c >= 0 && c <= 0x1f) {
            return false;
        }
        switch (c) {
            case '"':
            case '*':
            case '/':
            case ':':
            case '<':
            case '\\':
            case '|':
            case 127:
                return false;
            default:
                if (c == '>') {
                    return false;
                }
                if (c == '?') {
                    return false;
                }
                return true;
        }
    }

    /**
     * Trims off charset flag if it's present
     */
    public static String normalizeContentType(String mediaType) {
        if (mediaType == null) {
            return null;
        }
        // Locale.ROOT keeps lowercasing independent of the device locale. " Text/HTML;
        // charset=UTF-8" becomes "text/html".
        mediaType = mediaType.trim().toLowerCase(Locale.ROOT);
        final int semicolonIndex = mediaType.indexOf(';');
        if (semicolonIndex != -1) {
            mediaType = mediaType.substring(0, semicolonIndex);
        }
        return mediaType;
    }

    /**
     * Shortens the string in the middle until it fits into maxSizeBytes UTF-8 bytes,
     * marking the cut with "...".
     */
    public static String truncateUtf8(String text, int maxSizeBytes)
            throws UnsupportedEncodingException {
        final StringBuilder result = new StringBuilder(text);
        truncateInPlace(result, maxSizeBytes);
        return result.toString();
    }

    private static void truncateInPlace(StringBuilder text, int maxSizeBytes)
            throws UnsupportedEncodingException {
        // The limit counts UTF-8 bytes, not chars, so one char may use 2–4 bytes of the budget.
        byte[] utf8Bytes = text.toString().getBytes("UTF-8");
        if (utf8Bytes.length <= maxSizeBytes) {
            return;
        }

        final int utf8Ellipses = 3; // 3 = UTF8 for '...'.
        // Three bytes are reserved for "...", which is three ASCII bytes.
        final int interimMaxSize = maxSizeBytes - utf8Ellipses;
        while (utf8Bytes.length > interimMaxSize) {
            // Chars are deleted from the middle so both ends survive, and the whole text is
            // re-encoded on each pass. For "abcdefghij" with a limit of 8, the target is 5 and the
            // result is "ab...cij".
            text.deleteCharAt(text.length() / 2);
            utf8Bytes = text.toString().getBytes("UTF-8");
        }
        // The ellipsis goes at the midpoint of the shortened text, where the chars were removed.
        int ellipsesInsertPosition = text.length() / 2;
        text.insert(ellipsesInsertPosition, "...");
    }
}
