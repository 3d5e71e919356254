package com.solrino.basemodule.storage;

import android.text.TextUtils;

import java.io.File;

/**
 * Checks on the paths of downloaded content.
 */
public class StorageChecker {

    private StorageChecker() {
    }

    /**
     * True when the path names a file on the device (an absolute path) rather than a URL.
     */
    public static boolean isLocalFile(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isAbsolute();
    }
}
