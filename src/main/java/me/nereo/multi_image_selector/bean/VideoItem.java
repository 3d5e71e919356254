package me.nereo.multi_image_selector.bean;

import android.net.Uri;

import java.io.Serializable;

import me.nereo.multi_image_selector.image.IMultiTypeSign;

/**
 * A video on the device as the picker lists it. errorResId names why it cannot be picked (too
 * long, ...), 0 when it can.
 */
public class VideoItem implements IMultiTypeSign, Serializable {

    /** The longest video that can be picked, in ms. */
    private static long maxDuration = 5 * 60 * 1000L;

    private final String path;
    private final long duration;
    private int errorResId;

    public VideoItem(String path, long duration) {
        this.path = path;
        this.duration = duration;
    }

    public static long getMaxDuration() {
        return maxDuration;
    }

    public static void setMaxDuration(long durationMs) {
        maxDuration = durationMs;
    }

    public String getPath() {
        return path;
    }

    public Uri getUri() {
        return path == null ? Uri.EMPTY : Uri.parse(path.startsWith("content:") ? path : "file://" + path);
    }

    /** Length in ms. */
    public long getDuration() {
        return duration;
    }

    public int getErrorResId() {
        return errorResId;
    }

    public void setErrorResId(int errorResId) {
        this.errorResId = errorResId;
    }
}
