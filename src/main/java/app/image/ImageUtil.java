/*
 * Shrinks images before they are used elsewhere, with two helpers for JPEG conversion and HEIF
 * detection. compressImage first waits for the source to become non-empty, and returns it
 * unchanged when it is small or when MediaFileUtils says to skip it. Otherwise it reads the EXIF
 * rotation and stored bounds, picks pixel bounds and a target size in KB from the aspect ratio and
 * long side, and calls compressImageFile. That method decodes a subsampled bitmap, rotates it
 * upright and passes it to saveBitmapToFile. saveBitmapToFile lowers JPEG quality step by step
 * until the bytes fit the target, then writes them out.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.solrino.base.utils.MediaFileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import logging.Logger2;

/**
 * 项目中用到的图片压缩
 */
public class ImageUtil {
    public static final String TAG = "ImageUtilEx";


    /**
     * Files whose length divided by 1024 is below this are returned by compressImage without
     * recompression. That means files under 512,000 bytes.
     */
    private static final int MAX_SIZE_KB = 500;

    /**
     * Decodes the file at reduced resolution against the given bounds, after a bounds-only pass
     * reads the stored size. Returns null when the file cannot be decoded or the decode runs out
     * of memory.
     */
    private static Bitmap decodeSampledBitmap(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        final int height = options.outHeight;
        final int width = options.outWidth;

        if (height > maxHeight || width > maxWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / sampleSize) > maxHeight
                    && (halfWidth / sampleSize) > maxWidth) {
                sampleSize *= 2;
            }
        }

        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;

        // Raw height and width of image
        final int height2 = options.outHeight;
        final int width2 = options.outWidth;
        // options.outHeight and outWidth still hold the values from the bounds pass, so height2
        // and width2 equal height and width.
        int inSampleSize = sampleSize;

        final int heightRatio = (int) Math.ceil((float) height2 / (float) maxHeight);
        final int widthRatio = (int) Math.ceil((float) width2 / (float) maxWidth);

        // Whenever either side exceeds its bound, the applied sample size becomes the larger
        // ceiling ratio, replacing the power-of-two value above. For example, 3024x4032 with
        // bounds 1512x2016 gives ratios 2 and 2, so inSampleSize is 2. For an unreadable file the
        // bounds are -1, both ratios round to 0, and sampling stays at 1.
        if (heightRatio > 1 || widthRatio > 1) {
            if (heightRatio > widthRatio) {
                inSampleSize = heightRatio;
            } else {
                inSampleSize = widthRatio;
            }
        }

        // BitmapFactory rounds a non-power-of-two inSampleSize down to a power of two, so a ratio
        // of 3 decodes at half size.
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;

        Bitmap ret = null;
        try {
            ret = BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            System.gc();
        }

        return ret;
    }


    private static File compressImageFile(String sourcePath, String compPath, int maxWidth, int maxHeight, int angle,
                                          long maxSize) {
        // When decoding fails the source file itself is returned. Otherwise the result is whatever
        // saveBitmapToFile returns, which is null if the output directory cannot be created.
        Bitmap bitmap = decodeSampledBitmap(sourcePath, maxWidth, maxHeight);
        if (bitmap == null) {
            return new File(sourcePath);
        }
        bitmap = rotateBitmap(angle, bitmap);
        return saveBitmapToFile(compPath, bitmap, maxSize);
    }

    /**
     * 将图片转换成 jpg
     *
     * @return 输出文件的路径
     */
    public static String convertToJpg(String inPath, String outDir) {
        FileOutputStream outputStream = null;
        // Returns null for an empty input or output path, an undecodable input, a failed encode or
        // any exception. One such exception occurs when outDir does not exist, since
        // FileOutputStream does not create directories.
        if (TextUtils.isEmpty(inPath) || TextUtils.isEmpty(outDir)) {
            return null;
        }
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(inPath);
            if (bitmap == null) {
                return null;
            }
            // The name is the current time in milliseconds, so two calls within the same
            // millisecond target the same file. Any existing file of that name is deleted first.
            String outPath = outDir + File.separator + System.currentTimeMillis() + ".jpg";
            File outFile = new File(outPath);
            if (outFile.exists() && outFile.isFile()) {
                outFile.delete();
            }
            outputStream = new FileOutputStream(outFile);
            // Fixed quality 80 applied to the full-resolution bitmap, which was decoded without
            // sampling.
            boolean result = bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
            outputStream.flush();
            bitmap.recycle();
            Logger2.info(TAG, "convertToJpg：result = " + result + "，path = " + outPath);
            if (result) {
                return outPath;
            }
        } catch (Exception e) {
            Logger2.info(TAG, "convertToJpg：e = " + e.getMessage());
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e) {

                }
            }
        }
        return null;
    }

    /**
     * Reads only the stored size and returns it as {width, height}. Both values are -1 when the
     * file cannot be decoded.
     */
    private static int[] getImageSize(String path) {
        int[] res = new int[2];

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;
        BitmapFactory.decodeFile(path, options);

        res[0] = options.outWidth;
        res[1] = options.outHeight;
        return res;
    }

    /**
     * Only the plain 90, 180 and 270 rotations give a non-zero angle. Mirrored orientations, a
     * missing tag and an unreadable file all give 0.
     */
    private static int getExifRotation(String path) {
        ExifInterface exif;
        int rotation = 0;
        try {
            exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
                default:
                    break;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return rotation;
    }

    /**
     * 获取文件的 mime type
     */
    private static String getMimeType(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // A bounds-only decode fills outMimeType without allocating pixels. The field stays null
        // when the decoder cannot identify the file.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        String type = options.outMimeType;
        return type;
    }

    /**
     * 是否 heic 文件
     */
    public static boolean isHeic(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        String mimeType = getMimeType(path);
        // A non-empty MIME type decides on its own: anything other than image/heif returns false
        // even for a .heic path. The suffix check below runs only when no type was found, and it
        // matches just the all-lowercase and all-uppercase spellings.
        if (!TextUtils.isEmpty(mimeType)) {
            return "image/heif".equalsIgnoreCase(mimeType);
        }
        // 有些没有 mime type 的，用后缀再判断一下
        if (path.endsWith(".heic") || path.endsWith(".HEIC")) {
            return true;
        }
        return false;
    }


    /**
     * 压缩图片，小图或无需压缩的图片直接返回原文件
     */
    public static File compressImage(@NonNull String imgPath, String compPath) {

        int trycount = 0;
        File originFile = new File(imgPath);
        // Polls up to 10 times, one second apart, while the file reads as empty; File.length()
        // queries the filesystem on each call. An interrupt is printed and the wait continues. If
        // the file is still empty after about 10 s, the size check below returns it unchanged.
        while (originFile.length() == 0 && trycount < 10) {
            trycount++;
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        if (originFile.length() / 1024 < MAX_SIZE_KB) {
            return originFile;
        }

        if (MediaFileUtils.shouldSkipCompression(imgPath)) {
            return originFile;
        }

        // Timestamp plus a random 0 to 1000 suffix, placed in the directory passed as compPath.
        String name = "" + System.currentTimeMillis() + Math.round(Math.random() * 1000) + ".png";
        String targetPath = new File(compPath, name).getAbsolutePath();

        // From here compPath holds the source's absolute path; the destination is kept only in
        // targetPath.
        compPath = originFile.getAbsolutePath();

        Logger2.info(TAG, "the size before compression:" + originFile.length() + " count = " + trycount);

        int angle = getExifRotation(compPath);

        int[] size = getImageSize(compPath);

        int width = size[0];
        int height = size[1];

        if (width % 2 == 1) {
            width += 1;
        }
        if (height % 2 == 1) {
            height += 1;
        }

        int thumbW = width;
        int thumbH = height;

        // After this, width is the short side and height the long side, so scale lies in (0, 1]
        // for a readable image.
        width = thumbW > thumbH ? thumbH : thumbW;
        height = thumbW > thumbH ? thumbW : thumbH;

        double scale = (width / (double) height);

        double size2;
        // Covers ratios wider than 9:16, up to square. For example, 3024x4032 (scale 0.75) falls
        // in the second case: bounds become 1512x2016 and size2 is 1512*2016/2495²*300, about
        // 146.9 KB.
        if (scale <= 1 && scale > 0.5625) {
            if (height < 1664) {
                if (originFile.length() / 1024 < 150) {
                    Logger2.info(TAG, "the picture is small and doesn't need to be compressed:" + originFile.length());
                    return originFile;
                }
                // For example, 1080x1440 gives 1080*1440/1664²*150, about 84.2 KB, with the bounds
                // left at full size.
                size2 = width * height / Math.pow(1664, 2) * 150;
                size2 = size2 < 60 ? 60 : size2;
            } else if (height >= 1664 && height < 4990) {
                thumbW = width / 2;
                thumbH = height / 2;
                size2 = thumbW * thumbH / Math.pow(2495, 2) * 300;
                size2 = size2 < 60 ? 60 : size2;
            } else if (height >= 4990 && height < 10240) {
                thumbW = width / 4;
                thumbH = height / 4;
                size2 = thumbW * thumbH / Math.pow(2560, 2) * 300;
                size2 = size2 < 100 ? 100 : size2;
            } else {
                // For long sides of 10240 or more, both sides are divided by the long side over
                // 1280, rounded down, which is at least 8 here.
                int multiple = height / 1280 == 0 ? 1 : height / 1280;
                thumbW = width / multiple;
                thumbH = height / multiple;
                size2 = thumbW * thumbH / Math.pow(2560, 2) * 300;
                size2 = size2 < 100 ? 100 : size2;
            }
        } else if (scale <= 0.5625 && scale > 0.5) {
            // Covers ratios between 1:2 and 9:16. For example, 1080x2040 gives multiple 1 and
            // size2 = 1080*2040/(1440*2560)*400, about 239.1 KB.
            if (height < 1280 && originFile.length() / 1024 < 200) {
                Logger2.info(TAG, "the picture is small and not compressed:" + originFile.length());
                return originFile;
            }
            int multiple = height / 1280 == 0 ? 1 : height / 1280;
            thumbW = width / multiple;
            thumbH = height / multiple;
            size2 = thumbW * thumbH / (1440.0 * 2560.0) * 400;
            size2 = size2 < 100 ? 100 : size2;
        } else {
            // Covers ratios of 1:2 or narrower. Here height/(1280/scale) equals the short side
            // over 1280, so multiple is that value rounded up. For example, 1080x2340 gives
            // multiple 1 and size2 of about 1080*2340/(1280*2773.3)*500, roughly 356 KB. The zero
            // check covers a height of 0.
            int multiple = (int) Math.ceil(height / (1280.0 / scale));
            if (multiple == 0) {
                multiple = 1;
            }
            thumbW = width / multiple;
            thumbH = height / multiple;
            size2 = ((thumbW * thumbH) / (1280.0 * (1280 / scale))) * 500;
            size2 = size2 < 100 ? 100 : size2;
        }

        Logger2.info(TAG, "compressed target size:" + size2);

        // thumbW and thumbH bound the short and long sides; the decoder compares them with the
        // stored width and height, so they are swapped back for an image stored landscape.
        boolean landscape = size[0] > size[1];
        return compressImageFile(compPath, targetPath, landscape ? thumbH : thumbW, landscape ? thumbW : thumbH,
                angle, (long) size2);
    }

    /**
     * Rotate bitmap.
     *
     * @param angle  the angle
     * @param bitmap the bitmap
     * @return the bitmap
     */
    private static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // Produces a new bitmap through the rotation matrix with filtering; width and height swap
        // for 90 and 270.
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return resizedBitmap;
    }

    private static File saveBitmapToFile(String destFile, Bitmap bitmap, long maxSize) {

        // destFile must contain '/'. Otherwise lastIndexOf returns -1 and substring throws. A
        // directory that cannot be created makes this method return null.
        File dirFile = new File(destFile.substring(0, destFile.lastIndexOf("/")));

        if (!dirFile.exists()) {
            if (!dirFile.mkdirs()) {
                return null;
            }
        }

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int options = 100;
        // Quality starts at 100 and drops by 6 while the size in whole KB exceeds maxSize,
        // bottoming out at 4, so there are at most 17 encodes. The last encode is written even if
        // it is still too large. For example, maxSize 146 accepts anything under 150,528 bytes.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        while (bos.toByteArray().length / 1024 > maxSize) {
            if (options <= 6) {
                break;
            }
            bos.reset();
            options -= 6;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, bos);
        }

        // A write failure is only printed and the File is still returned. The bitmap is recycled
        // either way, so callers must not reuse it.
        try {
            FileOutputStream fos = new FileOutputStream(destFile);
            fos.write(bos.toByteArray());
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }

        File targetFile = new File(destFile);
        Logger2.info(TAG, "after compression file length:" + targetFile.length());
        return targetFile;
    }
}
