/*
 * Adapts the SocialLoginProvider contract to Weibo by forwarding every call to the shared
 * WeiboSdkManager singleton, so all logins, callbacks and logouts through this class act on one
 * set of SDK and account state.
 */
package com.solrino.login.weibo

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.login.LoginCallback
import app.login.LoginInfo
import social.SocialLoginProvider

class WeiboLoginImpl : SocialLoginProvider {

    override fun checkInstalled(context: Context?): Boolean {
        if (context == null) return false
        // Returns false when the context is null or the SDK API could not be created.
        return WeiboSdkManager.instance.getWbApi(context)?.isWBAppInstalled ?: false
    }

    override fun handleCallback(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        WeiboSdkManager.instance.handleAuthCallback(activity, requestCode, resultCode, data)
    }

    override fun login(
        activity: Activity,
        loginInfo: LoginInfo,
        callback: LoginCallback?
    ) {
        val sdkManager = WeiboSdkManager.instance
        // Stored account data is cleared first, so each login starts without any account left from
        // an earlier session.
        sdkManager.clearAccount(activity)
        sdkManager.startLogin(activity, callback)
    }

    override fun logout(context: Context) {
        WeiboSdkManager.instance.logout(context)
    }
}
