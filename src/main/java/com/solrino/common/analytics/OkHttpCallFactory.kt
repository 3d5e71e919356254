/*
 * Creates OkHttp calls for one client, giving each request to the optional CallFactory when one is
 * supplied and otherwise letting the client create the call itself.
 */
package com.solrino.common.analytics

import com.solrino.base.network.CallFactory
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

internal class OkHttpCallFactory(okHttpClient: OkHttpClient, callCreator: CallFactory?) : Call.Factory {
    private val client: OkHttpClient
    private val callCreator: CallFactory?

    override fun newCall(request: Request): Call {
        // The CallFactory also receives the client, so it can build the call from it.
        return callCreator?.let {
            it.newCall(client, request)
        } ?: run {
            client.newCall(request)
        }
    }

    init {
        client = okHttpClient
        this.callCreator = callCreator
    }
}
