/*
 * Implements the quick-login service on top of the one-tap login manager. startQuickLogin builds a
 * UI style object for the requested screen, stores it in loginView and passes it to the manager
 * with this object as result listener. When the manager reports back, onLoginResult extracts the
 * token, login type and requesting page and dispatches to login, phone binding or
 * logout-then-login. Each of these calls LoginApi and reports the outcome to loginView. loginView
 * is shared across all these callbacks: it is replaced on each start, and most callbacks return
 * early when it is null. Analytics events record authorization and request outcomes.
 */
package com.solrino.collect.quick

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.solrino.base.network.BaseHeader
import com.solrino.base.network.BaseResponseObserver
import com.solrino.base.network.NetworkException
import com.solrino.base.utils.SpUtils
import com.solrino.collect.login.LoginApi
import com.solrino.collect.login.LoginCallback
import com.solrino.collect.login.QuickLoginTypes
import com.solrino.collect.login.ResultCallback
import com.solrino.collect.login.account.LoginFactory
import com.solrino.collect.login.service.QuickLoginService
import com.solrino.common.analytics.Analytics
import com.solrino.base.network.ResponseNoData
import com.solrino.data.login.LoginGuideParamModel
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.login.onetap.OneTapListener
import com.solrino.login.onetap.OneTapLogin
import com.solrino.login.onetap.OneTapLoginResult
import com.solrino.login.onetap.OneTapLoginStyle
import com.solrino.response.ResponseLogin
import app.core.ServiceLocator
import logging.Logger2
import app.login.LoginResult
import login.LoginResultListener
import app.shared.AppContextHolder
import java.util.HashMap

/***
 * 阿里一键登录
 */
@Route(path = "/collect/quick")
class QuickLoginImpl : QuickLoginService, LoginResultListener {
    //登录设置对话框，UI样式
    private var loginView: OneTapLoginStyle? = null

    //是否保存用户等级
    private var reportLevelEnabled = true

    /**
     * Does nothing; every other method reaches the manager through OneTapLogin.getManager()
     * instead.
     */
    override fun init(context: Context?) {}
    /**
     * Whether quick login is offered is decided by the manager for the given page id.
     */
    override fun isPhoneValid(pageId: String): Boolean {
        return OneTapLogin.getManager().isPageEnabled(pageId)
    }

    override fun setLoginCallback(useCallback: ResultCallback) {
        // Registers on the application context rather than on the activity later passed to
        // startQuickLogin. The boolean result is forwarded unchanged.
        OneTapLogin.getManager().setLoginListener(
            AppContextHolder.getInstance().context,
            true,
            object : OneTapListener {
                override fun onResult(isSuccess: Boolean) {
                    useCallback.onResult(isSuccess)
                }

            })
    }

    override fun setAgreementChecked(isChecked: Boolean) {
        // The agreement checkbox state is reused as the flag that decides whether updateLoginUser
        // stores the user level.
        reportLevelEnabled = isChecked
    }

    override fun onLoginResult(loginResult: LoginResult) {
        //一键登录结果：按token、loginType、requestPage继续处理
        var token: Any? = loginResult.obj ?: return
        if (token is OneTapLoginResult) {
            token = token as OneTapLoginResult?
            val tokenStr = token!!.getToken() ?: "null"
            val loginType = token.getLoginType()
            val requestPage = token.getRequestPage() ?: "null"
            handleLoginType(tokenStr, loginType, requestPage)
        }
    }

    /**
     * 刷新一键登录界面
     */
    override fun onResume() {
        // Refreshes only after startQuickLogin has created a UI.
        if (loginView != null) {
            loginView!!.refresh()
        }
    }

    /**
     * 按UI样式创建一键登录界面，并拉起一键登录
     *
     * @param activity
     * @param pageId       进入一键登录的页面名称
     * @param requestCode  进入一键登录的请求码requestCode,透传使用
     * @param uiType       一键登录界面的UI样式
     * @param loginParams  登录相关参数，随UI样式传入
     */
    override fun startQuickLogin(
        activity: Activity, pageId: String, requestCode: Int,
        uiType: QuickLoginTypes.UiStyle, loginParams: Any?
    ) {
            // Chooses the UI class by identity comparison on the style; a style not listed leaves
            // loginView as the previous start set it. loginParams must be a LoginGuideParamModel
            // or null for the two login styles, and a Boolean or null for the full bind style, or
            // the cast throws.
            if (uiType === QuickLoginTypes.UiStyle.QUICK_LOGIN_DIALOG_UI_STYLE) {
                //登录对话框
                loginView = QuickLoginDialogStyle(activity, loginParams as LoginGuideParamModel?)
            } else if (uiType === QuickLoginTypes.UiStyle.QUICK_LOGIN_FULL_SCREEN_UI_STYLE) {
                //全屏登录界面
                loginView = FullScreenQuickLoginStyle(activity, loginParams as LoginGuideParamModel?)
            } else if (uiType === QuickLoginTypes.UiStyle.QUICK_BIND_PHONE_UI_STYLE) {
                //绑定手机号
                loginView = QuickBindPhoneStyle2(activity)
                if (loginParams != null) {
                    (loginView as QuickBindPhoneStyle2).setRegisterMode(loginParams as Boolean)
                }
            } else if (uiType === QuickLoginTypes.UiStyle.QUICK_BIND_PHONE_DIALOG_UI_STYLE) {
                loginView = QuickBindPhoneStyle(activity)
            } else if (uiType === QuickLoginTypes.UiStyle.AB_QUICK_BIND_PHONE_DIALOG_UI_STYLE) {
                loginView = OtherQuickBindPhoneStyle(activity)
            }

            //拉起一键登录：一键登录回调与登录对话框
            OneTapLogin.getManager().start(
                activity, pageId,
                requestCode, loginView, this
            )
    }

    /**
     * 一键登录初始化结果统计上报
     * eventActions:
     * statistics_quick_login_init
     */
    fun reportQuickLoginInit(isSuccess: Boolean, quickLoginType: Int, msgCode: String) {
        // Unlike the other two reports, msgCode is written even when empty.
        val data: MutableMap<String, String> = HashMap(8)
        data["is_success"] = if (isSuccess) "1" else "0"
        data["quick_login_type"] = quickLoginType.toString()
        data["error_code"] = msgCode
        Analytics.getInstance()
            .event(
                AppContextHolder.getInstance().context,
                "default",
                "statistics_quick_login_init"
            )
            .setValue("3")
            .setModule(TAG)
            .setParams(data)
            .report()
    }

    /**
     * 通过一键登录入口 拉起一键登录界面
     * @param activity
     * @param pageId       进入一键登录的页面名称
     * @param requestCode  进入一键登录的请求码requestCode,透传使用
     * @param uiType       一键登录界面的UI样式
     */
    override fun startLogin(
        activity: Activity, pageId: String, requestCode: Int,
        uiType: QuickLoginTypes.UiStyle
    ) {
        // Passing null is accepted by every branch: the nullable casts let null through, and the
        // bind style skips setRegisterMode.
        startQuickLogin(activity, pageId, requestCode, uiType, null)
    }

    /**
     * 关闭一键登录界面
     */
    override fun closeQuickLogin() {
        OneTapLogin.getManager().close()
    }

    /**
     * 按登录类型处理一键登录结果
     * 1: 快登，2: 绑定手机号，3: 登出当前账号后快登
     * @param requestPage
     */
    private fun handleLoginType(
        token: String, loginType: Int,
        requestPage: String
    ) {
        // Types other than 1, 2 and 3 start no request, but the statistics call below still runs.
        when (loginType) {
            1 -> {
                quickLogin(token, requestPage)
            }
            3 -> logoutAndLoginNewAccount(
                token,
                requestPage
            )
            2 -> bindPhone(token, requestPage)
        }
        // Sent right after dispatch, before any server reply, so it always records success,
        // privacy selected and no interception. The raw token is included in the parameters.
        reportQuickLoginStatistics(true, true, false, "", "", true, token)
    }

    /**
     * 快速绑定手机号码
     * @param requestPage
     */
    private fun bindPhone(token: String, requestPage: String) {
        Logger2.log(TAG, "quick bind phone start")
        // Loading is dismissed before the request, so the UI leaves that state only through
        // onLoginSuccess or onLoginFailed.
        if (loginView != null) {
            loginView!!.dismissLoading()
        }
        // Binding uses the resetPassword endpoint with the manager's current login type and the
        // literal "1".
        LoginApi.get().resetPassword(
            requestPage,
            OneTapLogin.getInfo().getLoginType().toString(), token, "1",
            object : BaseResponseObserver<ResponseNoData>() {
                override fun onErrorResult(e: Throwable) {
                    Logger2.log(TAG, "quick bind phone fail, msg: " + e.message)
                    // Without a UI the error is only logged.
                    if (loginView == null) {
                        return
                    }
                    //登录失败，回调错误信息
                    if (e is NetworkException) {
                        // A NetworkException passes its own code; any other throwable uses the
                        // fixed code "-100000001".
                        loginView?.onLoginFailed(
                            OneTapLogin.getInfo(),
                            e.code.toString(), e.message, token
                        )
                    } else {
                        loginView?.onLoginFailed(
                            OneTapLogin.getInfo(),
                            "-100000001", e.message, token
                        )
                    }
                }

                override fun onSuccess(data: ResponseNoData?) {
                    // A missing UI, body or header is only logged, and the UI gets no callback in
                    // that case.
                    if (loginView == null || data == null || data.baseHeader == null) {
                        Logger2.log(
                            TAG,
                            "quick bind phone fail, response data is error"
                        )
                        return
                    }
                    //绑定成功后请求用户信息
                    when (data.baseHeader!!.code) {
                        // On 200 the UI is told of success with null token and user, then the
                        // current user's profile is fetched to update local data. 1031 means the
                        // phone number is already bound, and any other code is passed on as a
                        // failure with the server message.
                        200 -> {
                            loginView?.onLoginSuccess(null, null)
                            queryUserInfo(
                                ServiceLocator.getInstance().accountService.userId,
                                requestPage
                            )
                        }
                        1031 -> {
                            Logger2.log(
                                TAG,
                                "quick bind phone fail(code:1031), phone number have been bound"
                            )
                            loginView?.onLoginFailed(
                                OneTapLogin.getInfo(),
                                "1031", data.baseHeader!!.msg, token
                            )
                        }
                        else -> {
                            Logger2.log(
                                TAG,
                                "quick bind phone fail, code: " + data.baseHeader!!.code
                            )
                            loginView?.onLoginFailed(
                                OneTapLogin.getInfo(),
                                data.baseHeader!!.code.toString(), data.baseHeader!!.msg, token
                            )
                        }
                    }
                }

                override fun handleCustomError(code: Int, msg: String?): Boolean {
                    // Returns true only for 1031, the code the onSuccess branch above turns into a
                    // failure callback.
                    return code == 1031
                }
            })
    }

    /**
     * 一键登录，成功后回调登录信息并上报结果
     *
     * @param requestPage 进入一键登录的页面名称
     */
    private fun quickLogin(token: String, requestPage: String) {
        Logger2.log(TAG, "quick login start, requestPage = $requestPage")
        if (loginView != null) {
            loginView!!.dismissLoading()
        }
        // Login uses registerAccount with the same argument pattern as binding.
        LoginApi.get().registerAccount(
            requestPage,
            OneTapLogin.getInfo().getLoginType().toString(), token, "1",
            object : LoginCallback() {
                override fun onErrorResult(e: Throwable) {
                    Logger2.log(
                        TAG,
                        "quickLoginCallback failure, errorCode: , message: " + e.message
                    )
                    if (loginView == null) {
                        return
                    }
                    // The code is kept so the request statistics carry the same value the UI
                    // received.
                    val code: String
                    if (e is NetworkException) {
                        code = e.code.toString()
                        loginView?.onLoginFailed(
                            OneTapLogin.getInfo(),
                            code, e.message, token
                        )
                    } else {
                        code = "-100000001"
                        loginView?.onLoginFailed(
                            OneTapLogin.getInfo(),
                            "-100000001", e.message, token
                        )
                    }
                    // Every request report from this flow uses login type 3.
                    reportLoginStatistics(
                        3, false, e.message,
                        code
                    )
                }

                override fun onSuccess(response: ResponseLogin?) {
                    if (loginView == null) {
                        return
                    }
                    if (response != null) {
                        // Success needs both the x-auth-token response header and user data.
                        // Otherwise the header's code and message count as the failure; with no
                        // header, neither the UI nor the statistics hear anything.
                        val authToken =
                            headers?.get("x-auth-token")
                        val userInfoBean = response.data
                        if (authToken != null && userInfoBean != null) {
                            loginView?.onLoginSuccess(authToken, userInfoBean)
                            reportLoginStatistics(3, true, "", "200")
                        } else {
                            val baseHeader: BaseHeader? = response.baseHeader
                            if (baseHeader != null) {
                                loginView?.onLoginFailed(
                                    OneTapLogin.getInfo(),
                                    baseHeader.code.toString(), baseHeader.msg, token
                                )
                                reportLoginStatistics(
                                    3, false, baseHeader.msg,
                                    baseHeader.code.toString()
                                )
                            }
                        }
                    }
                }
            })
    }

    /**
     * 账号A登出成功/失败，直接登录账号B
     * @param requestPage
     */
    private fun logoutAndLoginNewAccount(token: String, requestPage: String) {
        if (loginView != null) {
            loginView!!.dismissLoading()
        }
        // Without a logged-in account nothing happens: no logout, no login with the token, and no
        // callback to the UI, which has already left its loading state.
        if (!LoginFactory.getInstance().loginUtil.isLogin()) {
            Logger2.log(TAG, "logoutCurrentAccountAndLoginNewAccount() user not login, return")
            return
        }
        Logger2.log(
            TAG,
            "logoutCurrentAccountAndLoginNewAccount() request user logout"
        )
        LoginApi.get().logout(
            requestPage,
            object : BaseResponseObserver<ResponseNoData>() {
                // A failed logout still goes on. Both branches reset local state and log in with
                // the new token, differing only in the logged message.
                override fun onErrorResult(e: Throwable) {
                    //登出失败也继续登录新账号
                    val errorMsg: String? = e.message
                    val msg = "failure: $errorMsg"
                    clearAppDataAndQuickLogin(token, requestPage, msg)
                }

                override fun onSuccess(data: ResponseNoData?) {
                    //登出成功，登录新账号
                    clearAppDataAndQuickLogin(token, requestPage, "success")
                }
            })
    }

    private fun queryUserInfo(userId: Long, requestPage: String) {
        LoginApi.get().getUserLoginInfo(
            userId, requestPage,
            object : LoginCallback() {
                override fun onSuccess(info: ResponseLogin?) {
                    // Only a successful response with user data and an existing UI updates local
                    // data. Failures are only logged, and the UI, already told of success, is not
                    // notified.
                    if (info != null && info.isSuccess) {
                        val userBean = info.data
                        if (userBean == null || loginView == null) {
                            Logger2.log(
                                TAG,
                                "queryUserInfo fail, userBean or UI is null"
                            )
                            return
                        }
                        //保存用户信息
                        updateLoginUser(userBean)
                    }
                }

                override fun onErrorResult(e: Throwable) {
                    Logger2.log(TAG, "queryUserInfo fail, msg: " + e.message)
                }
            })
    }


    /**
     * 登录成功后更新用户数据
     *
     * @param dataLogin
     */
    private fun updateLoginUser(dataLogin: DataLogin?) {
        if (dataLogin != null) {
            // User info is always updated. The level is then stored under "user_level" plus the
            // account service's user id, read after the update, so user id 12345 gives the key
            // "user_level12345". It is written only while the flag from setAgreementChecked is
            // true.
            LoginFactory.getInstance().loginUtil.updateUserInfo(dataLogin)
            //是否保存用户等级
            if (reportLevelEnabled) {
                SpUtils.put(
                    AppContextHolder.getInstance().context,
                    "user_level" + ServiceLocator.getInstance().accountService.userId,
                    dataLogin.level
                )
            }
        }
    }

    companion object {
        /**
         * Used both as the log tag and as the analytics module name.
         */
        private const val TAG = "AliQuickLoginImpl"
    }

    /**
     * 快速登陆相关统计上报
     * eventActions:
     * statistics_quick_login
     * is_success, is_intercept, select_privacy, message, error_code, isSuccessAuth, token, quick_login_type
     *
     * @param isInterrupt 拦截 0: 拦截， 1:未拦截
     * @param message 点击授权登录message
     * @param reason 登陆失败原因
     */
    private fun reportQuickLoginStatistics(
        isSuccess: Boolean, selectPrivacy: Boolean,
        isInterrupt: Boolean, message: String,
        reason: String,
        isSuccessAuth: Boolean, token: String?
    ) {
        // The intercept flag is inverted: isInterrupt true writes "0" and false writes "1",
        // matching the note that 0 means intercepted. An empty message, reason or token is left
        // out.
        val data: MutableMap<String, String> = HashMap(8)
        data["is_success"] = if (isSuccess) "1" else "0"
        data["is_intercept"] = if (isInterrupt) "0" else "1"
        data["select_privacy"] = if (selectPrivacy) "1" else "0"
        if (message.isNotEmpty()) data["message"] = message
        if (reason.isNotEmpty()) data["error_code"] = reason
        data["isSuccessAuth"] = if (isSuccessAuth) "1" else "0"
        if (token != null && token.isNotEmpty()) data["token"] = token

        // The login type is read from the manager's current info, not taken from the result that
        // triggered the report.
        data["quick_login_type"] = OneTapLogin.getInfo().getLoginType().toString()
        Analytics.getInstance()
            .event(
                AppContextHolder.getInstance().context,
                "login",
                "statistics_quick_login"
            )
            .setValue("1")
            .setModule(TAG)
            .setParams(data)
            .report()
    }

    /**
     * 请求登录
     *
     * 快速登陆相关统计上报
     * eventActions:
     * statistics_request_login
     *
     * @param type    登录类型
     * @param message 请求实际失败原因  getMessage
     * @param reason  登陆失败原因  getCode
     */
    private fun reportLoginStatistics(
        type: Int, isSuccess: Boolean, message: String?,
        reason: String
    ) {
        // A failed call with code 401 and message "timeout" gives login_type=3, is_success=0,
        // message=timeout, error_code=401. No module is set here, unlike the other two reports.
        val data: MutableMap<String, String> = HashMap(8)
        data["login_type"] = type.toString()
        data["is_success"] = if (isSuccess) "1" else "0"
        if (message != null && message.length != 0) data["message"] = message
        if (reason.isNotEmpty()) data["error_code"] = reason
        Analytics.getInstance()
            .event(
                AppContextHolder.getInstance().context,
                "login",
                "statistics_request_login"
            )
            .setValue("1")
            .setParams(data)
            .report()
    }

    /**
     * 清空app数据，重新走快速登陆流程
     *
     * @param msg   退出登录结果
     */
    private fun clearAppDataAndQuickLogin(
        token: String, requestPage: String,
        msg: String?
    ) {
        Logger2.log(
            TAG,
            "clearAppDataAndQuickLogin() logout A login B logic, logout request msg: $msg"
        )
        //重置app登录状态
        LoginFactory.getInstance().logoutUtil.restAppStatus()
        // Local app state is reset first, then the same token runs through the ordinary quickLogin
        // flow, which reports to loginView and to the statistics.
        quickLogin(token, requestPage)
    }
}
