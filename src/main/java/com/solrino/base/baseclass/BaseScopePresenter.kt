/*
 * Runs server requests for an MVP presenter on a main-thread coroutine scope and passes their
 * results to the attached view. Each request launches a coroutine that may show a loading
 * indicator, awaits a suspend Result of a BaseResponse, and calls a success or failure callback.
 * It then dismisses the loading indicator. Unless the caller supplies its own, failures go to
 * handlers that show a toast chosen by network availability. onViewDestroy cancels the shared
 * scope, so requests launched after it do not run.
 */
package com.solrino.base.baseclass

import android.content.Context
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle
import com.solrino.base.network.BaseData
import com.solrino.base.network.BaseResponse
import logging.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import network.NetworkUtils
import resources.R
import kotlin.coroutines.CoroutineContext

abstract class BaseScopePresenter<UI : BaseView> : BaseMvpLifecycle<UI>(), CoroutineScope {

    companion object {
        /**
         * Code that marks local failures (thrown exceptions or a failed Result); the default
         * failure handlers skip the toast for it.
         */
        const val DEFAULT_ERROR_CODE = -9999
        val TAG: String = javaClass.name
    }

    /**
     * MainScope pairs a SupervisorJob with Dispatchers.Main, so callbacks run on the main thread
     * and one failed request does not cancel the others.
     */
    private val scope = MainScope()

    private val context: Context? get() = getAttachedContext()
    private val view: UI? get() = getViewModel()

    private fun handleRequestFailure(code: Int, message: String?) {
        when (code) {
            DEFAULT_ERROR_CODE -> {}
            else -> {
                showError(message)
            }
        }
    }

    private fun handleRequestFailureIfAlive(code: Int, message: String?) {
        // `!= false` returns both when no view is attached (null) and when it is destroyed (true).
        if (viewModel?.isDestroyedState != false) {
            return
        }
        when (code) {
            DEFAULT_ERROR_CODE -> {}
            else -> {
                showError(message)
            }
        }
    }

    protected open fun showError(message: String?) {
        Logger2.log(TAG, "message:{$message}")
        if (this@BaseScopePresenter.viewModel == null || this.viewModel?.isDestroyedState == true) {
            return
        }
        // The toast uses a fixed string resource and never the server message, which is only
        // logged.
        if (NetworkUtils.isNetworkAvailable(context)) {
            view?.showToastRes(R.string.unknown_error_please_retry)
        } else {
            view?.showToastRes(R.string.net_error)
        }
    }

    protected fun <T : BaseData> requestData(
        showLoading: Boolean = true,
        request: suspend () -> Result<BaseResponse<T>>,
        successCallback: (T?) -> Unit,
        failCallback: (Int, String?) -> Unit = ::handleRequestFailure,
    ) {
        // Unlike requestDataWithJudgeDestroy, the success and failure callbacks here run even
        // after the view is destroyed.
        launch {
            if (showLoading && viewModel?.isDestroyedState == false) {
                view?.showDefaultLoading()
            }
            try {
                request().onSuccess { response ->
                    if (response.isSuccess()) {
                        successCallback(response.data)
                    } else {
                        // Example: a response whose isSuccess() is false with header code 401 goes
                        // to failCallback(401, msg), which by default shows a toast.
                        failCallback(response.baseHeader.code, response.baseHeader.msg)
                    }
                }.onFailure { throwable ->
                    failCallback(DEFAULT_ERROR_CODE, throwable.message)
                }
            } catch (e: Exception) {
                // Catches exceptions from request() and from either callback, including
                // cancellation, and reports them under DEFAULT_ERROR_CODE, which the default
                // handler ignores.
                failCallback(DEFAULT_ERROR_CODE, e.message)
            } finally {
                // The loading indicator is dismissed on every outcome, but only while the view is
                // still alive.
                if (viewModel?.isDestroyedState == false) {
                    view?.dismissLoading()
                }
            }
        }
    }

    protected fun <T : BaseData> requestDataWithJudgeDestroy(
        showLoading: Boolean = true,
        request: suspend () -> Result<BaseResponse<T>>,
        successCallback: (T?) -> Unit,
        failCallback: (Int, String?) -> Unit = ::handleRequestFailureIfAlive,
    ) {
        launch {
            if (showLoading && viewModel?.isDestroyedState == false) {
                view?.showDefaultLoading()
            }
            try {
                request().onSuccess { response ->
                    if (viewModel?.isDestroyedState == false) {
                        if (response.isSuccess()) {
                            successCallback(response.data)
                        } else {
                            failCallback(
                                response.baseHeader.code,
                                response.baseHeader.msg,
                            )
                        }
                    }
                }.onFailure { throwable ->
                    if (viewModel?.isDestroyedState == false) {
                        failCallback(DEFAULT_ERROR_CODE, throwable.message)
                    }
                }
            } catch (e: Exception) {
                if (viewModel?.isDestroyedState == false) {
                    failCallback(DEFAULT_ERROR_CODE, e.message)
                }
            } finally {
                if (viewModel?.isDestroyedState == false) {
                    view?.dismissLoading()
                }
            }
        }
    }

    override fun onViewDestroy() {
        // Cancels the whole scope: running requests stop, and later launches in this presenter do
        // nothing.
        cancel()
    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
}
