package com.solrino.basemodule.manage;

/**
 * Downloads a url into a file for the update check, through DownloadTaskManager: onPrepare gets
 * the size (false stops the download), onProgress the total and the bytes so far, then onComplete
 * or onFailure.
 */
public class FileDownloader {

    private static final FileDownloader instance = new FileDownloader();

    public static FileDownloader getInstance() {
        return instance;
    }

    public void download(String url, String filePath, final DownloadCallback callback) {
        DownloadTaskManager.getInstance().download(url, filePath, new DownloadTaskManager.Listener() {
            @Override
            public void onError(String msg) {
                callback.onFailure(msg);
            }

            @Override
            public boolean onTotal(long totalSize) {
                return callback.onPrepare(totalSize);
            }

            @Override
            public void onProgress(long completeSize, long totalSize) {
                callback.onProgress(totalSize, completeSize);
            }

            @Override
            public void onSuccess() {
                callback.onComplete();
            }
        });
    }

    public interface DownloadCallback {
        boolean onPrepare(long fileSize);

        void onFailure(String msg);

        void onComplete();

        void onProgress(long totalSize, long loadedSize);
    }
}
