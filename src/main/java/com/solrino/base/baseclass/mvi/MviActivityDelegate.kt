/*
 * Runs an activity's MVI setup. It gets the activity-scoped BaseMVIViewModel, connects that
 * store's state and one-off events to the activity's loading, skeleton and toast helpers, and
 * calls the MviView hooks in a fixed order. onCreate must be forwarded before setupContentView,
 * because setupContentView uses the binding captured in onCreate. Save and restore are also
 * forwarded, so the Bundle under EXTRA_DATA_KEY survives recreation. When an intent has extras,
 * they replace any restored data.
 */
package com.solrino.base.baseclass.mvi

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.solrino.base.baseclass.BaseActivity
import com.solrino.base.baseclass.mvi.extension.collectSingleEvent
import com.solrino.base.baseclass.mvi.extension.collectState
import com.solrino.base.baseclass.mvi.internal.IUIEvent
import com.solrino.base.utils.toast.ToastUtils
import kotlinx.coroutines.launch
import androidx.viewbinding.ViewBinding

/**
 * Activity的MVI代理类
 * @desc 管理Activity的MVI相关逻辑，包括生命周期管理、状态观察、事件分发等
 */
internal class MviActivityDelegate<VB : ViewBinding>(
    private val activity: BaseActivity,
    private val mviView: MviView<VB>,
) {
    /** 视图绑定对象，用于访问布局中的视图组件 */
    var binding: VB? = null
        private set

    var savedData: Bundle? = null
        /**
         * Holds the last Bundle taken from saved state or intent extras; onSaveInstanceState
         * writes it back.
         */
        private set

    companion object {
        // 保存/恢复Activity数据所用的key
        const val EXTRA_DATA_KEY = "keyDataOfActivity"
    }

    // 使用ViewModelLazy确保ViewModel在Activity中正确初始化
    private val viewModelLazy = ViewModelLazy(
        viewModelClass = BaseMVIViewModel::class,
        storeProducer = { activity.viewModelStore },
        factoryProducer = { activity.defaultViewModelProviderFactory },
        extrasProducer = { activity.defaultViewModelCreationExtras }
    )

    /** 获取关联的ViewModel实例 */
    private val viewModel: BaseMVIViewModel
        get() = viewModelLazy.value

    /**
     * 结束加载动画
     */
    private fun showLoadingDialog() {
        // This dismisses loading; it runs for every state where isLoading is not true, including a
        // null loadState.
        activity.dismissLoading()
    }

    /**
     * 不需要骨架屏时调用
     */
    private fun hideLoadingDialog() {
        activity.hideSkeletonScreen()
    }

    /**
     * 显示页面加载动画
     */
    private fun showPageLoading() {
        activity.showDefaultLoading()
    }

    private fun showEmptyState() {
        // It only tells mviView to stop observing; nothing is drawn here.
        mviView.stopObserving()
    }

    /**
     * 处理通用UI事件
     *
     * @param event 通用UI事件
     */
    private fun handleUiEvent(event: IUIEvent) {
        // Only ToastEvent has a visible effect; all other IUIEvent types are ignored.
        when (event) {
            is BaseMVIViewModel.ToastEvent -> ToastUtils.show(event.message)

            else -> {
            }
        }
    }

    /**
     * 观察ViewModel中的UI状态和事件
     * 建立状态和事件与视图更新的绑定关系
     */
    private fun observeState() {
        // 观察单一事件
        viewModel.uiState.singleEvent.collectSingleEvent(activity) { event ->
            handleUiEvent(event)
        }

        // 观察UI状态
        viewModel.uiState.uiState.collectState(activity) {
            // 观察加载状态
            observeOne(BaseMVIViewModel.UiState::loadState) { loadState ->
                onLoadingState(loadState)
            }
            // 观察骨架屏状态
            observeOne(BaseMVIViewModel.UiState::isHideSkeleton) { isHideSkeleton ->
                onLoadMoreState(isHideSkeleton)
            }
        }
    }

    /**
     * 处理加载状态变化
     * 根据加载状态更新UI显示
     */
    private fun onLoadingState(loadState: BaseMVIViewModel.UiState.LoadingState?) {
        // A null loadState also counts as not loading. For example, the store's initial state has
        // isLoading false, so it leads to dismissLoading.
        if (loadState?.isLoading == true) {
            showPageLoading()
        } else {
            showLoadingDialog()
        }
    }

    /**
     * 初始化不需要骨架屏时数据的展示
     * @param isHideSkeleton Boolean?
     */
    private fun onLoadMoreState(isHideSkeleton: Boolean?) {
        // A null value matches neither branch: true hides the skeleton and false stops
        // observation.
        if (isHideSkeleton == true) {
            hideLoadingDialog()
        } else if (isHideSkeleton == false) {
            showEmptyState()
        }
    }

    /**
     * Activity生命周期回调 - onCreate
     * @param savedInstanceState 保存的状态
     * @param intent 传入的Intent
     */
    fun onCreate(savedInstanceState: Bundle?, intent: Intent?) {
        savedInstanceState?.apply {
            val data = getBundle(EXTRA_DATA_KEY)
            if (data != null) {
                savedData = data
            }
        }

        // Intent extras are read after the saved state, so when both are present the extras take
        // precedence.
        intent?.apply {
            val bundle = extras
            if (null != bundle) {
                savedData = bundle
            }
        }
        // setupContentView passes binding?.root to setContentView, so if it runs before this line,
        // setContentView receives a null root.
        binding = mviView.binding
    }

    fun onDestroy() {
        binding = null
    }

    /**
     * Activity生命周期回调 - onRestoreInstanceState
     * @param savedInstanceState 保存的状态
     */
    fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        savedInstanceState?.apply {
            val data = getBundle(EXTRA_DATA_KEY)
            if (data != null) {
                savedData = data
            }
        }
    }

    /**
     * Activity生命周期回调 - onSaveInstanceState
     * @param outState 保存状态的Bundle
     */
    fun onSaveInstanceState(outState: Bundle) {
        // When savedData is null nothing is written, and a later restore leaves savedData as it
        // was.
        savedData?.apply {
            outState.putBundle(EXTRA_DATA_KEY, this)
        }
    }

    fun setupContentView() {
        // The order is initData, setContentView, initView, initListener, observers, binding the
        // store, startObserving and then loadData; initData runs before the content view is set.
        mviView.initData()
        // 设置布局到Activity
        activity.setContentView(binding?.root)
        // 初始化视图
        mviView.initView()

        // 初始化监听器
        mviView.initListener()

        // 设置事件观察者
        observeState()

        // observeState has already subscribed at this point, so state that the view triggers after
        // binding reaches the loading and skeleton handlers.
        mviView.bindUiStore(viewModel.uiState)

        // 开始观察
        mviView.startObserving()

        activity.lifecycleScope.launch {
            // The block starts once the lifecycle reaches CREATED and is cancelled on destroy; an
            // activity never returns to CREATED, so loadData runs once per instance.
            activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
                mviView.loadData()
            }
        }
    }
}
