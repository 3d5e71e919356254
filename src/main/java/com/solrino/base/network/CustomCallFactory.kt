/*
 * Asks the optional delegate for each call and uses client.newCall whenever that result is null,
 * including when there is no delegate.
 */
package com.solrino.base.network

import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * 优先由 CallFactory 创建 Call，未创建时使用 client
 */
class CustomCallFactory(private var delegate: CallFactory?, private var client: OkHttpClient) : Call.Factory {
    override fun newCall(request: Request): Call {
        return delegate?.newCall(client, request) ?: client.newCall(request)
    }
}
