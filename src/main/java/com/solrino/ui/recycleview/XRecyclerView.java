/*
 * Wraps the caller's adapter so that row 0 is the refresh row, the added header views come next,
 * then the caller's items, then one loading row. Positions differ by getAllHeaderCount between the
 * wrapper and the wrapped adapter. onTouchEvent feeds finger movement to the ArrowRefreshHeader
 * and, on release, calls onRefresh when releaseAction reports a start. onScrollStateChanged calls
 * onLoadMore when the list settles at its last row. loadingData and the header's refreshing state
 * stop each callback from repeating until loadMoreComplete or refreshComplete clears them. Header
 * and setting changes show whether they come before or after setAdapter, since notifyWrapChanged
 * refreshes the wrapper once it exists.
 */
package com.solrino.ui.recycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView with header rows, pull-to-refresh and load-more. The adapter set by the caller
 * is wrapped so that the refresh row (while pull refresh is on) and the added headers come before
 * its items, and a loading row after them. LoadingListener.onRefresh runs when a pull is released
 * past the refresh row's height; onLoadMore when the list comes to rest at its last row. Each ends
 * with refreshComplete or loadMoreComplete.
 */
public class XRecyclerView extends RecyclerView {
    /**
     * The wrapped adapter's own view types must stay outside this range: getItemViewType passes
     * them through unchanged, and onCreateViewHolder checks these values first. Header i gets
     * TYPE_HEADER_BASE + i, so the third header has type 10004.
     */
    private static final int TYPE_REFRESH_HEADER = 10000;
    private static final int TYPE_FOOTER = 10001;
    private static final int TYPE_HEADER_BASE = 10002;

    /**
     * Index i here is list row i + 1 and view type TYPE_HEADER_BASE + i.
     */
    private final List<View> headerViews = new ArrayList<>();
    private ArrowRefreshHeader refreshHeader;
    /**
     * The loading row is always the last row of the list; it is shown only between onLoadMore and
     * loadMoreComplete.
     */
    private final View footerView;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    /**
     * True from onLoadMore until loadMoreComplete, so a second onLoadMore cannot start while a
     * load is running.
     */
    private boolean loadingData;
    private LoadingListener loadingListener;
    private WrapAdapter wrapAdapter;
    /**
     * -1 means no gesture is being tracked; onTouchEvent then takes the current raw Y as the
     * start, so the first move gives a delta of 0.
     */
    private float lastY = -1;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshHeader = new ArrowRefreshHeader(context);
        footerView = new ProgressBar(context);
        footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        footerView.setVisibility(GONE);
    }

    public void setLoadingListener(LoadingListener listener) {
        this.loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        // Only a real change refreshes the wrapper, so repeated calls with the same value do
        // nothing.
        if (pullRefreshEnabled != enabled) {
            pullRefreshEnabled = enabled;
            notifyWrapChanged();
        }
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        // Turning load-more off also ends any running load and hides the loading row.
        if (!enabled) {
            loadMoreComplete();
        }
    }

    /**
     * The same as setLoadingMoreEnabled, under the name the feed pages call.
     */
    public void setLoadingMoreEnabledForBugfix(boolean enabled) {
        setLoadingMoreEnabled(enabled);
    }

    public void setRefreshHeader(ArrowRefreshHeader header) {
        // The new header reaches the list only through the wrapper's refresh, because
        // onCreateViewHolder reads this field when it builds the refresh row.
        refreshHeader = header;
        notifyWrapChanged();
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        notifyWrapChanged();
    }

    /**
     * Rows before the adapter's items: the refresh row (row 0, as the library keeps it, no higher
     * than the pull while pull refresh is on) and the headers.
     */
    public int getAllHeaderCount() {
        // The + 1 is the refresh row at position 0, counted whether or not pull refresh is on. For
        // example, two headers give 3, so the wrapped adapter's item 0 is list row 3.
        return headerViews.size() + 1;
    }

    public void loadMoreComplete() {
        // Clearing the flag lets the next idle scroll at the last row call onLoadMore again.
        loadingData = false;
        footerView.setVisibility(GONE);
    }

    public void refreshComplete() {
        // Closes the refresh row and returns it to its normal state, so a later pull can start a
        // refresh again.
        refreshHeader.refreshComplete();
    }

    /**
     * The same as refreshComplete.
     */
    public void completeRefresh() {
        refreshComplete();
    }

    private void notifyWrapChanged() {
        // Before setAdapter there is no wrapper; the changes show when setAdapter creates it.
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // A null adapter also clears the wrapper, which stops load-more until a new adapter is
        // set.
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Load-more needs all of these: an idle list, a listener, no running load, load-more
        // turned on, and no refresh in progress.
        if (state != SCROLL_STATE_IDLE || loadingListener == null || loadingData || !loadingMoreEnabled
                || refreshHeader.isRefreshing()) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        // Only LinearLayoutManager and its subclasses, such as GridLayoutManager, give the last
        // visible position used here.
        if (!(layoutManager instanceof LinearLayoutManager) || wrapAdapter == null) {
            return;
        }
        // Positions are the wrapper's, so the last row is the loading row. For example, 2 headers
        // and 10 items give 14 rows, and lastVisible must reach 13.
        int lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        // Only a list with items of its own loads more, once its last row is on screen.
        if (wrapAdapter.adapter.getItemCount() > 0 && lastVisible >= wrapAdapter.getItemCount() - 1) {
            // The flag is set before the callback, so a listener that calls loadMoreComplete right
            // away ends with the flag cleared and not set again.
            loadingData = true;
            footerView.setVisibility(VISIBLE);
            loadingListener.onLoadMore();
        }
    }

    private boolean isOnTop() {
        // getParent is non-null only while the refresh row is attached to the list, so a pull
        // grows the row only while row 0 is part of the list's layout.
        return pullRefreshEnabled && refreshHeader.getParent() != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // A gesture whose ACTION_DOWN did not reach this method still gets a starting point.
        if (lastY == -1) {
            lastY = e.getRawY();
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw Y is a screen coordinate, so the delta does not change as the list scrolls
                // or the header grows under the finger.
                float deltaY = e.getRawY() - lastY;
                lastY = e.getRawY();
                if (isOnTop() && !refreshHeader.isRefreshing()) {
                    // The row follows the finger at half speed; while it is open the list stays.
                    refreshHeader.onMove(deltaY / 2);
                    if (refreshHeader.getVisibleHeight() > 0) {
                        return false;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting to -1 makes the next gesture take its own starting point.
                lastY = -1;
                // When the row is attached, releaseAction settles it, either open at the refresh
                // height or closed. onRefresh fires only when releaseAction reports a new refresh.
                if (isOnTop() && refreshHeader.releaseAction() && loadingListener != null) {
                    loadingListener.onRefresh();
                }
                break;
            default:
                break;
        }
        // The list's own scrolling gets every event except the moves that went to an open refresh
        // row.
        return super.onTouchEvent(e);
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private static class SimpleViewHolder extends ViewHolder {
        SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Puts the refresh row and headers before the wrapped adapter's items and the loading row
     * after them, and forwards the wrapped adapter's changes at the shifted positions.
     */
    private class WrapAdapter extends Adapter<ViewHolder> {
        /**
         * Raw type, so holders and payloads pass to the caller's adapter without generic checks.
         */
        private final Adapter adapter;

        @SuppressWarnings("unchecked")
        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
            // Each change in the wrapped adapter is passed on at position + getAllHeaderCount. For
            // example, an insert at 0 with two headers is reported at row 3.
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart + getAllHeaderCount(), itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    notifyItemRangeChanged(positionStart + getAllHeaderCount(), itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + getAllHeaderCount(), itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + getAllHeaderCount(), itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    // RecyclerView reports moves one item at a time, so a single notifyItemMoved
                    // covers the itemCount.
                    notifyItemMoved(fromPosition + getAllHeaderCount(), toPosition + getAllHeaderCount());
                }
            });
        }

        private boolean isHeaderOrFooter(int position) {
            // A row is fixed when it comes before the first item, or at or after the end of the
            // items. With 1 header and 5 items, rows 0, 1 and 7 are fixed.
            return position < getAllHeaderCount() || position >= getAllHeaderCount() + adapter.getItemCount();
        }

        @Override
        public int getItemCount() {
            // Header rows, plus the items, plus the loading row, which is counted even while
            // hidden. An empty adapter with no headers still gives 2 rows.
            return getAllHeaderCount() + adapter.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // The order (refresh row, headers, items, loading row) matches getAllHeaderCount and
            // getItemCount.
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            int header = position - 1;
            if (header < headerViews.size()) {
                return TYPE_HEADER_BASE + header;
            }
            int inner = position - getAllHeaderCount();
            if (inner < adapter.getItemCount()) {
                return adapter.getItemViewType(inner);
            }
            return TYPE_FOOTER;
        }

        @Override
        public long getItemId(int position) {
            // Fixed rows all return NO_ID; item rows keep the wrapped adapter's ids.
            int inner = position - getAllHeaderCount();
            if (position >= getAllHeaderCount() && inner < adapter.getItemCount()) {
                return adapter.getItemId(inner);
            }
            return NO_ID;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Fixed rows reuse the single view each one owns instead of inflating a new one; all
            // other types go to the wrapped adapter.
            if (viewType == TYPE_REFRESH_HEADER) {
                return new SimpleViewHolder(refreshHeader);
            }
            if (viewType == TYPE_FOOTER) {
                return new SimpleViewHolder(footerView);
            }
            // Header types are checked against the current header count, so a type outside that
            // range falls through to the wrapped adapter.
            if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + headerViews.size()) {
                return new SimpleViewHolder(headerViews.get(viewType - TYPE_HEADER_BASE));
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Fixed rows need no binding; item rows are bound at their position in the wrapped
            // adapter.
            if (!isHeaderOrFooter(position)) {
                adapter.onBindViewHolder(holder, position - getAllHeaderCount());
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            // Payload binds use the same shift, so partial updates reach the wrapped adapter at
            // its own positions.
            if (!isHeaderOrFooter(position)) {
                adapter.onBindViewHolder(holder, position - getAllHeaderCount(), payloads);
            }
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            // The wrapped adapter is told about the attachment too, because it is never set on a
            // list itself.
            adapter.onAttachedToRecyclerView(recyclerView);
            LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof GridLayoutManager) {
                // Header and loading rows take the whole width of a grid.
                final GridLayoutManager gridManager = (GridLayoutManager) manager;
                // The grid's previous lookup is kept and asked with the wrapped adapter's
                // position, so span sizes set for items still apply.
                final GridLayoutManager.SpanSizeLookup inner = gridManager.getSpanSizeLookup();
                gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return isHeaderOrFooter(position) ? gridManager.getSpanCount()
                                : inner.getSpanSize(position - getAllHeaderCount());
                    }
                });
            }
        }
    }
}
