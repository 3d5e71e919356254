/*
 * Turns the building of a Retrofit Call into a Result. If building fails, the result is
 * Result.failure carrying that exception. Otherwise the Call and the error-code callback go to
 * handleResponse.
 */
package com.solrino.base.network

import retrofit2.Call

open class BaseApiModel {

    suspend fun <T : Any> executeRequest(
        request: suspend () -> Call<T>,
        isDealErrorCode: (Int, String) -> Boolean = { _, _ -> false }
    ): Result<T> {
        // Only errors raised while creating the Call are caught here.
        val callResult = runCatching { request() }
        if (callResult.isFailure) {
            return callResult.exceptionOrNull()?.let {
                it.printStackTrace()
                handleError(it)
            } ?: Result.failure(NetworkException())
        }
        return handleSuccessCall(callResult.getOrThrow(), isDealErrorCode)
    }

    // 执行已创建的请求并等待其结果
    private suspend fun <T : Any> handleSuccessCall(
        call: Call<T>,
        isDealErrorCode: (Int, String) -> Boolean,
    ): Result<T> = call.handleResponse(isDealErrorCode)

    private fun <T> handleError(e: Throwable): Result<T> {
        return Result.failure(e)
    }

}
