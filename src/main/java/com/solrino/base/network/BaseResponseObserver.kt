/*
 * Turns each network callback into exactly one of two results, onSuccess or onErrorResult, which
 * subclasses implement. onResponse first stores the headers, code and message in the protected
 * fields. A null body then becomes an error. A BaseResponse with a header is dispatched on the
 * header's code, and some codes also notify the login, lock or room callbacks held by
 * NetConfigHolder. Any other body succeeds. Transport failures arrive through onError and become
 * silent errors with code 300.
 */
package com.solrino.base.network

import android.text.TextUtils
import com.solrino.base.utils.toast.ToastUtils
import logging.Logger2

/**
 * 基础返回处理
 * */
abstract class BaseResponseObserver<R> : HomeBgAdapter<R>() {

    /**
     * 回调headers
     */
    @JvmField
    protected var headers: UxinHeaders? = null

    /**
     * 回调code
     */
    @JvmField
    protected var code = 0

    /**
     * 回调msg
     */
    @JvmField
    protected var httpMessage: String? = null

    /**
     * The fields are set before any callback, so onSuccess and onErrorResult overrides can read
     * this response's headers, code and message.
     */
    override fun onResponse(response: R?, headers: UxinHeaders, code: Int, httpMessage: String, extra: String?) {

        this.headers = headers
        this.code = code
        this.httpMessage = httpMessage
        if (response == null) {
            Logger2.error("response == null")
            // The message takes the form "[code]message"; for example, 500 with "Server Error"
            // gives "[500]Server Error".
            val networkException = NetworkException("[$code]$httpMessage")
            networkException.code = code
            // toastAlert is null here, so the default toast appears whenever shouldShowToast
            // returns true.
            handleErrorWithToast(networkException, shouldShowToast(), null)
        } else {
            if (response is BaseResponse<*>) {
                response.baseHeader?.let {
                    val httpMsgType = it.code
                    val toastAlert = it.toastAlert
                    when (httpMsgType) {
                        10 -> {
                            // 清除token并退出登录
                            HttpClientManager.clearAuthToken()
                            NetConfigHolder.netConfig.loginCallback?.logout("Android_ServerErrorCode.ERROR_CODE_10")
                        }

                        // Unlike 10, this calls onAuthError instead of logout and also passes an
                        // error with code 14 to onErrorResult.
                        14 -> {
                            // 清除token并通知登录回调
                            HttpClientManager.clearAuthToken()
                            NetConfigHolder.netConfig.loginCallback?.onAuthError("Android_ServerErrorCode.ERROR_CODE_14")
                            val be = NetworkException()
                            be.code = 14
                            onErrorResult(be)
                        }

                        200 -> { //成功
                            onSuccess(response)
                        }

                        61 -> {
                            // 锁定本地回调
                            NetConfigHolder.netConfig.lockLocal?.onLockLocal(it.msg)
                            onErrorResult(NetworkException())
                        }

                        1125, 300003 -> {
                            // 1125 时退出房间
                            if (httpMsgType == 1125) {
                                NetConfigHolder.netConfig.quitRoom?.onQuitRoom(it.msg, extra)
                            }
                            onErrorResult(NetworkException())
                        }

                        // These codes take the success path even though they are not 200.
                        1013, 1025 -> {
                            onSuccess(response)
                        }

                        5504 -> {
                            onSuccess(response)
                        }

                        else -> {
                            // If handleCustomError returns true, this code is treated as success.
                            // Otherwise the error toast appears only when isAlert is set and
                            // toastAlert is empty, because a non-empty toastAlert is shown below
                            // instead.
                            val isAlert = it.isAlert
                            //自定义业务处理
                            if (handleCustomError(httpMsgType, it.msg)) {
                                onSuccess(response)
                            } else {
                                val be = NetworkException("[$httpMsgType]${it.msg}")
                                be.code =  httpMsgType
                                handleErrorWithToast(be, isAlert, toastAlert)
                            }
                        }
                    }
                    // This runs after every branch, success included, so a server-supplied
                    // toastAlert is shown once whatever the code.
                    if (!toastAlert.isNullOrEmpty()) {
                        showToast(httpMsgType, toastAlert)
                    }
                    // Returning here keeps the fallback onSuccess below from firing a second time.
                    return
                }
            }

            // 不是 BaseResponse 或没有 header 时直接回调成功
           onSuccess(response)
        }
    }

    override fun onError(throwable: Throwable?) {
        val be = NetworkException()

        // A null throwable still produces an error, just one without a message.
        if (null != throwable) {
            Logger2.error(throwable.message)
            be.setMessage(throwable.message)
        }
        be.isSilent = true
        be.code = 300

        // With isAlert false no toast appears, so this path only reaches onErrorResult.
        handleErrorWithToast(be, false, null)
    }

    /**
     * 返回成功信息
     */
    abstract fun onSuccess(response: R?)

    private fun handleErrorWithToast(
        networkException: NetworkException,
        isAlert: Boolean,
        toastAlert: String?
    ) {
        // The toast appears only when alerting and no server toastAlert will follow; onErrorResult
        // is called either way.
        if (isAlert && TextUtils.isEmpty(toastAlert)) {
            ToastUtils.showToast(networkException.message)
        }
        onErrorResult(networkException)
    }

    /**
     * 显示toast
     */
    private fun showToast(code: Int, msg: String?) {
        ToastUtils.showToast(msg)
    }

    /**
     * 返回错误信息(分业务 错误码处理)
     */
    abstract fun onErrorResult(throwable: Throwable)

    /**
     * 是否需要默认错误提示
     */
    protected open fun shouldShowToast(): Boolean {
        return true
    }

    /**
     * 业务自定义处理某些错误
     */
    open fun handleCustomError(httpMsgType: Int, message: String?): Boolean {
        // By default this returns false, so any code not matched above becomes an error.
        return false
    }

    /**
     * The event is forwarded only when a report callback is configured; otherwise it is dropped.
     */
    override fun reportApiEvent(reportEvent: NetworkReportEvent) {
        NetConfigHolder.netConfig.apiFailReportCallback?.report(reportEvent)
    }
}
