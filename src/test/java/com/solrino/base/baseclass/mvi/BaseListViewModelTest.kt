/*
 * Tests BaseListViewModel's paging rules through a subclass that records each load request as a
 * page and last-id pair and fetches nothing.
 */
package com.solrino.base.baseclass.mvi

import android.app.Application
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseListViewModelTest {

    private class Requests : BaseListViewModel<String>() {
        val calls = mutableListOf<Pair<Int, String?>>()
        override fun loadData(page: Int, pageSize: Int, lastId: String?) {
            calls += page to lastId
        }
    }

    /** Pages advance only on data, requests in flight drop new ones, and an empty page ends paging. */
    @Test
    fun pagingFollowsTheLoadedData() {
        val vm = Requests()
        vm.handleAction(PagingAction.Refresh())
        vm.handleAction(PagingAction.LoadMore(lastId = "x"))
        // There is one call only: the load-more issued before the refresh returned data was
        // dropped.
        assertEquals(listOf(1 to null), vm.calls)

        vm.onDataLoaded(listOf("a", "b"))
        // The state is read after idling the main looper, where the update may be posted.
        shadowOf(Looper.getMainLooper()).idle()
        val refreshed = vm.state.uiState.value
        assertTrue(refreshed.listData!!.isRefresh)
        assertEquals(listOf("a", "b"), refreshed.listData!!.list)
        // Two items after a refresh leave load-more enabled; the empty page below turns it off.
        assertTrue(refreshed.isLoadMoreEnable)

        vm.handleAction(PagingAction.LoadMore(lastId = "b"))
        // Page 2 because page 1 brought data; "b" is passed through as the last id.
        assertEquals(2 to "b", vm.calls.last())
        vm.onDataLoaded(emptyList())
        val ended = vm.state.uiState.value
        assertFalse(ended.isLoadMoreEnable)

        // The empty page did not advance: the next load asks for page 2 again.
        vm.handleAction(PagingAction.LoadMore(lastId = "b"))
        assertEquals(2 to "b", vm.calls.last())
    }
}
