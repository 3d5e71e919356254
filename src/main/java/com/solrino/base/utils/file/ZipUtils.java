/*
 * Extracts a zip archive into a directory by streaming its entries one at a time through one
 * shared 8 KB buffer, creating folders as entries need them. Each entry's path is resolved
 * canonically and checked against the target's canonical path before anything is written.
 */
package com.solrino.base.utils.file;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Zip archives.
 */
public class ZipUtils {

    private ZipUtils() {
    }

    /**
     * Unpacks the archive at zipPath into destDir, creating the folders it needs. An entry that
     * would land outside destDir is refused.
     */
    public static void unzip(String zipPath, String destDir) throws IOException {
        File dest = new File(destDir);
        if (!dest.exists() && !dest.mkdirs()) {
            throw new IOException("cannot create " + destDir);
        }
        // The trailing separator stops a sibling such as /data/outX from passing the prefix test
        // for /data/out.
        String destCanonical = dest.getCanonicalPath() + File.separator;
        byte[] buffer = new byte[8192];
        try (InputStream in = new FileInputStream(zipPath);
             ZipInputStream zip = new ZipInputStream(in)) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(dest, entry.getName());
                // A name with ".." that resolves outside the target aborts the whole extraction
                // with an IOException; entries already written remain.
                if (!out.getCanonicalPath().startsWith(destCanonical)) {
                    throw new IOException("entry outside target: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                File parent = out.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                try (OutputStream os = new BufferedOutputStream(new FileOutputStream(out))) {
                    int n;
                    // zip.read returns -1 at the end of the current entry, so each file gets only
                    // its own bytes; an existing file is overwritten.
                    while ((n = zip.read(buffer)) > 0) {
                        os.write(buffer, 0, n);
                    }
                }
            }
        }
    }
}
