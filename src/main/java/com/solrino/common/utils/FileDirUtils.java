package com.solrino.common.utils;

import android.content.Context;

import com.solrino.base.utils.file.FileUtils;

import java.io.File;

import app.shared.AppContextHolder;

/**
 * The app's working folders under its cache: each is made on first use.
 */
public class FileDirUtils {

    /** The external cache when there is one, else the internal cache. */
    public static String getCacheDirectory() {
        Context context = AppContextHolder.getInstance().getContext();
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        FileUtils.makeDirs(dir);
        return dir.getAbsolutePath();
    }

    /** Camera shots and crops waiting for upload. */
    public static String getTempDir() {
        return subDir("temp");
    }

    /** Cropped GIFs. */
    public static String getGifDir() {
        return subDir("gif");
    }

    private static String subDir(String name) {
        File dir = new File(getCacheDirectory(), name);
        FileUtils.makeDirs(dir);
        return dir.getAbsolutePath();
    }
}
