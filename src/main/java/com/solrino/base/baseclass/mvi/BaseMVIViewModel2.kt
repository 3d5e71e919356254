package com.solrino.base.baseclass.mvi

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * View model of the state/intent/effect pages (BaseMVIFragment2): a page sends intents, the model
 * answers with states, which the page renders, and one-off effects, which the page handles once.
 */
abstract class BaseMVIViewModel2<S, I, E> : ViewModel() {

    private val stateFlow = MutableSharedFlow<S>(replay = 1, extraBufferCapacity = 16)
    private val effectFlow = MutableSharedFlow<E>(extraBufferCapacity = 16)

    val state: SharedFlow<S> = stateFlow
    val effect: SharedFlow<E> = effectFlow

    fun sendIntent(intent: I) {
        handleIntent(intent)
    }

    protected abstract fun handleIntent(intent: I)

    protected fun setState(state: S) {
        stateFlow.tryEmit(state)
    }

    protected fun setEffect(effect: E) {
        effectFlow.tryEmit(effect)
    }
}
