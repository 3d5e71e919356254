/*
 * Keeps process-wide QQ login state: one lazily created Tencent instance, the last session and the
 * callback of the login in progress. login() stores the callback, then either answers at once from
 * a logged-in session or starts the SDK login with uiListener. The SDK calls that listener once
 * onActivityResult() hands it the activity result. The listener parses the reply into a
 * SocialToken and a session, or reports code 101 on cancel and 102 on failure. logout() clears the
 * session and the instance alike.
 */
package com.solrino.login.qq

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.login.LoginAccount
import app.login.LoginCallback
import app.login.LoginManager
import app.login.LoginResult
import app.login.SocialToken
import app.sdk.SdkConfigBuilder
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import org.json.JSONException
import org.json.JSONObject

/**
 * QQ 登录 SDK Delegate
 */
internal class QQSDKManager private constructor() {

    private var tencent: Tencent? = null
    private var session: LoginAccount? = null
    /**
     * Each login() call replaces this, so listener results go only to the latest caller.
     */
    private var callback: LoginCallback? = null
    private val uiListener = object : IUiListener {
        override fun onCancel() {
            LoginManager.instance.log(TAG, "SocialSSOProxy.loginQQ onCancel")
            callback?.onLoginResult(
                LoginResult(
                    code = 101,
                    msg = "SocialSSOProxy.loginQQ onCancel",
                    loginType = 5
                )
            )
        }

        override fun onComplete(o: Any) {
            LoginManager.instance.log(TAG, "SocialSSOProxy.loginQQ onComplete, info=$o")
            try {
                // A missing key or a reply that is not JSON throws JSONException and ends as a 102
                // result with no new session, as with a reply that lacks "expires_in".
                val jsonObject = JSONObject(o.toString())
                val openId = jsonObject.getString("openid")
                val accessToken = jsonObject.getString("access_token")
                val expires = jsonObject.getLong("expires_in")
                val socialToken = SocialToken(openId, accessToken, "", expires)
                session = LoginAccount()
                session?.socialToken = socialToken
                callback?.onLoginResult(
                    LoginResult(
                        token = accessToken,
                        loginType = 5,
                        obj = socialToken
                    )
                )
            } catch (e: JSONException) {
                callback?.onLoginResult(
                    LoginResult(
                        code = 102,
                        msg = e.toString(),
                        loginType = 5
                    )
                )
            }
        }

        override fun onError(uiError: UiError) {
            LoginManager.instance.log(TAG, "SocialSSOProxy.loginQQ onError")
            // Joins code, message and detail with '#': code -6, message "x" and detail "y" give
            // "-6#x#y".
            val msg =
                uiError.errorCode.toString() + "#" + uiError.errorMessage + "#" + uiError.errorDetail
            callback?.onLoginResult(
                LoginResult(
                    code = 102,
                    msg = msg,
                    loginType = 5
                )
            )
        }

        override fun onWarning(i: Int) {
            LoginManager.instance.log(TAG, "SocialSSOProxy.loginQQ onWarning i = $i")
        }
    }

    fun isLoggedIn(): Boolean {
        return session?.isLoggedIn ?: false
    }

    fun login(context: Context?, scope: String?, callback: LoginCallback?) {
        this.callback = callback
        // A logged-in session skips the SDK and returns its cached access token with the whole
        // session as obj, whereas the SDK path passes the SocialToken.
        if (isLoggedIn()) {
            this.callback?.let {
                it.onLoginResult(
                    LoginResult(
                        token = session?.socialToken?.accessToken,
                        loginType = 5,
                        obj = session
                    )
                )
            }
        } else {
            if (Tencent.isPermissionNotGranted()) {
                this.setPermissionGranted(true)
            }
            getTencent(context)?.login(context as Activity?, scope, uiListener)
        }
    }

    /**
     * 这是一个回调，需要加入这里页面才能正确的被回调到
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Tencent.onActivityResultData(requestCode, resultCode, data, uiListener)
    }

    fun logout(context: Context?) {
        // The SDK logout runs only with a logged-in session, but both fields are cleared every
        // time, so getTencent() builds a fresh instance on its next call.
        if (isLoggedIn()) {
            getTencent(context)?.logout(context)
        }
        session = null
        tencent = null
    }

    fun setPermissionGranted(granted: Boolean) {
        Tencent.setIsPermissionGranted(granted)
    }

    fun getTencent(context: Context?): Tencent? {
        // Created once with the configured app id, and later calls return it whatever context is
        // passed.
        if (tencent == null) {
            tencent = Tencent.createInstance(SdkConfigBuilder.appId, context)
        }
        // Marks permission as granted on each access, so every SDK call made through here runs
        // with it set.
        if (Tencent.isPermissionNotGranted()) {
            Tencent.setIsPermissionGranted(true)
        }
        return tencent
    }

    companion object {
        const val TAG = "QQSDKManager"

        @JvmStatic
        val instance: QQSDKManager by lazy (LazyThreadSafetyMode.SYNCHRONIZED){
            QQSDKManager()
        }
    }
}
