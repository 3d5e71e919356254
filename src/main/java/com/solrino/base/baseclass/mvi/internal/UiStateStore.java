package com.solrino.base.baseclass.mvi.internal;

import annotations.NotNull;
import app.floating.FloatingViewAction;

public interface UiStateStore<STATE extends IUIState, SINGLE_EVENT extends IUIEvent>
        extends UiStateSource<STATE, SINGLE_EVENT> {
    void updateState(@NotNull FloatingViewAction<? super STATE, ? extends STATE> stateFunc);

    /**
     * Sends a one-off event, which is delivered separately from the stored state.
     */
    void sendEvent(@NotNull SINGLE_EVENT event);
}
