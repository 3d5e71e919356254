package com.solrino.base.baseclass.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import res.R;

/**
 * Pull-to-refresh and pull-up-to-load container. Its children are an optional header
 * (swipe_refresh_header), the content (swipe_target) and an optional footer
 * (swipe_load_more_footer). Pulling the content down past the header height starts a refresh,
 * pulling it up past the footer height starts loading more; setRefreshing and setLoadingMore do
 * the same from code. Listeners are called when a load starts, and the caller ends it with
 * setRefreshing(false) or setLoadingMore(false).
 */
public class SwipeToLoadLayout extends ViewGroup {

    /**
     * Told when a finger touches the layout.
     */
    public interface TouchCallback {
        void onTouchDown();
    }

    /**
     * Header above the content, both moving (default).
     */
    public static final int STYLE_CLASSIC = 0;
    /**
     * Header fixed behind the content, which moves over it.
     */
    public static final int STYLE_BELOW = 1;
    /**
     * Header fixed above the content, which stays in place.
     */
    public static final int STYLE_ABOVE = 2;

    private static final int STATUS_IDLE = 0;
    private static final int STATUS_SWIPING_REFRESH = 1;
    private static final int STATUS_REFRESHING = 2;
    private static final int STATUS_SWIPING_LOAD_MORE = -1;
    private static final int STATUS_LOADING_MORE = -2;

    private static final float DRAG_RATIO = 0.5f;

    private View headerView;
    private View targetView;
    private View footerView;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private TouchCallback touchCallback;

    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private int status = STATUS_IDLE;
    private int swipeStyle = STYLE_CLASSIC;
    private int fixedRefreshTriggerOffset = -1;

    /**
     * The content's offset in px: positive while pulled down, negative while pulled up.
     */
    private int offset;

    private final int touchSlop;
    private float downY;
    private float lastY;
    private boolean dragging;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        headerView = findViewById(R.id.swipe_refresh_header);
        targetView = findViewById(R.id.swipe_target);
        footerView = findViewById(R.id.swipe_load_more_footer);
        if (targetView == null && getChildCount() > 0) {
            targetView = getChildAt(getChildCount() == 1 ? 0 : 1);
        }
    }

    // ---- children

    public void setRefreshHeaderView(View view) {
        if (view == null || view == headerView) {
            return;
        }
        if (headerView != null && headerView.getParent() == this) {
            removeView(headerView);
        }
        headerView = view;
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view, 0, generateDefaultLayoutParams());
    }

    public void setLoadMoreFooterView(View view) {
        if (view == null || view == footerView) {
            return;
        }
        if (footerView != null && footerView.getParent() == this) {
            removeView(footerView);
        }
        footerView = view;
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view, generateDefaultLayoutParams());
    }

    // ---- settings

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setCallback(TouchCallback callback) {
        this.touchCallback = callback;
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    public void setRefreshEnabled(boolean enabled) {
        this.refreshEnabled = enabled;
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }

    public void setSwipeStyle(int style) {
        this.swipeStyle = style;
        requestLayout();
    }

    /**
     * A refresh starts once the content is pulled this far, in px, whatever the header height.
     */
    public void setRefreshTriggerOffsetFixed(int offsetPx) {
        this.fixedRefreshTriggerOffset = offsetPx;
    }

    public boolean isRefreshing() {
        return status == STATUS_REFRESHING;
    }

    public boolean isLoadingMore() {
        return status == STATUS_LOADING_MORE;
    }

    // ---- loads

    /**
     * true starts a refresh unless refreshing is disabled or one is running; false ends a running
     * refresh and puts the content back.
     */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            if (!refreshEnabled || status == STATUS_REFRESHING || status == STATUS_LOADING_MORE) {
                return;
            }
            if (status == STATUS_IDLE) {
                trigger(headerView).onPrepare();
            }
            startRefresh(true);
        } else if (status == STATUS_REFRESHING) {
            trigger(headerView).onComplete();
            finish();
        }
    }

    /**
     * true starts loading more unless load-more is disabled or a load is running; false ends a
     * running load. Neither acts while load-more is disabled.
     */
    public void setLoadingMore(boolean loadingMore) {
        if (!loadMoreEnabled) {
            return;
        }
        if (loadingMore) {
            if (status == STATUS_REFRESHING || status == STATUS_LOADING_MORE) {
                return;
            }
            if (status == STATUS_IDLE) {
                trigger(footerView).onPrepare();
            }
            startLoadMoreInternal(true);
        } else if (status == STATUS_LOADING_MORE) {
            trigger(footerView).onComplete();
            finish();
        }
    }

    public void startLoadMore() {
        setLoadingMore(true);
    }

    public void autoLoadMore() {
        setLoadingMore(true);
    }

    private void startRefresh(boolean automatic) {
        status = STATUS_REFRESHING;
        setOffset(refreshTriggerOffset());
        SwipeChildView header = trigger(headerView);
        header.onMove(offset, true, automatic);
        header.onRelease();
        if (headerView instanceof SwipeIndicator) {
            ((SwipeIndicator) headerView).onRefresh();
        }
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    private void startLoadMoreInternal(boolean automatic) {
        status = STATUS_LOADING_MORE;
        setOffset(-loadMoreTriggerOffset());
        SwipeChildView footer = trigger(footerView);
        footer.onMove(offset, true, automatic);
        footer.onRelease();
        if (footerView instanceof LoadMoreIndicator) {
            ((LoadMoreIndicator) footerView).onLoadMore();
        }
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    private void finish() {
        View child = status > 0 ? headerView : footerView;
        status = STATUS_IDLE;
        setOffset(0);
        trigger(child).onReset();
    }

    private int refreshTriggerOffset() {
        if (fixedRefreshTriggerOffset >= 0) {
            return fixedRefreshTriggerOffset;
        }
        if (headerView instanceof SwipeRefreshHeaderLayout) {
            return ((SwipeRefreshHeaderLayout) headerView).getHeaderHeight();
        }
        return headerView == null ? 0 : headerView.getMeasuredHeight();
    }

    private int loadMoreTriggerOffset() {
        return footerView == null ? 0 : footerView.getMeasuredHeight();
    }

    private static final SwipeChildView NO_TRIGGER = new SwipeChildView() {
        @Override
        public void onPrepare() {
        }

        @Override
        public void onMove(int y, boolean isComplete, boolean automatic) {
        }

        @Override
        public void onRelease() {
        }

        @Override
        public void onComplete() {
        }

        @Override
        public void onReset() {
        }
    };

    private static SwipeChildView trigger(View view) {
        return view instanceof SwipeChildView ? (SwipeChildView) view : NO_TRIGGER;
    }

    private void setOffset(int newOffset) {
        if (offset != newOffset) {
            offset = newOffset;
            requestLayout();
        }
    }

    // ---- touch

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && touchCallback != null) {
            touchCallback.onTouchDown();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (status == STATUS_REFRESHING || status == STATUS_LOADING_MORE) {
                    break;
                }
                float dy = ev.getY() - downY;
                if (dy > touchSlop && refreshEnabled && !canTargetScroll(-1)) {
                    dragging = true;
                } else if (dy < -touchSlop && loadMoreEnabled && footerView != null && !canTargetScroll(1)) {
                    dragging = true;
                }
                lastY = ev.getY();
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                if (!dragging && !onInterceptTouchEvent(ev)) {
                    return true;
                }
                int pulled = (int) ((ev.getY() - downY) * DRAG_RATIO);
                if (status == STATUS_SWIPING_REFRESH
                        || (status != STATUS_SWIPING_LOAD_MORE && pulled > 0 && refreshEnabled)) {
                    pulled = Math.max(pulled, 0);
                    if (status == STATUS_IDLE) {
                        trigger(headerView).onPrepare();
                    }
                    status = STATUS_SWIPING_REFRESH;
                    setOffset(pulled);
                    trigger(headerView).onMove(pulled, false, false);
                } else if (status == STATUS_SWIPING_LOAD_MORE || (status != STATUS_SWIPING_REFRESH && pulled < 0
                        && loadMoreEnabled && footerView != null && !canTargetScroll(1))) {
                    pulled = Math.min(pulled, 0);
                    if (status == STATUS_IDLE) {
                        trigger(footerView).onPrepare();
                    }
                    status = STATUS_SWIPING_LOAD_MORE;
                    setOffset(pulled);
                    trigger(footerView).onMove(pulled, false, false);
                }
                lastY = ev.getY();
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                onRelease();
                return true;
            default:
                return true;
        }
    }

    private void onRelease() {
        if (status == STATUS_SWIPING_REFRESH) {
            if (offset >= refreshTriggerOffset()) {
                startRefresh(false);
            } else {
                trigger(headerView).onRelease();
                finish();
            }
        } else if (status == STATUS_SWIPING_LOAD_MORE) {
            if (-offset >= loadMoreTriggerOffset()) {
                startLoadMoreInternal(false);
            } else {
                trigger(footerView).onRelease();
                finish();
            }
        }
    }

    private boolean canTargetScroll(int direction) {
        return targetView != null && targetView.canScrollVertically(direction);
    }

    // ---- measure and layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        if (targetView != null) {
            targetView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        for (View v : new View[]{headerView, footerView}) {
            if (v != null && v.getParent() == this) {
                measureChild(v, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int width = r - l - getPaddingLeft() - getPaddingRight();
        int height = b - t - getPaddingTop() - getPaddingBottom();
        int targetTop = top + (swipeStyle == STYLE_ABOVE && offset > 0 ? 0 : offset);
        if (targetView != null) {
            targetView.layout(left, targetTop, left + width, targetTop + height);
        }
        if (headerView != null && headerView.getParent() == this) {
            int h = headerView.getMeasuredHeight();
            int headerTop = swipeStyle == STYLE_CLASSIC ? top + offset - h : top + Math.min(offset, h) - h;
            if (swipeStyle == STYLE_BELOW) {
                headerTop = top;
            }
            headerView.layout(left, headerTop, left + width, headerTop + h);
        }
        if (footerView != null && footerView.getParent() == this) {
            int h = footerView.getMeasuredHeight();
            int footerTop = top + height + offset;
            footerView.layout(left, footerTop, left + width, footerTop + h);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
