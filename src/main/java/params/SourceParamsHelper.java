/*
 * parseUrlParams turns a query string into a map, and getLongValue reads one entry as a number.
 * Neither throws: missing or malformed input gives an empty map or null.
 */
package params;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;

/**
 * Reads the parameters a pay source carries as a query ("novel_id=1&chapterId=2", or a link with
 * such a query).
 */
public class SourceParamsHelper {

    public static HashMap<String, String> parseUrlParams(Context context, String source) {
        HashMap<String, String> params = new HashMap<>();
        if (TextUtils.isEmpty(source) || !source.contains("=")) {
            return params;
        }
        // A bare query gets a leading '?' so Uri sees it as the query part. For example,
        // 'novel_id=1' becomes '?novel_id=1', which gives {novel_id=1}.
        Uri uri = Uri.parse(source.contains("?") ? source : "?" + source);
        for (String name : uri.getQueryParameterNames()) {
            // When a name repeats, getQueryParameter returns its first value.
            params.put(name, uri.getQueryParameter(name));
        }
        return params;
    }

    public static Long getLongValue(HashMap<String, String> params, String key) {
        if (params == null || TextUtils.isEmpty(params.get(key))) {
            return null;
        }
        try {
            // A value such as "abc" or one too large for a long is caught and returns null.
            return Long.parseLong(params.get(key));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
