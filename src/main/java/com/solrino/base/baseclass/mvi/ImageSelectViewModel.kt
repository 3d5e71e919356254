package com.solrino.base.baseclass.mvi

import android.net.Uri
import com.solrino.base.baseclass.mvi.extension.lazyContainer
import com.solrino.base.baseclass.mvi.internal.IUIEvent
import com.solrino.base.baseclass.mvi.internal.IUIState
import com.solrino.base.baseclass.mvi.internal.UiStateSource
import com.solrino.base.baseclass.mvi.internal.UiStateStore

/**
 * Handles one image pick as a round trip. SelectImage saves the request type and emits a ToSelect
 * event, whose crop flag is the intent's isCopy. The picker's answer comes back as SelectResult,
 * which becomes the state's selectImage. That ImageInfo carries the most recently saved request
 * type and a number that goes up by one per result.
 */
open class ImageSelectViewModel : BaseMviViewModel() {

    companion object{
        const val TAG = "ImageViewModel"
    }

    /**
     * Because seq changes on every result, two picks of the same uri still give unequal ImageInfo
     * values.
     */
    data class ImageInfo(
        var imageUri: Uri? = null,

        var imageType: Int? = 0,

        // 选择结果序号
        var seq: Long = 0,
    )
    data class ImageState(
        var selectImage: ImageInfo? = ImageInfo(),
    ) : IUIState

    public sealed class SelectIntent: UiMarker{

        public data class SelectImage(
            //相片类型
            var requestType: Int? = 0,
            var isCopy: Boolean = false
        ): SelectIntent()

        public data class SelectResult(
            var imageUri: Uri?
        ): SelectIntent()
    }

    public sealed class ImageUiEvent : IUIEvent {
        public data class ToSelect(
            var crop: Boolean = false
        ): ImageUiEvent()
    }

    // 请求类型
    var requestType: Int? = 0

    // 选择结果序号
    private var sequence: Long = 0

    private val stateDelegate = lazyContainer<ImageState>(ImageState())
    private val stateStore: UiStateStore<ImageState, IUIEvent> by stateDelegate
    public val state: UiStateSource<ImageState, IUIEvent> = stateStore

    /**
     * 统一处理 ViewModel 侧的所有用户意图，并负责：
     *  - 逻辑执行
     *  - 状态更新
     *  - 事件发送
     *
     * 内部通过 when 分发到具体逻辑。
     *
     * @param intent 用户想要执行的操作（Intent）
     */
    override fun handleAction(intent: UiMarker) {
        when (intent) {
            is SelectIntent.SelectImage -> {
                // The type stays in this field between the two intents. A SelectResult takes
                // whatever type was set last, or 0 if none was.
                requestType = intent.requestType
                stateStore.sendEvent(ImageUiEvent.ToSelect(intent.isCopy))
            }
            is SelectIntent.SelectResult -> {
                // Pre-increment, so the first result gets 1 and the second gets 2.
                val seq = ++sequence
                // Only selectImage is replaced, and the previous ImageInfo object is left
                // unchanged.
                stateStore.updateState {
                    copy(
                        selectImage = ImageInfo(intent.imageUri, requestType, seq),
                    )
                }
            }
        }
    }
    // 1. 获取原状态（this）
    // 2. 根据业务生成新状态
    // 3. 用 copy() 修改需要修改的字段
    // 4. 返回新状态
}
