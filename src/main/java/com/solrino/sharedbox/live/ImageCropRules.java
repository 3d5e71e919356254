/*
 * Holds the static logic behind ImageCropConfig implementations. The size checks read source
 * dimensions through config.getImageSize, which may be served by getImageSize here and its
 * path-keyed pointCache, and compare them with the config's limits; a missing size passes. The
 * limit getters read the current DataImagePikerConfig from LiveImageSpecStore and use a default
 * when the store has no config or the value is null or not positive. clearAndValidate empties the
 * cache before handing the whole check to CropConfigProvider.
 */
package com.solrino.sharedbox.live;

import android.graphics.Point;

import com.solrino.common.utils.ImageFileUtils;
import com.solrino.data.config.DataImagePikerConfig;

import logging.Logger2;

import imagecropper.CropConfigProvider;

public final class ImageCropRules {

    /**
     * 读取图片宽高，结果缓存在 pointCache 中
     */
    public static Point getImageSize(ImageCropConfig config, String sourcePath) {
        Point point = null;
        // The size test only skips the lookup for an empty map; a null from get, for a path not
        // yet read, still leads to reading the file below.
        if (ImageCropConfig.pointCache.size() > 0) {
            point = ImageCropConfig.pointCache.get(sourcePath);
        }
        if (point == null) {
            int[] size = ImageFileUtils.getImageWidthHeight(sourcePath);
            // When fewer than two values come back, nothing is cached and null is returned, so the
            // next call reads the file again and each size check treats the image as passing.
            if (size.length >= 2) {
                point = new Point(size[0], size[1]);
                ImageCropConfig.pointCache.put(sourcePath, point);
            }
        }
        return point;
    }

    public static boolean isValidCropFilePx(ImageCropConfig config,
                                            String sourcePath,
                                            String croppedPath,
                                            boolean isGif) {
        Point size = config.getImageSize(sourcePath);
        if (size != null) {
            int gifFrames = 0;
            // The long cast keeps the product from overflowing int. A 500 by 400 GIF with 10
            // frames counts 500 × 400 × 10 = 2,000,000 pixels against getPixelCount; a still
            // image, or a GIF whose frame count is not positive, counts one frame.
            long totalPixels = (long) size.x * size.y;
            if (isGif) {
                gifFrames = ImageFileUtils.getGifFrameCount(sourcePath);
            }
            if (gifFrames > 0) {
                totalPixels = totalPixels * gifFrames;
            }
            long maxPixels = config.getPixelCount();
            Logger2.log(ImageCropConfig.TAG, "isValidCropFilePx point:" + size + ", gifFrames:" + gifFrames + ", totalPx:" + totalPixels + ", cropMaxPx:" + maxPixels);
            return totalPixels <= maxPixels;
        }
        return true;
    }

    public static boolean isValidCropWidthHeight(ImageCropConfig config,
                                                 String sourcePath,
                                                 String croppedPath) {
        Point size = config.getImageSize(sourcePath);
        if (size != null) {
            int maxW = config.getWidth();
            int maxH = config.getHeight();
            Logger2.log(ImageCropConfig.TAG, "isValidCropWidthHeight point:" + size + ", maxWidth:" + maxW + ", maxHeight:" + maxH);
            // Both bounds are inclusive maximums, so an image exactly at the limit passes.
            return size.x <= maxW && size.y <= maxH;
        }
        return true;
    }

    public static boolean isValidCropGifWidthHeight(ImageCropConfig config,
                                                    String sourcePath,
                                                    String croppedPath) {
        Point size = config.getImageSize(sourcePath);
        if (size != null) {
            int minW = config.getGifWidth();
            int minH = config.getGifHeight();
            Logger2.log(ImageCropConfig.TAG, "isValidCropGifWidthHeight point:" + size + ", gifMinWidth:" + minW + ", gifMinHeight:" + minH);
            // These are minimums: a GIF narrower or shorter than either limit fails, and with the
            // default limits of 0 every GIF passes.
            return size.x >= minW && size.y >= minH;
        }
        return true;
    }

    public static boolean isValidCropGifFrame(ImageCropConfig config,
                                              String sourcePath,
                                              String croppedPath) {
        // Reads the frame count from the file on every call rather than going through the size
        // cache.
        int gifFrames = ImageFileUtils.getGifFrameCount(sourcePath);
        int maxCount = config.getFrameCount();
        Logger2.log(ImageCropConfig.TAG, "isValidCropGifFrame gifFrames:" + gifFrames + ", maxFrames:" + maxCount);
        return gifFrames <= maxCount;
    }

    public static int clearAndValidate(ImageCropConfig config,
                                       String sourcePath,
                                       String croppedPath,
                                       boolean isGif) {
        // Clearing first means every size read during this check comes from the files, not from an
        // earlier run's entries for the same paths.
        ImageCropConfig.pointCache.clear();
        return CropConfigProvider.getImageCheckResult(config, sourcePath, croppedPath, isGif);
    }

    public static boolean isAlwaysValid(ImageCropConfig config) {
        return true;
    }

    public static long getMaxWidthHeightSize(ImageCropConfig config) {
        DataImagePikerConfig dataConfig = LiveImageSpecStore.getInstance().getConfig();
        if (dataConfig == null) {
            // With no config, or a null or non-positive value, the limit becomes
            // Integer.MAX_VALUE, so the check it feeds effectively never fails.
            return Integer.MAX_VALUE;
        }
        Long maxSize = dataConfig.getMaxImageWidthHeightSize();
        return (maxSize == null || maxSize <= 0) ? Integer.MAX_VALUE : maxSize;
    }

    public static int getMaxImageWidthOrDefault(ImageCropConfig config) {
        DataImagePikerConfig dataConfig = LiveImageSpecStore.getInstance().getConfig();
        if (dataConfig == null) {
            return Integer.MAX_VALUE;
        }
        Integer maxWidth = dataConfig.getMaxImageLimitWidth();
        return (maxWidth == null || maxWidth <= 0) ? Integer.MAX_VALUE : maxWidth;
    }

    public static int getMaxImageHeightOrDefault(ImageCropConfig config) {
        DataImagePikerConfig dataConfig = LiveImageSpecStore.getInstance().getConfig();
        if (dataConfig == null) {
            return Integer.MAX_VALUE;
        }
        Integer maxWidth = dataConfig.getMaxImageLimitWidth();
        return (maxWidth == null || maxWidth <= 0) ? Integer.MAX_VALUE : maxWidth;
    }

    public static int getMaxGifFrameCount(ImageCropConfig config) {
        DataImagePikerConfig dataConfig = LiveImageSpecStore.getInstance().getConfig();
        if (dataConfig == null) {
            return Integer.MAX_VALUE;
        }
        Integer frameCount = dataConfig.getGifFrameLimitCount();
        return (frameCount == null || frameCount <= 0) ? Integer.MAX_VALUE : frameCount;
    }

    public static int getGifMinHeight(ImageCropConfig config) {
        DataImagePikerConfig dataConfig = LiveImageSpecStore.getInstance().getConfig();
        if (dataConfig == null) {
            return 0;
        }
        Integer height = dataConfig.getGifImageLimitMinHeight();
        // Falls back to 0 rather than Integer.MAX_VALUE because this value is a minimum.
        return (height == null || height <= 0) ? 0 : height;
    }

    public static int getGifMinWidth(ImageCropConfig config) {
        DataImagePikerConfig dataConfig = LiveImageSpecStore.getInstance().getConfig();
        if (dataConfig == null) {
            return 0;
        }
        Integer width = dataConfig.getGifImageLimitMinWidth();
        return (width == null || width <= 0) ? 0 : width;
    }

    public static long getMaxDataSize(ImageCropConfig config) {
        DataImagePikerConfig dataConfig = LiveImageSpecStore.getInstance().getConfig();
        if (dataConfig == null) {
            // Without a configured size, the limit comes from CropConfigProvider.getFileSize for
            // this config; the GIF variant below does the same with getMaxGifSize.
            return CropConfigProvider.getFileSize(config);
        }
        Long maxSize = dataConfig.getImageDataSize();
        return (maxSize == null || maxSize <= 0) ? CropConfigProvider.getFileSize(config) : maxSize;
    }

    public static long getMaxGifDataSize(ImageCropConfig config) {
        DataImagePikerConfig dataConfig = LiveImageSpecStore.getInstance().getConfig();
        if (dataConfig == null) {
            return CropConfigProvider.getMaxGifSize(config);
        }
        Long maxSize = dataConfig.getGifImageDataSize();
        return (maxSize == null || maxSize <= 0) ? CropConfigProvider.getMaxGifSize(config) : maxSize;
    }
}
