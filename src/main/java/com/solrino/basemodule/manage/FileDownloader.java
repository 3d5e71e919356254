package com.solrino.basemodule.manage;

import com.solrino.basemodule.storage.StorageUtils;
import com.solrino.common.utils.MediaUtils;

import java.io.File;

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

    /**
     * From Android 10 an app adds files to the public Pictures directory only through MediaStore:
     * the file is downloaded among the app's images, then copied there under filePath's name.
     */
    public void downloadToPublicDir(String url, final String filePath, final DownloadCallback callback) {
        final String name = new File(filePath).getName();
        final String privatePath = StorageUtils.getImageDir() + File.separator + name;
        download(url, privatePath, new DownloadCallback() {
            @Override
            public boolean onPrepare(long fileSize) {
                return callback.onPrepare(fileSize);
            }

            @Override
            public void onFailure(String msg) {
                callback.onFailure(msg);
            }

            @Override
            public void onComplete() {
                if (MediaUtils.copyToGallery(privatePath, name)) {
                    callback.onComplete();
                } else {
                    callback.onFailure(filePath);
                }
            }

            @Override
            public void onProgress(long totalSize, long loadedSize) {
                callback.onProgress(totalSize, loadedSize);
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
