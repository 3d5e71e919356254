package com.solrino.person.personal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;

import com.solrino.ui.coordinator.UxinSimpleCoordinatorLayout;

/**
 * The scrolling body of the profile page. Pulled down past the refresh distance at its top, its
 * content slides down to show the page background above the user card (the top area is down);
 * a toggle, restoreTopArea or scrolling back brings it up. The pull-down guide shows until the
 * top area first comes down.
 */
public class PersonalCoordinatorLayout extends UxinSimpleCoordinatorLayout {
    private ScrollChangeListener scrollChangeListener;
    private OnScrollChangeListener onScrollChangeListener;
    private View guideView;
    private int cardHeight;
    private boolean topAreaDown;

    public PersonalCoordinatorLayout(Context context) {
        this(context, null);
    }

    public PersonalCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScrollChangeListen((scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (scrollChangeListener != null) {
                scrollChangeListener.onScroll(scrollY);
            }
            if (onScrollChangeListener != null) {
                onScrollChangeListener.onScrollChanged(scrollY);
            }
        });
    }

    public void setScrollChangeListener(ScrollChangeListener listener) {
        this.scrollChangeListener = listener;
    }

    public void setScrollChangeListener(OnScrollChangeListener listener) {
        this.onScrollChangeListener = listener;
    }

    public void setGuideViewStub(ViewStub guideViewStub) {
        if (guideViewStub != null && guideView == null) {
            guideView = guideViewStub.inflate();
        }
    }

    /**
     * The height of the user card that stays in view while the top area is down.
     */
    public void setCardHeight(int cardHeight) {
        this.cardHeight = cardHeight;
    }

    /**
     * The same as setCardHeight.
     */
    public void setUserCardHeight(int cardHeight) {
        setCardHeight(cardHeight);
    }

    public void toggleExpand() {
        setTopAreaDown(!topAreaDown);
    }

    public void restoreTopArea() {
        setTopAreaDown(false);
    }

    @Override
    protected boolean canPull() {
        return true;
    }

    @Override
    protected void onPullChanged(int distance) {
        // Scrolling back while the top area is down takes it up.
        if (topAreaDown && distance == 0) {
            setTopAreaDown(false);
        }
    }

    @Override
    protected void onPullReleased(int distance) {
        setTopAreaDown(distance >= refreshDistance);
    }

    private void setTopAreaDown(boolean down) {
        boolean changed = topAreaDown != down;
        topAreaDown = down;
        if (getPullDistance() != (down ? getDownDistance() : 0)) {
            setPullDistance(down ? getDownDistance() : 0);
        }
        if (!changed) {
            return;
        }
        if (down) {
            if (guideView != null) {
                guideView.setVisibility(GONE);
            }
            if (scrollChangeListener != null) {
                scrollChangeListener.onExpanded();
            }
            if (onScrollChangeListener != null) {
                onScrollChangeListener.onTopAreaDown();
            }
        } else {
            if (scrollChangeListener != null) {
                scrollChangeListener.onCollapsed();
            }
            if (onScrollChangeListener != null) {
                onScrollChangeListener.onTopAreaUp();
            }
        }
    }

    private int getDownDistance() {
        return Math.max(refreshDistance, getHeight() - cardHeight);
    }

    public interface ScrollChangeListener {
        void onScroll(int scroll);

        /**
         * The top area came down.
         */
        void onExpanded();

        /**
         * The top area went back up.
         */
        void onCollapsed();
    }

    public interface OnScrollChangeListener {
        void onScrollChanged(int scroll);

        void onTopAreaDown();

        void onTopAreaUp();
    }
}
