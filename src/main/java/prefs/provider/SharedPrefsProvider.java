/*
 * Reads and writes string values through a content provider at a fixed URI, passing the key as the
 * projection for reads and as a single ContentValues entry for writes.
 */
package prefs.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

public class SharedPrefsProvider {
    public static final String AUTHORITY_URI_STRING = "content://com.example.app.sharedPreferencesProvider";
    public static final Uri CONTENT_URI = Uri.parse(AUTHORITY_URI_STRING);

    public static String getValue(Context context, String key, String defaultValue) {
        // A missing context or resolver returns an empty string, not defaultValue.
        if (context == null || context.getContentResolver() == null) {
            return "";
        }
        // The key is the only projection column, so the value is read from column 0.
        Cursor query = context.getContentResolver().query(CONTENT_URI, new String[]{key}, null, null, null);
        if (query == null) {
            return "";
        }
        // Only the first row counts; with no rows, or an empty or null string, defaultValue is
        // returned.
        if (query.moveToNext()) {
            String string = query.getString(0);
            if (!TextUtils.isEmpty(string)) {
                defaultValue = string;
            }
        }
        // Not reached if getString throws, leaving the cursor open.
        query.close();
        return defaultValue;
    }

    /**
     * Returns the Uri that the provider's insert gives back, which may be null.
     */
    public static Uri putValue(Context context, String key, String value) {
        ContentValues contentValues = new ContentValues(1);
        contentValues.put(key, value);
        return context.getContentResolver().insert(CONTENT_URI, contentValues);
    }
}
