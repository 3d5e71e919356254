/*
 * Keeps UI state in a StateFlow changed only through reducer functions, and delivers one-off
 * events through a SharedFlow, emitting each in a coroutine of the parent scope.
 */
package com.solrino.base.baseclass.mvi.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RealContainer<STATE : IUIState, SINGLE_EVENT : IUIEvent>(
    initialState: STATE,
    private val parentScope: CoroutineScope
) : UiStateStore<STATE, SINGLE_EVENT> {
    private val mutableState = MutableStateFlow(initialState)
    /**
     * With no replay, an event emitted while nothing is collecting is dropped, not stored.
     */
    private val eventChannel = MutableSharedFlow<SINGLE_EVENT>()
    override val uiState: StateFlow<STATE> = mutableState
    override val singleEvent: Flow<SINGLE_EVENT> = eventChannel

    override fun updateState(action: STATE.() -> STATE) {
        // update retries action when another thread changes the value meanwhile, so action can run
        // more than once.
        mutableState.update(action)
    }

    override fun sendEvent(event: SINGLE_EVENT) {
        parentScope.launch {
            eventChannel.emit(event)
        }
    }
}
