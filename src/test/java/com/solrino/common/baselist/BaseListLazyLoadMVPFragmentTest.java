/*
 * Checks the lazy loading of BaseListLazyLoadMVPFragment through a subclass, Tab, whose onRefresh
 * counts its calls before reloading. The tab is added hidden, then shown, then hidden and shown
 * again, in a bare AppCompatActivity. The main looper is idled after each change, so any posted
 * refresh has run before the count is read.
 */
package com.solrino.common.baselist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.solrino.base.baseclass.PageStateView;
import com.solrino.base.baseclass.mvp.BaseListAdapter;
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseListLazyLoadMVPFragmentTest {

    /**
     * Empty presenter and adapter. The fragment serves as its own page-state view.
     */
    public static class Tab extends BaseListLazyLoadMVPFragment<BaseMvpLifecycle<PageStateView>, BaseListAdapter<String>> {
        int refreshes;

        @Override protected BaseMvpLifecycle<PageStateView> createPresenter() { return new BaseMvpLifecycle<PageStateView>() { }; }
        @Override protected BaseListAdapter<String> createAdapter() { return new BaseListAdapter<String>() { }; }
        @Override protected PageStateView createPageInfo() { return this; }
        /**
         * The refresh count is the only sign of a load that the test reads.
         */
        @Override public void onRefresh() { refreshes++; reloadData(); }
        @Override public void onLoadMore() { }
    }

    /** A tab added hidden loads nothing; it loads once when first shown, not again when shown later. */
    @Test
    public void loadsOnceWhenFirstShown() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FragmentManager fm = activity.getSupportFragmentManager();
        Tab tab = new Tab();
        // Add and hide are committed in one transaction, so the tab is never visible and its count
        // stays 0.
        fm.beginTransaction().add(android.R.id.content, tab).hide(tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, tab.refreshes);

        fm.beginTransaction().show(tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, tab.refreshes);

        // A later hide and show, committed separately, must not start a second load.
        fm.beginTransaction().hide(tab).commitNow();
        fm.beginTransaction().show(tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, tab.refreshes);
    }
}
