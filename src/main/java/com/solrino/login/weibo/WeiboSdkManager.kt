/*
 * Runs Weibo login as a process-wide singleton: it lazily creates and registers the Weibo SDK API,
 * starts authorization through the Weibo app or the web page, turns the returned token into a
 * user-info request, builds and stores a LoginAccount, and posts a LoginResult to the callback.
 * startLogin stores the callback and starts authorization; the host must then pass its activity
 * result to handleAuthCallback so the SDK can finish authorization and call the listener. Shared
 * fields (API, auth info, cached account, callback, throttle time) live for the whole process.
 * release clears the callback.
 */
package com.solrino.login.weibo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.sina.weibo.sdk.auth.AuthInfo
import com.sina.weibo.sdk.auth.Oauth2AccessToken
import com.sina.weibo.sdk.auth.WbAuthListener
import com.sina.weibo.sdk.common.UiError
import com.sina.weibo.sdk.openapi.IWBAPI
import com.sina.weibo.sdk.openapi.WBAPIFactory
import com.solrino.base.leak.LeakSafeHandler
import java.io.IOException
import app.login.LoginAccount
import app.login.LoginCallback
import app.login.LoginManager
import app.login.LoginResult
import app.login.SocialToken
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Response
import app.sdk.SdkConfigBuilder

class WeiboSdkManager private constructor() {
    private var wbApi: IWBAPI? = null
    /**
     * Time in milliseconds of the last authorization that passed the throttle in authorizeLogin;
     * it starts at 0, so the first attempt always passes.
     */
    private var lastAuthTime: Long = 0
    private var authInfo: AuthInfo? = null
    /**
     * Guards registerApp so it runs at most once per instance.
     */
    private var appRegistered = false
    var httpClient: OkHttpClient? = null
    private val callbackHandler = LeakSafeHandler()
    private var appContext: Context? = null

    private var savedAccount: LoginAccount? = null
    /**
     * Replaced by each startLogin and cleared by release; deliverResult reads it only when the
     * posted result runs.
     */
    private var loginCallback: LoginCallback? = null

    /**
     * 保存登录信息
     */
    private fun saveAccount(account: LoginAccount?) {
        savedAccount = account
        WeiboAccountStore.save(appContext, savedAccount)
    }

    /**
     * 从本地存储中获取帐号信息
     */
    private fun getCachedAccount(): LoginAccount? {
        // The store is read again when nothing is in memory or the cached token has an empty uid;
        // before initWeiboApi has set appContext this returns null.
        if (savedAccount == null || TextUtils.isEmpty(savedAccount?.socialToken?.uid)) {
            val context = appContext ?: return null
            savedAccount = WeiboAccountStore.load(context)
        }
        return savedAccount
    }

    /**
     * Each step is guarded, so repeated calls keep the existing AuthInfo and API, but appContext
     * and httpClient are reassigned every time.
     */
    private fun initWeiboApi(context: Context) {
        appContext = context.applicationContext
        httpClient = LoginManager.getInstance().httpClient
        if (authInfo == null) {
            authInfo = AuthInfo(
                appContext,
                SdkConfigBuilder.appKey,
                SdkConfigBuilder.serverUrl,
                SdkConfigBuilder.scope
            )
        }

        if (wbApi == null) {
            wbApi = WBAPIFactory.createWBAPI(appContext)
        }

        if (!appRegistered) {
            // authInfo was assigned just above, so registration always gets a non-null value.
            wbApi!!.registerApp(appContext, authInfo)
            appRegistered = true
        }
    }


    private fun isTokenValid(): Boolean {
        val account = getCachedAccount()
        return account != null && account.isValid
    }

    private fun log(msg: String?) {
        LoginManager.getInstance().log(TAG, msg)
    }

    private fun handleToken(activity: Activity, token: Oauth2AccessToken) {
        log("SocialSSOProxy.loginWeibo#login onComplete")

        val accessToken = token.accessToken
        val expiresTime = token.expiresTime
        val uid = token.uid
        val refreshToken = token.refreshToken

        val socialToken = SocialToken(uid, accessToken, refreshToken, expiresTime)
        log("social token info: uid=$uid")

        // The new token is attached only if a cached account exists. When there is none, the
        // check below falls back to the token just received.
        getCachedAccount()?.let {
            it.socialToken = socialToken
        }

        // Either the stored account or the fresh token may let the user-info request go ahead; if
        // both fail, only a log line is written.
        if (isTokenValid() || token.isSessionValid) {
            log("getUserInfo#isTokenValid true")
            WeiboUserApi().getUserInfo(
                socialToken.uid,
                socialToken.accessToken,
                object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        log("SocialSSOProxy.loginWeibo#getUserInfo onWeiboException, e=$e")
                        deliverResult(
                            LoginResult(
                                102, e.message, obj = e
                            )
                        )

                    }

                    @Throws(IOException::class)
                    override fun onResponse(call: Call, response: Response) {
                        if (response.body == null) {
                            return
                        }

                        val bodyStr = response.body?.string()
                        log("getUserInfo-body:$bodyStr")
                        // A null parse result ends the login with code 102, the same code used for
                        // a network failure.
                        val userInfo = WeiboUserInfo.parse(bodyStr)
                        if (userInfo == null) {
                            deliverResult(
                                LoginResult(
                                    102,
                                    "sina user parse error"
                                )
                            )
                            log("sina user parse error")
                            return
                        }
                        handleUserInfo(userInfo, socialToken)
                    }
                })
        } else {
            log("getUserInfo#isTokenValid false")
        }
    }

    private fun handleUserInfo(
        userInfo: WeiboUserInfo, socialToken: SocialToken
    ) {
        // 性别：2 女，1 男，0 未知
        val genderCode = if ("f" == userInfo.gender) {
            2
        } else if ("m" == userInfo.gender) {
            1
        } else {
            0
        }
        val account = LoginAccount(
            1,
            userInfo.name,
            userInfo.avatar,
            genderCode,
            userInfo.location,
            socialToken
        )
        log(account.toString())

        // The account is saved before the result is posted, so a callback that reads the store
        // sees the new account.
        saveAccount(account)
        deliverResult(
            LoginResult(
                200,
                "succeed",
                socialToken.accessToken,
                4,
                account
            )
        )
    }

    private fun deliverResult(result: LoginResult) {
        // The callback is looked up when the posted block runs, so a startLogin made in between
        // receives this result, and a release made in between drops it.
        callbackHandler.post {
            loginCallback?.onResult(result)
        }
    }

    private fun authorizeLogin(activity: Activity, authListener: WbAuthListener?) {
        getWbApi(activity)

        // 跳太快，3000ms 内限制跳转
        if (System.currentTimeMillis() - lastAuthTime < 3000) {
            return
        }
        if (authListener == null) {
            return
        }
        // The time is recorded only after the null-listener check, so calls without a listener do
        // not restart the throttle window.
        lastAuthTime = System.currentTimeMillis()
        // Looks for installed services that answer this action; a match whose process is the Weibo
        // app chooses app authorization.
        val intent = Intent("com.sina.weibo.action.sdkidentity")
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        val list = activity.packageManager.queryIntentServices(intent, 0)

        list.forEach {
            val processName = it.serviceInfo.processName
            log(processName!!)
            if ("com.sina.weibo" == processName) {
                wbApi?.authorize(activity, authListener)
                return
            }
        }
        // Reached when no matching service runs in the Weibo app process, so login falls back to
        // the web page.
        wbApi?.authorizeWeb(activity, authListener)
    }

    fun handleAuthCallback(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?
    ) {
        // Initializes the API first, so the callback can be handled even if this is the first call
        // into the manager.
        getWbApi(activity)

        wbApi?.authorizeCallback(activity, requestCode, resultCode, data)
    }

    fun getWbApi(context: Context): IWBAPI? {
        if (wbApi == null) {
            initWeiboApi(context)
        }
        return wbApi
    }

    fun startLogin(activity: Activity, callback: LoginCallback?) {
        loginCallback = callback
        log("SocialSSOProxy.loginWeibo")
        getWbApi(activity)

        authorizeLogin(activity, object : WbAuthListener {
            override fun onCancel() {
                log("SocialSSOProxy.loginWeibo#login onCancel")
                deliverResult(LoginResult(101, "auth cancel"))
            }

            override fun onComplete(token: Oauth2AccessToken?) {
                if (token != null) {
                    handleToken(activity, token)
                } else {
                    log("weibo-auth object is null")
                }

            }

            override fun onError(wbException: UiError?) {
                log(
                    "SocialSSOProxy.loginWeibo#login onWeiboException, e=" + wbException?.errorMessage
                )
                deliverResult(
                    LoginResult(
                        100,
                        wbException?.errorMessage,
                        obj = wbException
                    )
                )
            }
        })
    }

    fun logout(context: Context) {
        clearAccount(context)
    }

    /**
     * 释放资源
     */
    fun release() {
        // Drops posted results that have not run yet and the stored callback; a later startLogin
        // sets a new callback.
        callbackHandler.removeCallbacksAndMessages(null)
        loginCallback = null
    }

    /**
     * 清理帐号信息
     */
    fun clearAccount(context: Context) {
        // Clears both persisted and in-memory copies, so getCachedAccount must go to the store
        // again.
        WeiboAccountStore.clear(context)
        savedAccount = null
    }

    companion object {
        const val TAG = "WeiboSDKManager"

        @JvmStatic
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { WeiboSdkManager() }
    }
}
