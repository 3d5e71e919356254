/*
 * Activity base that hands its lifecycle and state-saving callbacks to a lazily built
 * MviActivityDelegate, which holds the binding and the saved bundle. onCreate calls the delegate's
 * onCreate with the intent, then setupContentView, then the afterCreate hook. Because of that
 * order, subclasses already have a content view in afterCreate.
 */
package com.solrino.base.baseclass.mvi

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.solrino.base.baseclass.BaseActivity

abstract class BaseMVIActivity<VB : ViewBinding> : BaseActivity(), MviView<VB> {

    /**
     * Lazy, so the delegate is built on its first use, and getCurrentBinding or getSavedState can
     * trigger that before onCreate.
     */
    private val delegate: Lazy<MviActivityDelegate<VB>> = lazy { MviActivityDelegate<VB>(this, this) }

    fun getCurrentBinding(): VB? = delegate.value.binding

    protected fun getSavedState(): Bundle? = delegate.value.savedData

    override fun initData() {
        MviHelper.bindView(this)
    }

    override fun stopObserving() {
        initSkeleton()
    }

    /**
     * Hook called once the content view is set up.
     */
    protected open fun afterCreate() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        delegate.value.onCreate(savedInstanceState, intent)
        delegate.value.setupContentView()
        afterCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        delegate.value.onDestroy()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // The delegate reads the bundle before the superclass restores its own state.
        delegate.value.onRestoreInstanceState(savedInstanceState)
        super.onRestoreInstanceState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        delegate.value.onSaveInstanceState(outState)
    }
}
