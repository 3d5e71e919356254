/*
 * Extensions on Flow that tie the collection of UI state and event flows to a LifecycleOwner, and
 * that sort flows of network Result values. Each collect overload launches in the owner's
 * lifecycleScope and wraps a collect*Block in repeatOnLifecycle, so collection restarts each time
 * the owner reaches the given state and is cancelled when it falls below it. The state blocks map
 * each state to the chosen properties and pass on only changed values, while event collection
 * passes on every item. onFailedResponse and onSuccessResponse split Result<BaseResponse>
 * emissions by isSuccess, and withLoading brackets collection with show and hide calls.
 */
package com.solrino.base.baseclass.mvi.extension

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.solrino.base.baseclass.mvi.LoadingView
import com.solrino.base.baseclass.mvi.internal.IUIEvent
import com.solrino.base.baseclass.mvi.internal.IUIState
import com.solrino.base.baseclass.mvi.internal.StateTuple2
import com.solrino.base.baseclass.mvi.internal.StateTuple3
import com.solrino.base.network.BaseData
import com.solrino.base.network.BaseHeader
import com.solrino.base.network.BaseResponse
import kotlin.reflect.KProperty1
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/*
 * ====================================================
 * --------------------------单一字段的部分监听--------------------------
 * ====================================================
 */

inline fun <T : IUIState, A> Flow<T>.collectPartial(
    lifecycleOwner: LifecycleOwner, prop1: KProperty1<T, A>, state: Lifecycle.State,
    crossinline action: (A) -> Unit,
) {
    // Unlike the two- and three-field overloads, state has no default here, so callers must pass
    // one.
    lifecycleOwner.lifecycleScope.launch {
        lifecycleOwner.repeatOnLifecycle(state) {
            collectPartialOneBlock(prop1, action)
        }
    }
}

/*
 * ====================================================
 * --------------------------两个字段的部分监听--------------------------
 * ====================================================
 */
inline fun <T : IUIState, A, B> Flow<T>.collectPartial(
    lifecycleOwner: LifecycleOwner, prop1: KProperty1<T, A>,
    prop2: KProperty1<T, B>, state: Lifecycle.State = Lifecycle.State.STARTED,
    crossinline action: (A, B) -> Unit,
) {
    lifecycleOwner.lifecycleScope.launch {
        lifecycleOwner.repeatOnLifecycle(state) {
            // Both properties travel as one StateTuple2, so action fires when either value
            // changes, judged by the tuple's equals.
            collectPartialTwoBlock(prop1, prop2, action)
        }
    }
}


/*
 * ====================================================
 * --------------------------三个字段的部分监听--------------------------
 * ====================================================
 */

inline fun <T : IUIState, A, B, C> Flow<T>.collectPartial(
    lifecycleOwner: LifecycleOwner, prop1: KProperty1<T, A>,
    prop2: KProperty1<T, B>, prop3: KProperty1<T, C>,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    crossinline action: (A, B, C) -> Unit,
) {
    lifecycleOwner.lifecycleScope.launch {
        lifecycleOwner.repeatOnLifecycle(state) {
            // Works like the two-field version, but with a StateTuple3 of three property values.
            collectPartialThreeBlock(prop1, prop2, prop3, action)
        }
    }
}


/**
 * Defaults to CREATED, not the STARTED default of the multi-field overloads, so events are
 * collected for longer in the lifecycle.
 */
inline fun <T : IUIEvent> Flow<T>.collectSingleEvent(
    lifecycleOwner: LifecycleOwner, state: Lifecycle.State = Lifecycle.State.CREATED,
    crossinline action: (T) -> Unit,
) {
    lifecycleOwner.lifecycleScope.launch {
        lifecycleOwner.repeatOnLifecycle(state) {
            // There is no distinctUntilChanged here, so two equal events in a row each reach
            // action.
            collectSingleEventBlock(action)
        }
    }
}


/**
 * 向 action 提供 StateObserver，可以使用包括上面的一系列扩展
 */
inline fun <T : IUIState> Flow<T>.collectState(
    lifecycleOwner: LifecycleOwner, state: Lifecycle.State = Lifecycle.State.CREATED,
    crossinline action: (StateObserver<T>.() -> Unit)
) {
    // The receiver flow, owner and state are handed to StateObserver, and action runs with that
    // observer as its receiver.
    StateObserver<T>(this, lifecycleOwner, state).run(action)


}


inline fun <T : BaseData> Flow<Result<BaseResponse<T>>>.onFailedResponse(
    crossinline callback: suspend (code: Int, errorMsg: String?, header: BaseHeader?) -> Unit,
): Flow<Result<BaseResponse<T>>> {
    // onEach leaves every emission unchanged downstream and only adds the callback as a side
    // effect.
    return onEach { response ->
        response.onSuccess {
            // A Result that succeeded can still carry a server-side failure, and only that case
            // reaches the server branch.
            if (!it.isSuccess()) {
                // 服务器返回错误信息
                it.baseHeader?.let { header ->
                    callback(header.code, header.msg, header)
                } ?: callback(-1, null, null)
            }
        }.onFailure {
            // A failed Result reports code -9999 with the exception message; a server failure with
            // no header reports -1 with a null message and header.
            callback(-9999, it.message, null)  // 客户端网络错误信息
        }
    }
}


inline fun <T : BaseData> Flow<Result<BaseResponse<T>>>.onSuccessResponse(
    crossinline callback: suspend (data: T?, header: BaseHeader) -> Unit,
): Flow<Result<BaseResponse<T>>> {
    return onEach {
        // Failed Results and server failures are ignored here, so pairing this with
        // onFailedResponse covers both outcomes.
        it.onSuccess { baseResponse: BaseResponse<T> ->
            if (baseResponse.isSuccess()) {
                callback(baseResponse.data, baseResponse.baseHeader)
            }
        }
    }
}


inline fun <T> Flow<Result<T>>.withLoading(provider: LoadingView): Flow<Result<T>> {

    return this
        .onStart {
            // onStart runs before the upstream is collected, and onCompletion runs whether the
            // flow completes, fails or is cancelled, so each show is matched by a hide.
            provider.showLoading()
        }.onCompletion {
            provider.hideLoading()
        }.catch { }
}


/**
 * The same as the provider version, with plain lambdas in place of a LoadingView.
 */
inline fun <T> Flow<Result<T>>.withLoading(crossinline show: () -> Unit, crossinline hide: () -> Unit): Flow<Result<T>> {

    return this
        .onStart {
            show()
        }.onCompletion {
            hide()
        }.catch { }

}


/*
 * The blocks the collect functions above run on each lifecycle start: each emits a value only
 * when it differs from the one before.
 */
suspend inline fun <T : IUIState, A> Flow<T>.collectPartialOneBlock(
    prop1: KProperty1<T, A>,
    crossinline action: (A) -> Unit,
) {
    // For example, if prop1 reads 3, 3, 5 across three states, action runs only with 3 and then 5.
    map { prop1.get(it) }.distinctUntilChanged().collect { action(it) }
}

suspend inline fun <T : IUIState, A, B> Flow<T>.collectPartialTwoBlock(
    prop1: KProperty1<T, A>,
    prop2: KProperty1<T, B>,
    crossinline action: (A, B) -> Unit,
) {
    map { StateTuple2(prop1.get(it), prop2.get(it)) }.distinctUntilChanged().collect { (a, b) -> action(a, b) }
}

suspend inline fun <T : IUIState, A, B, C> Flow<T>.collectPartialThreeBlock(
    prop1: KProperty1<T, A>,
    prop2: KProperty1<T, B>,
    prop3: KProperty1<T, C>,
    crossinline action: (A, B, C) -> Unit,
) {
    map { StateTuple3(prop1.get(it), prop2.get(it), prop3.get(it)) }.distinctUntilChanged()
        .collect { (a, b, c) -> action(a, b, c) }
}

suspend inline fun <T : IUIEvent> Flow<T>.collectSingleEventBlock(
    crossinline action: (T) -> Unit,
) {
    // Any exception thrown by action propagates out of collect and ends this collection.
    collect { action(it) }
}
