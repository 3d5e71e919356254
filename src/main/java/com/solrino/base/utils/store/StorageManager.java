package com.solrino.base.utils.store;

import android.content.Context;

import java.io.File;

import app.shared.AppContextHolder;

/**
 * The app's storage roots: the cache directory, and the base directory that holds the app's
 * named folders (external files when mounted, else internal files).
 */
public class StorageManager {

    private static final StorageManager INSTANCE = new StorageManager();

    public static StorageManager getInstance() {
        return INSTANCE;
    }

    private Context context() {
        return AppContextHolder.getInstance().getContext();
    }

    public File getCacheDir() {
        return context().getCacheDir();
    }

    public File getBaseDir() {
        File external = context().getExternalFilesDir(null);
        return external != null ? external : context().getFilesDir();
    }
}
