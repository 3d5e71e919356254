package com.solrino.giflib;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.annotation.NonNull;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The frames of one GIF, decoded with Glide's GIF decoder, which stands in for the native frame
 * sequence decoder that GifCropper was written for.
 */
public class FrameSequence {

    private final byte[] data;
    private final StandardGifDecoder probe;

    private FrameSequence(byte[] data, StandardGifDecoder probe) {
        this.data = data;
        this.probe = probe;
    }

    /** Null when the stream holds no readable GIF. */
    public static FrameSequence decodeStream(InputStream stream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = stream.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        byte[] data = out.toByteArray();
        StandardGifDecoder decoder = newDecoder(data);
        return decoder.getStatus() == GifDecoder.STATUS_OK ? new FrameSequence(data, decoder) : null;
    }

    public int getWidth() {
        return probe.getWidth();
    }

    public int getHeight() {
        return probe.getHeight();
    }

    public int getFrameCount() {
        return probe.getFrameCount();
    }

    public FrameDecoder createDecoder() {
        return new FrameDecoder(newDecoder(data));
    }

    private static StandardGifDecoder newDecoder(byte[] data) {
        StandardGifDecoder decoder = new StandardGifDecoder(new BitmapProvider());
        decoder.read(data);
        return decoder;
    }

    /** Draws the frames, in any order, into a bitmap of the GIF's size. */
    public static class FrameDecoder {
        private final StandardGifDecoder decoder;

        FrameDecoder(StandardGifDecoder decoder) {
            this.decoder = decoder;
        }

        /**
         * Draws frame frameNr (a negative one is the first) into output and returns its delay in
         * milliseconds. previousFrameNr is the frame that output holds now.
         */
        public long decodeFrame(int frameNr, Bitmap output, int previousFrameNr) {
            int target = Math.max(frameNr, 0);
            if (decoder.getCurrentFrameIndex() >= target) {
                decoder.resetFrameIndex();
            }
            while (decoder.getCurrentFrameIndex() < target) {
                decoder.advance();
                if (decoder.getCurrentFrameIndex() < target) {
                    decoder.getNextFrame();
                }
            }
            Bitmap frame = decoder.getNextFrame();
            if (frame != null) {
                output.eraseColor(0);
                new Canvas(output).drawBitmap(frame, 0, 0, null);
            }
            return decoder.getDelay(target);
        }
    }

    private static class BitmapProvider implements GifDecoder.BitmapProvider {
        @NonNull
        @Override
        public Bitmap obtain(int width, int height, @NonNull Bitmap.Config config) {
            return Bitmap.createBitmap(width, height, config);
        }

        @Override
        public void release(@NonNull Bitmap bitmap) {
        }

        @NonNull
        @Override
        public byte[] obtainByteArray(int size) {
            return new byte[size];
        }

        @Override
        public void release(@NonNull byte[] bytes) {
        }

        @NonNull
        @Override
        public int[] obtainIntArray(int size) {
            return new int[size];
        }

        @Override
        public void release(@NonNull int[] array) {
        }
    }
}
