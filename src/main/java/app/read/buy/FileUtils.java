package app.read.buy;

import java.io.File;
import java.io.IOException;

// =============================================================================
// FILE UTILITIES
// =============================================================================

/**
 * File and directory creation utilities.
 * All methods are synchronized on the singleton instance.
 */
public final class FileUtils {

    @org.jetbrains.annotations.NotNull
    public static final FileUtils INSTANCE = new FileUtils();

    private FileUtils() {
        // Private constructor to prevent instantiation
    }

    /**
     * Creates the file and its parent directories if the file does not exist yet.
     *
     * @param path The file path
     * @return The File object for the path
     */
    @org.jetbrains.annotations.NotNull
    public final synchronized File createFile(@org.jetbrains.annotations.Nullable String path) {
        File file = new File(path);
        try {
            if (!file.exists()) {
                // Parent directories must exist before createNewFile, which otherwise throws
                // IOException.
                createDirectory(file.getParent());
                file.createNewFile();
            }
        } catch (IOException e) {
            // The failure is only printed and the File is returned either way, so callers should
            // check exists() themselves.
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Creates the directory and its parent directories if it does not exist yet.
     *
     * @param path The directory path
     * @return The File object representing the directory
     */
    @org.jetbrains.annotations.NotNull
    public final synchronized File createDirectory(@org.jetbrains.annotations.Nullable String path) {
        File file = new File(path);
        if (!file.exists()) {
            // The mkdirs result is not checked, so the File is returned even if creation failed.
            // createFile re-enters this method while it holds the same lock.
            file.mkdirs();
        }
        return file;
    }
}
