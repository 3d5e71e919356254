package com.solrino.collect.dbdownload;

/**
 * The states of a package download that DownloadManagerHelper.startDownload runs, each with the
 * package's id.
 */
public interface DownloadStateListener {

    void onFailure(String packageId);

    void onReady(String packageId);

    void onStart(String packageId);

    void onProgress(long progress);
}
