/*
 * Opens a BaseListMVPActivity subclass, Page, whose onRefresh fills its adapter with two rows and
 * reports state back the way a presenter would. The test then checks the page's list views after
 * the first automatic refresh. Counters on onRefresh and onRefreshDone show how many times each
 * ran. The swipe layout and the empty view are read directly from the base's fields.
 */
package com.solrino.common.baselist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.PageStateView;
import com.solrino.base.baseclass.mvp.BaseListAdapter;
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseListMVPActivityTest {

    /**
     * An empty presenter, because the page does its own loading.
     */
    public static class Names extends BaseMvpLifecycle<PageStateView> {
    }

    public static class Page extends BaseListMVPActivity<Names, BaseListAdapter<String>> {
        int refreshes;
        int done;

        @Override protected Names createPresenter() { return new Names(); }
        @Override protected BaseListAdapter<String> createAdapter() { 
            return new BaseListAdapter<String>() {
                @Override
                protected RecyclerView.ViewHolder onCreateItemViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
                    // Each row is a bare TextView, which is enough for the adapter to create
                    // holders.
                    return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
                }
            };
        }
        @Override protected PageStateView createPageInfo() { return this; }
        @Override protected void onRefreshDone() { done++; }
        @Override public void onLoadMore() { }

        /** Answers the way the app's presenters do: data, end of refresh, empty view, more pages. */
        @Override public void onRefresh() {
            refreshes++;
            getAdapter().setDataList(List.of("a", "b"));
            reloadData();
            // Passes true only when the list is empty. With two rows it passes false, and the test
            // expects the empty view to be hidden.
            setLoadingVisible(getAdapter().getDataList().isEmpty());
            // False turns load-more off, as for a last page. The test reads this back as
            // isLoadMoreEnabled being false.
            setRetryEnabled(false);
        }
    }

    /** The page refreshes on its own shortly after opening, then ends the refresh and shows the rows. */
    @Test
    public void firstRefreshFillsTheList() {
        Page page = Robolectric.buildActivity(Page.class).setup().get();
        assertEquals(0, page.refreshes);
        // Nothing has refreshed right after setup. 250 ms of looper time lets the first refresh
        // run once and onRefreshDone follow it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertEquals(1, page.refreshes);
        assertEquals(1, page.done);
        assertFalse(page.swipeToLoadLayout.isRefreshing());
        assertFalse(page.swipeToLoadLayout.isLoadMoreEnabled());
        assertEquals(View.GONE, page.emptyView.getVisibility());
        assertTrue(page.getAdapter().getItemCount() >= 2);
    }
}
