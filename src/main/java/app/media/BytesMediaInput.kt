/*
 * Offers a byte array as a MediaInput in two independent ways: attach gives the extractor a fresh
 * ByteArrayMediaDataSource over the whole array, while read and skip move through one
 * ByteArrayInputStream held for the object's lifetime.
 */
package app.media

import android.annotation.TargetApi
import android.media.MediaExtractor
import java.io.ByteArrayInputStream
import java.io.IOException

@TargetApi(23)
class BytesMediaInput(private val bytes: ByteArray) : MediaInput {

    private var stream = ByteArrayInputStream(bytes)

    override fun prepare() {
    }

    @Throws(IOException::class)
    override fun attach(extractor: MediaExtractor) {
        extractor.setDataSource(ByteArrayMediaDataSource(bytes))
    }

    override fun close() {
        stream.close()
    }

    override fun release() {
    }

    override fun read(b: ByteArray, off: Int, len: Int): Int {
        return stream.read(b, off, len)
    }

    override fun skip(n: Long) {
        stream.skip(n)
    }
}
