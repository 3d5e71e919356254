/*
 * Adds stream-level encryption to the Fresco disk cache. Reads always pass through the helper's
 * decrypt stream, whatever the switch says. Writes get a header only while
 * LocalResourceEncryptSwitch is on.
 */
package com.solrino.encryp.fresco;

import java.io.InputStream;
import java.io.OutputStream;

import com.solrino.encryp.common.LocalResourceEncryptSwitch;

import secure.io.TinkEncryptHelper;

/**
 * Fresco disk cache 流级加解密包装。
 */
public class FrescoStreamCipher {

    public static InputStream wrapInputStream(InputStream is) {
        return TinkEncryptHelper.Companion.getInstance().dirtyDecryptStream(is);
    }

    public static OutputStream wrapOutputStream(OutputStream os) {
        if (!LocalResourceEncryptSwitch.isEnabled()) return os;
        // An exception while writing the header is swallowed. The same stream is returned either
        // way, so the write goes on.
        try {
            TinkEncryptHelper.Companion.getInstance().writeDirtyHeader(os);
        } catch (Exception ignored) {
        }
        return os;
    }
}
