// Stand-in for the image cropper module (package imagecropper, served by no registry): the default
// of each CropCallbacks member, which an implementing page calls with itself. A limit of 0 or less
// is no limit.
package imagecropper;

import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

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
        return callbacks.getFrameCount() <= 0 || frames(resultPath) <= callbacks.getFrameCount();
    }

    /** A crop whose file is within the size limit is used; a GIF that isn't fails. */
    public static int getImageCheckResult(CropCallbacks callbacks, String resultPath, String originPath, boolean isGif) {
        long limit = isGif ? callbacks.getMaxGifSize() : callbacks.getFileSize();
        return limit <= 0 || callbacks.getFileLength(resultPath) <= limit ? 1 : 2;
    }

    private static int[] size(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        if (path != null) {
            BitmapFactory.decodeFile(path, options);
        }
        return new int[]{Math.max(0, options.outWidth), Math.max(0, options.outHeight)};
    }

    /** GIF frames, counted by their graphic control blocks (0x21 0xF9 0x04). */
    private static int frames(String path) {
        if (path == null) {
            return 0;
        }
        int count = 0;
        try (InputStream in = new FileInputStream(path)) {
            int a = -1, b = -1, c;
            while ((c = in.read()) != -1) {
                if (a == 0x21 && b == 0xF9 && c == 0x04) {
                    count++;
                }
                a = b;
                b = c;
            }
        } catch (IOException e) {
            return 0;
        }
        return count;
    }
}
