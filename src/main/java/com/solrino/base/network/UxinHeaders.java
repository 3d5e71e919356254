/*
 * Wraps OkHttp Headers, handing lookups, the multimap and the text form straight to them.
 */
package com.solrino.base.network;

import java.util.List;
import java.util.Map;

import okhttp3.Headers;

/**
 * The HTTP headers of a response.
 */
public class UxinHeaders {
    private final Headers headers;

    public UxinHeaders(Headers headers) {
        // A null argument becomes empty Headers, so get returns null instead of throwing.
        this.headers = headers != null ? headers : Headers.of();
    }

    public String get(String name) {
        return headers.get(name);
    }

    public Map<String, List<String>> toMultimap() {
        return headers.toMultimap();
    }

    @Override
    public String toString() {
        return headers.toString();
    }
}
