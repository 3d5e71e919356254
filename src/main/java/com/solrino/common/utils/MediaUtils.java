/*
 * Copies image bytes from a network url or a local file path into a new MediaStore image entry
 * under Pictures. saveToGallery runs copyToGallery(url) on a new thread and posts the boolean
 * result to the main looper, where it calls the callback's onSuccess or onFailure.
 * copyToGallery(url, name) does the network and disk I/O itself on whatever thread calls it.
 */
package com.solrino.common.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import app.shared.AppContextHolder;
import callback.ImageSaveCallback;

/**
 * Saves an image (an http(s) url or a local path) into the device's gallery (MediaStore, Pictures).
 */
public class MediaUtils {

    private static final int BUFFER_SIZE = 8192;

    /**
     * Copies the image on a background thread; the callback comes on the main thread.
     */
    public static void saveToGallery(final String url, final ImageSaveCallback callback) {
        // Bound to the main looper rather than the caller's thread, so the callback always runs on
        // the main thread whichever thread called saveToGallery.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean saved = copyToGallery(url);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (saved) {
                            callback.onSuccess();
                        } else {
                            callback.onFailure();
                        }
                    }
                });
            }
        }, "saveToGallery").start();
    }

    private static boolean copyToGallery(String url) {
        // Names the file from the current time in milliseconds, for example "IMG_<millis>.gif"
        // when ImageFileUtils.isGif(url) is true and "IMG_<millis>.jpg" otherwise.
        return copyToGallery(url, "IMG_" + System.currentTimeMillis() + (ImageFileUtils.isGif(url) ? ".gif" : ".jpg"));
    }

    /**
     * Copies the image into Pictures under the given file name, on the calling thread.
     */
    public static boolean copyToGallery(String url, String name) {
        ContentResolver resolver = AppContextHolder.getInstance().getContext().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, ImageFileUtils.isGif(url) ? "image/gif" : "image/jpeg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        // The gallery row is created before any bytes are read. A null result means the provider
        // refused it, and there is nothing to clean up.
        Uri item = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (item == null) {
            return false;
        }
        // Any string containing "://" is opened through java.net.URL. Anything else is read as a
        // file path. Try-with-resources closes both streams on every path.
        try (InputStream in = url.contains("://") ? new URL(url).openStream() : new FileInputStream(url);
             OutputStream out = resolver.openOutputStream(item)) {
            byte[] buffer = new byte[BUFFER_SIZE];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException | RuntimeException e) {
            // Deletes the entry inserted above, so a failed copy leaves no empty or partial image
            // in the gallery.
            resolver.delete(item, null, null);
            return false;
        }
    }
}
