/*
 * Base activity for screens that pick photos. It sets the MVP parent's presenter to a no-op one
 * and hands binding and saved-state handling to an MviActivityDelegate. It links photo picking to
 * ImageSelectViewModel in both directions: a ToSelect event opens the picker, and the picked image
 * goes back as a SelectResult intent. In initContentView the delegate must be created and the
 * content view set up before events are observed. The view is bound to MVI later, in initData.
 */
package com.solrino.base.baseclass.mvi

import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvi.extension.collectSingleEvent
import com.solrino.base.baseclass.mvi.internal.IUIEvent
import com.solrino.base.baseclass.mvi.internal.NoOpPresenter
import com.solrino.common.activity.BasePhotoMVPActivity

/**
 * Description：照片选择MVI架构 Activity基类
 *
 * 使用说明：
 * 1. Activity继承此类
 * ## 属性介绍 ##
 * presenterDelegate = Presenter管理代理类
 *
 * @param VB 使用ViewBinding
 */
abstract class BaseMVIPhotoActivity<VB : ViewBinding> : BasePhotoMVPActivity<NoOpPresenter>(), MviView<VB> {

    //Presenter管理代理类
    private val presenterDelegate: MviActivityDelegate<VB> by lazy {
        // Created lazily with this activity as both host and view; first touched in initContentView, so
        // binding and savedState are not ready before that.
        MviActivityDelegate(this, this)
    }

    /**
     * The instance is scoped to this activity by the viewModels() delegate, so code that gets it
     * from the same activity shares its state.
     */
    private val viewModel: ImageSelectViewModel by viewModels()

    /**
     * Read through the delegate on every access, never stored here.
     */
    val currentBinding: VB? get() = presenterDelegate.binding

    //获取临时保存状态的Bundle
    protected val savedState: Bundle? get() = presenterDelegate.savedData

    /**
     * The MVP side does nothing: a no-op presenter and a null view callback.
     */
    override fun createPresenter(): NoOpPresenter {
        return NoOpPresenter()
    }

    override fun createViewCallback(): BaseView? {
        return null
    }

    override fun initContentView(savedInstanceState: Bundle?) {
        /** 先调presenterDelegate初始化 */
        presenterDelegate.onCreate(savedInstanceState, intent)
        /** 初始化UI */
        presenterDelegate.setupContentView()
        observeUiEvents()
    }

    override fun initData() {
        /** 绑定MVI 和UI */
        MviHelper.bindView(this)
    }

    /** 观察UI事件 */
    private fun observeUiEvents() {
        viewModel.state.singleEvent.collectSingleEvent(this) { event: IUIEvent ->
            if (event is ImageSelectViewModel.ImageUiEvent.ToSelect) {
                // crop carries the isCopy flag from the SelectImage intent.
                chooseImage(event.crop)
            }
        }
    }

    override fun onImageReady(uri: Uri?) {
        // A null uri is forwarded as is, and the view model still records it with a new sequence
        // number.
        viewModel.handleAction(ImageSelectViewModel.SelectIntent.SelectResult(uri))
    }

    /** 初始化骨架 */
    override fun stopObserving() {
        initSkeleton()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The delegate is torn down only after the parent's own onDestroy.
        presenterDelegate.onDestroy()
    }

    override fun onRestoreInstanceState(bundle: Bundle) {
        // 通常情况下，此方法只会在 savedInstanceState 不为 null 时被调用。
        presenterDelegate.onRestoreInstanceState(bundle)
        // The delegate restores its data before the parent restores its own.
        super.onRestoreInstanceState(bundle)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The parent saves first, and then the delegate adds its entries to the same bundle.
        presenterDelegate.onSaveInstanceState(outState)
    }

}
