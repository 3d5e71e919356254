package com.solrino.login.google

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.login.LoginCallback
import app.login.LoginInfo
import app.login.LoginManager
import app.login.LoginResult
import app.login.ThirdLoginHandler
import app.sdk.SdkConfigBuilder
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException

/**
 * Google sign-in (login type 6), built by LoginManager: Google's account picker is started for
 * the login page's request code, and its answer comes back through the page's onActivityResult.
 * Like the QQ handler, it reports 101 for a cancel and 102 for a failure, all with loginType 6.
 */
class GoogleLoginImpl : ThirdLoginHandler {

    private var callback: LoginCallback? = null
    private var requestCode = 0

    /** Google sign-in runs in Google Play services. */
    override fun checkInstalled(context: Context?): Boolean {
        return try {
            context?.packageManager?.getPackageInfo(GMS_PACKAGE, 0) != null
        } catch (e: Exception) {
            false
        }
    }

    override fun login(context: Activity, loginInfo: LoginInfo, callback: LoginCallback?) {
        LoginManager.instance.log(TAG, "GoogleLoginImpl.login")
        this.callback = callback
        requestCode = loginInfo.requestCode
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(SdkConfigBuilder.clientId)
            .requestEmail()
            .build()
        context.startActivityForResult(GoogleSignIn.getClient(context, options).signInIntent, requestCode)
    }

    override fun logout(context: Context) {
    }

    /** Results of other requests than the login's are not Google's and are left alone. */
    override fun handleCallback(context: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != this.requestCode) {
            return
        }
        val result = try {
            val account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
            LoginResult(token = account?.idToken, loginType = 6)
        } catch (e: ApiException) {
            LoginManager.instance.log(TAG, "GoogleLoginImpl.handleCallback code=" + e.statusCode)
            val code = if (e.statusCode == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) 101 else 102
            LoginResult(code = code, msg = e.message, loginType = 6, obj = e)
        }
        callback?.onLoginResult(result)
        callback = null
    }

    companion object {
        const val TAG = "GoogleLoginImpl"
        private const val GMS_PACKAGE = "com.google.android.gms"
    }
}
