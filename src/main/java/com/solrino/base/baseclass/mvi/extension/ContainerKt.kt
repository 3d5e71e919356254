package com.solrino.base.baseclass.mvi.extension

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solrino.base.baseclass.mvi.internal.ContainerLazy
import com.solrino.base.baseclass.mvi.internal.IUIEvent
import com.solrino.base.baseclass.mvi.internal.IUIState
import com.solrino.base.baseclass.mvi.internal.UiStateStore

/**
 * [ContainerLazy]
 */
fun <STATE : IUIState> ViewModel.lazyContainer(initialState: STATE):
    Lazy<UiStateStore<STATE, IUIEvent>> = ContainerLazy(initialState, viewModelScope)
