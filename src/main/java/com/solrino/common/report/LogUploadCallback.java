package com.solrino.common.report;

/**
 * Told when a log upload has ended.
 */
public interface LogUploadCallback {
    void onFinished();
}
