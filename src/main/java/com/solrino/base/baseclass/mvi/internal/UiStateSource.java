package com.solrino.base.baseclass.mvi.internal;

import annotations.NotNull;
import kotlinx.coroutines.flow.i_2;
import kotlinx.coroutines.flow.t0_2;

/**
 * Exposes persistent UI state and one-off events through two separate accessors.
 */
public interface UiStateSource<STATE extends IUIState, SINGLE_EVENT extends IUIEvent> {
    /**
     * Get the UI state.
     */
    @NotNull
    t0_2<STATE> getUiState();

    /**
     * Get the single UI event.
     */
    @NotNull
    i_2<SINGLE_EVENT> getSingleEvent();
}
