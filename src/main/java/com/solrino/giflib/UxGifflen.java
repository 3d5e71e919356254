package com.solrino.giflib;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Frame-by-frame GIF writer configured through GifflenBuilder: init opens the output file, each
 * addFrame appends one frame, close ends the file and tells the listener. It writes with
 * GifEncoder in place of the native gifflen library.
 */
public class UxGifflen {

    private final int delay;
    private final GifflenListener listener;
    private GifEncoder encoder;
    private FileOutputStream stream;
    private String outputPath;

    private UxGifflen(GifflenBuilder builder) {
        delay = builder.delay;
        listener = builder.listener;
    }

    public interface GifflenListener {
        void onFinish(String output);
    }

    public void init(int width, int height, String path) throws IOException {
        outputPath = path;
        stream = new FileOutputStream(path);
        encoder = new GifEncoder();
        encoder.setDelay(delay);
        encoder.start(stream);
    }

    /** A null frame (one that could not be cropped) is skipped. */
    public void addFrame(Bitmap frame, int width, int height) throws IOException {
        if (frame != null) {
            encoder.addFrame(frame);
        }
    }

    public void close() throws IOException {
        encoder.finish();
        stream.close();
        if (listener != null) {
            listener.onFinish(outputPath);
        }
    }

    public static class GifflenBuilder {
        private int delay;
        private GifflenListener listener;

        /** Colour threshold of the native quantizer, which GifEncoder's fixed palette has no use for. */
        public GifflenBuilder setColorThreshold(int threshold) {
            return this;
        }

        public GifflenBuilder setColorDepth(int depth) {
            return this;
        }

        public GifflenBuilder setDelay(int delay) {
            this.delay = delay;
            return this;
        }

        public GifflenBuilder setWidth(int width) {
            return this;
        }

        public GifflenBuilder setHeight(int height) {
            return this;
        }

        public GifflenBuilder setListener(GifflenListener listener) {
            this.listener = listener;
            return this;
        }

        public UxGifflen build() {
            return new UxGifflen(this);
        }
    }
}
