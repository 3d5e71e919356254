/*
 * Gets an image from the camera or gallery, crops it with the system crop page, and turns picked
 * images into files under the temp folder for upload. Intents are launched through start, which
 * shows a toast instead of failing when no app handles them. compressFileToSide resolves the uri
 * to a path, then either copies a GIF unchanged when asked or samples the image down and writes it
 * as JPEG, and can delete the source afterwards. compressFile, compressToFile and
 * compressFileDirect lead into it or into copy. All reading goes through open, and each output
 * gets its name from newTempFile.
 */
package com.solrino.common.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.file.FileUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.common.view.LiveDialog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.shared.AppContextHolder;
import res.R;

/**
 * Picking, cropping and compressing the images that pages upload.
 */
public class ImageFileUtils {

    /** The longest side of a compressed image when the caller names none. */
    private static final int DEFAULT_MAX_SIDE = 1280;
    /**
     * JPEG quality, on the 0-100 scale, that scale writes with.
     */
    private static final int QUALITY = 85;

    /**
     * Lets the user take a photo into imageUri (result under cameraRequestCode) or pick one from
     * the gallery (result under galleryRequestCode, the picked image as the result's data).
     */
    public static void launchCameraIntent(Activity activity, Uri imageUri, int cameraRequestCode, int galleryRequestCode) {
        CharSequence[] items = {activity.getString(R.string.photo_choose_camera), activity.getString(R.string.photo_choose_gallery)};
        new LiveDialog(activity)
                .hideTitle()
                .addSimpleItems(items, v -> {
                    ((LiveDialog) v.getTag()).dismiss();
                    // Item id 0 takes the camera path; any other id picks from the gallery.
                    if (v.getId() == 0) {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // imageUri is read only for its path, which is turned into a FileProvider
                        // content uri so the camera app may write to it; the file must lie under
                        // the provider's configured paths, or getUriForFile throws.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, toContentUri(activity, new File(imageUri.getPath())));
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        start(activity, intent, cameraRequestCode);
                    } else {
                        start(activity, new Intent(Intent.ACTION_PICK).setType("image/*"), galleryRequestCode);
                    }
                })
                .setCancelButton(activity.getString(R.string.base_dialog_cancel), null)
                .showDialog(true);
    }

    /**
     * Crops inUri into outUri with the system's crop page, height = ratio * width; the result
     * comes back under requestCode.
     */
    public static void cropImage(Activity activity, Uri inUri, Uri outUri, int requestCode, float ratio) {
        // aspectY is scaled against a fixed aspectX of 1000, e.g. ratio 0.75 gives 1000:750, a 4:3
        // crop; the output goes to outUri as PNG rather than back in the result.
        Intent intent = new Intent("com.android.camera.action.CROP")
                .setDataAndType(inUri, "image/*")
                .putExtra("crop", "true")
                .putExtra("aspectX", 1000)
                .putExtra("aspectY", Math.round(1000 * ratio))
                .putExtra("scale", true)
                .putExtra("return-data", false)
                .putExtra(MediaStore.EXTRA_OUTPUT, outUri)
                .putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString())
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        start(activity, intent, requestCode);
    }

    private static void start(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            // With no app able to handle the intent the user gets a toast, and no result will come
            // back.
            ToastUtils.show(R.string.user_complete_profile_get_picture_fail);
        }
    }

    public static Uri toContentUri(Context context, File file) {
        return FileProviderUtils.getUriForFile(context, file);
    }

    public static boolean isGifPath(String path) {
        return DensityUtils.isGifFile(path);
    }

    public static boolean isGif(String path) {
        return isGifPath(path);
    }

    public static boolean isGifFile(String path) {
        return isGifPath(path);
    }

    /** {width, height} of the image file, or an empty array when it can't be read. */
    public static int[] getImageWidthHeight(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        if (path != null) {
            BitmapFactory.decodeFile(path, options);
        }
        // Only the bounds are decoded, so no pixels are loaded; a null path or unreadable file
        // leaves the size non-positive and gives the empty array.
        return options.outWidth > 0 && options.outHeight > 0 ? new int[]{options.outWidth, options.outHeight} : new int[0];
    }

    /** The GIF's frames, counted by their graphic control blocks (0x21 0xF9 0x04); 0 when unreadable. */
    public static int getGifFrameCount(String path) {
        if (path == null) {
            return 0;
        }
        int count = 0;
        try (InputStream in = new BufferedInputStream(new FileInputStream(path))) {
            // a and b hold the two bytes before c; starting at -1 they can't match before three
            // bytes have been read.
            int a = -1;
            int b = -1;
            int c;
            while ((c = in.read()) != -1) {
                if (a == 0x21 && b == 0xF9 && c == 0x04) {
                    count++;
                }
                a = b;
                b = c;
            }
        } catch (IOException e) {
            return 0;
        }
        return count;
    }

    /** The image file compressed as compressFileDirect does. */
    public static File compressToFile(String path, int maxSide, boolean keepGif) {
        return path == null ? null : compressFileDirect(Uri.fromFile(new File(path)), maxSide, keepGif);
    }

    public static File compressFile(Uri uri, boolean deleteSource, boolean keepGif) {
        return compressFileToSide(uri, deleteSource, keepGif, DEFAULT_MAX_SIDE);
    }

    /**
     * A copy of the image in the temp folder, scaled down so that its longest side is at most
     * maxSide; a GIF is copied as it is when keepGif is set. Null when the image can't be read.
     */
    public static File compressFileToSide(Uri uri, boolean deleteSource, boolean keepGif, int maxSide) {
        Context context = AppContextHolder.getInstance().getContext();
        String path = FileUtils.getFilePath(context, uri);
        File out;
        if (keepGif && isGifPath(path)) {
            out = copy(context, uri, ".gif");
        } else {
            out = scale(context, uri, maxSide);
        }
        // The source is removed only after an output file was made, and not when it is that output
        // file itself.
        if (out != null && deleteSource && path != null && !path.equals(out.getPath())) {
            FileUtils.deleteFile(path);
        }
        return out;
    }

    /** The image copied unchanged, or scaled to maxSide when one is given (> 0). */
    public static File compressFileDirect(Uri uri, int maxSide, boolean keepGif) {
        // With no maxSide the bytes are copied without re-encoding, into a file named .gif for a
        // GIF when keepGif is set and .png otherwise.
        if (maxSide > 0) {
            return compressFileToSide(uri, false, keepGif, maxSide);
        }
        Context context = AppContextHolder.getInstance().getContext();
        String path = FileUtils.getFilePath(context, uri);
        return copy(context, uri, keepGif && isGifPath(path) ? ".gif" : ".png");
    }

    private static File scale(Context context, Uri uri, int maxSide) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // The first pass reads only the image bounds; the stream is opened again for the real
        // decode because this one has been consumed.
        try (InputStream in = open(context, uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        } catch (IOException e) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        int side = Math.max(bounds.outWidth, bounds.outHeight);
        // inSampleSize doubles until the longest side fits, e.g. side 5000 with maxSide 1280 goes
        // 1 → 2 → 4, since 5000 ≤ 1280·4 = 5120, decoding at about 1250 px; unreadable bounds
        // leave side at -1 and the sample size at 1.
        while (side > maxSide * options.inSampleSize) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap;
        try (InputStream in = open(context, uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
        // A failed decode gives null rather than throwing, so it is checked here.
        if (bitmap == null) {
            return null;
        }
        File out = newTempFile(".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
        } catch (IOException e) {
            return null;
        } finally {
            // The bitmap is recycled whether or not the write worked, since only the file is
            // returned.
            bitmap.recycle();
        }
        return out;
    }

    private static File copy(Context context, Uri uri, String extension) {
        File out = newTempFile(extension);
        try (InputStream in = open(context, uri); OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until the stream is exhausted; a read or write error returns
            // null.
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
        } catch (IOException e) {
            return null;
        }
        return out;
    }

    private static InputStream open(Context context, Uri uri) throws IOException {
        InputStream in = ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())
                ? context.getContentResolver().openInputStream(uri)
                : new FileInputStream(uri.getPath());
        // openInputStream may return null; turning that into an IOException lets callers handle it
        // in the same catch that returns null.
        if (in == null) {
            throw new IOException("no stream for " + uri);
        }
        return in;
    }

    private static File newTempFile(String extension) {
        // System.nanoTime in the name gives successive outputs in the shared temp folder different
        // names.
        return new File(FileDirUtils.getTempDir(), "upload_" + System.nanoTime() + extension);
    }
}
