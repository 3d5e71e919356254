/*
 * Sends requests for URLs that PublicKeyManager marks for pinning through a client derived from
 * the caller's, using PinningTrustManager for TLS and adding CertPinInterceptor. Other requests go
 * through the caller's client unchanged.
 */
package com.solrino.collect.certpin

import com.solrino.base.network.CallFactory
import java.security.SecureRandom
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

class PinnedHttpCallFactory : CallFactory {

    private val trustManager = PinningTrustManager(PublicKeyManager.getInstance())

    private val sslContext: SSLContext = SSLContext.getInstance("TLS").apply {
        init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
    }
    
    private var pinnedClient: OkHttpClient? = null

    override fun newCall(client: OkHttpClient, request: Request): Call {
        if (!PublicKeyManager.getInstance().shouldPinUrl(request.url.toUrl())) {
            return client.newCall(request)
        }

        // The pinned client is built once, from the first client passed in, and later calls reuse
        // it even when a different client is given.
        if (pinnedClient == null) {
            pinnedClient = client.newBuilder()
                .sslSocketFactory(
                    sslContext.socketFactory,
                    trustManager
                )
                .addInterceptor(CertPinInterceptor(PublicKeyManager.getInstance()))
                .build()
        }
        return pinnedClient?.newCall(request) ?: client.newCall(request)
    }
}
