/*
 * Decides when to send a signed-out user to the login guide and holds the guide config for the
 * rest of the app. onActivityResumed skips logged-in users and login or splash pages, then opens
 * either a default guide or one built from a saved LoginGuideParamModel. handleGuide lets other
 * code trigger the guide through a LoginGuide. Every path ends in showLoginGuideDialog, which
 * needs a non-lock-screen top activity, posts LoginGuideShownEvent and asks the jump service to
 * open the guide. Preference access goes through LoginGuideEmptySpHelper.instance.
 */
package com.solrino.collect.login.guide

import android.app.Activity
import com.solrino.base.utils.JsonUtils
import com.solrino.data.config.DataGuideLoginConfig
import com.solrino.data.login.LoginGuideParamModel
import app.bus.EventBus
import events.LoginGuideShownEvent
import loginpage.LoginStateEvent
import app.jump.JumpServiceHub
import logging.Logger2
import app.core.ServiceLocator
import kotlin.jvm.JvmStatic

class LoginGuideManager {

    companion object {
        const val TAG: String = "LoginGuideManager"
        private const val KEY_CONFIG_CACHE: String = "sp_key_login_guide_config_cache"
        const val KEY_PARAM_FROM_BUNDLE: String = "key_param_from_bundle"

        /**
         * These names are matched as substrings of the full class name, so a resume on any of
         * these pages does not open the guide.
         */
        private val LOGIN_PAGE_ACTIVITIES: List<String> = listOf(
            "SplashActivity",
            "LoginDialogActivity",
            "LoginFullScreenActivity",
            "AdvActivity",
            "AdVideoPlayerActivity",
            "HandleSchemaActivity",
            "LoginActivity",
            "LoginEmailActivity",
            "SignUpActivity"
        )

        /**
         * A guide is never opened while one of these is the top activity.
         */
        private val SCREEN_LOCK_ACTIVITIES: List<String> = listOf(
            "RadioScreenLockActivity",
            "AssistActivity",
            "LiveLockScreenActivity"
        )

        @JvmStatic
        fun getInstance(): LoginGuideManager = SingletonHolder.holder
    }

    /**
     * Initializing this object on first access creates the single manager.
     */
    private object SingletonHolder {
        val holder: LoginGuideManager = LoginGuideManager()
    }

    var startupGuideEnabled: Boolean = true
    var resumeGuideEnabled: Boolean = true
    private var config: DataGuideLoginConfig? = null

    var isLoginPageShown: Boolean = false
    var guideShown: Boolean = false
    var dialogShown: Boolean = false

    /**
     * Holds the JSON text of config, so getConfig can rebuild config without reading preferences.
     */
    private var configJson: String? = null

    // Loads the config from the cached JSON on first access.
    fun getConfig(): DataGuideLoginConfig? {
        // While config is unset, the in-memory JSON is tried first and the cache key second. An
        // empty result or a parse failure leaves config null, so the next call tries again.
        if (config == null) {
            val json = configJson?.takeIf { it.isNotEmpty() }
                ?: LoginGuideEmptySpHelper.instance.getString(KEY_CONFIG_CACHE, "")
            configJson = json
            json.takeIf { it.isNotEmpty() }?.let {
                config = runCatching {
                    JsonUtils.fromJson(it, DataGuideLoginConfig::class.java)
                }.getOrNull()
            }
        }
        return config
    }

    fun setConfig(value: DataGuideLoginConfig?) {
        // The cache is rewritten when the new value differs by equals or is null, and a JSON
        // conversion failure stores null. config is replaced in every case.
        if (config != value || value == null) {
            configJson = value?.let { runCatching { JsonUtils.toJson(it) }.getOrNull() }
            LoginGuideEmptySpHelper.instance.putString(KEY_CONFIG_CACHE, configJson)
        }
        config = value
    }

    /**
     * A null activity matches nothing. For example, a.b.LoginActivity matches the LoginActivity
     * entry.
     */
    private fun isInActivityList(activity: Activity?, activityList: List<String>): Boolean =
        activityList.any { activity != null && activity.javaClass.name.contains(it) }

    private fun showDefaultLoginGuide() {
        if (JumpServiceHub.getInstance().appJumpService.isLoginGuideBlocked()) {
            return
        }
        showLoginGuideDialog(LoginGuideParamModel(mType = 5), true)
    }

    private fun showCachedLoginGuide() {
        // The saved model is read and then cleared, and the guide opens with saving turned off.
        val dataParams = LoginGuideEmptySpHelper.instance.getBuriedPoint()
        LoginGuideEmptySpHelper.instance.clearBuriedPoint()
        EventBus.post(LoginStateEvent())
        showLoginGuideDialog(dataParams, false)
    }

    fun handleGuide(loginGuide: LoginGuide?, dataParams: LoginGuideParamModel?, needSaveBuriedPoint: Boolean = true) {
        // A null loginGuide does nothing. A blocked one returns before shouldShow is asked.
        if (loginGuide?.isBlocked() == true) return
        if (loginGuide?.shouldShow() == true) {
            showLoginGuideDialog(dataParams, needSaveBuriedPoint)
        }
    }

    private fun showLoginGuideDialog(dataParams: LoginGuideParamModel?, needSaveBuriedPoint: Boolean) {
        // With no top activity, or a lock-screen activity on top, nothing happens: no event is
        // posted and nothing is logged.
        val topActivity = ServiceLocator.getInstance().commonExpandService.topActivity ?: return
        if (isInActivityList(topActivity, SCREEN_LOCK_ACTIVITIES)) return
        EventBus.post(LoginGuideShownEvent())
        Logger2.info(TAG, "login guide show login dataParams: $dataParams")
        JumpServiceHub.getInstance().appJumpService.jumpToLoginGuide(topActivity, true, needSaveBuriedPoint, dataParams)
    }

    fun shouldShowOnFirstOpen(): Boolean = getConfig()?.firstOpenApp == true

    fun shouldShowOnLoginPage(): Boolean = getConfig()?.loginPage == true

    fun shouldShowOnVisitorExit(): Boolean = getConfig()?.visitorExitBack == true

    fun onActivityResumed(loginGuideShowing: Boolean, activity: Activity?) {
        if (ServiceLocator.getInstance().accountService.isLogin) return
        if (isInActivityList(activity, LOGIN_PAGE_ACTIVITIES)) return
        // The default guide is chosen when the visitor-exit switch is on and no guide is showing.
        // Otherwise the saved show-dialog flag decides.
        if (!loginGuideShowing && shouldShowOnVisitorExit()) {
            showDefaultLoginGuide()
        } else if (LoginGuideEmptySpHelper.instance.isNeedShowLoginDialog()) {
            showCachedLoginGuide()
        }
    }

}
