/*
 * Holds back a subclass's data load until its view exists and the fragment has been reported
 * visible through setUserVisibleHint or onHiddenChanged. Four flags carry that state.
 * onCreateBinding marks the view as created and arms a load, and the visibility callbacks toggle
 * visibleState. tryLoad runs after onActivityCreated and on each onVisible; it calls loadData once
 * all conditions hold, then disarms itself.
 */
package com.solrino.base.baseclass.mvi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * @desc: A lazy-load fragment for viewpager
 */
abstract class LazyLoadFragment<VB : ViewBinding, S : UiState, I : ComposeState, E : UiEffect, VM : BaseViewModel<S, I, E>> : BaseMVIFragment<VB, S, I, E, VM>() {

    /**
     * Set once createBinding returns and cleared in onDestroyView, so tryLoad never calls loadData
     * while no view exists.
     */
    private var viewCreated = false

    private var visibleState = false

    private var forceLoad = false

    /**
     * Starts true and is re-armed on every new binding, so a recreated view loads again; tryLoad
     * clears it after one load.
     */
    private var needLoad = true

    override fun onCreateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): VB {
        needLoad = true
        return createBinding(inflater, container, savedInstanceState).also {
            viewCreated = true
            initView()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Handles the case where the visibility callback came before the view existed: the load it
        // skipped runs here if visibleState is already true.
        tryLoad()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            if (size() > 0) {
                handleArguments(this)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCreated = false
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            onVisible()
        } else {
            onInvisible()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            onVisible()
        } else {
            onInvisible()
        }
    }

    fun handleArguments(bundle: Bundle?) {

    }

    /**
     * 懒加载，当visible时执行
     */
    protected open fun onVisible() {
        visibleState = true
        tryLoad()
    }

    protected fun onInvisible() {
        visibleState = false
    }

    protected fun tryLoad() {
        if (viewCreated) {
            if (visibleState) {//可见
                // Both flags are cleared before loadData, so a later reload needs a new view or
                // setForceLoad(true) followed by a visible event.
                if (forceLoad || needLoad) {
                    forceLoad = false
                    needLoad = false
                    loadData()
                }
            }
        }
    }

    /**
     * 在创建了所有view并可见时进行数据加载
     */
    protected abstract fun loadData()

    protected abstract fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): VB

    fun setForceLoad(forceLoad: Boolean) {
        this.forceLoad = forceLoad
    }

    fun isNeedLoad(): Boolean = needLoad

    fun isVisibleState(): Boolean = visibleState

    protected fun isViewCreated() = viewCreated

    protected fun setViewCreated(viewCreated: Boolean) {
        this.viewCreated = viewCreated
    }
}
