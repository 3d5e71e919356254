/*
 * Scrolls a touch-ignoring RecyclerView forward one item at a time on a timer. A LeakSafeHandler
 * built with this view is created the first time window visibility changes. Each SCROLL_WHAT
 * message that reaches handleMessage advances currentPosition and, while not paused, queues the
 * next message after interval. Visibility changes, pauseScroll and resumeScroll clear and restart
 * that queue, and attach and detach reset the position to startIndex and jump back to the top. If
 * the low-RAM flag is set before the first visibility change, no handler is ever created, so
 * nothing scrolls.
 */
package com.solrino.sharedbox.identify.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.sharedbox.identify.live.LiveCommentAdapter;

/**
 * RecyclerView自动滚动显示
 */
public class AutoScrollRecyclerView extends RecyclerView implements Handler.Callback{

    private final static int SCROLL_WHAT = -10;
    /**
     * Static, so setStartIndex changes the reset position of every instance; the new value takes
     * effect at the next attach or detach.
     */
    private static int startIndex = 2;
    private long interval = 1500L;
    private int currentPosition = startIndex;
    private boolean paused = false;
    private boolean lowRamPhone;

    private LeakSafeHandler scrollHandler;

    public AutoScrollRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public AutoScrollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoScrollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFocusable(false);
        setFocusableInTouchMode(false);
        setItemAnimator(null);
    }

    /**
     * Returns false without dispatching, so neither the list nor its items receive touches.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        return false;
    }


    public void pauseScroll() {
        paused = true;
        if (null != scrollHandler) {
            scrollHandler.removeCallbacksAndMessages(null);
        }
    }

    public void resumeScroll() {
        paused = false;
        if (null != scrollHandler) {
            // Clearing first stops repeated resumes from queuing parallel chains that would scroll
            // faster than interval.
            scrollHandler.removeCallbacksAndMessages(null);
            scrollHandler.sendEmptyMessageDelayed(SCROLL_WHAT, interval);
        }
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        if (msg.what == SCROLL_WHAT) {
            LayoutManager lm = getLayoutManager();
            if (lm == null) {
                return true;
            }
            int count = lm.getItemCount();
            // For a LiveCommentAdapter, the size of its item list decides whether to scroll, while
            // count still bounds the position.
            int size = count;
            if(getAdapter() instanceof LiveCommentAdapter) {
                LiveCommentAdapter adapter = (LiveCommentAdapter) getAdapter();
                if (adapter != null && adapter.getItems() != null) {
                    size =  adapter.getItems().size();
                }
            }

            if ( size <=1 )
                return true;
            currentPosition++;
            // With count 5 and startIndex 2, the list scrolls to 3 and then 4; then
            // currentPosition reaches 5 and the chain ends without queuing another message.
            if (count<=currentPosition){
                return true;
            }
            smoothScrollToPosition(currentPosition);
            if (!paused) {
                scrollHandler.sendEmptyMessageDelayed(SCROLL_WHAT, interval);
            }
        }
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        currentPosition = startIndex;
        scrollToPosition(0);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        scrollToPosition(0);
        currentPosition = startIndex;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (lowRamPhone)
            return;

        if (null == scrollHandler) {
            scrollHandler = new LeakSafeHandler(this);
        }

        if (visibility == View.VISIBLE) {
            paused = false;
            scrollHandler.removeCallbacksAndMessages(null);
            if (!paused) {
                scrollHandler.sendEmptyMessageDelayed(SCROLL_WHAT, interval);
            }
        } else {
            paused = true;
            scrollHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Applies from the next queued message.
     */
    public void setInterval(int i) {
        interval = i;
    }

    /**
     * Must be set before window visibility first changes to keep the handler from being created.
     */
    public void setLowRAMPhoneFlag(boolean isLowRAMPhone) {
        lowRamPhone = isLowRAMPhone;
    }

    public void setStartIndex(int startIndex) {
        AutoScrollRecyclerView.startIndex = startIndex;
    }
}
