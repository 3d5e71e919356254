/*
 * Carries out the app's side of login. After a login it binds push, broadcasts refresh and
 * completion events, and sends new users to profile completion and everyone else to the main
 * screen. After a failed login request it opens the login route from the current top activity.
 */
package com.belvazo.novels.utils

import android.app.Activity
import android.content.Intent
import app.bus.EventBus
import com.belvazo.novels.app.AppInitializer
import com.belvazo.novels.app.CHApplication
import com.belvazo.novels.homepage.MainActivity
import com.belvazo.novels.push.PushManager
import com.belvazo.novels.user.CompleteUserInfoActivity
import com.solrino.collect.login.account.ILoginManagerUtil
import com.solrino.collect.login.guide.LoginGuideManager
import com.solrino.collect.login.visitor.LoginGuard
import com.solrino.live.network.entity.data.DataLogin
import app.jump.JumpServiceHub
import loginevent.LoginCompleteEvent
import logging.Logger2
import refresh.RefreshEvent
import app.shared.AppContextHolder

class LoginManagerUtilImpl : ILoginManagerUtil {
    /**
     * 登录完成
     */
    override fun onCompleteLogin(loginResp: DataLogin?, defaultHeadPorst: String?) {
        // Runs even when loginResp is null; the events and navigation below only follow a non-null
        // response.
        PushManager.bindRegistrationId()
        if (loginResp != null) {
            EventBus.post(RefreshEvent(LoginGuard.getInstance().loginState))
            EventBus.post(LoginCompleteEvent())

            // 如果是新注册用户，跳转到完善资料页面，如果是老用户直接跳转到主页面
            if (loginResp.isNewUser() && !loginResp.isLegalForThirdLogin) {
                CompleteUserInfoActivity.navigate(AppContextHolder.instance.context, 1)
            } else {
                // 跳转首页
                goToMainActivity()
            }
        }
    }

    /**
     * 跳转首页
     */
    override fun goToMainActivity() {
        val intent = Intent()
        intent.setClass(AppContextHolder.instance.context, MainActivity::class.java)
        // NEW_TASK allows starting from a non-Activity context, and CLEAR_TASK removes the
        // existing back stack so Back does not return to the login screens.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        AppContextHolder.instance.context.startActivity(intent)
    }

    /**
     * 登录接口请求错误后跳转
     */
    override fun requestErrorToLogin(code: String?) {
        // For this code, nothing is opened while the login guide page is already showing; the case
        // is only logged.
        if ("Android_ServerErrorCode.ERROR_CODE_14" == code) {
            val loginGuideManager = LoginGuideManager.getInstance()
            if (loginGuideManager.isLoginPageShown) {
                Logger2.log(TAG, "show login error code = 14， isUserKickedLaunch = true")
                return
            }
        }
        var mTopActivity: Activity? = null
        val application = AppInitializer.application
        // The top activity is known only when the application is a CHApplication; otherwise, or
        // when that activity is destroyed, nothing is opened.
        if (application is CHApplication) {
            mTopActivity = application.currentActivity
        }
        if (mTopActivity != null && !mTopActivity.isDestroyed) {
            // The app's router opens the login page under this name (jumpToLogin does nothing).
            JumpServiceHub.getInstance().appJumpService.jumpToPermission(mTopActivity, true)
        }
    }

    companion object LoginManagerCompanion {
        private const val TAG = "LoginManagerUtil"
    }

}
