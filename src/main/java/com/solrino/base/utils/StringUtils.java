/*
 * Tells whether text parses as a JSON object or array with org.json, after trimming surrounding
 * whitespace.
 */
package com.solrino.base.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks on text.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * Whether the text is a JSON object or array.
     */
    public static boolean isJson(String text) {
        if (text == null) {
            return false;
        }
        String trimmed = text.trim();
        try {
            if (trimmed.startsWith("{")) {
                // The object is built only to check the text; its constructor throws JSONException
                // for invalid input.
                new JSONObject(trimmed);
                return true;
            }
            if (trimmed.startsWith("[")) {
                new JSONArray(trimmed);
                return true;
            }
        } catch (JSONException e) {
            return false;
        }
        // Text that starts with neither a brace nor a bracket, such as "42", counts as not JSON.
        return false;
    }
}
