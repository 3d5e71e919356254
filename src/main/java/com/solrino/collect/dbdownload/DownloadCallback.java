package com.solrino.collect.dbdownload;

/**
 * Told when a download that DownloadManagerHelper queued has finished; it keeps the source url and
 * the system download id that the helper gives it when the download is queued.
 */
public abstract class DownloadCallback {

    private String url;
    private long downloadId;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(long downloadId) {
        this.downloadId = downloadId;
    }

    public abstract void onComplete(String url);
}
