/*
 * Exposes one view model's state store through Kotlin's Lazy interface, building a single
 * RealContainer from the initial state and parent scope and returning that same instance on every
 * read.
 */
package com.solrino.base.baseclass.mvi.internal

import kotlinx.coroutines.CoroutineScope

/**
 * 所有的ViewModel中的ContainerLazy进行初始化的Lazy实现
 */
class ContainerLazy<STATE : IUIState, SINGLE_EVENT : IUIEvent>(
    initialState: STATE,
    parentScope: CoroutineScope
) : Lazy<UiStateStore<STATE, SINGLE_EVENT>> {

    /**
     * 缓存的容器
     */
    private var cachedContainer: UiStateStore<STATE, SINGLE_EVENT>? = null

    /**
     * 容器对象
     */
    private val container: UiStateStore<STATE, SINGLE_EVENT> =
        cachedContainer ?: RealContainer<STATE, SINGLE_EVENT>(
            initialState = initialState,
            parentScope = parentScope
        ).also {
            // Runs while the object is constructed, so isInitialized reports true from then on.
            cachedContainer = it
        }

    override fun isInitialized(): Boolean {
        return cachedContainer != null
    }

    /**
     * Returns the instance built at construction; reading does no work.
     */
    override val value: UiStateStore<STATE, SINGLE_EVENT>
        get() = container

}
