/*
 * Every path comes from StorageManager's base or cache directory. dir joins a child name to one of
 * them, creates the folder with its parents when it is missing, and returns the absolute path, so
 * callers get a folder that is there to use. The root getters return the parent itself without
 * creating anything, and some getters are second names for others.
 */
package com.solrino.basemodule.storage;

import android.os.Environment;

import com.solrino.base.utils.store.StorageManager;

import java.io.File;

/**
 * The app's folders, each created when first asked for: caches under the cache directory, saved
 * files under the base directory.
 */
public class StorageUtils {

    private static String dir(File parent, String name) {
        File dir = new File(parent, name);
        // The path is returned whatever mkdirs reports.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    private static File base() {
        return StorageManager.getInstance().getBaseDir();
    }

    private static File cache() {
        return StorageManager.getInstance().getCacheDir();
    }

    public static String getRootPath() {
        return base().getAbsolutePath();
    }

    public static String getStorageDir() {
        return dir(base(), "storage");
    }

    public static String getCacheRoot() {
        return cache().getAbsolutePath();
    }

    public static String getCacheDir() {
        return dir(cache(), "data");
    }

    /**
     * Gives the same data folder under the cache directory as getCacheDir.
     */
    public static String cacheDir() {
        return getCacheDir();
    }

    public static String getTempRoot() {
        return dir(cache(), "temp");
    }

    public static String getImageCacheDir() {
        return dir(cache(), "image");
    }

    public static String getImageDir() {
        return dir(base(), "image");
    }

    public static String getImageSaveDir() {
        return dir(base(), "save");
    }

    public static String getPicturesDirectory() {
        // The public Pictures folder is returned without being created; only the fallback save
        // folder, used when this call gives null, is created.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        return pictures != null ? pictures.getAbsolutePath() : getImageSaveDir();
    }

    public static String getApkDownloadDir() {
        return dir(base(), "apk");
    }

    public static String getLogDir() {
        return dir(base(), "log");
    }

    public static String getLogDirPath() {
        return getLogDir();
    }

    public static String getChatAudioDirPath() {
        return dir(base(), "chat_audio");
    }

    /**
     * The folder of downloaded rooms, or of their unzipped content.
     */
    public static String getRoomRoot(boolean unzipped) {
        // For example, getRoomRoot(true) gives <base>/room_unzip and getRoomRoot(false) gives
        // <base>/room.
        return dir(base(), unzipped ? "room_unzip" : "room");
    }

    public static String getRadioRoot(boolean unzipped) {
        return dir(base(), unzipped ? "radio_unzip" : "radio");
    }
}
