/*
 * Crops each frame of an animated GIF file to a fixed rectangle on a background thread and writes
 * the frames out as a new GIF file, through one of two encoders. Both public entry points store
 * the rectangle, paths and callback in instance fields, then start a thread that does the work.
 * That thread decodes the input with FrameSequence, draws each frame into one reused ARGB bitmap
 * and cuts it out with cropBitmap. It then hands the piece to either the UxGifflen writer or
 * GifEncoder. Progress, completion and the crop-size error reach the CropListener on that worker
 * thread, not on the caller's thread.
 */
package com.solrino.giflib;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class GifCropper {

    /**
     * Crop rectangle in source pixels, as top-left corner plus size; the defaults are overwritten
     * by each public call before the worker thread reads them.
     */
    private int cropX = 0;
    private int cropY = 0;
    private int cropWidth = 100;
    private int cropHeight = 100;

    /**
     * Callback stored by the most recent public call and read both by cropBitmap and by the worker
     * threads.
     */
    private CropListener listener = null;

    /**
     * Gifflen writer built anew on each run of cropGifWithWriter; encodeCroppedGif does not use
     * it.
     */
    private UxGifflen gifWriter = null;

    /**
     * The worker thread reads these fields, not the method arguments, so they hold whatever the
     * latest public call stored.
     */
    private String inputPath;
    private String outputPath;

    // UxGifflen Properties
    private int colorThreshold = 128;
    /**
     * Together with colorThreshold, this value goes only to GifflenBuilder; the GifEncoder path
     * does not use either one.
     */
    private int colorDepth = 40;

    private static final String logTag = "e";

    /**
     * Receives the results of a crop run; every method is invoked from the worker thread.
     */
    public interface CropListener {
        void onProgress(int percent);
        void onFinished(Uri uri);
        void onError(int errorCode);
    }

    /**
     * Returns the requested sub-rectangle of sourceBitmap, or null after reporting
     * ERROR_CROP_SIZE_ILLEGAL when the rectangle runs past the right or bottom edge.
     */
    private Bitmap cropBitmap(Bitmap sourceBitmap, int cropX, int cropY, int cropWidth, int cropHeight) {
        Bitmap croppedBitmap = null;

        int sourceWidth = sourceBitmap.getWidth();
        int sourceHeight = sourceBitmap.getHeight();

        // Example: with a 200x150 source, cropX 120 and cropWidth 100 give 220 > 200, so the
        // result is null and the listener gets -901.
        if(cropX + cropWidth > sourceWidth || cropY + cropHeight > sourceHeight) {
            if(listener != null)
                listener.onError(GifLibConstants.ERROR_CROP_SIZE_ILLEGAL);

            croppedBitmap = null;

            Log.e("UxGifUtil", "Crop size is Illegal");

        }
        else {
            Log.e("UxGifUtil", "CropBitmap");
            // With a null matrix and filtering off, createBitmap copies the region unscaled at its
            // original pixel size.
            croppedBitmap = Bitmap.createBitmap(sourceBitmap, cropX, cropY, cropWidth, cropHeight, null, false);
        }

        return croppedBitmap;
    }

    /// Crop Gif with UxGifflen writer
    public void cropGifWithWriter(final Context context, final String input, final String output,
                                  int startX, int startY, int width, int height,
                                  final CropListener callback) {

        // Stored in fields because the worker thread below reads them from the instance.
        this.cropX = startX;
        this.cropY = startY;
        this.cropWidth = width;
        this.cropHeight = height;
        this.inputPath = input;
        this.outputPath = output;
        this.listener = callback;

        // All decoding and encoding runs on this new thread, so the method returns at once and
        // results arrive only through the callback.
        Thread gifCropThread = new Thread(new Runnable() {

            @Override
            public void run() {
                long startTime = System.currentTimeMillis();
                File inputFile = new File(inputPath);
                InputStream inputStream = null;

                try {
                    inputStream = new FileInputStream(inputFile);
                    FrameSequence frameSequence = FrameSequence.decodeStream(inputStream);
                    if(frameSequence != null) {
                        if (frameSequence.getFrameCount() > 0) {
                            FrameSequence.FrameDecoder frameDecoder = frameSequence.createDecoder();
                            // One bitmap at the full source size is reused for every frame; the
                            // decoder draws into it and each crop copies out of it.
                            Bitmap bitmapFrame = Bitmap.createBitmap(frameSequence.getWidth(), frameSequence.getHeight(), Bitmap.Config.ARGB_8888);
                            long frameDelay = 0;
                            // The value returned by this first decode becomes the single delay
                            // used for every output frame.
                            frameDelay = frameDecoder.decodeFrame(-1, bitmapFrame, 0);
                            // A zero or negative delay falls back to 50; for example, a returned 0
                            // becomes 50.
                            if (frameDelay <= 0)
                                frameDelay = 50;


                            // gifWriting
                            gifWriter = new UxGifflen.GifflenBuilder().setColorThreshold(colorThreshold)
                                    .setDelay((int) frameDelay)
                                    .setColorDepth(colorDepth)
                                    .setWidth(cropWidth)
                                    .setHeight(cropHeight)
                                    .setListener(new UxGifflen.GifflenListener() {
                                        @Override
                                        public void onFinish(String output) {
                                            Log.e("UxinGifUtil", "gifflen was finished");
                                        }
                                    })
                                    .build();
                            // set cropped gif resolution
                            gifWriter.init(cropWidth, cropHeight, outputPath);


                            // Frames are decoded, cropped and written strictly in order, one at a
                            // time.
                            for (int i=0; i<frameSequence.getFrameCount(); i++) {
                                // The third argument is the previous frame index, i - 1, which is
                                // -1 for the first frame, matching what bitmapFrame currently
                                // holds.
                                frameDecoder.decodeFrame(i, bitmapFrame, i - 1);

                                // The crop rectangle is the same for every frame, so a failure
                                // shows up on the first frame.
                                Bitmap croppedBitmap = cropBitmap(bitmapFrame, cropX, cropY, cropWidth, cropHeight);
                                // cropBitmap has already sent onError here, so the run stops
                                // without onFinished, after freeing the frame buffer and closing
                                // the writer.
                                if (croppedBitmap == null) {
                                    bitmapFrame.recycle();
                                    gifWriter.close();
                                    return;
                                }

                                gifWriter.addFrame(croppedBitmap, cropWidth, cropHeight);

                                // Percent is computed before the frame count is reached; with 4
                                // frames it reports 0, 25, 50 and 75, and onFinished marks
                                // completion.
                                listener.onProgress((int)(((float)i/(float)frameSequence.getFrameCount()) * 100.0f));
                            }

                            bitmapFrame.recycle();

                            // The writer is closed before onFinished, so the output file is
                            // complete when the listener receives its Uri.
                            gifWriter.close();

                            listener.onFinished(Uri.fromFile(new File(outputPath)));
                        }
                        else {
                            // no Frames
                            Log.e(logTag, "Gif Frame Count is less than zero");
                            // An empty sequence ends the run without any listener callback.
                            return;
                        }
                    }
                    else {
                        // frameSequence is null
                        return;
                    }

                    inputStream.close();

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Runs on every exit path, including the early returns, so the input stream is
                    // closed either way.
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    Log.e("UxGifUtil", "ElapseTime : " + String.valueOf(System.currentTimeMillis() - startTime));
                }

                // Reached only after a finished run or a caught IO exception, not after any of the
                // early returns.
                Log.e("UxGifUtil", "ElapseTime : " + String.valueOf(System.currentTimeMillis() - startTime));
                Log.e(logTag, "Gif Crop finished");
            }

        });

        gifCropThread.start();
    }

    /// Crop Gif with Encoding
    public void encodeCroppedGif(final Context context, final String input, final String output,
                                 int startX, int startY, int width, int height,
                                 final CropListener callback) {

        // Same shared fields as cropGifWithWriter, so the last call made decides what its thread
        // reads.
        this.cropX = startX;
        this.cropY = startY;
        this.cropWidth = width;
        this.cropHeight = height;


        this.inputPath = input;
        this.outputPath = output;

        this.listener = callback;


        // Same decode and crop loop as cropGifWithWriter, but frames go to GifEncoder, which
        // writes straight to an output stream.
        Thread gifCropThread = new Thread(new Runnable() {

            @Override
            public void run() {
                long startTime = System.currentTimeMillis();
                File inputFile = new File(inputPath);
                InputStream inputStream = null;

                try {
                    inputStream = new FileInputStream(inputFile);
                    FrameSequence frameSequence = FrameSequence.decodeStream(inputStream);
                    // An undecodable input ends the run without any listener callback; finally
                    // still closes the stream.
                    if (frameSequence == null) {
                        return;
                    }
                    if (frameSequence.getFrameCount() > 0) {
                        FrameSequence.FrameDecoder frameDecoder = frameSequence.createDecoder();
                        Bitmap bitmapFrame = Bitmap.createBitmap(frameSequence.getWidth(), frameSequence.getHeight(), Bitmap.Config.ARGB_8888);
                        // Unlike the Gifflen path, the delay returned here is discarded and no
                        // delay is set on the encoder.
                        frameDecoder.decodeFrame(-1, bitmapFrame, 0);

                        /////////////// encoding start
                        GifEncoder encoder = new GifEncoder();

                        File outputFile = new File(outputPath);
                        // Creating the stream truncates or creates the output file before the
                        // first frame is encoded.
                        FileOutputStream outputStream = new FileOutputStream(outputFile);
                        // start must come before addFrame so the encoder has a stream to write
                        // into.
                        encoder.start(outputStream);

                        for (int i = 0; i < frameSequence.getFrameCount(); i++) {
                            frameDecoder.decodeFrame(i, bitmapFrame, i - 1);

                            Bitmap frameBitmap = cropBitmap(bitmapFrame, cropX, cropY, cropWidth, cropHeight);
                            // onError has already been sent by cropBitmap; the stream is closed
                            // without finish, leaving a partial file.
                            if (frameBitmap == null) {
                                bitmapFrame.recycle();
                                outputStream.close();
                                return;
                            }

                            // Each cropped frame is passed to the encoder as it is decoded, in
                            // order.
                            encoder.addFrame(frameBitmap);
                            listener.onProgress((int) (((float) i / (float) frameSequence.getFrameCount()) * 100.0f));
                        }

                        bitmapFrame.recycle();

                        // finish is called before the stream is closed so the encoder can complete
                        // its output first.
                        encoder.finish();

                        outputStream.close();
                        /////////////// encoding end

                        listener.onFinished(Uri.fromFile(new File(outputPath)));
                    }
                    else {
                        // no Frames
                        Log.e(logTag, "Gif Frame Count is less than zero");
                        // Zero frames: the output file was never opened on this path, and no
                        // callback is sent.
                        return;
                    }

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    Log.e("UxGifUtil", "ElapseTime : " + String.valueOf(System.currentTimeMillis() - startTime));
                }

                // As in the other method, these logs run only after a finished run or a caught IO
                // exception.
                Log.e("UxGifUtil", "ElapseTime : " + String.valueOf(System.currentTimeMillis() - startTime));
                Log.e(logTag, "Gif Crop finished");

            }

        });

        gifCropThread.start();

    }

}
