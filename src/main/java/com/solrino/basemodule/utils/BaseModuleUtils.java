package com.solrino.basemodule.utils;

import com.solrino.basemodule.storage.StorageUtils;

import java.io.File;

/**
 * What the base module does once per installed version.
 */
public final class BaseModuleUtils {

    private BaseModuleUtils() {
    }

    /**
     * Runs on the first start of a new version: the update packages downloaded for it
     * (update_*.apk in the storage folder) are installed now, so they are deleted.
     */
    public static void onVersionUpdated() {
        File[] packages = new File(StorageUtils.getStorageDir())
                .listFiles((dir, name) -> name.startsWith("update_") && name.endsWith(".apk"));
        if (packages == null) {
            return;
        }
        for (File file : packages) {
            file.delete();
        }
    }
}
