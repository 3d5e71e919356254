/*
 * Wraps DownloadTaskManager behind one shared instance and adapts its listener to
 * DownloadListener: the start is signalled first, then size, progress and the final success or
 * error are forwarded.
 */
package com.solrino.common.commondownload;

import com.solrino.basemodule.manage.DownloadTaskManager;

/**
 * Downloads a url into a local file through DownloadTaskManager and reports to a DownloadListener.
 */
public class CommonDownloadManager {

    public static final int ERROR_DOWNLOAD = -1;

    private static final CommonDownloadManager INSTANCE = new CommonDownloadManager();

    public static CommonDownloadManager getInstance() {
        return INSTANCE;
    }

    public void download(final String url, final String localPath, final DownloadListener listener) {
        // Called on the caller's thread, before the task is handed to DownloadTaskManager.
        listener.onStart();
        DownloadTaskManager.getInstance().download(url, localPath, new DownloadTaskManager.Listener() {
            @Override
            public void onError(String msg) {
                // Every failure reports ERROR_DOWNLOAD; a null message becomes "" because
                // onError's message is @NonNull.
                listener.onError(ERROR_DOWNLOAD, msg == null ? "" : msg);
            }

            @Override
            public boolean onTotal(long totalSize) {
                // shouldCancel returning true makes onTotal return false, which by
                // DownloadListener's contract stops the download and ends it in onError.
                return !listener.shouldCancel(totalSize);
            }

            @Override
            public void onProgress(long completeSize, long totalSize) {
                listener.onProgress(completeSize, totalSize);
            }

            @Override
            public void onSuccess() {
                listener.onSuccess(url, localPath);
            }
        });
    }
}
