/*
 * Checks that PinningTrustManager refuses a certificate chain the platform does not trust, even
 * with pinning on and that certificate's own hash pinned for "localhost". The certificate is
 * parsed from inline PEM text. The private fields switcher and pins of the PublicKeyManager
 * singleton are set by reflection, and these changes go into the shared instance.
 */
package com.solrino.collect.certpin

import com.solrino.collect.certpin.network.data.DataPublicKey
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

/** The pinning trust manager that the pinned HTTP client checks servers with. */
@RunWith(RobolectricTestRunner::class)
class PinningTrustManagerTest {

    /** With pinning on, a pinned certificate does not make a chain that the platform refuses trusted. */
    @Test
    fun aPinnedCertificateInAnUntrustedChainIsRefused() {
        // trimIndent strips the indentation, so the BEGIN and END lines start their lines as PEM
        // parsing requires.
        val selfSigned = CertificateFactory.getInstance("X.509").generateCertificate(
            """
            -----BEGIN CERTIFICATE-----
            MIIBfzCCASWgAwIBAgIUckpuL3PXZljcba6XtZgMXicdltcwCgYIKoZIzj0EAwIw
            FDESMBAGA1UEAwwJbG9jYWxob3N0MCAXDTI2MTIxODIzMTM0M1oYDzIxMjYxMTI0
            MjMxMzQzWjAUMRIwEAYDVQQDDAlsb2NhbGhvc3QwWTATBgcqhkjOPQIBBggqhkjO
            PQMBBwNCAAToKXSf5Ssp7BFsNX9Hn0ueqipip/okNbIfZ1Ffj/js3926EolznyUL
            fY/y85QAV3D6LdQfGq7/DtLVJGQ3Emcyo1MwUTAdBgNVHQ4EFgQUihMe8lTRFQRo
            KwKAtNM4ULwmCpMwHwYDVR0jBBgwFoAUihMe8lTRFQRoKwKAtNM4ULwmCpMwDwYD
            VR0TAQH/BAUwAwEB/zAKBggqhkjOPQQDAgNIADBFAiEA/AOKrEBxuoOtJBIwdRZB
            Q22S9P/Sgnmx5ZEXiMpV3f0CIA/M3V4Bw/W9yR5olhBJG/9JKJtewRIsClt0HodT
            qdKx
            -----END CERTIFICATE-----
            """.trimIndent().byteInputStream()
        ) as X509Certificate
        val keys = PublicKeyManager.getInstance()
        // Depends on the field name; renaming it makes getDeclaredField throw
        // NoSuchFieldException.
        PublicKeyManager::class.java.getDeclaredField("switcher").apply { isAccessible = true }.set(keys, true)
        // One pin entry for "localhost" whose hash list holds the hash PublicKeyManager itself
        // computes for this certificate, so the pin matches.
        PublicKeyManager::class.java.getDeclaredField("pins").apply { isAccessible = true }.set(keys,
            mutableListOf(DataPublicKey("localhost", mutableListOf(keys.getPublicKeyHash(selfSigned)), mutableListOf(), 0)))

        // Passes only if a CertificateException is thrown; returning normally or throwing another
        // type fails the test.
        assertThrows(CertificateException::class.java) {
            PinningTrustManager(keys).checkServerTrusted(arrayOf(selfSigned), "ECDHE_ECDSA")
        }
    }
}
