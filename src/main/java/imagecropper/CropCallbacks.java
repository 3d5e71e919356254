package imagecropper;

/**
 * The limits that a page puts on the images it crops; CropConfigProvider holds the default of
 * each member, which an implementing page calls with itself.
 */
public interface CropCallbacks {

    /** True when the page checks its crops against the limits below. */
    boolean isCropNeeded();

    boolean isFrameCountValid(String resultPath, String originPath);

    boolean isGifSizeValid(String resultPath, String originPath);

    boolean isPixelCountValid(String resultPath, String originPath, boolean isGif);

    boolean isSizeValid(String resultPath, String originPath);

    /** 0: use the original image, 1: use the crop, anything else: the crop is too large. */
    int getDefaultUnusedPlaceholder(String resultPath, String originPath, boolean isGif);

    long getMaxGifSize();

    long getFileSize();

    long getPixelCount();

    long getFileLength(String path);

    int getGifWidth();

    int getGifHeight();

    int getFrameCount();

    int getWidth();

    int getHeight();
}
