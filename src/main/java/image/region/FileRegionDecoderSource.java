/*
 * Supplies region decoders and image bounds for a file kept only by its path, so each call reopens
 * the file and newDecoder builds a new decoder every time.
 */
package image.region;

import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;

import java.io.File;
import java.io.IOException;

/**
 * Provides an image region decoder from file path.
 */
public class FileRegionDecoderSource implements RegionDecoderSource {
    private String filePath;

    public FileRegionDecoderSource(File file) {
        this.filePath = file.getAbsolutePath();
    }

    public FileRegionDecoderSource(String file) {
        this.filePath = file;
    }

    @Override
    public BitmapRegionDecoder newDecoder() throws IOException {
        return BitmapRegionDecoder.newInstance(filePath, false);
    }

    @Override
    public int[] getImageSize() {
        int[] size = new int[2];

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding reads the header without building a bitmap, which keeps sizing a
        // large image cheap in memory.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        size[0] = options.outWidth;
        size[1] = options.outHeight;

        return size;
    }
}
