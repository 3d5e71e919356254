package com.solrino.base.utils.app;

import android.text.TextUtils;

/**
 * Tells an image given inline as a data url ("data:image/png;base64,...") from one given by address.
 */
public class Base64ImageUtils {

    public static boolean isBase64Image(String url) {
        return !TextUtils.isEmpty(url) && url.startsWith("data:image/") && url.contains(";base64,");
    }
}
