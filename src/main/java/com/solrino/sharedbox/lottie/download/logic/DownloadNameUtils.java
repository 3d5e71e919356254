package com.solrino.sharedbox.lottie.download.logic;

/**
 * The local file name of a download: the last segment of its URL or path, without a query, so the
 * same URL always names the same cache file.
 */
public final class DownloadNameUtils {

    private DownloadNameUtils() {
    }

    public static String fileNameOf(String url) {
        if (url == null) {
            return "";
        }
        String name = url;
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        return name.substring(name.lastIndexOf('/') + 1);
    }
}
