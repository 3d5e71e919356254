package com.solrino.common.analytics

import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

internal class OkHttpCallFactory(okHttpClient: OkHttpClient, callCreator: CallCreator?) : Call.Factory {
    private val client: OkHttpClient
    private val callCreator: CallCreator?

    override fun newCall(request: Request): Call {
        // When a callCreator is given, it builds every call and receives the client; without one,
        // the client creates the call directly.
        return callCreator?.let {
            it.createCall(client, request)
        } ?: run {
            client.newCall(request)
        }
    }

    init {
        client = okHttpClient
        this.callCreator = callCreator
    }
}
