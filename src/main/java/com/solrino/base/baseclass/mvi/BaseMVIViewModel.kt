/*
 * Defines the shared screen state (a loading indicator and a skeleton flag) and a toast event,
 * kept in a store created through lazyContainer inside BaseMVIViewModel. BaseMviViewModel owns no
 * store. It writes to whichever store was passed to bindStateHolder, copying the current state
 * with one field changed per call, and sends ToastEvent through that store's event channel. Until
 * a holder is bound, or after null is bound, every loading, skeleton and message call does
 * nothing. trackEvent does not touch the store and only forwards its arguments to the analytics
 * singleton.
 */
package com.solrino.base.baseclass.mvi

import android.content.Context
import androidx.lifecycle.ViewModel
import com.solrino.base.baseclass.mvi.extension.lazyContainer
import com.solrino.base.baseclass.mvi.internal.IUIEvent
import com.solrino.base.baseclass.mvi.internal.IUIState
import com.solrino.base.baseclass.mvi.internal.UiStateStore
import com.solrino.common.analytics.Analytics
import java.util.HashMap

class BaseMVIViewModel : ViewModel() {
    /**
     * MviActivityDelegate watches loadState and isHideSkeleton separately, so changing one field
     * does not re-run the other field's handler.
     */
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
     * loading and calls hideSkeletonScreen.
     */
    private val uiStateHolder = lazyContainer<UiState>(UiState(UiState.LoadingState(false), true))

    /**
     * Reads uiStateHolder.value on every access instead of keeping it in a field of its own.
     */
    val uiState get(): UiStateStore<UiState, IUIEvent> = uiStateHolder.value


    data class ToastEvent(val message: String) : IUIEvent
}

abstract class BaseMviViewModel() : ViewModel(), LoadingView {
    abstract fun handleAction(action: UiMarker)

    companion object {
        const val INVALID_CODE = -9999
        // Here this is the companion object, so the value is the companion's class name (ending in
        // $Companion), not the subclass's name.
        val className = this::class.java.name
    }

    /**
     * Null until bindStateHolder is called with a store; binding null again turns every update
     * below back into a no-op.
     */
    private var stateHolder: UiStateStore<BaseMVIViewModel.UiState, IUIEvent>? = null

    fun bindStateHolder(holder: UiStateStore<BaseMVIViewModel.UiState, IUIEvent>?) {
        stateHolder = holder
    }

    private fun prepareUpdate() {
        // no-op
    }

    override fun hideLoading() {
        prepareUpdate()
        stateHolder?.updateState {
            // A new LoadingState is built, so any earlier msg is reset to null.
            copy(loadState = BaseMVIViewModel.UiState.LoadingState(isLoading = false))
        }
    }

    fun enableLoadMore() {
        prepareUpdate()
        stateHolder?.updateState {
            // Only isHideSkeleton changes; copy carries loadState over unchanged.
            copy(isHideSkeleton = true)
        }
    }

    fun disableLoadMore() {
        prepareUpdate()
        stateHolder?.updateState {
            copy(isHideSkeleton = false)
        }
    }

    override fun showLoading() {
        prepareUpdate()
        stateHolder?.updateState {
            copy(
                loadState = BaseMVIViewModel.UiState.LoadingState(
                    isLoading = true
                )
            )
        }
    }

    fun showMessage(message: String?) {
        // A null message returns early, so no ToastEvent is sent for it.
        message ?: return
        stateHolder?.sendEvent(
            event = BaseMVIViewModel.ToastEvent(message = message)
        )
    }

    fun trackEvent(
        context: Context?,
        eventKey: String,
        actType: String,
        map: HashMap<String, String>? = null,
        map1: HashMap<String, Any>? = null,
        topic: String,
        sourceType: String? = null
    ) {
        // apply returns the builder from setActType, so report() runs after the optional params,
        // extras and source type have been set; each one is applied only when it is non-null.
        Analytics.getInstance()
            .newEvent(context, topic, eventKey)
            .setActType(actType).apply {
                map?.let {
                    setParams(it)
                }
                map1?.let {
                    setExtras(it)
                }
                sourceType?.let {
                    setSourceType(it)
                }
            }
            .report()
    }
}
