/*
 * Supplies a region decoder and image bounds from a single InputStream that both methods share.
 * Call getImageSize before newDecoder: getImageSize reads the header and rewinds, but newDecoder
 * consumes the stream.
 */
package image.region;

import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamRegionDecoderSource implements RegionDecoderSource {

    private InputStream inputStream;

    public StreamRegionDecoderSource(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    @Override
    public BitmapRegionDecoder newDecoder() throws IOException {
        return BitmapRegionDecoder.newInstance(inputStream, false);
    }

    @Override
    public int[] getImageSize() {
        int[] size = new int[2];
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Wrapping replaces the field, so newDecoder later reads the buffered stream that holds
        // the rewound bytes.
        if (!inputStream.markSupported()) {
            inputStream = new BufferedInputStream(inputStream);
        }
        // The largest mark limit keeps reset valid however many header bytes decodeStream reads.
        inputStream.mark(Integer.MAX_VALUE);
        BitmapFactory.decodeStream(inputStream, new Rect(), options);
        try {
            inputStream.reset();
        } catch (IOException ignored) {
            // Stream cannot be rewound; later decoders read from the current position.
        }
        size[0] = options.outWidth;
        size[1] = options.outHeight;
        return size;
    }
}
