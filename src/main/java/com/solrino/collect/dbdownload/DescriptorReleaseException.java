package com.solrino.collect.dbdownload;

/**
 * A file descriptor that could not be released (DownloadStringUtils.releaseDescriptor).
 */
public class DescriptorReleaseException extends Exception {

    public DescriptorReleaseException(String message) {
        super(message);
    }
}
