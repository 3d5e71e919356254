package com.solrino.person.personal.view;

import android.content.Context;
import android.util.AttributeSet;

import com.solrino.ui.coordinator.UxinSimpleCoordinatorLayout;

/**
 * The scrolling body of the mine page. Pulled down at its top (unless pulls are closed), it
 * reports the pull's progress; released past the refresh distance, it asks the listener whether
 * to open, and if so holds the head open until closeHeadView.
 */
public class PersonalListContainer extends UxinSimpleCoordinatorLayout {
    private static final long CLOSE_DELAY_MS = 300;

    private ScrollCallbackListener listener;
    private boolean closePull;
    private boolean headShown;
    private final Runnable closeHead = this::closeHeadNow;

    public PersonalListContainer(Context context) {
        this(context, null);
    }

    public PersonalListContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScrollChangeListen((scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (listener != null) {
                listener.onScrollChanged(scrollY);
            }
        });
    }

    public void setPullOrScrollCallbackListener(ScrollCallbackListener listener) {
        this.listener = listener;
    }

    /**
     * True stops pulls from starting.
     */
    public void setClosePullEvent(boolean closePull) {
        this.closePull = closePull;
    }

    /**
     * Closes an open head, after a short delay when delay is true.
     */
    public void closeHeadView(boolean delay) {
        removeCallbacks(closeHead);
        if (delay) {
            postDelayed(closeHead, CLOSE_DELAY_MS);
        } else {
            closeHeadNow();
        }
    }

    private void closeHeadNow() {
        if (!headShown) {
            return;
        }
        // onPullChanged reports the head hidden once the pull is back at 0.
        setPullDistance(0);
    }

    public void scrollToTop() {
        scrollTo(0, 0);
    }

    /**
     * Brings the page back to its top for reloaded data.
     */
    public void autoRefresh() {
        scrollToTop();
    }

    @Override
    protected boolean canPull() {
        return !closePull && !headShown;
    }

    @Override
    protected void onPullChanged(int distance) {
        // Scrolling the open head away closes it.
        if (headShown && distance == 0) {
            headShown = false;
            if (listener != null) {
                listener.onHeadHidden();
            }
            return;
        }
        if (listener != null && !headShown) {
            listener.onPullProgress(Math.min(1f, distance / (float) refreshDistance));
        }
    }

    @Override
    protected void onPullReleased(int distance) {
        if (listener != null) {
            listener.onPullReleased();
        }
        // The container has no row of items, so the pull never starts on a left first item.
        if (distance >= refreshDistance && listener != null && listener.onPullToOpen(false)) {
            headShown = true;
            setPullDistance(getHeight());
            listener.onHeadShown();
        } else {
            setPullDistance(0);
        }
    }

    public interface ScrollCallbackListener {
        /**
         * The pull's progress, 0 to 1 at the refresh distance.
         */
        void onPullProgress(float offset);

        void onScrollChanged(int y);

        void onPullReleased();

        /**
         * Returns whether the head opens.
         */
        boolean onPullToOpen(boolean isLeftFirstItem);

        void onHeadShown();

        void onHeadHidden();
    }
}
