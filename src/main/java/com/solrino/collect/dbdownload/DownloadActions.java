/*
 * Defines the action strings for download broadcasts and intents: completion, wakeup, notification
 * clicks, hiding, opening and viewing the download list. Senders and receivers must use the
 * identical value for a match.
 */
package com.solrino.collect.dbdownload;

class DownloadActions {

    public static final String ACTION_DOWNLOAD_COMPLETED = "com.belvazo.novels.download.action.DOWNLOAD_COMPLETED";

    public static final String ACTION_DOWNLOAD_WAKEUP = "com.belvazo.novels.download.action.DOWNLOAD_WAKEUP";

    /**
     * ACTION_DOWNLOAD_COMPLETE is a different string from ACTION_DOWNLOAD_COMPLETED, so a filter
     * for one never matches the other.
     */
    public static final String ACTION_DOWNLOAD_COMPLETE = "com.belvazo.novels.download.action.DOWNLOAD_COMPLETE";

    public static final String ACTION_DOWNLOAD_NOTIFICATION_CLICKED = "com.belvazo.novels.download.action.DOWNLOAD_NOTIFICATION_CLICKED";

    public static final String ACTION_DOWNLOAD_LIST = "com.belvazo.novels.download.action.DOWNLOAD_LIST";

    public static final String ACTION_DOWNLOAD_HIDE = "com.belvazo.novels.download.action.DOWNLOAD_HIDE";

    public static final String ACTION_DOWNLOAD_OPEN = "com.belvazo.novels.download.action.DOWNLOAD_OPEN";

    public static final String ACTION_VIEW_DOWNLOADS = "com.belvazo.novels.download.action.VIEW_DOWNLOADS";
}
