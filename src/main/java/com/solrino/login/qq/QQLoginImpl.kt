/*
 * Adapts the LoginImpl contract to QQ by passing login, logout, install checks and activity
 * results to the shared QQSDKManager singleton, which holds the SDK instance, the session and the
 * pending callback.
 */
package com.solrino.login.qq

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.login.LoginCallback
import app.login.LoginInfo
import app.login.LoginManager
import loginapi.LoginImpl

class QQLoginImpl : LoginImpl {

    override fun handleCallback(context: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        QQSDKManager.instance.onActivityResult(requestCode, resultCode, data)
    }

    override fun checkInstalled(context: Context?): Boolean {
        return context?.let {
            val tencent = QQSDKManager.instance.getTencent(it)
            // A null context and a null SDK instance both give false, so callers never get null.
            tencent?.isQQInstalled(context) ?: false
        } ?: false
    }

    override fun logout(context: Context) {
        LoginManager.instance.log(TAG, "QQLoginImpl.logoutQQ")
        QQSDKManager.instance.logout(context)
    }

    override fun login(context: Activity, loginInfo: LoginInfo, callback: LoginCallback?) {
        LoginManager.instance.log(TAG, "QQLoginImpl.loginQQ")
        // The loginInfo argument is not used, and each QQ login asks for the "all" scope.
        QQSDKManager.instance.login(context, QQ_SCOPE, callback)
    }

    companion object {
        const val TAG = "QQLoginImpl"
        const val QQ_SCOPE = "all"
    }
}
