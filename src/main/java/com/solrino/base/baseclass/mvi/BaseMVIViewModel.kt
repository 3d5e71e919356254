package com.solrino.base.baseclass.mvi

import androidx.lifecycle.ViewModel
import com.solrino.base.baseclass.mvi.extension.lazyContainer
import com.solrino.base.baseclass.mvi.internal.IUIEvent
import com.solrino.base.baseclass.mvi.internal.IUIState
import com.solrino.base.baseclass.mvi.internal.UiStateStore

class BaseMVIViewModel : ViewModel() {
    data class UiState(
        val loadState: LoadingState? = null,
        val isHideSkeleton: Boolean = false,
    ) : IUIState {
        data class LoadingState(
            val isLoading: Boolean = true, // 是否显示加载框
            val msg: String? = null,
        )
    }

    /**
     * Starts with loading off and isHideSkeleton true, so the first state collected dismisses
     * loading and calls onResume2.
     */
    private val uiStateHolder = lazyContainer<UiState, IUIEvent>(this, UiState(UiState.LoadingState(false), true))

    val uiState get(): UiStateStore<UiState, IUIEvent> = uiStateHolder.value


    data class ToastEvent(val message: String) : IUIEvent
}
