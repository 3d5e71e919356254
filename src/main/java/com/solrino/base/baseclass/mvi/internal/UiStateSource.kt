package com.solrino.base.baseclass.mvi.internal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Exposes persistent UI state and one-off events through two separate accessors.
 */
interface UiStateSource<STATE : IUIState, SINGLE_EVENT : IUIEvent> {
    /**
     * Get the UI state.
     */
    val uiState: StateFlow<STATE>

    /**
     * Get the single UI event.
     */
    val singleEvent: Flow<SINGLE_EVENT>
}
