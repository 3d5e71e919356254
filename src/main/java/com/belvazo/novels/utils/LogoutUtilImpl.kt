/*
 * Logs the user out in three steps: an optional server logout call, then clearLoginState, then
 * navigation chosen by a LOGOUT_TARGET_CODES value. clearLoginState wipes the account, auth token,
 * push alias, timer task, teenager mode, and the chat, QQ and customer-service sessions.
 * isLogoutFlag is set before the server call and cleared at the end of clearLoginState. While it
 * is set, logout ignores a second request and cancelPrivacyLogout goes straight to clearing.
 * resetLogoutStatus clears the flag by hand.
 */
package com.belvazo.novels.utils

import android.content.Intent
import com.belvazo.novels.app.AppInitializer
import com.belvazo.novels.easeui.CustomerServiceManager
import com.belvazo.novels.homepage.MainActivity
import com.belvazo.novels.lanuch.SplashActivity
import com.belvazo.novels.push.PushManager
import com.solrino.base.network.BaseResponseObserver
import com.solrino.base.network.HttpClientManager
import com.solrino.collect.login.LoginApi
import com.solrino.collect.login.account.ILogoutUtil
import com.solrino.collect.login.account.LoginFactory
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.collect.youth.utils.TeenagerModeUtils
import com.solrino.base.network.ResponseNoData
import com.solrino.im.manager.ChatManager
import com.solrino.login.qq.QQSDKManager
import app.shared.AppContextHolder

class LogoutUtilImpl : ILogoutUtil {
    /**
     * True from the start of a server logout until clearLoginState finishes.
     */
    private var isLogoutFlag: Boolean = false

    /**
     * 清空用户登录信息
     */
    private fun clearLoginState() {
        LoginInfoManager.getInstance().clearAccount()
        HttpClientManager.clearAuthToken()
        PushManager.deleteAlias()
        AppInitializer.getInstance().cancelTimeTask(false)
        TeenagerModeUtils.clear()
        ChatManager.getInstance().logout(null, true)
        QQSDKManager.instance.logout(AppContextHolder.instance.context)
        CustomerServiceManager.getInstance().logout()
        // Reset last, after every session is cleared, so a new logout can start.
        isLogoutFlag = false
    }

    /**
     * Always clears first. Any value other than mainTarget or splashTarget, such as defaultTarget
     * (-1), clears without starting an activity. Both targets clear the task, so no screen from
     * the logged-out session stays on the back stack.
     */
    private fun navigateAfterLogout(splashTarget: Int) {
        clearLoginState()
        if (splashTarget == LOGOUT_TARGET_CODES.mainTarget) {
            val intent = Intent()
            intent.setClass(AppContextHolder.instance.context, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            AppContextHolder.instance.context.startActivity(intent)
        } else if (splashTarget == LOGOUT_TARGET_CODES.splashTarget) {
            val intent = Intent()
            intent.setClass(AppContextHolder.instance.context, SplashActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            AppContextHolder.instance.context.startActivity(intent)
        }
    }

    private fun setUserKicked(errorCode: String?) {
        // Only this exact code string marks the user as kicked; any other value, including null,
        // sets the flag to false.
        var isUserKicked = "Android_ServerErrorCode.ERROR_CODE_10" == errorCode
        LoginInfoManager.getInstance().isUserKicked = isUserKicked
    }

    /**
     * 注销用户登录
     */
    override fun cancelPrivacyLogout(requestPage: String?, splashTarget: Int) {
        // When a logout is already running or no one is logged in, the server call is skipped and
        // the user is cleared and navigated at once.
        if (isLogoutFlag || !LoginInfoManager.getInstance().isLogin) {
            navigateAfterLogout(splashTarget)
            return
        } else {
            isLogoutFlag = true
            // Success and error lead to the same clearing and navigation, so a failed request
            // still logs the user out locally.
            LoginApi.instance.logout( requestPage, object : BaseResponseObserver<ResponseNoData>() {
                override fun onErrorResult(e: Throwable) {
                    navigateAfterLogout(splashTarget)
                }

                override fun onSuccess(data: ResponseNoData?) {
                    navigateAfterLogout(splashTarget)
                }
            })
        }
    }
    override fun logout(requestPage: String) {
        // Defaults to returning to MainActivity after logout.
        logout(requestPage, LOGOUT_TARGET_CODES.mainTarget)
    }
    override fun restAppStatus() {
        // Clears login state without starting any activity.
        navigateAfterLogout(LOGOUT_TARGET_CODES.defaultTarget)
    }

    /**
     * @param splashTarget 注销后的跳转目标，取值见 LOGOUT_TARGET_CODES
     * 注销用户登录
     */
    override fun logout(requestPage: String?, splashTarget: Int) {
        // Unlike cancelPrivacyLogout, this returns without clearing anything when a logout is
        // running or the login util reports no login.
        if (isLogoutFlag || !LoginFactory.getInstance().loginUtil.isLogin) {
            return
        } else {
            isLogoutFlag = true
            LoginApi.instance.logout(requestPage, object : BaseResponseObserver<ResponseNoData>() {
                override fun onErrorResult(e: Throwable) {
                    setUserKicked(requestPage);
                    navigateAfterLogout(splashTarget)
                }

                override fun onSuccess(data: ResponseNoData?) {
                    setUserKicked(requestPage);
                    navigateAfterLogout(splashTarget)
                }
            })
        }
    }

    override fun clearWBAccount() {

    }

    override fun goToMainActivity() {
    }

    override fun setPasswordLogin(isPasswordLogin: Boolean) {
    }

    override fun goLogout() {
    }

    override fun resetLogoutStatus() {
        isLogoutFlag = false
    }

    /**
     * 注销流程相关
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class LOGOUT_TARGET_CODES {
        /**
         * Target values that navigateAfterLogout compares against; the annotation is kept only in
         * source.
         */
        companion object {
            var defaultTarget = -1 // 只清除登录信息，不跳转
            var mainTarget = 0 // 注销，回到MainActivity
            var splashTarget = 1 // 注销，回到SplashActivity
        }
    }


}
