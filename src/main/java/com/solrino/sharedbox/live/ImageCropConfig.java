/*
 * Declares the image limits and checks the cropper asks for through CropCallbacks, plus
 * getImageSize, which the ImageCropRules checks use to read source dimensions.
 */
package com.solrino.sharedbox.live;

import android.graphics.Point;

import java.util.HashMap;

import imagecropper.CropCallbacks;

public interface ImageCropConfig extends CropCallbacks {
    String TAG = "ILiveImageSpces";
    int DEFAULT_VALUE = 0;

    /**
     * As an interface field this is implicitly static and final: one unsynchronized map from path
     * to size, shared by all implementations and by ImageCropRules.
     */
    HashMap<String, Point> pointCache = new HashMap<>();

    @Override
    long getMaxGifSize();

    @Override
    int getWidth();

    @Override
    int getHeight();

    @Override
    int getGifWidth();

    @Override
    int getGifHeight();

    @Override
    int getFrameCount();

    @Override
    long getFileSize();
    @Override
    long getPixelCount();

    @Override
    boolean isCropNeeded();

    @Override
    boolean isGifSizeValid(String sourcePath, String croppedPath);

    @Override
    boolean isSizeValid(String sourcePath, String croppedPath);

    @Override
    boolean isFrameCountValid(String croppedPath, String destinationPath);

    @Override
    boolean isPixelCountValid(String sourcePath, String croppedPath, boolean force);

    @Override
    int getDefaultUnusedPlaceholder(String sourcePath, String croppedPath, boolean force);

    Point getImageSize(String sourcePath);
}
