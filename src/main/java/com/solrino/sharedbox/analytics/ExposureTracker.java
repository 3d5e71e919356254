/*
 * Watches a RecyclerView and tells a listener which adapter positions are on screen. attach
 * registers one scroll listener, which calls refresh whenever scrolling comes to rest; callers may
 * also call refresh or onDataChanged directly. refresh passes through a chain of gates: enabled, a
 * listener and a list present, a valid range, the item threshold, a changed range and the
 * interval. Only then does it record the range and report it. The many attach, bind, set-listener
 * and refresh variants all forward to one method each and ignore their extra arguments.
 */
package com.solrino.sharedbox.analytics;

import android.os.SystemClock;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Reports which items of a list the user has seen: when the list stops scrolling, and on each
 * refresh, the listener gets the first and last visible adapter positions. The same
 * range is not reported twice in a row until reset, and not again within the report interval.
 */
public class ExposureTracker {

    /** Called with the first and last visible adapter positions. */
    public interface ExposureListener {
        /**
         * The defaults chain onExposure down to onItemsVisible, which does nothing. An
         * implementation overrides whichever one it names, and overriding an earlier link cuts off
         * the later ones.
         */
        default void onExposure(int start, int end) {
            onExposed(start, end);
        }

        default void onExposed(int start, int end) {
            onExposureRangeChanged(start, end);
        }

        default void onExposureRangeChanged(int start, int end) {
            onItemsExposed(start, end);
        }

        default void onItemsExposed(int start, int end) {
            onItemsVisible(start, end);
        }

        default void onItemsVisible(int start, int end) {
        }
    }

    public interface OnExposureListener extends ExposureListener {
    }

    private RecyclerView recyclerView;
    private ExposureListener listener;
    private boolean enabled = true;
    /**
     * NO_POSITION marks "nothing reported yet"; it never matches a real range, since refresh
     * rejects a start below 0.
     */
    private int lastStart = RecyclerView.NO_POSITION;
    private int lastEnd = RecyclerView.NO_POSITION;
    /**
     * 0 by default, and any value up to 0 turns the interval check off.
     */
    private long reportIntervalMs;
    /**
     * 0 means no report yet, so the first report is never held back by the interval.
     */
    private long lastReportTime;
    /**
     * 0 by default, so any non-empty range passes.
     */
    private int exposureThreshold;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView view, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                refresh();
            }
        }
    };

    public void attach(RecyclerView view) {
        // Removing the listener from any earlier list first keeps a repeated attach from
        // registering it twice.
        stop();
        recyclerView = view;
        if (view != null) {
            view.addOnScrollListener(scrollListener);
        }
    }

    public void attach(RecyclerView view, Object adapter, String pageName) {
        attach(view);
    }

    public void attachRecyclerView(RecyclerView view) {
        attach(view);
    }

    public void attachToRecyclerView(RecyclerView view) {
        attach(view);
    }

    public void attachTo(RecyclerView view) {
        attach(view);
    }

    public void attachTo(RecyclerView view, View refreshLayout) {
        attach(view);
    }

    public void bind(RecyclerView view) {
        attach(view);
    }

    public void bind(RecyclerView view, Object adapter, String pageName) {
        attach(view);
    }

    public void bindRecyclerView(RecyclerView view) {
        attach(view);
    }

    /** Stops tracking the list. */
    public void stop() {
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
            recyclerView = null;
        }
    }

    public void setExposureListener(ExposureListener exposureListener) {
        listener = exposureListener;
    }

    public void setListener(ExposureListener exposureListener) {
        listener = exposureListener;
    }

    public void setOnExposureListener(ExposureListener exposureListener) {
        listener = exposureListener;
    }

    public void setEnable(boolean enable) {
        enabled = enable;
    }

    /** Least seconds between two reports. */
    public void setReportInterval(int seconds) {
        // Multiplying by a long avoids int overflow: 3 gives 3000 ms.
        reportIntervalMs = seconds * 1000L;
    }

    /** Least number of visible items that makes a report. */
    public void setExposureThreshold(int count) {
        exposureThreshold = count;
    }

    /** Forgets the last reported range, so the next check reports again. */
    public void reset() {
        lastStart = RecyclerView.NO_POSITION;
        lastEnd = RecyclerView.NO_POSITION;
        lastReportTime = 0;
    }

    /** Reports the visible range now, if it differs from the last one reported. */
    public void refresh() {
        if (!enabled || listener == null || recyclerView == null) {
            return;
        }
        int[] range = visibleRange(recyclerView.getLayoutManager());
        // null when the layout manager is neither linear nor staggered, or when it is missing; a
        // start below 0 means nothing is visible.
        if (range == null || range[0] < 0 || range[1] < range[0]) {
            return;
        }
        // With first 3 and last 7 the count is 5, so a threshold of 6 skips the report. The range
        // is not saved, so the next call checks it again.
        if (range[1] - range[0] + 1 < exposureThreshold) {
            return;
        }
        if (range[0] == lastStart && range[1] == lastEnd) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        // With a 2000 ms interval, a last report at 10000 and now at 11500, the gap of 1500 skips
        // the report. The range is left unsaved, so a later call can still report it.
        if (reportIntervalMs > 0 && lastReportTime > 0 && now - lastReportTime < reportIntervalMs) {
            return;
        }
        // State is saved before the callback, so a listener that calls refresh again sees the same
        // range and returns.
        lastStart = range[0];
        lastEnd = range[1];
        lastReportTime = now;
        listener.onExposure(range[0], range[1]);
    }

    public void refresh(Object sendId) {
        refresh();
    }

    public void refreshExposure() {
        refresh();
    }

    public void checkExposure() {
        refresh();
    }

    public void checkVisibleItems() {
        refresh();
    }

    public void dispatchExposure() {
        refresh();
    }

    public void trackExposure() {
        refresh();
    }

    public void triggerExposure() {
        refresh();
    }

    /** The list's data changed: its items are reported again. */
    public void onDataChanged() {
        // reset also clears lastReportTime, so this report skips the interval wait.
        reset();
        refresh();
    }

    private static int[] visibleRange(RecyclerView.LayoutManager manager) {
        // GridLayoutManager extends LinearLayoutManager and so takes this branch.
        if (manager instanceof LinearLayoutManager) {
            LinearLayoutManager linear = (LinearLayoutManager) manager;
            return new int[]{linear.findFirstVisibleItemPosition(), linear.findLastVisibleItemPosition()};
        }
        if (manager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager grid = (StaggeredGridLayoutManager) manager;
            // Passing null lets the manager allocate an array with one entry per span.
            int[] first = grid.findFirstVisibleItemPositions(null);
            int[] last = grid.findLastVisibleItemPositions(null);
            int start = Integer.MAX_VALUE;
            int end = RecyclerView.NO_POSITION;
            for (int p : first) {
                // An empty span reports NO_POSITION; skipping it keeps the start at the lowest
                // real position.
                if (p >= 0) {
                    start = Math.min(start, p);
                }
            }
            for (int p : last) {
                // NO_POSITION is -1, so empty spans never beat a real last position.
                end = Math.max(end, p);
            }
            // When every span is empty the start falls back to NO_POSITION, and refresh drops the
            // range.
            return new int[]{start == Integer.MAX_VALUE ? RecyclerView.NO_POSITION : start, end};
        }
        return null;
    }
}
