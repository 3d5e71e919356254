package com.solrino.base.baseclass.mvi.internal

interface UiStateStore<STATE : IUIState, SINGLE_EVENT : IUIEvent> : UiStateSource<STATE, SINGLE_EVENT> {
    fun updateState(stateFunc: STATE.() -> STATE)

    /**
     * Sends a one-off event, which is delivered separately from the stored state.
     */
    fun sendEvent(event: SINGLE_EVENT)
}
