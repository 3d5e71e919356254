/*
 * Singleton that lazily creates and registers one IWXAPI for the process and routes SendAuth
 * responses to the waiting WechatLoginImpl.
 */
package com.solrino.login.wechat

import android.content.Context
import app.sdk.SdkConfigBuilder
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

internal class WechatSDKManager private constructor() {

    var loginImpl: WechatLoginImpl? = null

    private var wxApi: IWXAPI? = null

    fun onAuthResponse(resp: SendAuth.Resp) {
        // The login impl is cleared after one response, so it has to be set again before the next
        // response can be routed.
        loginImpl?.authComplete(resp)
        loginImpl = null
    }

    fun getWxApi(context: Context): IWXAPI? {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(context.applicationContext, SdkConfigBuilder.partnerAppId, true)
            wxApi?.registerApp(SdkConfigBuilder.partnerAppId)
        }
        return wxApi
    }

    fun getWxApiForAppId(context: Context, appId: String?): IWXAPI? {
        // Whichever getter runs first fixes the app id, and later calls return that instance and
        // ignore the appId passed.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(context.applicationContext, appId, true)
            wxApi?.registerApp(appId)
        }
        return wxApi
    }

    companion object {

        val instance: WechatSDKManager by lazy (LazyThreadSafetyMode.SYNCHRONIZED) {
            WechatSDKManager()
        }
    }
}
