/*
 * Drives the teen restriction screen: it checks a four-digit password on the server, starts a
 * manual appeal or a CTID identity check through services looked up by router path, and reports
 * analytics. Each action shows loading on the attached view and makes one asynchronous call. Each
 * callback first checks isViewModelNotEmpty, so a detached view is not touched. Results go back
 * through view methods such as onAuthSucceeded, clearPassword, showError and
 * onNationalAuthSucceeded. trackEvent maps the scene type and hands off to sendAnalytics, which
 * sets a fixed page id.
 */
package com.solrino.collect.youth

import android.app.Activity
import android.text.TextUtils
import analytics.AnalyticsHelper
import app.core.ServiceLocator
import app.router.UxRouter
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle
import com.solrino.base.network.BaseResponseObserver
import com.solrino.base.utils.encrypt.CryptoUtils
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.common.analytics.Analytics
import com.solrino.base.network.ResponseNoData
import com.solrino.data.config.DataCtidSetupConfigBean
import com.solrino.sharedbox.route.audit.AuditCallback
import com.solrino.sharedbox.route.audit.CtidCallback
import com.solrino.sharedbox.route.audit.IAuditService
import com.solrino.sharedbox.route.audit.ICtidService
import log.Logger2
import res.R
import aldatec.AldaTecManager

/**
 * 青少年防沉迷限制页面Presenter
 */
class TeenagerRestrictionPresenter : BaseMvpLifecycle<YouthVerifyPasswordView>() {
    /**
     * Log tag used by the CTID flow messages.
     */
    private val tag = "TeenagerRestrictionPresenter"

    /**
     * Exact length verifyPassword requires; input of any other length is dropped before any
     * encryption or network work.
     */
    private val PASSWORD_LENGTH = 4 // 密码长度

    /**
     * 提交密码验证
     * @param password 4位密码
     */
    fun verifyPassword(password: String) {
        // Rejects empty input and any length other than four without showing loading or calling
        // back, so the view gets no feedback for, say, a three-digit entry.
        if(TextUtils.isEmpty(password) || password.length!= PASSWORD_LENGTH){
            return
        }
        // The password is encrypted before it is sent; see encryptPassword for what it returns
        // when encryption throws.
        val encryptPassword = encryptPassword(password)
        viewModel?.showDefaultLoading()
        AldaTecManager.getInstance().verifyPassword(
            viewModel.trackingPageName,
            encryptPassword,
            object : BaseResponseObserver<ResponseNoData>() {
                override fun handleCustomError(code: Int, msg: String?): Boolean {
                    // Returns true only for codes 1492 and 1494; every other code returns false to
                    // the base observer.
                    return code == 1492 || code == 1494
                }

                override fun onErrorResult(throwable: Throwable) {
                    // A network failure only hides the loading indicator; the password field and
                    // error text stay as they were.
                    if (!isViewModelNotEmpty) {
                        return
                    }
                    viewModel?.dismissLoading()
                }

                override fun onSuccess(data: ResponseNoData?) {
                    if (!isViewModelNotEmpty) {
                        return
                    }
                    viewModel?.dismissLoading()
                    // A null response, or one whose isSuccess is not true, falls through to the
                    // error branch below.
                    if (data?.isSuccess()==true) {
                        ToastUtils.showResToast(R.string.teenager_verify_success)
                        viewModel?.onAuthSucceeded()
                        return
                    }
                    // 处理错误信息
                    val baseHeader = data?.baseHeader
                    // Only a non-null baseHeader produces feedback: the entry is cleared and its
                    // msg is shown. With a null header the loading is hidden and nothing else
                    // happens.
                    baseHeader?.let {
                        viewModel?.dismissLoading()
                        viewModel?.clearPassword()
                        viewModel?.showError(it.msg)
                    }
                }
            }
        )
    }

    /**
     * 加密密码
     */
    private fun encryptPassword(password: String): String {
        // The key comes from the account service. Any exception is reported through the common
        // service, and the method then returns an empty string instead of throwing.
        try {
            return CryptoUtils.encrypt(password, ServiceLocator.getInstance().getAccountService().getEncryptKey())
        } catch (e: Exception) {
            ServiceLocator.getInstance().getCommonService().reportLiveError(e)
        }
        return ""
    }

    /**
     * 发起人工申诉
     */
    fun startAudit() {
        // Loading is shown before the provider lookup, so only one of the callbacks below
        // dismisses it.
        viewModel?.showDefaultLoading()
        // The audit service is looked up by router path and cast to a nullable type; a null result
        // skips submitAudit entirely.
        val iAuditService =
            UxRouter.getInstance().getProviderByPath("/collect/audit") as IAuditService?
        iAuditService?.submitAudit(
            2, attachedContext,
            viewModel.trackingPageName, 2, object : AuditCallback {
                // On success the view gets onAuthSucceeded, the same signal a correct password
                // sends.
                override fun onSuccess(code: String?, certifyId: String?, msg: String?) {
                    if (isViewModelNotEmpty) {
                        viewModel?.dismissLoading()
                        viewModel?.onAuthSucceeded()
                    }
                }

                override fun onFailure(
                    code: String?,
                    msg: String?,
                    showToast: Boolean
                ) {
                    if (isViewModelNotEmpty) {
                        viewModel?.dismissLoading()
                        // A failure also closes the dialog; a toast appears only when the service
                        // sets showToast.
                        viewModel?.dismissDialog()
                        if (showToast) {
                            ToastUtils.showTextToast(msg)
                        }
                    }
                }
            }
        )
    }

    /**
     * @param isAuthentication 是否认证按钮
     */
    fun reportSceneClick(isAuthentication: Boolean, sceneType: Int) {
        // The scene number is sent as its decimal string, so sceneType 3 gives scene = "3".
        val hashMap: MutableMap<String, String> = HashMap(2)
        hashMap["scene"] = sceneType.toString()
        // The event name depends on the button: true sends the authentication click, false sends
        // the password-dialog show key.
        AnalyticsHelper.reportEvent(
            attachedContext, if (isAuthentication) "click_teen_authentication"
            else "verify_teen_password_show", hashMap
        )
    }


    /**
     * 跳转到CTID认证页面
     */
    fun startCtidAuthentication(activity: Activity?, data: DataCtidSetupConfigBean?) {
        // Looked up by router path. When it is null, the miss is logged and the ?. call below
        // skips setupCtid, so no callback ever reaches the view.
        val iCtidService =
            UxRouter.getInstance().getProviderByPath("/sharedbox/ctidsetup")
                    as ICtidService?
        if (iCtidService == null) {
            Logger2.info(
                tag, "initiateAuthenticationCtid sdk is null"
            )
        }
        iCtidService?.setupCtid(
            activity, viewModel.trackingPageName, 2, data,
            object : CtidCallback {
                override fun onSucceeded(code: String?, msg: String?) {
                    if (!isViewModelNotEmpty) {
                        return
                    }
                    // The service message is passed on to the view unchanged.
                    viewModel.onNationalAuthSucceeded(msg)
                }

                override fun onFailed(
                    code: String?,
                    msg: String?,
                    showToast: Boolean
                ) {
                    if (!isViewModelNotEmpty) {
                        return
                    }
                    // Only the failure code is logged; msg reaches the user only as a toast, when
                    // showToast is set.
                    Logger2.info(
                        tag, "initiateAuthenticationCtid onAuditFail code$code"
                    )
                    if (showToast) {
                        viewModel.showToast(msg)
                    }
                }
            }
        )
    }

    fun trackEvent(eventKey: String, actType: String, sceneType: Int) {
        val hashMap = HashMap<String, String>(2)
        // Only 2 maps to SCENE_TYPE_2; every other value, such as 0 or 1, becomes SCENE_TYPE_1.
        hashMap[YouthPrefsConstants.KEY_SCENE_TYPE] =
            if (sceneType == 2) YouthPrefsConstants.SCENE_TYPE_2 else YouthPrefsConstants.SCENE_TYPE_1
        sendAnalytics(eventKey, actType, hashMap)
    }

    fun sendAnalytics(eventKey: String, actType: String, params: HashMap<String, String>) {
        // Builds one event with the fixed "default" argument, the given act type and params, and
        // INDEX_RECOMMEND as page id, then reports it.
        Analytics.getInstance()
            .newEvent(attachedContext, "default", eventKey)
            .setActType(actType)
            .setParams(params)
            .setPageId(TeenPageConstants.INDEX_RECOMMEND)
            .report()
    }


}
