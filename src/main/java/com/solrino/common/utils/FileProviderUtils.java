package com.solrino.common.utils;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * content:// uris for the app's files, served by its FileProvider (authority
 * "&lt;package&gt;.fileprovider", paths in res/xml/base_file_paths.xml).
 */
public class FileProviderUtils {

    public static String getAuthority(Context context) {
        return context.getPackageName() + ".fileprovider";
    }

    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, getAuthority(context), file);
    }
}
