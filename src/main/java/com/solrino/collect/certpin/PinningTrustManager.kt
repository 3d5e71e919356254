/*
 * Checks a server chain first with the platform's default trust manager and then, while
 * PublicKeyManager's switcher is on, against pinned public key hashes. An empty chain, a pin
 * failure or a pin success is reported as an SSLCheck event.
 */
package com.solrino.collect.certpin

import android.annotation.SuppressLint
import java.security.KeyStore
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * Accepts a server whose chain the platform default trusts and, with pinning on, one of whose
 * certificates has a pinned key hash.
 */
@SuppressLint("CustomX509TrustManager")
class PinningTrustManager(private val publicKeyManager: PublicKeyManager?) : X509TrustManager {

    private var systemTrustManager: X509TrustManager?

    init {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        // Only the first trust manager from the default factory is used, with the factory
        // initialised on the system key store. The cast throws if that manager is not an
        // X509TrustManager.
        systemTrustManager = factory.trustManagers[0] as X509TrustManager
    }

    override fun checkServerTrusted(chain: Array<X509Certificate>?, authType: String?) {
        if (chain.isNullOrEmpty()) {
            val eventMap = mutableMapOf<String, String>()
            eventMap["SSLSuccess"] = "0"
            eventMap["errorCode"] = "3"
            eventMap["errorMsg"] = "Certificate chain is null or empty"
            PublicKeyManager.getInstance().reportEvent("SSLCheck", eventMap)
            throw CertificateException("Certificate chain is null or empty")
        }
        // The system check always runs; when pinning is on, the chain must also hold a pinned hash.
        systemTrustManager?.checkServerTrusted(chain, authType)
        // A system check failure throws before this point, so no event is reported for it. With no
        // manager or the switcher off, system trust alone accepts the chain.
        if (publicKeyManager == null || !publicKeyManager.switcher) {
            return
        }

        var isTrusted = false
        var calculationResults = ""
        // Certificates with an empty hash are skipped, and the loop stops at the first pinned
        // hash. For example, a leaf, intermediate and root chain passes if only the intermediate's
        // hash is pinned.
        for (cert in chain) {
            calculationResults = publicKeyManager.getPublicKeyHash(cert)
            if (calculationResults.isEmpty()) {
                continue
            }
            isTrusted = publicKeyManager.containsFingerprint(calculationResults)
            if (isTrusted) {
                break
            }
        }

        if (!isTrusted) {
            val eventMap = mutableMapOf<String, String>()
            eventMap["SSLSuccess"] = "0"
            eventMap["errorCode"] = "4"
            eventMap["errorMsg"] = "server public key check fail"
            // Holds the last non-empty hash computed, or stays empty if no certificate produced
            // one.
            eventMap["calculationResults"] = calculationResults
            PublicKeyManager.getInstance().reportEvent("SSLCheck", eventMap)
            throw CertificateException("server public key check fail")
        } else {
            val eventMap = mutableMapOf<String, String>()
            eventMap["SSLSuccess"] = "1"
            PublicKeyManager.getInstance().reportEvent("SSLCheck", eventMap)
        }
    }

    override fun checkClientTrusted(chain: Array<out X509Certificate?>?, authType: String?) {
        // Client Auth not used
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> {
        return emptyArray()
    }
}
