/*
 * Connects a RecyclerView and a SwipeToLoadLayout to a BaseListViewModel. bind stores the view
 * model, attaches the layout manager, adapter and swipe listeners, then collects its single events
 * and its UI state. Swipe gestures become Refresh or LoadMore actions. Events stop the spinners or
 * run emptyUpdater, and state changes replace or append adapter rows and switch load-more on or
 * off.
 */
package com.solrino.base.baseclass.mvi

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvi.extension.collectSingleEvent
import com.solrino.base.baseclass.mvi.extension.collectState
import com.solrino.base.baseclass.mvp.BaseListAdapter
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener
import com.solrino.base.baseclass.swipetoloadlayout.OnRefreshListener
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout

class SwipeListBinder<T : Any>(
    private val lifecycleOwner: LifecycleOwner,
    private val adapter: BaseListAdapter<T>,
    private val swipeLayout: SwipeToLoadLayout?,
    private val recyclerView: RecyclerView?,
    private val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(recyclerView?.context, LinearLayoutManager.VERTICAL, false),
    private val loadMoreCallback: (() -> Unit)? = null,
    private val emptyUpdater: () -> Unit,
    private val keySupplier: (() -> String)? = null,

    ) : OnLoadMoreListener, OnRefreshListener {

    /**
     * Stays null until bind; every use goes through a safe call, so gestures before bind send
     * nothing.
     */
    private var viewModel: BaseListViewModel<T>? = null

    private fun observeViewModel() {
        viewModel?.state?.singleEvent?.collectSingleEvent(lifecycleOwner = lifecycleOwner) { event ->
            when (event) {
                is ListUiEvent.Refreshing -> {
                    // The refresh spinner is turned off only when it is still showing.
                    if (swipeLayout != null && swipeLayout.isRefreshing()) {
                        swipeLayout.setRefreshing(false)
                    }
                }
                is ListUiEvent.LoadingMore -> {
                    if (swipeLayout != null && swipeLayout.isLoadingMore()) {
                        // If load-more is currently off, it is switched on just around
                        // setLoadingMore(false) and switched back off afterwards, so its previous
                        // off setting is kept; if it was on, it is left on.
                        var enabled = true
                        if (swipeLayout.isLoadMoreEnabled()) {
                            enabled = false
                        } else {
                            swipeLayout.setLoadMoreEnabled(true)
                        }

                        swipeLayout.setLoadingMore(false)

                        if (enabled) {
                            swipeLayout.setLoadMoreEnabled(false)
                        }
                    }
                }
                is ListUiEvent.Refreshed -> {
                    emptyUpdater.invoke()
                }
            }
        }
        viewModel?.state?.uiState?.collectState(lifecycleOwner = lifecycleOwner) {
            // Keyed on listData and version; the version value itself is not read in the block.
            observeTwo(LoadListState<T>::listData, LoadListState<T>::version) { data, _ ->
                data?.let {
                    // A refresh clears the current rows before installing the new list; otherwise
                    // the page is appended, and a null page list adds nothing.
                    if (data.isRefresh) {
                        adapter.dataList?.clear()
                        adapter.setDataList(data.list?.toMutableList())
                    } else {
                        data.list?.let { list -> adapter.addAllItems(list) }
                    }
                }
            }
            // A null flag counts as disabled, and the same value drives both the swipe layout and
            // the adapter's has-more state.
            observeOne(LoadListState<T>::isLoadMoreEnable) { (it == true).let { enabled ->
                swipeLayout?.setLoadMoreEnabled(enabled)
                adapter.setHasMore(enabled)
            } }
        }
    }

    private fun setupList() {
        recyclerView?.layoutManager = layoutManager
        recyclerView?.adapter = adapter
        recyclerView?.itemAnimator = DefaultItemAnimator()

        swipeLayout?.setOnLoadMoreListener(this@SwipeListBinder)
        swipeLayout?.setOnRefreshListener(this@SwipeListBinder)
    }

    fun bind(viewModel: BaseListViewModel<T>) {
        this.viewModel = viewModel
        // The adapter and listeners are attached before collection starts, so the first state
        // delivered lands in an adapter already on the RecyclerView.
        setupList()
        observeViewModel()
    }

    /**
     * Lets callers trigger the same load-more path as the swipe gesture.
     */
    fun loadMore() {
        onLoadMore()
    }

    override fun onLoadMore() {
        // The callback runs before the key is read and the action is sent; lastId is null when no
        // keySupplier was given.
        loadMoreCallback?.invoke()
        val lastId = keySupplier?.invoke()
        viewModel?.handleAction(PagingAction.LoadMore(lastId = lastId))
    }

    override fun onRefresh() {
        viewModel?.handleAction(PagingAction.Refresh())
    }
}
