package com.solrino.sharedbox.live;

import android.graphics.Point;

import java.util.HashMap;

import imagecropper.CropCallbacks;

public interface ImageCropConfig extends CropCallbacks {
    String TAG = "ILiveImageSpces";
    int DEFAULT_VALUE = 0;

    /**
     * Interface fields are implicitly static and final, so every implementation and thread shares
     * this one unsynchronized HashMap.
     */
    HashMap<String, Point> pointCache = new HashMap<>();

    @Override
    long getMaxGifDataSize();

    @Override
    int getMaxWidth();

    @Override
    int getMaxHeight();

    @Override
    int getGifMinWidth();

    @Override
    int getGifMinHeight();

    @Override
    int getMaxGifFrames();

    @Override
    long getMaxDataSize();
    @Override
    long getCropMaxPx();

    @Override
    boolean isCropCheckEnabled();

    @Override
    boolean isValidCropGifWidthHeight(String sourcePath, String croppedPath);

    @Override
    boolean isValidCropWidthHeight(String sourcePath, String croppedPath);

    @Override
    boolean isValidCropGifFrame(String croppedPath, String destinationPath);

    @Override
    boolean isValidCropFilePx(String sourcePath, String croppedPath, boolean force);

    @Override
    int validateCropFile(String sourcePath, String croppedPath, boolean force);

    /**
     * Not part of CropCallbacks. ImageCropRules validators read sizes through it; null means
     * unknown and passes.
     */
    Point getImageSize(String sourcePath);
}
