package com.solrino.base.baseclass.mvi

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * View model of the state/intent/effect pages (BaseMVIFragment2): a page sends intents, the model
 * answers with states, which the page renders, and one-off effects, which the page handles once.
 */
abstract class BaseMVIViewModel2<S, I, E> : ViewModel() {

    private val stateFlow = MutableSharedFlow<S>(replay = 1, extraBufferCapacity = 16)
    private val effectFlow = MutableSharedFlow<E>(extraBufferCapacity = 16)
    private val pendingEffects = Channel<E>(Channel.UNLIMITED)

    init {
        // Effects wait here until the page collects them, so none is lost while it is stopped.
        viewModelScope.launch {
            for (effect in pendingEffects) {
                effectFlow.subscriptionCount.first { it > 0 }
                effectFlow.emit(effect)
            }
        }
    }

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
        pendingEffects.trySend(effect)
    }
}
