package com.solrino.ui.coordinator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.view.NestedScrollingParent3;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;

import com.solrino.base.baseclass.swipetoloadlayout.OnRefreshListener;

/**
 * A vertical layout that scrolls as a whole. Its first child (the head) scrolls away until
 * maxScrollOffsetExtra of it is left; the last child (the main content) is sized to what remains
 * below contentHeightOffset and the children between them (the hover bar), so it fills the screen
 * once the head is scrolled away. Scrolls of nested lists move the head first. Pulling down at
 * the top moves the content down; released past refreshDistance it starts a refresh that
 * finishRefresh ends.
 */
public class UxinSimpleCoordinatorLayout extends LinearLayout implements NestedScrollingParent3 {
    private final NestedScrollingParentHelper parentHelper = new NestedScrollingParentHelper(this);
    private final int touchSlop;
    protected final int refreshDistance;
    private int maxScrollOffsetExtra;
    private int contentHeightOffset;
    private boolean pullRefreshEnable = true;
    private boolean refreshing;
    private OnRefreshListener onRefreshListener;
    private ScrollChangeListen scrollChangeListen;
    private int pullDistance;
    private float lastY;
    private boolean dragging;

    public UxinSimpleCoordinatorLayout(Context context) {
        this(context, null);
    }

    public UxinSimpleCoordinatorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UxinSimpleCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshDistance = (int) (64 * context.getResources().getDisplayMetrics().density);
    }

    public void setPullRefreshEnable(boolean enable) {
        this.pullRefreshEnable = enable;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void setMaxScrollOffsetExtra(int offset) {
        this.maxScrollOffsetExtra = offset;
        requestLayout();
    }

    public void setContentHeightOffset(int offset) {
        this.contentHeightOffset = offset;
        requestLayout();
    }

    public void setScrollChangeListen(ScrollChangeListen listener) {
        this.scrollChangeListen = listener;
    }

    public void finishRefresh() {
        refreshing = false;
        setPullDistance(0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = getChildCount();
        if (count < 2) {
            return;
        }
        int pinned = 0;
        for (int i = 1; i < count - 1; i++) {
            pinned += getChildAt(i).getMeasuredHeight();
        }
        View main = getChildAt(count - 1);
        int height = getMeasuredHeight() - contentHeightOffset - pinned;
        if (height > 0) {
            main.measure(MeasureSpec.makeMeasureSpec(main.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The main child keeps its full measured height below our bottom; scrolling brings it in.
        super.onLayout(changed, l, t, r, b);
        if (getScrollY() > getMaxScroll()) {
            scrollTo(0, getMaxScroll());
        }
    }

    protected int getMaxScroll() {
        if (getChildCount() < 2) {
            return 0;
        }
        return Math.max(0, getChildAt(0).getHeight() - maxScrollOffsetExtra);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangeListen != null) {
            scrollChangeListen.onScrollChange(l, t, oldl, oldt);
        }
    }

    /**
     * Moves by dy pixels, positive toward the end: a pull shrinks first, then the head scrolls
     * away; toward the start the head comes back first, then the pull grows (when allowed).
     * Returns the pixels used.
     */
    protected int moveBy(int dy, boolean canPull) {
        int used = 0;
        if (dy > 0) {
            if (pullDistance > 0) {
                int d = Math.min(dy, pullDistance);
                setPullDistance(pullDistance - d);
                used += d;
            }
            int d = Math.min(dy - used, getMaxScroll() - getScrollY());
            if (d > 0) {
                scrollBy(0, d);
                used += d;
            }
        } else if (dy < 0) {
            int d = Math.max(dy, -getScrollY());
            if (d < 0) {
                scrollBy(0, d);
                used += d;
            }
            int rest = dy - d;
            if (rest < 0 && canPull && canPull()) {
                // The pull follows the finger at half speed.
                setPullDistance(pullDistance - rest / 2);
                used += rest;
            }
        }
        return used;
    }

    /**
     * Whether pulling down at the top is allowed.
     */
    protected boolean canPull() {
        return pullRefreshEnable && !refreshing && onRefreshListener != null;
    }

    protected int getPullDistance() {
        return pullDistance;
    }

    protected void setPullDistance(int distance) {
        pullDistance = distance;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(distance);
        }
        onPullChanged(distance);
    }

    protected void onPullChanged(int distance) {
    }

    /**
     * Called when the finger leaves during a pull. A pull past refreshDistance starts a refresh and
     * stays open until finishRefresh; a shorter one springs back.
     */
    protected void onPullReleased(int distance) {
        if (distance >= refreshDistance && canPull()) {
            refreshing = true;
            setPullDistance(refreshDistance);
            onRefreshListener.onRefresh();
        } else if (!refreshing) {
            setPullDistance(0);
        }
    }

    private void releasePull() {
        if (pullDistance > 0) {
            onPullReleased(pullDistance);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getY() - lastY) > touchSlop) {
                    dragging = true;
                    lastY = ev.getY();
                }
                break;
            default:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                moveBy((int) (lastY - ev.getY()), true);
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                releasePull();
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {
        parentHelper.onNestedScrollAccepted(child, target, axes, type);
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        parentHelper.onStopNestedScroll(target, type);
        if (type == ViewCompat.TYPE_TOUCH) {
            releasePull();
        }
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // Scrolls toward the end move the head before the list.
        if (dy > 0) {
            consumed[1] = moveBy(dy, false);
        }
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
                               int dyUnconsumed, int type, @NonNull int[] consumed) {
        // What the list leaves at its top brings the head back, then pulls (by touch only).
        if (dyUnconsumed < 0) {
            consumed[1] += moveBy(dyUnconsumed, type == ViewCompat.TYPE_TOUCH);
        }
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
                               int dyUnconsumed, int type) {
        onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, new int[2]);
    }

    @Override
    public int getNestedScrollAxes() {
        return parentHelper.getNestedScrollAxes();
    }

    public interface ScrollChangeListen {
        void onScrollChange(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }
}
