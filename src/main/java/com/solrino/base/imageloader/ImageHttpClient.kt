/*
 * Builds one shared OkHttpClient for image requests on first use. It sets connection retry, a
 * CustomDns resolver, a 15 s connect timeout and a 60 s read timeout, and pairs
 * SslSocketFactoryProvider's socket factory with the platform's default X509 trust manager.
 */
package com.solrino.base.imageloader

import com.solrino.base.network.CallFactory
import com.solrino.base.network.CustomDns
import java.security.KeyStore
import java.util.concurrent.TimeUnit
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

/**
 * 图片加载共用的 OkHttpClient。
 */
internal object ImageHttpClient {

    var networkConfig: CallFactory? = null

    var httpClient: OkHttpClient? = null

    /**
     * The lazy build runs on first access, after object initialization, so trustManager, declared
     * below, is already set.
     */
    val client: OkHttpClient by lazy { buildClient() }

    private fun buildClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .retryOnConnectionFailure(true)
            .dns(CustomDns())
            .connectTimeout(15L, TimeUnit.SECONDS)
            .readTimeout(60000L, TimeUnit.MILLISECONDS)
        // This factory is paired with the default-algorithm trust manager initialized from a null
        // KeyStore.
        val sslSocketFactory = SslSocketFactoryProvider.getSslSocketFactory()
        return builder
            .sslSocketFactory(sslSocketFactory, trustManager)
            .build()
    }

    // 使用系统默认的证书校验
    private val trustManager: X509TrustManager =
        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            .apply { init(null as KeyStore?) }
            .trustManagers.filterIsInstance<X509TrustManager>().first()
}
