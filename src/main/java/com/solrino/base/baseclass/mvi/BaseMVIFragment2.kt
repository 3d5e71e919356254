package com.solrino.base.baseclass.mvi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.solrino.base.baseclass.BaseFragment
import kotlinx.coroutines.launch

/**
 * Fragment of the state/intent/effect pages: it inflates its binding, shows its skeleton until the
 * first state arrives, renders each state of its view model and handles each effect once. The
 * pages subscribe to events, so each is registered on the EventBus.
 */
abstract class BaseMVIFragment2<VB : ViewBinding, S, I, E, VM : BaseMVIViewModel2<S, I, E>> : BaseFragment() {

    private var binding: VB? = null
    private var skeletonShown = false

    val viewModel: VM by lazy { createViewModel() }

    val pageName: String
        get() = getTrackingPageName()

    protected abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): VB

    protected abstract fun createViewModel(): VM

    protected abstract fun initView()

    protected abstract fun renderState(state: S)

    protected abstract fun handleEffect(effect: E)

    open fun isImmersive(): Boolean = false

    open fun getCurrentPageId(): String = pageName

    open fun showSkeleton() {}

    open fun hideSkeleton() {}

    fun viewBinding(): VB? = binding

    override fun shouldRegisterEventBus(): Boolean = true

    fun sendIntent(intent: I) {
        viewModel.sendIntent(intent)
    }

    /**
     * True while the page is in front of the user: neither hidden nor behind another pager page.
     */
    protected fun shouldRefresh(): Boolean = !isHidden && userVisibleHint

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = inflateBinding(inflater, container, savedInstanceState)
        skeletonShown = true
        showSkeleton()
        initView()
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect { state ->
                if (skeletonShown) {
                    skeletonShown = false
                    hideSkeleton()
                }
                renderState(state)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.effect.collect { handleEffect(it) }
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
