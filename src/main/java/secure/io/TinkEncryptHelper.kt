/*
 * Provides two independent ways of wrapping file contents. The first is a reversible "dirty"
 * prefix: the magic string, a big-endian length, and that many random bytes, placed before the
 * content. The second is streaming authenticated encryption with Tink, using a keyset kept in
 * shared preferences under an Android Keystore master key. The dirty methods add and strip the
 * prefix on files, byte arrays and streams, and fall back to the unchanged data when no magic is
 * found. One process-wide instance, created lazily from the application context, holds the Tink
 * primitive.
 */
package secure.io

import android.content.Context
import app.shared.AppContextHolder
import com.google.crypto.tink.StreamingAead
import com.google.crypto.tink.KeyTemplates
import com.google.crypto.tink.integration.android.AndroidKeysetManager
import com.google.crypto.tink.streamingaead.StreamingAeadConfig
import crypto.tink.TinkConfig
import log.Logger2
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.PushbackInputStream
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.util.Random

class TinkEncryptHelper private constructor(context: Context) {

    /**
     * Streaming AEAD primitive built from the keyset's primary key; every Tink method here shares
     * it.
     */
    private val aead: StreamingAead

    /**
     * Configs must be registered before getPrimitive is called, otherwise no StreamingAead
     * implementation is known for the key type.
     */
    init {
        // init tink
        StreamingAeadConfig.register()
        TinkConfig.registerConfig()
        // secure master key
        val keyTemplate = KeyTemplates.get("AES256_GCM_HKDF_4KB")
        // On first run this generates a keyset from the template and stores it, wrapped by the
        // Keystore master key, in the named preferences. Later runs load the same keyset, so
        // encrypted files stay readable across launches.
        val keysetHandle = AndroidKeysetManager.Builder()
            .withSharedPref(context, KEYSET_PREF_KEY, PREFS_NAME)
            .withKeyTemplate(keyTemplate)
            .withMasterKeyUri("android-keystore://$MASTER_KEY_ALIAS")
            .build().keysetHandle
        aead = keysetHandle.getPrimitive(StreamingAead::class.java)
    }

    companion object {
        private const val TAG = "TinkEncrypHelper"

        private const val MASTER_KEY_ALIAS = "tink_master_key"
        private const val PREFS_NAME = "secure_prefs"
        private const val KEYSET_PREF_KEY = "tink_aead_keyset"

        /**
         * Must equal the UTF-8 byte length of MAGIC, because readers slice exactly this many bytes
         * for the comparison.
         */
        private const val MAGIC_LENGTH = 4
        const val MAGIC = "DDOB"

        /**
         * Associated data bound into every ciphertext. Decryption fails unless the same bytes are
         * supplied, so changing this value makes existing encrypted files unreadable.
         */
        private val FILE_VERSION_BYTES = "file_version_1.0".toByteArray(Charsets.UTF_8)
        private val random = Random()

        /**
         * Volatile so that the unlocked read in getInstance sees a fully constructed helper.
         */
        @Volatile
        private var instance: TinkEncryptHelper? = null

        /**
         * The first check avoids locking once the instance exists; the second, under the lock,
         * stops two threads from both building the keyset.
         */
        fun getInstance(): TinkEncryptHelper {
            return instance ?: synchronized(this) {
                instance ?: TinkEncryptHelper(
                    AppContextHolder.getInstance().context
                ).also { instance = it }
            }
        }
    }

    /**
     * 按照协议：
     * - 1) 读取 magic，失败则返回原流
     * - 2) 读取 length，失败则返回原流
     * - 3) skip(length)，返回偏移后的流；不足length也返回偏移后的流
     */
    fun dirtyDecryptStream(inputStream: InputStream): InputStream {
        try {
            // A pushback capacity of 8 bytes lets both the magic and the length bytes be pushed
            // back when the header turns out not to match.
            val pb = PushbackInputStream(inputStream, MAGIC_LENGTH + Int.SIZE_BYTES)
            val magicBytes = ByteArray(MAGIC_LENGTH)
            val readMagic = pb.read(magicBytes)
            val magic = String(magicBytes, Charsets.UTF_8)

            // A short first read counts as "no header", even if more bytes follow.
            if (readMagic == 4 && magic == MAGIC) {
                val lenBytes = ByteArray(Int.SIZE_BYTES)
                val readLen = pb.read(lenBytes)
                if (readLen == 4) {
                    val dirtyLength = ByteBuffer.wrap(lenBytes).int
                    // 跳过 dirty bytes
                    var skipped = 0L
                    val target = dirtyLength.toLong()
                    // skip may return fewer bytes than asked, so it loops; a zero or negative
                    // result, as at end of stream, ends the loop.
                    while (skipped < target) {
                        val s = pb.skip(target - skipped)
                        if (s <= 0) break
                        skipped += s
                    }
                    // 如果实际跳过不足，依然返回已偏移后的流
                    return pb
                }
                // Pushback is last-in-first-out, so the length bytes go back before the magic
                // bytes, which restores the original order.
                if (readLen > 0) pb.unread(lenBytes, 0, readLen)
            }
            // 不匹配或不足，还原并返回原始流
            if (readMagic > 0) pb.unread(magicBytes, 0, readMagic)
            return pb
        } catch (e: Exception) {
            // 失败直接原样返回
            Logger2.log(
                TAG,
                "dirtyDecrypt failed, fallback to original stream: ${e.javaClass.simpleName}:${e.message}"
            )
            return inputStream
        }
    }

    /**
     * Decrypt a source file to an output file.
     */
    fun dirtyDecryptFile(inputFile: File, outputFile: File) {
        // The whole file is read into memory; when no header is found, the output is a
        // byte-for-byte copy of the input.
        val content = dirtyDecryptToBytes(inputFile)
        outputFile.writeBytes(content)
        Logger2.log(
            TAG,
            "dirtyDecrypt(file) Output written: output=${outputFile.absolutePath}, size=${content.size}"
        )
    }

    /**
     * Read a source file and return content bytes with dirty prefix removed.
     */
    fun dirtyDecryptToBytes(inputFile: File): ByteArray {
        val bytes = inputFile.readBytes()
        // A file of 8 bytes or fewer cannot hold magic, length and payload, so it is returned as
        // is.
        if (bytes.size <= MAGIC_LENGTH + Int.SIZE_BYTES) return bytes

        val magic = String(bytes.copyOfRange(0, MAGIC_LENGTH), Charsets.UTF_8)
        if (magic != MAGIC) return bytes

        val dirtyLength = ByteBuffer.wrap(bytes, MAGIC_LENGTH, Int.SIZE_BYTES).int
        // For example, a header declaring 100 dirty bytes puts the payload at offset 4 + 4 + 100 =
        // 108.
        val payloadOffset = MAGIC_LENGTH + Int.SIZE_BYTES + dirtyLength

        // Throws when the declared length passes the end; a header with no payload after it
        // yields an empty array.
        if (payloadOffset > bytes.size) {
            Logger2.log(
                TAG,
                "dirtyDecryptToBytes invalid dirty block: file=${inputFile.absolutePath}, size=${bytes.size}, dirtySize=${dirtyLength}"
            )
            throw IllegalArgumentException("File corrupted, invalid dirty data length")
        }

        val content = bytes.copyOfRange(payloadOffset, bytes.size)
        Logger2.log(
            TAG,
            "dirtyDecryptToBytes Dirty bytes removed: file=${inputFile.absolutePath}, outputSize=${content.size}"
        )
        return content
    }

    /**
     * Encrypt a source file by prepending a dirty header.
     */
    fun dirtyEncryptFile(inputFile: File, outputFile: File) {
        val content = inputFile.readBytes()
        // The random prefix length ranges from 32 to 255 bytes inclusive.
        val dirtyLength = random.nextInt(224) + 32
        val dirtyData = ByteArray(dirtyLength)
        random.nextBytes(dirtyData)

        val lengthBytes = ByteBuffer.allocate(Int.SIZE_BYTES).putInt(dirtyLength).array()
        val magicBytes = MAGIC.toByteArray(Charsets.UTF_8)

        // Layout is 4 magic bytes, a 4-byte big-endian length, the random bytes, then the original
        // content; dirtyDecryptToBytes reverses it.
        val output = magicBytes + lengthBytes + dirtyData + content
        outputFile.writeBytes(output)
    }

    /**
     * Write a dirty header block to the output stream.
     */
    fun writeDirtyHeader(os: OutputStream) {
        // Writes only the prefix and leaves the stream open; the caller writes the content after
        // it on the same stream.
        val dirtyLength = random.nextInt(224) + 32
        val dirtyData = ByteArray(dirtyLength)
        random.nextBytes(dirtyData)
        val lengthBytes = ByteBuffer.allocate(Int.SIZE_BYTES).putInt(dirtyLength).array()
        val magicBytes = MAGIC.toByteArray(Charsets.UTF_8)
        os.write(magicBytes + lengthBytes + dirtyData)
    }

    fun dirtyEncryptToFile(content: ByteArray, outputFile: File) {
        val dirtyLength = random.nextInt(224) + 32
        val dirtyData = ByteArray(dirtyLength)
        random.nextBytes(dirtyData)
        val lengthBytes = ByteBuffer.allocate(Int.SIZE_BYTES).putInt(dirtyLength).array()
        // Writes the parts in sequence instead of concatenating them, avoiding another copy of
        // content; use closes the file even on failure.
        outputFile.outputStream().use { os ->
            os.write(MAGIC.toByteArray(Charsets.UTF_8))
            os.write(lengthBytes)
            os.write(dirtyData)
            os.write(content)
        }
    }

    fun getDirtyLength(inputFile: File): Int {
        return getDirtyLengthAt(inputFile, 0)
    }

    /**
     * Returns the full prefix size, not only the random part, or 0 when no header starts at offset
     * or the file cannot be read. For example, 100 dirty bytes give 108.
     */
    fun getDirtyLengthAt(inputFile: File, offset: Int): Int {
        try {
            val bytes = inputFile.readBytes()
            if (bytes.size <= offset + MAGIC_LENGTH + Int.SIZE_BYTES) return 0

            val magic = String(bytes.copyOfRange(offset, offset + MAGIC_LENGTH), Charsets.UTF_8)
            if (magic != MAGIC) return 0

            val dirtyLength = ByteBuffer.wrap(
                bytes,
                offset + MAGIC_LENGTH,
                Int.SIZE_BYTES
            ).int
            return MAGIC_LENGTH + Int.SIZE_BYTES + dirtyLength
        } catch (e: Exception) {
            Logger2.log(
                TAG,
                "dirtyLength failed: file=${inputFile.absolutePath}, offset=${offset}, error=${e.javaClass.simpleName}:${e.message}"
            )
            return 0
        }
    }

    @Throws(IOException::class, GeneralSecurityException::class)
    fun tinkDecryptFile(encryptedFile: File, outputFile: File) {
        FileInputStream(encryptedFile).use { stream ->
            FileOutputStream(outputFile).use { output ->
                val input = aead.newDecryptingStream(stream, FILE_VERSION_BYTES)
                input.copyTo(output)
                input.close()
                Logger2.log(
                    TAG,
                    "tinkDecrypt File decryption completed: source=${encryptedFile.absolutePath}, output=${outputFile.absolutePath}"
                )
            }
        }
    }

    /**
     * Catches every failure and returns an empty array, so callers cannot tell a decryption error
     * from an empty plaintext.
     */
    fun tinkDecryptToBytes(encryptedFile: File): ByteArray {
        return try {
            encryptedFile.inputStream().use { stream ->
                val decryptedStream = aead.newDecryptingStream(stream, FILE_VERSION_BYTES)
                try {
                    val decrypted = decryptedStream.readBytes()
                    Logger2.log(
                        TAG,
                        "tinkDecryptToBytes Bytes decrypted: file=${encryptedFile.absolutePath}, size=${decrypted.size}"
                    )
                    decrypted
                } finally {
                    decryptedStream.close()
                }
            }
        } catch (e: Exception) {
            Logger2.log(
                TAG,
                "tinkDecryptToBytes failed: file=${encryptedFile.absolutePath}, size=${encryptedFile.length()}, error=${e.javaClass.simpleName}:${e.message}"
            )
            e.printStackTrace()
            ByteArray(0)
        }
    }

    @Throws(IOException::class, GeneralSecurityException::class)
    fun tinkEncryptFile(inputFile: File, outputFile: File) {
        inputFile.inputStream().use { input ->
            FileOutputStream(outputFile).use { output ->
                val encrypting = aead.newEncryptingStream(output, FILE_VERSION_BYTES)
                input.copyTo(encrypting)
                encrypting.close()
            }
        }
    }

    @Throws(IOException::class, GeneralSecurityException::class)
    fun tinkDecryptStream(inputStream: InputStream): InputStream {
        // Decryption happens lazily as the caller reads. The caller must close the returned
        // stream, and authentication errors surface from read calls rather than here.
        val decryptedStream = aead.newDecryptingStream(inputStream, FILE_VERSION_BYTES)
        Logger2.log(TAG, "tinkDecryptToInputStream Decrypt stream created")
        return decryptedStream
    }
}
