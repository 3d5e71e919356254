package com.solrino.common.commondownload;

import androidx.annotation.NonNull;

/**
 * Told of one download's start, progress and end. The calls come on the download's own thread.
 */
public interface DownloadListener {

    default void onStart() {
    }

    /** Asked once the size is known; returning true stops the download, which then ends in onError. */
    default boolean shouldCancel(long progress) {
        return false;
    }

    default void onProgress(long progress, long total) {
    }

    void onSuccess(String url, String localPath);

    void onError(int errCode, @NonNull String msg);
}
