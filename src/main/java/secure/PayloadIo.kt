package secure

import secure.io.PayloadStreamResult
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream

/**
 * Frames a file the app encrypted itself: a header (marker, payload type, version) ahead of the
 * encrypted body, so readers can tell encrypted files from plain ones.
 */
object PayloadIo {

    enum class PayloadType(val code: Byte) {
        LOTTIE(1),
        MP4(2),
        LRC(3),
        FONT(4),
        IM_AUDIO(5)
    }

    private val MARKER = byteArrayOf('S'.code.toByte(), 'P'.code.toByte(), 'L'.code.toByte())
    private const val HEADER_SIZE = 5

    private fun readHeader(input: InputStream): ByteArray? {
        val header = ByteArray(HEADER_SIZE)
        var read = 0
        while (read < HEADER_SIZE) {
            val n = input.read(header, read, HEADER_SIZE - read)
            if (n < 0) return null
            read += n
        }
        return header
    }

    private fun matches(header: ByteArray?, type: PayloadType): Boolean {
        return header != null && header[0] == MARKER[0] && header[1] == MARKER[1] &&
            header[2] == MARKER[2] && header[3] == type.code
    }

    fun hasPayloadHeader(file: File, type: PayloadType): Boolean {
        if (!file.isFile) return false
        return FileInputStream(file).use { matches(readHeader(it), type) }
    }

    /** The body after the header when the file has one, else the whole file. */
    fun openPayload(file: File, type: PayloadType): PayloadStreamResult {
        val hasHeader = hasPayloadHeader(file, type)
        val input = FileInputStream(file)
        if (hasHeader) {
            readHeader(input)
        }
        return PayloadStreamResult(input, hasHeader)
    }

    /** The version byte of the file's header, or -1 when it has none. */
    fun getStage(file: File, type: PayloadType): Int {
        if (!file.isFile) return -1
        return FileInputStream(file).use {
            val header = readHeader(it)
            if (matches(header, type)) header!![4].toInt() else -1
        }
    }

    /** The body after the header, or null when the file has none. */
    fun readPayload(file: File, type: PayloadType): ByteArray? {
        val payload = openPayload(file, type)
        return payload.inputStream.use { if (payload.hasHeader) it.readBytes() else null }
    }

    /** Writes the header, then the body file, into target. */
    fun writePayloadHeader(target: File, body: File, type: PayloadType, version: Byte) {
        FileOutputStream(target).use { out ->
            out.write(MARKER)
            out.write(byteArrayOf(type.code, version))
            FileInputStream(body).use { it.copyTo(out) }
        }
    }
}
