/*
 * Writes a GIF89a stream in call order: start writes the signature, and the first addFrame writes
 * the screen size, a 256-entry palette and a looping extension. Each addFrame then writes a
 * graphic control block, an image descriptor and the LZW-coded pixels, and finish writes the
 * trailer. Pixels are mapped to a 216-colour cube. The LZW fields are reset for each frame and
 * shared by compress, emit, writeByte and flushBlock. start must be called before addFrame.
 */
package com.solrino.giflib;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;

/**
 * Writes an animated GIF: start, one addFrame per frame (all of the first frame's size), finish.
 * Colours are mapped to a fixed 6x6x6 palette; frames are LZW-compressed.
 */
public class GifEncoder {

    private OutputStream out;
    private int width = -1;
    private int height;
    private int delay;

    // LZW state of the frame being written
    private int codeSize;
    private int maxCode;
    private int nextCode;
    private int accumulator;
    private int accumulatedBits;
    private final byte[] block = new byte[255];
    private int blockLength;

    public void start(OutputStream out) throws IOException {
        this.out = out;
        out.write("GIF89a".getBytes("US-ASCII"));
    }

    /** Delay of each later frame, in milliseconds. */
    public void setDelay(int ms) {
        // GIF delays count hundredths of a second: 150 ms gives 15, and anything under 10 ms gives
        // 0.
        delay = ms / 10;
    }

    public void addFrame(Bitmap frame) throws IOException {
        if (width < 0) {
            width = frame.getWidth();
            height = frame.getHeight();
            writeShort(width);
            writeShort(height);
            out.write(0xF7); // global colour table of 256 entries
            out.write(0);
            out.write(0);
            for (int i = 0; i < 256; i++) {
                // Entry i is the cube cell r=i/36, g=i/6%6, b=i%6, each step worth 51; entries 216
                // to 255 are black. Example: 192 gives (255, 102, 0).
                out.write(i < 216 ? i / 36 * 51 : 0);
                out.write(i < 216 ? i / 6 % 6 * 51 : 0);
                out.write(i < 216 ? i % 6 * 51 : 0);
            }
            // NETSCAPE2.0 application extension with loop count 0, which viewers treat as looping
            // forever.
            out.write(new byte[]{0x21, (byte) 0xFF, 11, 'N', 'E', 'T', 'S', 'C', 'A', 'P', 'E', '2', '.', '0', 3, 1, 0, 0, 0});
        }
        out.write(new byte[]{0x21, (byte) 0xF9, 4, 0});
        writeShort(delay);
        out.write(new byte[]{0, 0, 0x2C});
        writeShort(0);
        writeShort(0);
        writeShort(width);
        writeShort(height);
        out.write(0);
        // The buffer has the first frame's size: a larger frame is cut to it, and a smaller one
        // leaves the rest 0, which maps to entry 0 (black).
        int[] argb = new int[width * height];
        frame.getPixels(argb, 0, width, 0, 0, Math.min(width, frame.getWidth()), Math.min(height, frame.getHeight()));
        compress(argb);
    }

    public void finish() throws IOException {
        out.write(0x3B);
        out.flush();
    }

    private static int indexOf(int argb) {
        // Each channel is scaled from 0..255 to 0..5: 128 gives 640/255 = 2, so 0xFF8000 gives
        // 5*36+2*6+0 = 192.
        int r = ((argb >> 16) & 0xFF) * 5 / 255;
        int g = ((argb >> 8) & 0xFF) * 5 / 255;
        int b = (argb & 0xFF) * 5 / 255;
        return r * 36 + g * 6 + b;
    }

    private void compress(int[] pixels) throws IOException {
        // Minimum code size 8: clear is 256, end is 257, new codes start at 258, and codes start 9
        // bits wide.
        out.write(8);
        codeSize = 9;
        maxCode = 511;
        nextCode = 258;
        accumulator = 0;
        accumulatedBits = 0;
        blockLength = 0;
        HashMap<Integer, Integer> table = new HashMap<>();
        emit(256);
        int prefix = indexOf(pixels[0]);
        for (int i = 1; i < pixels.length; i++) {
            int pixel = indexOf(pixels[i]);
            int key = (prefix << 8) | pixel;
            Integer code = table.get(key);
            if (code != null) {
                prefix = code;
                continue;
            }
            emit(prefix);
            if (nextCode < 4096) {
                table.put(key, nextCode++);
            } else {
                emit(256);
                table.clear();
                nextCode = 258;
                codeSize = 9;
                maxCode = 511;
            }
            prefix = pixel;
        }
        emit(prefix);
        emit(257);
        // The last code's remaining high bits, fewer than 8, go out as one final byte.
        if (accumulatedBits > 0) {
            writeByte(accumulator & 0xFF);
        }
        flushBlock();
        out.write(0);
    }

    private void emit(int code) throws IOException {
        // Codes are packed least significant bit first; after the 9-bit clear code (256), one 0x00
        // byte goes out and one bit stays.
        accumulator |= code << accumulatedBits;
        accumulatedBits += codeSize;
        while (accumulatedBits >= 8) {
            writeByte(accumulator & 0xFF);
            accumulator >>>= 8;
            accumulatedBits -= 8;
        }
        // Widens codes once nextCode has passed the current maximum, up to 12 bits; a clear code
        // never widens them.
        if (code != 256 && nextCode > maxCode && codeSize < 12) {
            codeSize++;
            maxCode = codeSize == 12 ? 4096 : (1 << codeSize) - 1;
        }
    }

    private void writeByte(int b) throws IOException {
        block[blockLength++] = (byte) b;
        if (blockLength == 255) {
            flushBlock();
        }
    }

    private void flushBlock() throws IOException {
        if (blockLength > 0) {
            out.write(blockLength);
            out.write(block, 0, blockLength);
            blockLength = 0;
        }
    }

    private void writeShort(int value) throws IOException {
        out.write(value & 0xFF);
        out.write((value >> 8) & 0xFF);
    }
}
