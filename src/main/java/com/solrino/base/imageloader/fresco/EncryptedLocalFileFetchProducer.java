/*
 * Reads an encrypted image file for a pipeline request, decrypts it with EncryptedStreams.decrypt
 * and passes the decrypted stream to the inherited e(stream, -1). A missing file and every failure
 * during decryption or reading come out as IOException.
 */
package com.solrino.base.imageloader.fresco;

import androidx.annotation.Nullable;

import com.facebook.common.memory.j_2;
import com.facebook.imagepipeline.image.l_2;
import com.facebook.imagepipeline.producers.n0_2;
import com.solrino.base.imageloader.glide.encrypt.EncryptedStreams;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;

public class EncryptedLocalFileFetchProducer extends n0_2 {
    /**
     * Returned by f() as this producer's name.
     */
    public static final String PRODUCER_NAME = "EncryptedLocalFileFetchProducer";
    public EncryptedLocalFileFetchProducer(Executor executor, j_2 pooledByteBufferFactory) {
        super(executor, pooledByteBufferFactory);
    }

    /**
     * The file is found through EncryptedImageUtils.getEncryptedFile from the request's z() value;
     * a null or nonexistent file fails the request with an IOException.
     */
    @Override
    @Nullable
    protected l_2 d(com.facebook.imagepipeline.request.d_2 imageRequest) throws IOException {
        // 1. 获取加密文件
        File encryptedFile = EncryptedImageUtils.getEncryptedFile(imageRequest.z());

        // 2. 检查文件是否存在
        if (encryptedFile == null || !encryptedFile.exists()) {
            // 抛出一个明确的 IOException，让请求失败
            throw new IOException("Encrypted file not found: " + imageRequest.z());
        }

        // Opened before the try block, so a failure to open propagates as is, without the cleanup
        // below.
        InputStream fileStream = new FileInputStream(encryptedFile);
        InputStream decryptedStream = null;

        try {
            // 3. 解密流
            decryptedStream = EncryptedStreams.decrypt(fileStream);
            // 4. 调用父类逻辑返回图像
            return e(decryptedStream, -1);
        } catch (Throwable t) {
            // 捕获所有异常（包括 Error）
            try {
                // Only one stream is closed: the decrypted one if decrypt returned, otherwise the
                // raw file stream.
                if (decryptedStream != null) {
                    decryptedStream.close();
                } else {
                    fileStream.close();
                }
            } catch (Exception ignored) {
                // 忽略关闭流时的异常
            }

            // 如果捕获的是 IOException，直接抛出；否则包装成 IOException
            if (t instanceof IOException) {
                // Any Throwable, including Errors, is narrowed to IOException so the method keeps
                // its declared throws clause; a non-IO cause is wrapped with t kept as its cause.
                throw (IOException) t;
            } else {
                throw new IOException("Decrypt local encrypted image failed", t);
            }
        }
    }

    @Override
    protected String f() {
        // Same constant as PRODUCER_NAME.
        return PRODUCER_NAME;
    }
}
