/*
 * An ItemTouchHelper callback that allows vertical drags in lists, drags in all four directions in
 * grids, and optionally a swipe toward the end edge. It forwards each move, selection change, end
 * of interaction and swipe to a DragEventListener. While dragging it can clamp the row inside the
 * RecyclerView's on-screen area, and it can replace the default edge auto-scroll with a fixed
 * step. With a null listener, events are dropped but dragging still works.
 */
package com.solrino.base.baseclass.mvp;

import android.graphics.Canvas;
import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class DragItemTouchCallback extends ItemTouchHelper.Callback {
    private final boolean longPressDragEnabled;
    /**
     * False with the two-argument constructor, so swiping is off unless enabled there.
     */
    private boolean swipeEnabled;
    private final DragEventListener dragListener;
    /**
     * Pixels per auto-scroll step while autoScroll is on.
     */
    private final int scrollSpeed = 50;
    private boolean autoScroll = false;
    private final int maxScrollSpeed = 50;
    /**
     * Vertical clamping in onChildDraw runs only while this is true.
     */
    private boolean limitBounds = true;
    /**
     * Reused buffers for screen locations and bounds, so onChildDraw allocates nothing per frame.
     */
    private final int[] location = new int[2];
    private final int[] childLocation = new int[2];
    private final Rect parentRect = new Rect();
    private final Rect childRect = new Rect();
    /**
     * Screen-y bounds of the RecyclerView, measured on a drag frame and kept for later drags; 0
     * means not yet measured. A list whose top sits at screen y 0 keeps topBound at 0, so it is
     * measured again on each frame.
     */
    private int topBound = 0;
    private int bottomBound = 0;

    public DragItemTouchCallback(boolean longPressDragEnabled, DragEventListener dragListener) {
        this.longPressDragEnabled = longPressDragEnabled;
        this.dragListener = dragListener;
    }

    public DragItemTouchCallback(boolean longPressDragEnabled, boolean swipeEnabled, DragEventListener dragListener) {
        this.longPressDragEnabled = longPressDragEnabled;
        this.swipeEnabled = swipeEnabled;
        this.dragListener = dragListener;
    }

    public void setLimitBounds(boolean limitBounds) {
        this.limitBounds = limitBounds;
    }

    public void setAutoScroll(boolean autoScroll) {
        this.autoScroll = autoScroll;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return longPressDragEnabled;
    }

    @Override
    public boolean canDropOver(@NonNull RecyclerView recyclerView,
                               @NonNull RecyclerView.ViewHolder current,
                               @NonNull RecyclerView.ViewHolder target) {
        return super.canDropOver(recyclerView, current, target);
    }

    @Override
    public RecyclerView.ViewHolder chooseDropTarget(@NonNull RecyclerView.ViewHolder selected,
                                                    @NonNull List<RecyclerView.ViewHolder> dropTargets,
                                                    int curX,
                                                    int curY) {
        return super.chooseDropTarget(selected, dropTargets, curX, curY);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView,
                          @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Runs once the drag or swipe interaction ends and super has reset the row's drawing
        // state.
        if (this.dragListener != null) {
            this.dragListener.onItemCleared(viewHolder);
        }
    }

    @Override
    public long getAnimationDuration(@NonNull RecyclerView recyclerView,
                                     int animationType,
                                     float animateDx,
                                     float animateDy) {
        return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy);
    }

    @Override
    public int getBoundingBoxMargin() {
        return super.getBoundingBoxMargin();
    }

    @Override
    public float getMoveThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
        return super.getMoveThreshold(viewHolder);
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView,
                                @NonNull RecyclerView.ViewHolder viewHolder) {
        boolean isGrid = recyclerView.getLayoutManager() instanceof GridLayoutManager;
        int dragFlag = isGrid ? ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT
                : ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        // The swipe flag is END only, the trailing edge in the layout direction, or 0 when swiping
        // is off.
        return makeMovementFlags(dragFlag, swipeEnabled ? ItemTouchHelper.END : 0);
    }

    @Override
    public int interpolateOutOfBoundsScroll(@NonNull RecyclerView recyclerView,
                                            int viewSize,
                                            int viewSizeOutOfBounds,
                                            int totalSize,
                                            long msSinceStartScroll) {
        // With autoScroll on, every step is a fixed 50 px toward the overflow, whatever the
        // distance or time; signum gives -1, 0 or 1. Being 30 px past the bottom gives 50, and
        // being past the top gives -50.
        return autoScroll ? (int) Math.signum(viewSizeOutOfBounds) * scrollSpeed
                : super.interpolateOutOfBoundsScroll(recyclerView,
                viewSize, viewSizeOutOfBounds, totalSize, msSinceStartScroll);
    }

    @Override
    public void onChildDraw(@NonNull Canvas c,
                            @NonNull RecyclerView recyclerView,
                            @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY,
                            int actionState, boolean isCurrentlyActive) {
        // Only drags are clamped; swipes, and drags with limitBounds off, pass dX and dY through
        // unchanged.
        if (limitBounds && actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            // 限制拖动范围不超出父容器（底部扣除padding）
            if (topBound == 0 || bottomBound == 0) {
                recyclerView.getLocationOnScreen(location);
                topBound = parentRect.top = location[1];
                // Bottom padding is excluded, so a row cannot be dragged into it.
                bottomBound = parentRect.bottom = location[1] + recyclerView.getMeasuredHeight()
                        - recyclerView.getPaddingBottom();
            }

            // 先重置偏移，再计算item在屏幕上的位置
            viewHolder.itemView.setTranslationX(0f);
            viewHolder.itemView.setTranslationY(0f);

            // getLocationOnScreen includes translation, so zeroing it first yields the row's
            // laid-out position, from which dY is measured.
            viewHolder.itemView.getLocationOnScreen(childLocation);
            childRect.top = childLocation[1];
            childRect.bottom = childLocation[1] + viewHolder.itemView.getMeasuredHeight();

            // Example: bounds 100 to 900 and a row from 150 to 250. dY -80 would reach 70, so dY
            // becomes max(-80, 100 - 150) = -50. dY +700 would reach 950, so dY becomes min(700,
            // 900 - 250) = 650.
            if (childRect.top + dY < topBound) {
                dY = Math.max(dY, topBound - childRect.top);
            }
            if (childRect.bottom + dY > bottomBound) {
                dY = Math.min(dY, bottomBound - childRect.bottom);
            }
        }

        // super draws the row with the possibly clamped dY.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView,
                          @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        // Both positions are adapter positions, so any header offset is left for the listener to
        // handle.
        int fromPos = viewHolder.getAdapterPosition();
        int toPos = target.getAdapterPosition();
        if (this.dragListener != null) {
            this.dragListener.onItemMove(fromPos, toPos);
        }
        // Returning true tells ItemTouchHelper the move happened, whether or not a listener moved
        // any data.
        return true;
    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        // ItemTouchHelper also calls this with a null holder when an interaction ends, and that
        // null is passed on to the listener.
        super.onSelectedChanged(viewHolder, actionState);
        if (this.dragListener != null) {
            this.dragListener.onItemSelected(viewHolder);
        }
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // The row is not removed here; the listener receives the holder and direction.
        if (this.dragListener != null) {
            this.dragListener.onItemSwiped(viewHolder, direction);
        }
    }
}
