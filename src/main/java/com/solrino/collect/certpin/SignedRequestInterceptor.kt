package com.solrino.collect.certpin

import com.solrino.base.network.CallFactory
import com.solrino.base.network.NetConfigHolder
import com.solrino.base.utils.device.DeviceUtils
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import app.core.ServiceLocator

class SignedRequestInterceptor  : CallFactory {

    override fun newCall(client: OkHttpClient, request: Request): Call {
        if (!PublicKeyManager.getInstance().shouldPinUrl(request.url.toUrl())) {
            return client.newCall(request)
        }
        // The token and the other parameters are pushed on every pinned call.
        NetworkClient.setAuthToken(ServiceLocator.getInstance().accountService.token)
        val config = NetConfigHolder.getNetConfig()
        val userInfo = config.userInfoCallback

        // This is rebuilt on every pinned call, so later config or user changes are picked up.
        // A null userInfo gives an empty visitor id.
        val params = PublicKeyNetConfig(
            config.baseUrlValue,
            config.businessUrlValue,
            config.clientId,
            config.appId,
            config.isHttpHeaderCanAddHost,
            userInfo?.visitorId?.toString() ?: "",
            "",
            "",
            "",
            DeviceUtils.getUxIdentifier(),
            userInfo?.did ?: ""
        )

        // Update network client with these parameters
        NetworkClient.setConfig(params)

        // Pinned requests go through NetworkClient's client, not the client passed in.
        return NetworkClient.getOkHttpClient().newCall(request)
    }
}
