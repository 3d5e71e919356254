/*
 * Sends a request to delete book reading history for the current user, as either one record or a
 * batch, and shows a loading dialog when the caller is a BaseActivity. The result passes through a
 * wrapper that holds the caller only weakly. The wrapper dismisses the dialog if that activity is
 * still alive, then turns a null or unsuccessful response into an error for the caller's observer.
 */
package com.solrino.person.my.history

import android.content.Context
import app.core.ServiceLocator
import app.person.api.ApiServiceHolder
import com.solrino.base.baseclass.BaseActivity
import com.solrino.base.network.BaseResponseObserver
import com.solrino.base.network.ResponseNoData
import java.lang.ref.WeakReference

object MyHistoryBookHelper {

    const val TAG = "Android_MyHistoryBookHelper"

    /**
     * Type code sent with the delete request: TYPE_SINGLE when isBatch is false, TYPE_BATCH when
     * it is true.
     */
    const val TYPE_SINGLE = 1
    const val TYPE_BATCH = 2

    fun clearBookHistory(
        context: Context?,
        id: Long,
        isBatch: Boolean,
        callback: BaseResponseObserver<ResponseNoData>?
    ) {
        // Held weakly so the pending request does not keep the caller reachable; if it has been
        // collected, the wrapper skips dismissing and still forwards the result.
        val wmvContext = WeakReference(context)
        if (context is BaseActivity) {
            context.showDefaultLoading()
        }
        val userId = ServiceLocator.getInstance()
            .accountService
            .uid
        val type = if (isBatch) TYPE_BATCH else TYPE_SINGLE
        ApiServiceHolder.getInstance()
            .deleteBookHistory(
                TAG,
                userId,
                id,
                type,
                ResponseWrapper(wmvContext, callback)
            )
    }

    // Dismisses the loading dialog of a still-alive activity, then forwards the result.
    private class ResponseWrapper(
        private val contextRef: WeakReference<Context?>,
        private val callback: BaseResponseObserver<ResponseNoData>?
    ) : BaseResponseObserver<ResponseNoData>() {

        override fun onErrorResult(throwable: Throwable) {
            val context = contextRef.get()
            if (context is BaseActivity && !context.isDestroyed()) {
                context.dismissLoading()
            }
            callback?.onErrorResult(throwable)
        }

        override fun onSuccess(data: ResponseNoData?) {
            val context = contextRef.get()
            if (context is BaseActivity && !context.isDestroyed()) {
                context.dismissLoading()
            }
            // Loading is dismissed before the body is checked, so the dialog also closes for empty
            // or failed responses; a null body or isSuccess false reaches the callback through
            // onErrorResult, never onSuccess.
            if (data == null) {
                callback?.onErrorResult(IllegalStateException("Empty response"))
                return
            }
            if (!data.isSuccess) {
                callback?.onErrorResult(IllegalStateException("Request failed"))
                return
            }
            callback?.onSuccess(data)
        }
    }
}
