/*
 * Runs BaseListMVPDialogFragment with the Rows presenter from BaseListMVPFragmentTest, which
 * serves the five ROWS two at a time. The panel is shown as a dialog over a bare
 * AppCompatActivity. After its own first refresh, it is paged by setting the swipe layout to
 * loading-more twice. The looper is idled after each, so onLoadMore runs.
 */
package com.solrino.common.baselist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.Gravity;

import androidx.appcompat.app.AppCompatActivity;

import com.solrino.base.baseclass.PageStateView;
import com.solrino.base.baseclass.mvp.BaseListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseListMVPDialogFragmentTest {

    public static class Panel extends BaseListMVPDialogFragment<BaseListMVPFragmentTest.Rows, BaseListAdapter<String>> {
        @Override protected PageStateView getMvpView() { return this; }
        @Override protected BaseListMVPFragmentTest.Rows createPresenter() { return new BaseListMVPFragmentTest.Rows(); }
        /**
         * getPresenter() is used here, so the presenter has to exist by the time the adapter is
         * made. The presenter keeps this adapter, so its load calls fill the list the panel shows.
         */
        @Override protected BaseListAdapter<String> createAdapter() { return getPresenter().newAdapter(); }
        @Override public void onRefresh() { getPresenter().load(1); }
        /**
         * Asks for the page after the last one loaded: page 1, then 2, then 3.
         */
        @Override public void onLoadMore() { getPresenter().load(getPresenter().page + 1); }
    }

    /** The list dialog sits at the bottom, refreshes by itself and pages on until its last page. */
    @Test
    public void dialogListPagesUntilTheLastOne() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Panel panel = new Panel();
        panel.show(activity.getSupportFragmentManager(), "list");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertEquals(Gravity.BOTTOM, panel.getDialog().getWindow().getAttributes().gravity);
        assertEquals(List.of("a", "b"), panel.getAdapter().getDataList());
        assertFalse(panel.swipeLayout.isRefreshing());

        // Two pull-ups load page 2 (c, d) and page 3 (e). Page 3 gives 3*2=6, which is not below
        // 5, so load-more is switched off.
        panel.swipeLayout.setLoadingMore(true);
        shadowOf(Looper.getMainLooper()).idle();
        panel.swipeLayout.setLoadingMore(true);
        shadowOf(Looper.getMainLooper()).idle();
        // All five rows in order show that page 1 was set first and pages 2 and 3 were appended
        // after it.
        assertEquals(BaseListMVPFragmentTest.ROWS, panel.getAdapter().getDataList());
        assertFalse(panel.swipeLayout.isLoadMoreEnabled());
    }
}
