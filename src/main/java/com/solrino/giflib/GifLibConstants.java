/*
 * Holds error codes that GifCropper passes to CropListener.onError.
 */
package com.solrino.giflib;

public final class GifLibConstants {

    // GifCropper Listener Constants
    public static final int ERROR_CROP_SIZE_ILLEGAL = -901;

}
