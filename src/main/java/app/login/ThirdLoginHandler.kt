package app.login

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * One third-party sign-in (WeChat, QQ, Weibo): LoginManager builds it by login type and the login
 * screen drives it.
 */
interface ThirdLoginHandler {

    fun checkInstalled(context: Context?): Boolean

    fun login(context: Activity, loginInfo: LoginInfo, callback: LoginCallback?)

    fun logout(context: Context)

    /** Hands the SDK the result that came back to the host activity. */
    fun handleCallback(context: Activity, requestCode: Int, resultCode: Int, data: Intent?)
}
