/*
 * Sets up the login, share, payment and permission SDKs at startup, and keeps an encrypted one-tap
 * auth secret in shared preferences. init runs the setup steps in a fixed sequence. The
 * third-party step reads the stored secret through getDecryptedSecret, so a value saved earlier
 * with setOneTapAuthSecret is used. reportOneTapSecret passes a secret to SdkConfigBuilder only
 * when it differs from the current decrypted one. Callers reach one shared instance through
 * getInstance.
 */
package com.belvazo.novels.app

import android.content.Context
import com.belvazo.novels.R
import com.belvazo.novels.utils.LoginManagerUtilImpl
import com.belvazo.novels.utils.LogoutUtilImpl
import com.solrino.base.network.HttpClientManager
import com.solrino.base.utils.ResourceUtils2
import com.solrino.base.utils.SpUtils
import com.solrino.basemodule.utils.decryptContent
import com.solrino.collect.login.account.LoginFactory
import com.solrino.pay.PayConfig
import com.solrino.permission.PermissionManager
import com.solrino.permission.config.PermissionTipsConfig
import com.solrino.share.ShareConfig
import kotlin.jvm.JvmStatic
import logging.Logger2
import app.login.LoginLogger
import app.login.LoginManager
import app.network.config.SchemaConfig
import app.sdk.SdkConfigBuilder

class AppSdkConfig {

    /**
     * A null argument is ignored, so any earlier stored value stays in place.
     */
    fun setOneTapAuthSecret(encryptedSecret: String?) {
        if (encryptedSecret != null) {
            SpUtils.put(AppInitializer.getContext(), "one_tap_auth_secret", encryptedSecret)
        }
    }

    fun reportOneTapSecret(encryptedSecret: String?) {
        var secret = encryptedSecret
        if (secret == null) {
            return
        }
        val decryptedSecret = getDecryptedSecret()
        // Example: if the stored secret decrypts to "abc" and "abc" is passed in, secret becomes
        // null and the builder is not touched.
        if (secret == decryptedSecret) {
            secret = null
        }
        if (secret != null) {
            SdkConfigBuilder.setAppSecret(secret)
        }
    }

    // Decrypts the stored one-tap auth secret; falls back to the built-in ciphertext when decryption yields nothing.
    private fun getDecryptedSecret(): String {
        val application: Context? = AppInitializer.getContext()
        // The default given to SpUtils.get means that, before anything is stored, the built-in
        // ciphertext is what gets decrypted.
        val storedValue = SpUtils.get(application, "one_tap_auth_secret", DEFAULT_SECRET_CIPHERTEXT) as String
        val decrypted = decryptContent(SchemaConfig.getConfig().secretKey, storedValue)
        if (decrypted == null || decrypted.length == 0) {
            return DEFAULT_SECRET_CIPHERTEXT
        }
        return decrypted
    }

    /**
     * The secret read in initThirdPartySdks reflects whatever setOneTapAuthSecret stored before
     * this call.
     */
    fun init() {
        initThirdPartySdks()
        initWechatPay()
        initReserved()
        initPermissions()
    }

    private fun initReserved() {
    }

    private fun initPermissions() {
        val permissionManager = PermissionManager.getInstance()
        val config = PermissionTipsConfig().setDefaultTips()
        config.setPermissionSdPermission(ResourceUtils2.getString(R.string.permission_sdcard))
        // An empty string is set as the notification permission tip, replacing whatever
        // setDefaultTips put there.
        config.setPermissionPostNotifications("")
        permissionManager.setPermissionTipsConfig(config)
    }

    private fun initWechatPay() {
        PayConfig.withAppId("YOUR_WECHAT_PAY_APP_ID")
    }

    private fun initThirdPartySdks() {
        // getDecryptedSecret is evaluated here, once, so a secret stored after init reaches the
        // builder only through reportOneTapSecret.
        SdkConfigBuilder.setAppId("YOUR_APP_ID")
            .setPartnerAppId("YOUR_PARTNER_APP_ID")
            .setAppKey("YOUR_APP_KEY")
            .setServerUrl("https://app.example/")
            .setScope("email,direct_messages_read,direct_messages_write," +
                "friendships_groups_read,friendships_groups_write,statuses_to_me_read," +
                "follow_app_official_microblog," + "invitation_write")
            .setAppSecret(getDecryptedSecret())
        LoginManager.getInstance()
            .setLogger(LoginSdkLogger())
            .setHttpClient(HttpClientManager.getOkHttpClient())
        // Registers the app's own logout and login-manager helpers with the shared login factory.
        LoginFactory.getInstance().setLogoutUtil(LogoutUtilImpl())
        LoginFactory.getInstance().setLoginManagerUtil(LoginManagerUtilImpl())
        ShareConfig.obtain()
            .setDefaultShareIcon(R.drawable.app_logo)
            .setLogger(ShareLogger())
            .setShareAppName(R.string.app_name)
    }

    fun release() {
    }

    class LoginSdkLogger : LoginLogger {
        override fun log(msg: String?) {
            Logger2.log("Login_SDK", msg)
        }
    }

    /**
     * This class reuses the LoginLogger interface but tags its messages "ShareSdk", which keeps
     * share output separate from login output in the logs.
     */
    class ShareLogger : LoginLogger {
        override fun log(msg: String?) {
            Logger2.log("ShareSdk", msg)
        }
    }

    companion object {
        private const val DEFAULT_SECRET_CIPHERTEXT = "8ALloRVe+Cvgg/Nl3fOaE4AxVx7cvdPD08nia7nv8y9R6Vkr+BPgksqLmSli0nubhZmytZXlRA7Jfuj1PP2Bjwh2f4MHseIEO4VYpyI3ChSrOvAol9bMxJ9FcrOLwg5vgPGYbgs6npOyEtpp60EG3AnitecfJONnbnpOLGVue4B2jiYiLOOkC47E66+tPsu5GvJlCq3+mf6of4w+Kj8khmYUGCHEz4vj8DrslMVnXmtoj6fk3vyh4e1qNapRIgaLGaITiFxLyvnVNGiSe16OVf7QIX7c76f6qFT+KKF2S72CAAbAfpgPdP=="

        /**
         * Created as soon as the companion is initialized, but the constructor sets nothing up, so
         * init must still be called explicitly.
         */
        private val instance: AppSdkConfig = AppSdkConfig()

        @JvmStatic
        fun getInstance(): AppSdkConfig = instance
    }
}
