/*
 * Registers a content observer on the external image store between start and stop. On each change
 * it queries the newest image by date added and, when that image's path contains "screenshot" in
 * any case, passes the path to the listener.
 */
package com.solrino.collect.dynamic.util;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

/**
 * Watches, while started, for a screenshot taken of the page, and hands its path to the listener.
 */
public class PageHelper {

    public interface Listener {
        void setKeyword(String screenshotPath);
    }

    private final Activity activity;
    private Listener listener;
    /**
     * The main-looper Handler makes onChange, and so the listener call, run on the main thread.
     */
    private final ContentObserver observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            String path = latestImagePath();
            // Lower-casing lets Screenshot and SCREENSHOT match as well; a null path or a missing
            // listener skips the call.
            if (listener != null && path != null && path.toLowerCase().contains("screenshot")) {
                listener.setKeyword(path);
            }
        }
    };

    private PageHelper(Activity activity) {
        this.activity = activity;
    }

    public static PageHelper create(Activity activity) {
        return new PageHelper(activity);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void start() {
        activity.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
    }

    public void stop() {
        activity.getContentResolver().unregisterContentObserver(observer);
    }

    private String latestImagePath() {
        // Rows are sorted by date added, newest first, so the first row is the latest image;
        // try-with-resources closes the cursor.
        try (Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
