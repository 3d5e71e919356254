package com.solrino.imsdk.core.refactor.post.http;

import android.os.Bundle;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

/**
 * Text helpers for the SDK's HTTP client: header dumps and form bodies.
 */
public class HttpUtils {

    /**
     * One "name: value" line per header value; null or empty headers give "".
     */
    public static String headersToString(Map<String, List<String>> headers) {
        StringBuilder sb = new StringBuilder();
        if (headers == null) {
            return "";
        }
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            for (String value : entry.getValue()) {
                sb.append(entry.getKey()).append(": ").append(value).append('\n');
            }
        }
        return sb.toString();
    }

    /**
     * URL-encodes the pairs as application/x-www-form-urlencoded; null values are skipped.
     */
    public static String encodeForm(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        if (params == null) {
            return "";
        }
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() == null || entry.getValue() == null) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    /**
     * Same as {@link #encodeForm(Map)} for the string values of a bundle.
     */
    public static String encodeForm(Bundle bundle) {
        java.util.HashMap<String, String> params = new java.util.HashMap<>();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value != null) {
                    params.put(key, String.valueOf(value));
                }
            }
        }
        return encodeForm(params);
    }
}
