/*
 * Exposes a cache file as a resource whose stream is decrypted through FrescoStreamCipher. read()
 * and a() both go through that stream, while size() reads from the d4.c_2 file reference.
 */
package com.solrino.encryp.fresco;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import com.facebook.common.internal.ByteStreams;

public class EncryptedFileResource implements d4.a_2 {
    private final d4.c_2 fileRef;

    public EncryptedFileResource(File file) {
        fileRef = d4.c_2.b(file);
    }

    @Override
    public InputStream a() throws IOException {
        return FrescoStreamCipher.wrapInputStream(new FileInputStream(fileRef.d()));
    }

    public File getFile() {
        return fileRef.d();
    }

    @Override
    public byte[] read() throws IOException {
        // Try-with-resources closes the decrypting stream and the file behind it, even when
        // reading fails.
        try (InputStream is = a()) {
            return ByteStreams.toByteArray(is);
        }
    }

    @Override
    public long size() {
        return fileRef.size();
    }
}
