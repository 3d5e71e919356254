package com.solrino.basemodule.clean;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.shared.AppContextHolder;

/**
 * The folders each row of the clean-cache page measures and clears: data is the app's caches
 * less the animation and playback folders inside them; lottie holds downloaded animations; play
 * holds cached audio; download holds downloaded works, which the page only measures.
 */
final class CacheCleaner {

    static final String DIR_LOTTIE = "lottie";
    static final String DIR_PLAY = "play";
    static final String DIR_DOWNLOAD = "download";

    private static File cacheDir;
    private static File externalCacheDir;
    private static File filesDir;

    private CacheCleaner() {
    }

    /**
     * Resolves the folders once; the page calls it when it opens.
     */
    static synchronized void prepare() {
        Context context = AppContextHolder.getInstance().getContext();
        cacheDir = context.getCacheDir();
        externalCacheDir = context.getExternalCacheDir();
        filesDir = context.getFilesDir();
    }

    private static void ensurePrepared() {
        if (cacheDir == null) {
            prepare();
        }
    }

    static List<File> dataDirs() {
        ensurePrepared();
        List<File> dirs = new ArrayList<>();
        dirs.add(cacheDir);
        if (externalCacheDir != null) {
            dirs.add(externalCacheDir);
        }
        return dirs;
    }

    static File lottieDir() {
        ensurePrepared();
        return new File(filesDir, DIR_LOTTIE);
    }

    static File playDir() {
        ensurePrepared();
        return new File(cacheDir, DIR_PLAY);
    }

    static File downloadDir() {
        ensurePrepared();
        return new File(filesDir, DIR_DOWNLOAD);
    }

    /**
     * Bytes of the files under the folders, skipping the excluded ones.
     */
    static long sizeOf(List<File> dirs, File... excluded) {
        long total = 0;
        for (File dir : dirs) {
            total += sizeOf(dir, excluded);
        }
        return total;
    }

    static long sizeOf(File file, File... excluded) {
        if (file == null || !file.exists() || isExcluded(file, excluded)) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += sizeOf(child, excluded);
            }
        }
        return total;
    }

    /**
     * Deletes what the folders hold, keeping the folders and the excluded ones.
     */
    static void clear(List<File> dirs, File... excluded) {
        for (File dir : dirs) {
            clearChildren(dir, excluded);
        }
    }

    static void clearChildren(File dir, File... excluded) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (isExcluded(child, excluded)) {
                continue;
            }
            if (child.isDirectory()) {
                clearChildren(child, excluded);
            }
            child.delete();
        }
    }

    private static boolean isExcluded(File file, File... excluded) {
        for (File e : excluded) {
            if (e != null && e.getAbsolutePath().equals(file.getAbsolutePath())) {
                return true;
            }
        }
        return false;
    }
}
