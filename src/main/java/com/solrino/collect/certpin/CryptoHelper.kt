package com.solrino.collect.certpin

import android.util.Base64
import java.security.KeyFactory
import java.security.PublicKey
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Every payload, key and signature is Base64 text decoded with Base64.DEFAULT, and every decrypted
 * result is read as UTF-8.
 */
object CryptoHelper {
    private const val RSA_ALGORITHM = "RSA"
    private const val RSA_TRANSFORMATION = "RSA/ECB/PKCS1Padding"
    private const val SIGNATURE_ALGORITHM = "SHA256WithRSA"
    private const val AES_IV = "93x0ue23c2c9h8km"

    const val PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAlWJSv1Kdm8jXNudyY7TK0sA6bRJnVg2Gcd7Bwmv8g7r3CVWSkz5JhjtJK6hqN5sjRoWFjtGcndQjbtVqO1PYuu/pet0uiHbXMTG30htGrvn6Qfg8vfaizV3PeCj8AmkvKLVMXZq2KjpeY1R9RoCwCTRfSoTqoXGRcCgZe+zed+z++GpXyMiTpjS5zhIYVbY8tWMj56E6y+/EX564w95qRlw1feCq5sJqwFPxF7zZdVIdDFC7J/3vhmnPoi1ZBQGKsV/VL45EKVC7nFsoCrUodcPlDdZQWGgZWP9Hs3uhmcXKLQEO4HoR9O7uUSMqy384bD1d5CZNBQib282H6RQXQQIDAQAB"

    /**
     * Parses an X.509-encoded RSA public key from a Base64 string.
     *
     * @return PublicKey instance.
     */
    private fun parsePublicKey(base64Key: String): PublicKey {
        // Expects an X.509 SubjectPublicKeyInfo encoding. Bytes that are not a valid RSA key make
        // generatePublic throw InvalidKeySpecException.
        val keyBytes = Base64.decode(base64Key, Base64.DEFAULT)
        val keySpec = X509EncodedKeySpec(keyBytes)
        val factory = KeyFactory.getInstance(RSA_ALGORITHM)
        return factory.generatePublic(keySpec)
    }

    /**
     * Decrypts AES encrypted data using the specified key.
     *
     * @param data The Base64 encoded encrypted data.
     * @param key The AES key used for decryption.
     * @return The decrypted string.
     */
    fun decryptAes(data: String?, key: String): String? {
        // The UTF-8 bytes of key are the AES key, so they must be 16, 24 or 32 bytes long or init
        // throws InvalidKeyException.
        val keySpec = SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES")
        val cipher = Cipher.getInstance("AES/CBC/Pkcs5Padding")
        // AES_IV is 16 ASCII characters, giving the 16-byte IV that CBC requires. It is the same
        // for every call.
        val ivSpec = IvParameterSpec(AES_IV.toByteArray(Charsets.UTF_8))

        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec)
        val decodedBytes = Base64.decode(data, Base64.DEFAULT)
        // A wrong key or altered ciphertext usually surfaces here as BadPaddingException.
        val decryptedBytes = cipher.doFinal(decodedBytes)

        return String(decryptedBytes, Charsets.UTF_8)
    }

    /**
     * Decrypts RSA encrypted data.
     *
     * @param data The Base64 encoded encrypted data.
     * @return The decrypted string.
     */
    fun decryptRsa(data: String, publicKeyStr: String): String {
        val publicKey = parsePublicKey(publicKeyStr)
        // With PKCS#1 padding the decoded input must fit the modulus. For example, a 2048-bit key
        // takes at most 256 bytes.
        val cipher = Cipher.getInstance(RSA_TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, publicKey)

        val decodedBytes = Base64.decode(data, Base64.DEFAULT)
        val decryptedBytes = cipher.doFinal(decodedBytes)

        return String(decryptedBytes, Charsets.UTF_8)
    }

    /**
     * Verifies the signature of the content.
     *
     * @param content The content to be verified.
     * @param sign The Base64 encoded signature.
     * @return True if the signature is valid, false otherwise.
     */
    fun verifySignature(content: String, sign: String, publicKey: String): Boolean {
        val key = parsePublicKey(publicKey)
        val sig = Signature.getInstance(SIGNATURE_ALGORITHM)
        sig.initVerify(key)
        // The signature covers the UTF-8 bytes of content, so the signer must hash exactly the
        // same text.
        sig.update(content.toByteArray(Charsets.UTF_8))

        val decodedSignature = Base64.decode(sign, Base64.DEFAULT)
        return sig.verify(decodedSignature)
    }
}
