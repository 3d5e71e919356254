package com.solrino.base.baseclass.mvi.extension

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.solrino.base.baseclass.mvi.internal.IUIState
import kotlin.reflect.KProperty1
import kotlinx.coroutines.flow.Flow

/**
 * Helper class for [Lifecycle] specific state listening.
 * Allows multiple state properties to be observed, either individually, or combined.
 */
class StateObserver<T : IUIState> @PublishedApi internal constructor(
    private val flow: Flow<T>,
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
) {

    /**
     * Collect the stateFlow with the [prop1] value that has changed.
     *
     * @param A The type of [prop1].
     *
     * @param prop1 The state to observe.
     * @param action A function that is executed every time the value changes.
     */
    fun <A> observeOne(
        prop1: KProperty1<T, A>,
        action: (A) -> Unit,
    ) {
        // All observers pass the same lifecycleOwner and state to collectPartial, so collection is
        // tied to that owner's lifecycle at the given state.
        flow.collectPartial(lifecycleOwner, prop1, state, action)
    }

    /**
     * Collect the stateFlow any time any of the individual properties change, collecting the combination, [prop1]/[prop2].
     *
     * @param A The type of [prop1].
     * @param B The type of [prop2].
     *
     * @param prop1 A state to observe.
     * @param prop2 A state to observe.
     * @param action A function that is executed every time any of the values change.
     */
    fun <A, B> observeTwo(
        prop1: KProperty1<T, A>,
        prop2: KProperty1<T, B>,
        action: (A, B) -> Unit,
    ) {
        // Both values are read from one emitted state, so action always gets a matching pair; a
        // change in either property triggers it.
        flow.collectPartial(lifecycleOwner, prop1, prop2, state, action)
    }

    /**
     * Collect the stateFlow any time any of the individual properties change, collecting the combination, [prop1]/[prop2]/[prop3].
     *
     * @param A The type of [prop1].
     * @param B The type of [prop2].
     * @param C The type of [prop3].
     *
     * @param prop1 A state to observe.
     * @param prop2 A state to observe.
     * @param prop3 A state to observe.
     * @param action A function that is executed every time any of the values change.
     */
    fun <A, B, C> observeThree(
        prop1: KProperty1<T, A>,
        prop2: KProperty1<T, B>,
        prop3: KProperty1<T, C>,
        action: (A, B, C
        ) -> Unit,
    ) {
        // The order of prop1, prop2 and prop3 sets the argument order of action.
        flow.collectPartial(lifecycleOwner, prop1, prop2, prop3, state, action)
    }
}
