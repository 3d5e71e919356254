/*
 * Wraps java.io file work in helpers that report success by a boolean or a null result: existence
 * checks, directory creation, create, delete, rename and copy, whole-file UTF-8 text, serialized
 * objects, and mapping a Uri to a file path. The writers go through createFile, which first builds
 * the parent folders through createDirs and ensureDir, so a path whose folders are missing can
 * still be written. Several methods are only other names for one another, such as isFileExist,
 * createDir and makeDirs.
 */
package com.solrino.base.utils.file;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;

/**
 * File and directory helpers. Failures are reported by the return value, never thrown.
 */
public class FileUtils {

    public static boolean exists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean isFileExists(String path) {
        return exists(path) && new File(path).isFile();
    }

    public static boolean isFileExist(String path) {
        return isFileExists(path);
    }

    public static boolean ensureDir(File dir) {
        // An existing directory counts as success; mkdirs alone would return false for a directory
        // that is already there.
        return dir != null && (dir.isDirectory() || dir.mkdirs());
    }

    public static boolean createDir(File dir) {
        return ensureDir(dir);
    }

    public static boolean makeDirs(File dir) {
        return ensureDir(dir);
    }

    public static boolean makeDirs(String dir) {
        return !TextUtils.isEmpty(dir) && ensureDir(new File(dir));
    }

    /**
     * Creates the parent directories of the file.
     */
    public static boolean createDirs(File file) {
        // A bare name such as "a.txt" has no parent, so getParentFile gives null and this returns
        // false, which also makes createFile fail for it.
        return file != null && ensureDir(file.getParentFile());
    }

    public static boolean createFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        try {
            // An existing file is accepted as it is, so the writers then truncate it rather than
            // fail.
            return createDirs(file) && (file.exists() || file.createNewFile());
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Deletes a file, or a directory with everything in it.
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        // listFiles gives null for a plain file or an unreadable directory; then only the entry
        // itself is deleted.
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                // Children go first because File.delete refuses a non-empty directory; their
                // results are ignored, and only the top entry's delete is returned.
                deleteFile(child);
            }
        }
        return file.delete();
    }

    public static boolean deleteFile(String path) {
        return !TextUtils.isEmpty(path) && deleteFile(new File(path));
    }

    public static boolean renameFile(File from, File to) {
        return from != null && to != null && from.renameTo(to);
    }

    public static boolean copyFile(File from, File to) {
        if (from == null || to == null || !from.isFile()) {
            return false;
        }
        // If the parent folders cannot be made, opening the output stream throws and the copy
        // returns false.
        createDirs(to);
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at end of stream, which ends the loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Copies a file into a directory, or a file to a file path.
     */
    public static boolean copy(String from, String to) {
        if (TextUtils.isEmpty(from) || TextUtils.isEmpty(to)) {
            return false;
        }
        File source = new File(from);
        File target = new File(to);
        // An existing directory as target keeps the source's name inside it, e.g. copy("/a/b.txt",
        // "/tmp") writes /tmp/b.txt.
        if (target.isDirectory()) {
            target = new File(target, source.getName());
        }
        return copyFile(source, target);
    }

    public static String readFile(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            // The buffer is sized from the length when the file is opened; if the stream ends
            // early, only the bytes read are decoded as UTF-8.
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(data, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean writeText(String path, String text) {
        if (!createFile(path)) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(path)) {
            // Null text writes an empty file; opening the stream drops any earlier content.
            out.write((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean saveObject(String path, Serializable object) {
        if (!createFile(path)) {
            return false;
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(path))) {
            out.writeObject(object);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static Object readObject(String path) {
        if (!isFileExists(path)) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(path))) {
            // Returns whatever object the file holds, leaving the cast to the caller.
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * The file path of a file:// or content:// uri, or null where it has none.
     */
    public static String getFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A uri without a scheme is taken as a plain path.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) && context != null) {
            // Asks the provider for the MediaStore DATA column; a provider without it gives index
            // -1, hence null.
            String[] projection = {MediaStore.MediaColumns.DATA};
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    return index >= 0 ? cursor.getString(index) : null;
                }
            } catch (RuntimeException e) {
                return null;
            }
        }
        return null;
    }
}
