package com.solrino.base.utils.encrypt;

import android.util.Base64;

/**
 * Text encodings of bytes: encode gives standard Base64 on one line (the avatar watermark makes it
 * URL-safe itself by swapping '+' and '/').
 */
public final class EncodingUtils {

    private EncodingUtils() {
    }

    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
