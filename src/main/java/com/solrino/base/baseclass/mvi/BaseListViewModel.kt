/*
 * Drives a paged list on top of the MVI base view model. Refresh and load-more intents reach
 * handleAction, which turns them into a loadData call for the current page, unless a request is
 * already in flight. The subclass must then report the result through onDataLoaded, or through
 * beginRefresh. That call clears the in-flight flag, updates the LoadListState held in the store,
 * emits ListUiEvent events, and moves the page cursor forward only when the page had items.
 */
package com.solrino.base.baseclass.mvi

import com.solrino.base.baseclass.mvi.extension.lazyContainer
import com.solrino.base.baseclass.mvi.internal.IUIEvent
import com.solrino.base.baseclass.mvi.internal.UiStateSource
import com.solrino.base.baseclass.mvi.internal.UiStateStore

/**
 * 基于 MVI 架构的通用列表 ViewModel
 *
 * 核心作用：
 * 1. 管理分页页码及加载中（isLoading）状态。
 * 2. 提供刷新（page=1）与分页（page++）处理，并在数据返回后递增分页游标。
 * 3. 拦截重复请求，并通过事件（Event）通知 UI 层列表加载结束。
 *
 * @param T 列表数据项的类型。
 */
abstract class BaseListViewModel<T> : BaseMviViewModel() {

    companion object {
        /*** 首页索引常量，从 1 开始。*/
        const val FIRST_PAGE = 1

        /**
         * 默认每页数据量常量。
         */
        const val PAGE_SIZE = 20
    }

    /*** 并发状态锁。true 表示当前有请求正在处理，此时拦截所有新的分页/刷新意图。*/
    private var isLoading = false

    /*** 状态容器的延迟代理。*/
    private val stateDelegate = lazyContainer<LoadListState<T>>(LoadListState())

    /**
     * 内部状态存储仓库
     *
     * 负责管理 UI 状态与一次性事件分发。
     */
    private val stateStore: UiStateStore<LoadListState<T>, IUIEvent> by stateDelegate

    /**
     * 对外暴露的只读状态源
     *
     * 供 UI 层订阅列表数据与状态变化。
     */
    public val state: UiStateSource<LoadListState<T>, IUIEvent> = stateStore

    /*** 当前列表待加载的页码(默认第一页）*/
    private var page = FIRST_PAGE

    /*** 重置加载状态并发送列表事件*/
    fun beginRefresh() {
        // Clearing the flag lets the next intent through. On the first page the store gets
        // Refreshing and then Refreshed right away, with no state change; on any later page it
        // gets only LoadingMore.
        isLoading = false
        if (page == FIRST_PAGE) {
            stateStore.sendEvent(ListUiEvent.Refreshing)
            stateStore.sendEvent(ListUiEvent.Refreshed)
        } else {
            stateStore.sendEvent(ListUiEvent.LoadingMore)
        }
    }

    /*** 列表数据加载完成*/
    fun onDataLoaded(list: List<T>?) {
        // The flag is cleared here, so a subclass that never calls this or beginRefresh leaves
        // isLoading true, and every later intent is dropped.
        isLoading = false
        // 本次返回的数据是否不为空
        val dataNotNull = !list.isNullOrEmpty()
        // The page still equals FIRST_PAGE after a Refresh intent, and also after a first load or
        // an empty refresh, so such results replace the list.
        if (page == FIRST_PAGE) {
            stateStore.sendEvent(ListUiEvent.Refreshing)
            // A refresh result replaces the list, resets version to 1, and enables load-more only
            // when the list had items.
            stateStore.updateState { applyLoadedPage(list, dataNotNull, this) }
            stateStore.sendEvent(ListUiEvent.Refreshed)
        } else {
            stateStore.sendEvent(ListUiEvent.LoadingMore)
            // A later page with no items keeps the shown data and only turns load-more off.
            if (dataNotNull) {
                stateStore.updateState { appendPage(list, this) }
            } else {
                stateStore.updateState { resetState(this) }
            }
        }
        // Example: a refresh with 20 items moves page from 1 to 2, so the next LoadMore asks for
        // page 2. An empty page leaves it at 2, so a retry asks for the same page.
        if (dataNotNull) {
            page++
        }
    }

    private fun applyLoadedPage(list: List<T>?, dataNotNull: Boolean, currentState: LoadListState<T>) =
        currentState.copy(
            listData = LoadListData(list = list, isRefresh = true),
            isLoadMoreEnable = dataNotNull,
            version = 1
        )

    /**
     * listData holds only the new page, flagged isRefresh = false. Version counts up per appended
     * page: 1 after a refresh, then 2, then 3.
     */
    private fun appendPage(list: List<T>?, currentState: LoadListState<T>) =
        currentState.copy(
            listData = LoadListData(list = list, isRefresh = false),
            isLoadMoreEnable = true,
            version = currentState.version + 1
        )

    // 无更多数据：仅关闭加载更多
    private fun resetState(currentState: LoadListState<T>) =
        currentState.copy(
            isLoadMoreEnable = false
        )

    /**
     * Refresh resets the page to FIRST_PAGE and passes no lastId. LoadMore keeps the current page
     * and forwards the intent's lastId.
     */
    override fun handleAction(intent: UiMarker) {
        when (intent) {
            is PagingAction.Refresh -> {
                // 并发拦截：有请求在途中时丢弃新请求
                if (isLoading) return
                isLoading = true
                page = FIRST_PAGE
                loadData(page, intent.pageSize, null)
            }

            is PagingAction.LoadMore -> {
                // 并发拦截：有请求在途中时丢弃新请求
                if (isLoading) return
                isLoading = true
                loadData(page, intent.pageSize, intent.lastId)
            }
        }
    }

    /**
     * 核心数据加载抽象接口
     *
     * 由子类实现，用于执行数据请求。
     * 子类在取到响应数据后，调用 [onDataLoaded] 通知框架更新 State 从而驱动 UI 刷新。
     */
    abstract fun loadData(page: Int, pageSize: Int, lastId: String?)
}
