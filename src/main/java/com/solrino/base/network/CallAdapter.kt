/*
 * Wraps Retrofit calls into Kotlin Result values and checks the server header carried in
 * BaseResponse bodies. A single file-level SessionListener receives the logout, user-id and token
 * callbacks and the network report events, so it must be set with setListener before any of these
 * can fire. handleRawResponse returns the whole Response, handleResponse returns only the body,
 * and checkBaseResponse applies the same header rules to a value the caller already holds.
 * Transport failures and non-200 HTTP statuses are both reported through buildReportEvent and
 * reportEvent.
 */
package com.solrino.base.network

import android.text.TextUtils
import com.solrino.base.utils.toast.ToastUtils
import logging.Logger2
import retrofit2.Call
import retrofit2.Response
import retrofit2.awaitResponse

/**
 * Shared by every function here; while it is null, the listener callbacks and reports are skipped
 * through safe calls.
 */
private var listener: SessionListener? = null

fun setListener(l: SessionListener?) {
    listener = l
}

fun getListener(): SessionListener? {
    return listener
}

/**
 * 把原网络请求返回参数处理成 Result<Response<T>> 拦截处理消息体的 code 来做一些特殊的跳转
 *
 * @param isDealErrorCode 返回 true 时不显示系统错误提示，用来业务代码自己处理
 * @param T 是一个返回值
 * @return 返回 Result<Response<T>>，把原返回值的 Response 做为返回值返回
 *         可以通过 onSuccess {} .onFailure {} 链式调用做处理异常的逻辑
 */
suspend fun <T : Any> Call<T>.handleRawResponse(
    isDealErrorCode: (Int, String) -> Boolean = { _, _ -> false }
): Result<Response<T>> = kotlin.runCatching {
    // Suspends until the call completes; any exception thrown here goes to recoverCatching.
    awaitResponse()
}.recoverCatching {
    // Type 0 marks a failure with no HTTP response, so the event carries only url and method.
    buildReportEvent<T>(this, null).apply {
        this.message = it.message
        this.type = 0
        reportEvent(this)
    }
    // Rethrows as a NetworkException with code 300 and shows no toast; recoverCatching catches it,
    // so the Result fails.
    throwAsApiException<Unit>(it)
    throw NetworkException("")
}.mapCatching { response ->
    response.run {
        /* 原始处理-http状态码非200时上报事件 */
        if (code() != 200) {
            // Type 1 events add status and timing; processing of the body continues even after
            // this report.
            buildReportEvent(this@handleRawResponse, this).apply {
                this.message = message()
                this.statusCode = code().toString()
                this.type = 1
                reportEvent(this)
            }
        }
        // Only BaseResponse bodies are checked; other bodies pass through unchanged.
        when (val body = body()) {
            is BaseResponse<*> -> {
                body.baseHeader?.run {
                    // A server toastAlert is shown whatever the code, and it also stops
                    // handleError from showing its own toast.
                    if (!toastAlert.isNullOrEmpty()) {
                        ToastUtils.showToast(toastAlert)
                    }
                    // Codes 10, 14 and 61 notify the listener and then throw a NetworkException
                    // without a message, so the Result fails.
                    when (code) {
                        10 -> {
                            getListener()?.logout("Android_ServerErrorCode.ERROR_CODE_10")
                            throw NetworkException()
                        }

                        14 -> {
                            getListener()?.onUserIdUpdated("Android_ServerErrorCode.ERROR_CODE_14")
                            throw NetworkException()
                        }

                        61 -> {
                            getListener()?.onTokenUpdated(msg)
                            throw NetworkException()
                        }

                        200, 1013, 1025, 5504 -> {}
                        300003 -> {/* 直接抛出无消息的异常，不走错误提示 */
                            throw NetworkException()
                        }
                        else -> {
                            // Example: code 500, msg "x" and a lambda returning false give a
                            // NetworkException "[500]x" with code 500, which fails the Result; a
                            // lambda returning true lets the response count as success.
                            if (!isDealErrorCode.invoke(code, msg)) {
                                handleError<Unit>(NetworkException("[$code]${msg}").also {
                                    it.code = code
                                }, isAlert, toastAlert)
                            }
                        }
                    }
                }
            }

            // A null body fails the Result and always shows a toast.
            null -> throwNullBody<Unit>(code(), message())
        }
        // The Response is returned even when the HTTP status was not 200.
        this
    }
}

/**
 * 拦截处理消息体的 code 来做一些特殊的跳转
 *
 * @param isDealErrorCode 返回 true 时不显示系统错误提示，用来业务代码自己处理
 * @param T 是一个返回值
 * @return 返回 Result<T>，把消息体做为处理后的返回值返回，null 消息体会作为失败返回
 *         可以通过 onSuccess {} .onFailure {} 链式调用做处理异常的逻辑
 */
suspend fun <T : Any> Call<T>.handleResponse(
    isDealErrorCode: (Int, String) -> Boolean = { _, _ -> false }
): Result<T> = kotlin.runCatching {
    awaitResponse()
}.recoverCatching {
    buildReportEvent<T>(this, null).apply {
        this.message = it.message
        this.type = 0
        reportEvent(this)
    }
    // The type parameter Response<T> matches what recoverCatching must yield, although the call
    // always throws.
    throwAsApiException<Response<T>>(it)
}.mapCatching { response ->
    response.run {
        /* 原始处理-http状态码非200时上报事件 */
        if (code() != 200) {
            buildReportEvent(this@handleResponse, this).apply {
                this.message = message()
                this.statusCode = code().toString()
                this.type = 1
                reportEvent(this)
            }
        }
        // A null body reaches the elvis below and fails the Result through throwNullBody.
        when (val body = body()) {
            is BaseResponse<*> -> {
                body.baseHeader?.run {
                    if (!toastAlert.isNullOrEmpty()) {
                        ToastUtils.showToast(toastAlert)
                    }
                    when (code) {
                        10 -> {
                            getListener()?.logout("Android_ServerErrorCode.ERROR_CODE_10")
                            throw NetworkException()
                        }

                        14 -> {
                            getListener()?.onUserIdUpdated("Android_ServerErrorCode.ERROR_CODE_14")
                            throw NetworkException()
                        }

                        61 -> {
                            getListener()?.onTokenUpdated(msg)
                            throw NetworkException()
                        }

                        200, 1013, 1025, 5504 -> {}
                        300003 -> {/* 直接抛出无消息的异常，不走错误提示 */
                            throw NetworkException()
                        }
                        else -> {
                            if (!isDealErrorCode.invoke(code, msg)) {
                                handleError<Unit>(NetworkException("[$code]${msg}").also {
                                    it.code = code
                                }, isAlert, toastAlert)
                            }
                        }
                    }
                }
                // The checked body is returned as the success value.
                body
            }
            else -> body
        } ?: throwNullBody(code(), message())
    }
}

/* 只处理 baseHeader，不处理 data 字段 */
fun <T> T.checkBaseResponse(isDealErrorCode: (Int, String) -> Boolean) = when (this) {
    is BaseResponse<*> -> {
        // This function is not suspend and adds no Result wrapping, so the thrown NetworkException
        // reaches the caller directly.
        baseHeader?.run {
            if (!toastAlert.isNullOrEmpty()) {
                ToastUtils.showToast(toastAlert)
            }
            when (this.code) {
                10 -> {
                    getListener()?.logout("Android_ServerErrorCode.ERROR_CODE_10")
                    throw NetworkException()
                }
                14 -> {
                    getListener()?.onUserIdUpdated("Android_ServerErrorCode.ERROR_CODE_14")
                    throw NetworkException()
                }
                61 -> {
                    getListener()?.onTokenUpdated(msg)
                    throw NetworkException()
                }

                /* 不作特殊处理 */
                200, 1013, 1025, 5504 -> {}
                /* 直接抛出无消息的异常，不走错误提示 */
                300003 -> {
                    throw NetworkException()
                }
                else -> {
                    /* 处理自定义错误码，isAlert 为 true 才显示 */
                    if (!isDealErrorCode.invoke(code, msg)) {
                        handleError<Unit>(NetworkException("[$code]${msg}").also {
                            it.code = code
                        }, isAlert, toastAlert)
                    }
                }
            }
        }
        // Returns the receiver itself once the header checks pass.
        this
    }
    else -> this
}

fun <T> throwNullBody(code: Int, msg: String?): T {
    // Passes isAlert true with no alert, so a toast "[code] --- msg" is always shown before the
    // throw; the generic return type lets it sit in expression positions.
    Logger2.log("response body is null")
    return handleError(NetworkException("[$code] --- $msg").also {
        it.code = code
    }, true, null)
}

/* 处理逻辑错误，isAlert 为 true 且没有 toastAlert 时才用 toast 显示异常信息 */
fun <T> handleError(throwable: NetworkException, isAlert: Boolean, msg: String?): T {
    // TextUtils.isEmpty also treats null as empty.
    if (isAlert && TextUtils.isEmpty(msg)) {
        ToastUtils.showToast(throwable.message)
    }
    // Never returns normally; T exists only for expression use.
    throw throwable
}

/* 把其它异常转换为 code 为 300 的 NetworkException 抛出，不显示提示 */
fun <T> throwAsApiException(it: Throwable): T {
    // Code 300 marks failures that happened before any server response.
    Logger2.log(it.message)
    return handleError(NetworkException(it.message).also { exception ->
        exception.code = 300
    }, false, null)
}

//网络请求状态上报
fun reportEvent(reportEvent: NetworkReportEvent) {
    // Every report goes to the listener's onUserInfoUpdated.
    listener?.onUserInfoUpdated(reportEvent)
}

fun <T> buildReportEvent(call: Call<T>, response: retrofit2.Response<T>?): NetworkReportEvent {
    val event = NetworkReportEvent()
    event.url = call.request().url.toString()
    event.method = call.request().method
    response?.let {
        event.protocol = it.raw().protocol.name
        // Reads the requestId header from the request attached to the raw OkHttp response, and the
        // event keeps it only when it is not blank.
        val requestId = it.raw().request.header("requestId")
        if (!requestId.isNullOrBlank()) {
            event.requestId = requestId
        }
        val sentRequestAtMillis = it.raw().sentRequestAtMillis
        val receivedResponseAtMillis = it.raw().receivedResponseAtMillis
        event.sentRequestAt = sentRequestAtMillis.toString()
        event.receivedResponseAt = receivedResponseAtMillis.toString()
        // Example: sent at 1000 and received at 1250 gives "250"; abs keeps the value positive if
        // the two timestamps come in reverse order.
        event.duration = kotlin.math.abs(receivedResponseAtMillis - sentRequestAtMillis).toString()
    }
    return event
}
