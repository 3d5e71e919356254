package com.solrino.base.baseclass.mvi

import com.solrino.base.baseclass.mvi.internal.IUIEvent

/**
 * MVI 架构中单次性 UI 事件定义
 *
 * 用于处理只需消费一次的交互反馈。
 */
sealed class ListUiEvent : IUIEvent {

    /**
     * 翻页加载更多事件 (Load More)
     */
    object LoadingMore : ListUiEvent()

    /**
     * 列表正在刷新事件
     */
    object Refreshing : ListUiEvent()

    /**
     * 列表刷新事件 (Refresh)
     */
    object Refreshed : ListUiEvent()
}
