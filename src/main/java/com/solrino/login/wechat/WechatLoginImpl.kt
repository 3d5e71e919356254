/*
 * Drives WeChat authorization: login() stores the caller's callback and sends a SendAuth request
 * with scope snsapi_userinfo, and the result comes back later through one of the two authComplete
 * overloads. Each overload maps the WeChat error code to a LoginResult with loginType 3 and clears
 * the callback after reporting, so each login gets at most one result.
 */
package com.solrino.login.wechat

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.login.LoginCallback
import app.login.LoginInfo
import app.login.LoginResult
import loginapi.AuthCompleteListener
import app.sdk.SdkConfigBuilder
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth

class WechatLoginImpl : AuthCompleteListener {

    var callback: LoginCallback? = null

    override fun authComplete(intent: Any?) {
        // Anything other than a SendAuth.Resp, null included, is ignored and leaves the callback
        // pending.
        val resp = intent as? SendAuth.Resp ?: return
        callback?.let {
            val response = LoginResult()
            response.loginType = 3
            // Any other code, a denial among them, is reported with the SDK code and message as a
            // failure. A cancel is mapped to 101, the same as QQ.
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> {
                    // On success the token holds the authorization code from the response.
                    response.token = (resp as SendAuth.Resp).code
                }
                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    response.code = 101
                }
                else -> {
                    response.code = resp.errCode
                    response.msg = resp.errStr
                }
            }
            it.onLoginResult(response)
            // Clearing the callback means a second response for the same login does nothing.
            callback = null
        }
    }

    override fun checkInstalled(context: Context?): Boolean {
        return context?.let {
            val wxApi = WechatSDKManager.instance.getWxApi(context)
            wxApi?.isWXAppInstalled ?: false
        } ?: false
    }

    override fun logout(context: Context) {

    }

    override fun handleCallback(
        context: Activity, requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // nothing to handle here
    }

    /**
     * Uses the same mapping as above for callers that pass the fields separately, so errCode
     * ERR_USER_CANCEL yields code 101 and no token.
     */
    override fun authComplete(errCode: Int, code: String, msg: String) {
        callback?.let {
            val response = LoginResult()
            response.loginType = 3
            when (errCode) {
                BaseResp.ErrCode.ERR_OK -> {
                    response.token = code
                }
                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    response.code = 101
                }
                else -> {
                    response.code = errCode
                    response.msg = msg
                }
            }
            it.onLoginResult(response)
            callback = null
        }
    }

    override fun login(context: Activity, loginInfo: LoginInfo, callback: LoginCallback?) {
        this.callback = callback
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        // Passes the partner app id, but if the shared IWXAPI already exists the manager returns
        // that instance unchanged.
        val wxApi = WechatSDKManager.instance.getWxApiForAppId(
            context.applicationContext,
            SdkConfigBuilder.partnerAppId
        )
        wxApi?.sendReq(req)
    }
}
