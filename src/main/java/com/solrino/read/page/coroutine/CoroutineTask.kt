package com.solrino.read.page.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

/**
 * A block run in a coroutine of the given scope, on executeContext, with handlers for its result:
 * onSuccess gets the value, onError (or catch) the failure, onCancel a cancellation, and onFinally
 * runs after any of them. With CoroutineStart.LAZY nothing runs until start() (or launch()).
 */
class CoroutineTask<T>(
    scope: CoroutineScope = MainScope(),
    executeContext: CoroutineContext = Dispatchers.IO,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    private val block: suspend CoroutineScope.() -> T
) {
    private var success: (suspend CoroutineScope.(T) -> Unit)? = null
    private var error: (suspend CoroutineScope.(Throwable) -> Unit)? = null
    private var cancel: (suspend CoroutineScope.() -> Unit)? = null
    private var finally: (suspend CoroutineScope.() -> Unit)? = null

    private val job: Job = scope.launch(start = start) {
        try {
            val value = withContext(executeContext) { block() }
            success?.invoke(this, value)
        } catch (e: CancellationException) {
            cancel?.invoke(this)
        } catch (e: Throwable) {
            error?.invoke(this, e)
        } finally {
            finally?.invoke(this)
        }
    }

    fun onSuccess(action: suspend CoroutineScope.(T) -> Unit): CoroutineTask<T> = apply { success = action }

    fun onError(action: suspend CoroutineScope.(Throwable) -> Unit): CoroutineTask<T> = apply { error = action }

    fun catch(action: suspend CoroutineScope.(Throwable) -> Unit): CoroutineTask<T> = onError(action)

    fun onCancel(action: suspend CoroutineScope.() -> Unit): CoroutineTask<T> = apply { cancel = action }

    fun onFinally(action: suspend CoroutineScope.() -> Unit): CoroutineTask<T> = apply { finally = action }

    fun onComplete(action: suspend CoroutineScope.() -> Unit): CoroutineTask<T> = onFinally(action)

    fun start(): CoroutineTask<T> = apply { job.start() }

    /** Starts a task made by create, with its error handler. */
    fun launch(onError: suspend CoroutineScope.(Throwable) -> Unit): CoroutineTask<T> = onError(onError).start()

    fun cancel() = job.cancel()

    val isActive: Boolean
        get() = job.isActive

    /** Same as the companion's launch, for callers that name it. */
    object CoroutineLauncher {
        fun <T> launch(
            scope: CoroutineScope = MainScope(),
            start: CoroutineStart = CoroutineStart.DEFAULT,
            context: CoroutineContext = Dispatchers.IO,
            block: suspend CoroutineScope.() -> T
        ): CoroutineTask<T> = async(scope, start, context, block)
    }

    companion object {
        fun <T> async(
            scope: CoroutineScope = MainScope(),
            start: CoroutineStart = CoroutineStart.DEFAULT,
            executeContext: CoroutineContext = Dispatchers.IO,
            block: suspend CoroutineScope.() -> T
        ): CoroutineTask<T> = CoroutineTask(scope, executeContext, start, block)

        fun <T> launch(block: suspend CoroutineScope.() -> T): CoroutineTask<T> = async(block = block)

        fun <T> execute(block: suspend CoroutineScope.() -> T): CoroutineTask<T> = async(block = block)

        /** Made but not started: launch(onError) starts it. */
        fun <T> create(block: suspend CoroutineScope.() -> T): CoroutineTask<T> =
            async(start = CoroutineStart.LAZY, block = block)
    }
}
