/* Stand-in for the LargeImage view library (com.largeimage.LargeImageView), which no registry serves: only the members the app calls. */
package com.largeimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;

import image.region.RegionDecoderSource;

/**
 * Shows a bitmap, or a large image read through a region decoder. This stand-in decodes the
 * whole image once, scaled down to at most MAX_SIDE px on its longer side.
 */
public class LargeImageView extends ImageView {

    public static final int MAX_SIDE = 4096;

    public LargeImageView(Context context) {
        super(context);
    }

    public LargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LargeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImage(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }

    public void setImage(RegionDecoderSource source) {
        try {
            int[] size = source.getImageSize();
            BitmapRegionDecoder decoder = source.newDecoder();
            android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
            options.inSampleSize = 1;
            while (Math.max(size[0], size[1]) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = decoder.decodeRegion(new Rect(0, 0, size[0], size[1]), options);
            decoder.recycle();
            setImageBitmap(bitmap);
        } catch (IOException | RuntimeException e) {
            setImageBitmap(null);
        }
    }
}
