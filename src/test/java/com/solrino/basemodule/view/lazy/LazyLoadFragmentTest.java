/*
 * Tests LazyLoadFragment's load rule through Page, a minimal subclass that counts its loadData
 * calls and shows its "text" argument in a TextView. Visibility is driven with setUserVisibleHint,
 * and the view comes into being when the fragment is committed into the activity's content. The
 * commit helper runs a transaction and then idles the main looper. TabContainerActivityTest also
 * uses Page as its tab content.
 */
package com.solrino.basemodule.view.lazy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.shared.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LazyLoadFragmentTest {

    /** A page that counts its loads and shows its argument. */
    public static class Page extends LazyLoadFragment<BaseMvpLifecycle> {
        /**
         * Raised by each loadData call; the tests compare it with expected counts.
         */
        public int loads;
        public String text;

        @Override
        public void onArguments(Bundle arguments) {
            // Receives the bundle that of() sets; the shown "shelf" text proves this runs before
            // onCreateContentView reads the field.
            text = arguments.getString("text");
        }

        @Override
        protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView view = new TextView(inflater.getContext());
            view.setText(text);
            return view;
        }

        @Override
        protected void loadData() {
            loads++;
        }

        @Override
        protected BaseMvpLifecycle createPresenter() {
            // An empty anonymous presenter, so no presenter work mixes into the load counts.
            return new BaseMvpLifecycle() {
            };
        }

        @Override
        protected BaseView createViewCallback() {
            // The fragment serves as its own view callback.
            return this;
        }

        /**
         * Builds a page whose arguments hold the given text under the key "text", the key
         * onArguments reads.
         */
        public static Page of(String text) {
            Page page = new Page();
            Bundle args = new Bundle();
            args.putString("text", text);
            page.setArguments(args);
            return page;
        }
    }

    private FragmentActivity activity;

    @Before
    public void setUp() {
        AppContextHolder.getInstance().init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * commitNow runs the transaction at once; the idle afterwards flushes work it posted to the
     * main looper.
     */
    private void commit(Runnable r) {
        r.run();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Loads once when both shown and laid out; showing again does not reload unless forced. */
    @Test
    public void loadsOnceWhenVisibleUnlessForced() {
        Page page = Page.of("shelf");
        // The hint is cleared before the view exists, so adding the page alone does not load it.
        page.setUserVisibleHint(false);
        commit(() -> activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow());
        assertEquals(0, page.loads);
        assertEquals("shelf", ((TextView) page.getView()).getText().toString());

        page.setUserVisibleHint(true);
        // Visible with a view present: the first load happens.
        assertEquals(1, page.loads);
        // Hiding and showing again leaves the count at 1, because the page already loaded.
        page.setUserVisibleHint(false);
        page.setUserVisibleHint(true);
        assertEquals(1, page.loads);

        // With force load set, the next visible hint loads again, so the count reaches 2.
        page.setForceLoad(true);
        page.setUserVisibleHint(true);
        assertEquals(2, page.loads);
    }

    /** A page shown before its view exists loads once the view is there; hiding and showing it again does not reload. */
    @Test
    public void loadsWhenTheViewArrives() {
        Page page = Page.of("feed");
        // Visible before any view exists: nothing loads yet.
        page.setUserVisibleHint(true);
        assertEquals(0, page.loads);
        // Once the view is created, the pending visible state triggers the single load.
        commit(() -> activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow());
        assertEquals(1, page.loads);

        // Hide and show transactions change the fragment's hidden state, not the hint, and the
        // count stays 1.
        commit(() -> activity.getSupportFragmentManager().beginTransaction().hide(page).commitNow());
        commit(() -> activity.getSupportFragmentManager().beginTransaction().show(page).commitNow());
        assertEquals(1, page.loads);
    }
}
