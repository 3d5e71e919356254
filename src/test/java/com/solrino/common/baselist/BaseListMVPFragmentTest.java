/*
 * Checks paging in BaseListMVPFragment with Rows, a presenter that slices the fixed list ROWS into
 * pages of two and pushes each page into the adapter it created. The fragment hands refresh and
 * load-more to Rows. Rows reports back through its view model: reload the list, say whether more
 * can load, and say whether the empty view shows. Rows and ROWS are package-visible and are also
 * used by BaseListMVPDialogFragmentTest.
 */
package com.solrino.common.baselist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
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
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseListMVPFragmentTest {

    /**
     * Five rows make three pages: a-b, c-d and e.
     */
    static final List<String> ROWS = List.of("a", "b", "c", "d", "e");

    /** Pages of two rows, answered the way the app's presenters answer their list pages. */
    public static class Rows extends BaseMvpLifecycle<PageStateView> {
        /**
         * The last page loaded, counted from 1. onLoadMore asks for page+1.
         */
        int page;
        /**
         * Set by newAdapter and filled by load, so newAdapter has to run before the first load.
         */
        BaseListAdapter<String> adapter;

        /** A list of text rows with a footer, which this presenter fills. */
        BaseListAdapter<String> newAdapter() {
            adapter = new BaseListAdapter<String>() {
                @Override
                protected boolean hasFooter() {
                    // The footer adds one item after the data, and that item is where the no-more
                    // text is checked.
                    return true;
                }

                @Override
                protected RecyclerView.ViewHolder onCreateItemViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
                    return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
                }
            };
            return adapter;
        }

        void load(int page) {
            this.page = page;
            // Page p covers indexes (p-1)*2 up to p*2, each clamped to the list size. Page 3 gives
            // subList(4, 5) = [e]. A page past the end gives an empty slice rather than an error.
            List<String> rows = ROWS.subList(Math.min(ROWS.size(), (page - 1) * 2), Math.min(ROWS.size(), page * 2));
            // Page 1 replaces the data with a mutable copy of the slice. Later pages append row by
            // row.
            if (page == 1) {
                adapter.setDataList(new ArrayList<>(rows));
            } else {
                rows.forEach(adapter::addItem);
            }
            getViewModel().reloadData();
            // More can load while p*2 < 5. That is true for page 1 (2) and page 2 (4), and false
            // for page 3 (6).
            getViewModel().setRetryEnabled(page * 2 < ROWS.size());
            // The empty view shows only when nothing has been loaded.
            getViewModel().setLoadingVisible(adapter.getDataList().isEmpty());
        }
    }

    public static class Page extends BaseListMVPFragment<Rows, BaseListAdapter<String>> {
        @Override protected PageStateView getMvpView() { return this; }
        @Override protected Rows createPresenter() { return new Rows(); }
        @Override protected BaseListAdapter<String> createAdapter() { return getPresenter().newAdapter(); }
        @Override public void onRefresh() { getPresenter().load(1); }
        @Override public void onLoadMore() { getPresenter().load(getPresenter().page + 1); }
    }

    /** The list refreshes by itself, pulling up adds the next page, and the last page ends loading more with its footer. */
    @Test
    public void pagesUntilTheLastOne() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Page page = new Page();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // 250 ms covers the fragment's delayed first refresh, which loads page 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertEquals(List.of("a", "b"), page.getAdapter().getDataList());
        assertFalse(page.swipeLayout.isRefreshing());
        assertTrue(page.swipeLayout.isLoadMoreEnabled());

        page.swipeLayout.setLoadingMore(true);
        shadowOf(Looper.getMainLooper()).idle();
        page.swipeLayout.setLoadingMore(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ROWS, page.getAdapter().getDataList());
        assertFalse(page.swipeLayout.isLoadingMore());
        assertFalse(page.swipeLayout.isLoadMoreEnabled());

        BaseListAdapter<String> adapter = page.getAdapter();
        // The footer sits at the last position. A holder for its view type is created and bound by
        // hand so its text can be read.
        int last = adapter.getItemCount() - 1;
        RecyclerView.ViewHolder footer = adapter.onCreateViewHolder(page.recyclerView, adapter.getItemViewType(last));
        adapter.onBindViewHolder(footer, last);
        // On the last page the footer shows the no-more text.
        assertEquals(activity.getString(app.shared.AppConstants.DateFormats.guide_home_room_footer_desc),
                ((TextView) footer.itemView.findViewById(app.shared.AppConstants.Ids.tv_nomore_des)).getText().toString());
    }
}
