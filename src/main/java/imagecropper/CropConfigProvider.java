package imagecropper;

import com.solrino.common.utils.ImageFileUtils;

import java.io.File;

/**
 * The default of each CropCallbacks member. A limit of 0 or less is no limit.
 */
public final class CropConfigProvider {

    private static final long MAX_FILE_SIZE = 10L * 1024 * 1024;

    private CropConfigProvider() {
    }

    public static boolean isCropNeeded(CropCallbacks callbacks) {
        return false;
    }

    public static long getMaxGifSize(CropCallbacks callbacks) {
        return MAX_FILE_SIZE;
    }

    public static long getFileSize(CropCallbacks callbacks) {
        return MAX_FILE_SIZE;
    }

    public static long getPixelCount(CropCallbacks callbacks) {
        return 0;
    }

    public static int getGifWidth(CropCallbacks callbacks) {
        return 0;
    }

    public static int getGifHeight(CropCallbacks callbacks) {
        return 0;
    }

    public static int getFrameCount(CropCallbacks callbacks) {
        return 0;
    }

    public static int getWidth(CropCallbacks callbacks) {
        return 0;
    }

    public static int getHeight(CropCallbacks callbacks) {
        return 0;
    }

    public static long getFileLength(CropCallbacks callbacks, String path) {
        return path == null ? 0 : new File(path).length();
    }

    /** The crop's width and height within the page's limits. */
    public static boolean isSizeValid(CropCallbacks callbacks, String resultPath, String originPath) {
        int[] size = size(resultPath);
        return (callbacks.getWidth() <= 0 || size[0] <= callbacks.getWidth())
                && (callbacks.getHeight() <= 0 || size[1] <= callbacks.getHeight());
    }

    /** The crop's pixel count within the page's limit. */
    public static boolean isOffsetValid(CropCallbacks callbacks, String resultPath, String originPath, boolean isGif) {
        int[] size = size(resultPath);
        return callbacks.getPixelCount() <= 0 || (long) size[0] * size[1] <= callbacks.getPixelCount();
    }

    /** The GIF crop's bytes within the page's limit. */
    public static boolean isGifSizeValid(CropCallbacks callbacks, String resultPath, String originPath) {
        return callbacks.getMaxGifSize() <= 0 || callbacks.getFileLength(resultPath) <= callbacks.getMaxGifSize();
    }

    /** The GIF crop's frame count within the page's limit. */
    public static boolean isFrameCountValid(CropCallbacks callbacks, String resultPath, String originPath) {
        return callbacks.getFrameCount() <= 0 || ImageFileUtils.getGifFrameCount(resultPath) <= callbacks.getFrameCount();
    }

    /** A crop whose file is within the size limit is used; a GIF that isn't fails. */
    public static int getImageCheckResult(CropCallbacks callbacks, String resultPath, String originPath, boolean isGif) {
        long limit = isGif ? callbacks.getMaxGifSize() : callbacks.getFileSize();
        return limit <= 0 || callbacks.getFileLength(resultPath) <= limit ? 1 : 2;
    }

    private static int[] size(String path) {
        int[] size = ImageFileUtils.getImageWidthHeight(path);
        return size.length == 2 ? size : new int[]{0, 0};
    }
}
