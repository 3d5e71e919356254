/*
 * Checks that SwipeListBinder turns SwipeToLoadLayout's refresh and load-more states into paging
 * actions on a BaseListViewModel, whose subclass here only records requests. keySupplier is fixed
 * at "last", so load-more should carry that key.
 */
package com.solrino.base.baseclass.mvi

import android.app.Application
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListAdapter
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SwipeListBinderTest {

    private class Requests : BaseListViewModel<String>() {
        val calls = mutableListOf<Pair<Int, String?>>()
        override fun loadData(page: Int, pageSize: Int, lastId: String?) {
            calls += page to lastId
        }
    }

    /** Pulling down asks for the first page; pulling up asks for the next one after the last key. */
    @Test
    fun swipeGesturesMapToTheirPagingActions() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val layout = SwipeToLoadLayout(activity)
        layout.addView(RecyclerView(activity))
        layout.setLoadMoreFooterView(View(activity))
        val vm = Requests()
        val binder = SwipeListBinder(
            lifecycleOwner = activity,
            adapter = object : BaseListAdapter<String>() {},
            swipeLayout = layout,
            recyclerView = RecyclerView(activity),
            emptyUpdater = {},
            keySupplier = { "last" },
        )
        // bind itself requests nothing: after the refresh below, the list holds a single call.
        binder.bind(vm)

        layout.setRefreshing(true)
        assertEquals(listOf(1 to null), vm.calls)
        // Data arrives and refreshing ends before load-more starts; otherwise the request still in
        // flight would drop it, as BaseListViewModelTest shows.
        vm.onDataLoaded(listOf("a"))
        layout.setRefreshing(false)

        layout.setLoadingMore(true)
        // Page 2 because page 1 returned data; the key comes from keySupplier, not from the loaded
        // items.
        assertEquals(2 to "last", vm.calls.last())
    }
}
