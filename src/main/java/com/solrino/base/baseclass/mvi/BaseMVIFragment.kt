/*
 * Fragment base for MVI screens. onCreateView builds the binding, then calls parseArguments,
 * initView, state observation, bindViewModel and initListeners in that order, may attach a mini
 * player, and calls loadData last. A fragment-scoped BaseMVIViewModel supplies a UiStateStore. Its
 * single events show toasts, and its state fields switch between the loading, content and skeleton
 * views. A subclass-owned bundle in savedState is written under BUNDLE_KEY_DATA on save and read
 * back on recreation.
 */
package com.solrino.base.baseclass.mvi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.solrino.base.baseclass.BaseFragment
import com.solrino.base.baseclass.mvi.extension.collectSingleEvent
import com.solrino.base.baseclass.mvi.extension.collectState
import com.solrino.base.baseclass.mvi.internal.IUIEvent
import com.solrino.base.baseclass.mvi.internal.UiStateStore
import ui.overlay.PlayerHost

abstract class BaseMVIFragment<VB : ViewBinding> : BaseFragment() {
    companion object {
        const val BUNDLE_KEY_DATA = "keyData"
    }

    private var binding: VB? = null
    private var savedState: Bundle? = null
    private val viewModel: BaseMVIViewModel by viewModels()

    protected abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): VB

    abstract fun parseArguments()

    abstract fun initView()

    abstract fun initListeners()

    abstract fun bindViewModel(store: UiStateStore<BaseMVIViewModel.UiState, IUIEvent>)

    abstract fun loadData()

    private fun handleUiEvent(event: IUIEvent) {
        // Only ToastEvent is acted on, and all other events are ignored.
        when (event) {
            is BaseMVIViewModel.ToastEvent -> {
                showToast(event.message)
            }

            else -> {}
        }
    }

    protected fun getSavedState(): Bundle? {
        return savedState
    }

    protected fun setSavedState(savedState: Bundle?) {
        this.savedState = savedState
    }

    fun getBinding(): VB? {
        return binding
    }

    private fun observeState() {
        viewModel.uiState.singleEvent.collectSingleEvent(this) { event ->
            handleUiEvent(event)
        }
        viewModel.uiState.uiState.collectState(this) {
            // A loading state shows the default loading indicator through showError. Any other
            // value, null included, dismisses it through showContent.
            observeOne(BaseMVIViewModel.UiState::loadState) {
                if (it?.isLoading == true) {
                    showError()
                } else {
                    showContent()
                }
            }
            observeOne(BaseMVIViewModel.UiState::isHideSkeleton) {
                // true hides the skeleton screen, false calls initSkeletonIfNeeded through
                // hideLoading, and null does nothing.
                if (it==true) {
                    hideSkeletonScreen()
                }else if (it == false) {
                    hideLoading()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        if (savedInstanceState != null) {
            savedInstanceState.getBundle(BUNDLE_KEY_DATA)?.let {
                savedState = it
            }
        }
        // The binding must exist before the hooks below, which can reach it through getBinding.
        binding = createBinding(inflater, container, savedInstanceState)
        parseArguments()
        initView()
        observeState()
        bindViewModel(viewModel.uiState)
        initListeners()
        // The mini player is attached only when the host is ready and a nonzero container id is
        // given.
        if (isHostReady() && getLayoutResId() != 0) {
            attachMiniPlayer()
        }
        loadData()
        return binding?.root
    }

    protected fun showContent(){
        dismissLoading()
    }

    private fun attachMiniPlayer() {
        if (this.binding==null){
            return
        }
           // Nothing is attached when the activity is not a PlayerHost, and the layout is null
           // when the id is not found in the binding.
           val layout = this.binding?.root?.findViewById<LinearLayout>(getLayoutResId())
            (activity as? PlayerHost)?.attachContainer(layout)
    }

    open fun hideLoading() {
        initSkeletonIfNeeded()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that getBinding returns null once the view is destroyed.
        this.binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        savedState?.let {
            outState.putBundle(BUNDLE_KEY_DATA, it)
        }
    }

    protected fun showError() {
        showDefaultLoading()
    }
}
