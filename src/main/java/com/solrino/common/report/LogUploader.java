package com.solrino.common.report;

import android.os.Handler;
import android.os.Looper;

import logging.Logger2;

/**
 * Stand-in for the log upload service: the app has no log server to send to, so an upload only
 * notes its description in the log and ends after the delay asked for.
 */
public class LogUploader {

    private final LogUploadCallback callback;

    public LogUploader(LogUploadCallback callback) {
        this.callback = callback;
    }

    public void upload(String desc, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            Logger2.info("LogUploader", "log upload: " + desc);
            if (callback != null) {
                callback.onFinished();
            }
        }, delayMs);
    }
}
