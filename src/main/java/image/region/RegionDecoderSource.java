/*
 * Supplies BitmapRegionDecoder instances and the image size, returned as width then height.
 */
package image.region;

import android.graphics.BitmapRegionDecoder;

import java.io.IOException;

/**
 * Interface for BitmapRegionDecoder factories.
 */

public interface RegionDecoderSource {
    BitmapRegionDecoder newDecoder() throws IOException;
    int[] getImageSize();
}
