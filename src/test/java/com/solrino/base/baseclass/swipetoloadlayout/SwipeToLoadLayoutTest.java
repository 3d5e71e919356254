/*
 * Checks SwipeToLoadLayout's refresh and load-more state through its setters and through a
 * simulated drag gesture. Listener calls are counted in one-element int arrays, because lambdas
 * cannot assign to local ints. Each test builds a fresh layout through the layout helper, so
 * counters and flags start over for every test.
 */
package com.solrino.base.baseclass.swipetoloadlayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SwipeToLoadLayoutTest {

    /**
     * Builds the layout inside a started Activity, with one plain View as content and another View
     * as the load-more footer. The two listeners increment slot 0 of the caller's arrays, so a
     * test can read the call counts after each step.
     */
    private SwipeToLoadLayout layout(int[] refreshes, int[] loads) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SwipeToLoadLayout layout = new SwipeToLoadLayout(activity);
        layout.addView(new View(activity));
        layout.setLoadMoreFooterView(new View(activity));
        layout.setOnRefreshListener(() -> refreshes[0]++);
        layout.setOnLoadMoreListener(() -> loads[0]++);
        return layout;
    }

    /** A refresh starts once until it is ended, and never while refreshing is disabled. */
    @Test
    public void refreshStartsOnceUntilEnded() {
        int[] refreshes = {0};
        int[] loads = {0};
        SwipeToLoadLayout layout = layout(refreshes, loads);
        layout.setRefreshing(true);
        // A second setRefreshing(true) while the layout is already refreshing must not call the
        // listener again, so the count stays at 1.
        layout.setRefreshing(true);
        assertEquals(1, refreshes[0]);
        assertTrue(layout.isRefreshing());
        // A load-more request made during a refresh is dropped, and the load counter stays at 0.
        layout.setLoadingMore(true);
        assertEquals(0, loads[0]);

        layout.setRefreshing(false);
        assertFalse(layout.isRefreshing());
        layout.setRefreshEnabled(false);
        // With refreshing disabled, setRefreshing(true) starts nothing, and the count stays at 1
        // from the first refresh.
        layout.setRefreshing(true);
        assertEquals(1, refreshes[0]);
    }

    /** Loading more is ignored while load-more is disabled, including the call that ends it. */
    @Test
    public void loadMoreFollowsItsSwitch() {
        int[] refreshes = {0};
        int[] loads = {0};
        SwipeToLoadLayout layout = layout(refreshes, loads);
        layout.setLoadMoreEnabled(false);
        layout.setLoadingMore(true);
        assertEquals(0, loads[0]);
        assertFalse(layout.isLoadingMore());

        layout.setLoadMoreEnabled(true);
        layout.setLoadingMore(true);
        assertEquals(1, loads[0]);
        // With the switch off in the middle of a load, setLoadingMore(false) does nothing, so the
        // layout reports loading until the switch is on again.
        layout.setLoadMoreEnabled(false);
        layout.setLoadingMore(false);
        assertTrue(layout.isLoadingMore());
        layout.setLoadMoreEnabled(true);
        layout.setLoadingMore(false);
        assertFalse(layout.isLoadingMore());
    }

    /** Pulling down over content that takes no touches starts a refresh on release. */
    @Test
    public void pullOverPlainContentRefreshes() {
        int[] refreshes = {0};
        int[] loads = {0};
        SwipeToLoadLayout layout = layout(refreshes, loads);
        // Down at y 100, move to y 400 and up at y 400 make a 300-pixel downward drag. A plain
        // View does not consume touches, so the layout handles the pull and releases into a
        // refresh.
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, 400, 0));
        assertEquals(1, refreshes[0]);
        assertTrue(layout.isRefreshing());
    }
}
