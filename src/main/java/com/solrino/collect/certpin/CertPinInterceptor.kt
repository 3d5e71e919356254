/*
 * Retries an OkHttp call up to three times, refreshing the pinned public keys through
 * PublicKeyManager when a TLS handshake fails with a certificate error as its cause. Handshake
 * failures with any other cause are rethrown at once. Other exceptions are retried until the
 * attempt count reaches the limit.
 */
package com.solrino.collect.certpin

import java.io.IOException
import java.security.cert.CertificateException
import javax.net.ssl.SSLHandshakeException
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import logging.Logger
import okhttp3.Interceptor
import okhttp3.Response

class CertPinInterceptor(
    private val publicKeyManager: PublicKeyManager
) : Interceptor {

    companion object {
        private const val TIMEOUT_MS = 10_000L
        private const val MAX_RETRIES = 3
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var attempt = 0

        while (attempt < MAX_RETRIES) {
            try {
                return chain.proceed(request)
            } catch (e: SSLHandshakeException) {
                attempt++

                if (e.cause is CertificateException){
                    // Refresh the pinned public keys before retrying
                    runBlocking {
                        // withTimeoutOrNull returns null only if updatePublicKey takes longer than
                        // 10 s. The IOException thrown then leaves this catch block and is not
                        // caught by the Exception clause below.
                        val result = withTimeoutOrNull(TIMEOUT_MS) {
                            publicKeyManager.updatePublicKey()
                            "Success"
                        }
                        if (result == null) {
                            Logger.log("try get public key time out")
                            throw IOException("Public key update timed out after ${TIMEOUT_MS}ms")
                        }
                    }
                    continue
                } else {
                    throw e
                }
            } catch (e: Exception) {
                attempt++
                if (attempt >= MAX_RETRIES) {
                    throw e
                }
                continue
            }
        }
        // Reached only after all three attempts fail with certificate-caused handshake errors,
        // since every other path returns or rethrows.
        throw IOException("Failed to get response after $MAX_RETRIES retries")
    }
}
