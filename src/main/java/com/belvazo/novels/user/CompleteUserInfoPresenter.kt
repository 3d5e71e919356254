/*
 * Backs the profile-completion screen with two server calls, each of which shows the view's
 * default loading first and then finishes in an observer callback. Each callback first returns if
 * the view reports a destroyed state, so no UI work happens on a torn-down screen. After that,
 * loading is dismissed and, on success, the returned user data is handed to the login util from
 * LoginFactory. Saving also posts UserInfoEvent and ends with onLoginRequired, while skipping ends
 * with onLogoutSuccess. Errors in either path are only logged.
 */
package com.belvazo.novels.user

import app.api.CommentApi
import app.bus.EventBus
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle
import com.solrino.base.network.BaseResponseObserver
import com.solrino.collect.login.LoginApi
import com.solrino.collect.login.account.LoginFactory
import com.solrino.data.user.UpdateUserInfoData
import com.solrino.response.ResponseLogin
import com.solrino.response.ResponseUser
import app.event.UserInfoEvent
import log.Logger2

class CompleteUserInfoPresenter : BaseMvpLifecycle<UserCenterView?>() {
    /**
     * On success, stored user info is updated, UserInfoEvent is posted, loading is dismissed
     * and onLoginRequired is called. Errors only dismiss loading and log.
     */
    fun saveUserInfo(userName: String?, avatar: String?) {
        // Loading is shown only when a view is attached; the request below is still sent without
        // one.
        val view = this.getViewModel()
        if (view != null) {
            view.showDefaultLoading()
        }
        // The request body carries just the avatar URL and nickname, passed through as given,
        // including null.
        val data = UpdateUserInfoData()
        data.headPortraitUrl = avatar
        data.nickname = userName
        CommentApi.getInstance().updateUserInfo(
            this.getViewModel()?.getTrackingPageName(), data,
            object : BaseResponseObserver<ResponseUser?>() {
                override fun onErrorResult(e: Throwable) {
                    // With no view attached, the comparison with true is false, so the method goes
                    // on and the later safe calls on the view simply do nothing.
                    if (this@CompleteUserInfoPresenter.getViewModel()?.isDestroyedState == true) {
                        return
                    }
                    this@CompleteUserInfoPresenter.getViewModel()?.dismissLoading()
                    Logger2.error(
                        "CompleteUserInfoPresenter",
                        "editUserInfo error msg = " + e.message
                    )
                }

                override fun onSuccess(userInfo: ResponseUser?) {
                    if (this@CompleteUserInfoPresenter.getViewModel()?.isDestroyedState == true) {
                        return
                    }
                    // A null body or a false success flag counts as a soft failure: loading is
                    // dismissed, but nothing is stored and no event is posted.
                    if (userInfo == null || !userInfo.isSuccess) {
                        this@CompleteUserInfoPresenter.getViewModel()?.dismissLoading()
                        return
                    }
                    // The stored user is updated before UserInfoEvent is posted; keep this order
                    // if subscribers re-read stored login data when the event arrives.
                    LoginFactory.getInstance().getLoginUtil().updateUserInfo(userInfo.data)
                    EventBus.post(UserInfoEvent())
                    this@CompleteUserInfoPresenter.getViewModel()?.dismissLoading()
                    this@CompleteUserInfoPresenter.getViewModel()?.onLoginRequired()
                }
            })
    }

    fun skipEditUserInfo() {
        val view = this.getViewModel()
        if (view != null) {
            view.showDefaultLoading()
        }

        LoginApi.instance.getLoginInfo(
            this.getViewModel()?.getTrackingPageName(),
            object : BaseResponseObserver<ResponseLogin>() {
                override fun onErrorResult(e: Throwable) {
                    if (this@CompleteUserInfoPresenter.getViewModel()?.isDestroyedState == true) {
                        return
                    }
                    this@CompleteUserInfoPresenter.getViewModel()?.dismissLoading()
                    Logger2.error(
                        "CompleteUserInfoPresenter",
                        "skip edit user info  error msg = " + e.message
                    )
                }

                // Unlike the save path, no success flag is checked here, so loginInfo?.data is
                // passed on even when it is null.
                override fun onSuccess(loginInfo: ResponseLogin?) {
                    if (this@CompleteUserInfoPresenter.getViewModel()?.isDestroyedState == true) {
                        return
                    }
                    this@CompleteUserInfoPresenter.getViewModel()?.dismissLoading()
                    val loginUtil = LoginFactory.getInstance().getLoginUtil()
                    // The login util is null-checked before use; onLogoutSuccess is called whether
                    // or not it existed.
                    if (loginUtil != null) {
                        loginUtil.updateUserInfo(loginInfo?.data)
                    }
                    this@CompleteUserInfoPresenter.getViewModel()?.onLogoutSuccess()
                }
            })
    }

    companion object {
        const val TAG = "CompleteUserInfoPresenter"
    }
}
