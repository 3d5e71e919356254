package com.solrino.common.commondownload;

import android.util.Base64;

import com.solrino.common.utils.MediaUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import callback.ImageSaveCallback;

/**
 * Writes downloaded or inline content to files.
 */
public class CommonDownloader {

    private static final CommonDownloader INSTANCE = new CommonDownloader();

    public static CommonDownloader getInstance() {
        return INSTANCE;
    }

    /**
     * Decodes a base64 image into savePath; with toGallery the file is then copied into the
     * gallery, and the callback tells whether all of it worked. Without replace a file that is
     * already at savePath is kept as it is.
     */
    public void saveBase64Image(String base64, String savePath, boolean toGallery, boolean replace,
                                final ImageSaveCallback callback) {
        final File file = new File(savePath);
        try {
            if (file.exists() && !replace) {
                throw new IOException("file exists: " + savePath);
            }
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            }
        } catch (IOException | IllegalArgumentException e) {
            if (callback != null) {
                callback.onFailure();
            }
            return;
        }
        if (!toGallery) {
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }
        MediaUtils.saveToGallery(savePath, new ImageSaveCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure() {
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }
}
