/*
 * Picks the OkHttp client that runs a request: hosts PublicKeyManager reports as pinned go through
 * the shared OkHttpClientHolder client, and every other host through the client passed in.
 */
package app.network2

import app.network.certpin.OkHttpClientHolder
import com.solrino.base.network.CallFactory
import com.solrino.collect.certpin.PublicKeyManager
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

class NetworkCallRouter : CallFactory {

    override fun newCall(client: OkHttpClient, request: Request): Call {
        val host = request.url.host

        val isPinnedHost = PublicKeyManager.getInstance().isPinnedHost(host)

        return if (isPinnedHost) {
            OkHttpClientHolder.client.newCall(request)
        } else {
            client.newCall(request)
        }
    }
}
