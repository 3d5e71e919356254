/*
 * Serves an in-memory byte array to Android's media framework as a random-access MediaDataSource,
 * copying requested ranges under a lock on the class object that all instances share.
 */
package app.media

import android.annotation.TargetApi
import android.media.MediaDataSource

@TargetApi(23)
class ByteArrayMediaDataSource(val bytes: ByteArray) : MediaDataSource() {
    override fun close() {
    }

    override fun getSize(): Long {
        synchronized(ByteArrayMediaDataSource::class) {
            return bytes.size.toLong()
        }
    }

    override fun readAt(
        position: Long,
        buffer: ByteArray,
        offset: Int,
        size: Int
    ): Int {
        synchronized(ByteArrayMediaDataSource::class) {
            if (position < bytes.size) {
                var newSize = size
                val endPosition = position + size
                // Clamps the copy at the array end: with 100 bytes, position 90 and size 20,
                // endPosition is 110, so 10 bytes are copied and 10 returned.
                if (endPosition > bytes.size) {
                    newSize -= (endPosition - bytes.size).toInt()
                }
                System.arraycopy(bytes, position.toInt(), buffer, offset, newSize)
                return newSize
            }
        }
        // Reached when position is at or past the end, which MediaDataSource reads as end of data.
        return -1
    }
}
