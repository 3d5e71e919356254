/*
 * Computes an HMAC-SHA1 of data keyed with secret, both taken as UTF-8, and returns the Base64
 * text as bytes with no line breaks. The 20-byte MAC becomes 28 bytes.
 */
package com.solrino.imsdk.core.util;

import android.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 签名工具：HMAC-SHA1 后做 Base64。
 */
public class CryptoUtil {

    public static byte[] sign(String data, String secret) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(secret.getBytes("UTF-8"), "HmacSHA1"));
        return Base64.encode(mac.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
    }
}
