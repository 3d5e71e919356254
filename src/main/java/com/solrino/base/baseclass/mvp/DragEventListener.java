/*
 * Callbacks that DragItemTouchCallback reports to: moves between adapter positions, selection
 * changes, the end of an interaction and swipes.
 */
package com.solrino.base.baseclass.mvp;

import androidx.recyclerview.widget.RecyclerView;

public interface DragEventListener {
    void onItemMove(int fromPosition, int toPosition);
    void onItemSelected(RecyclerView.ViewHolder viewHolder);
    void onItemCleared(RecyclerView.ViewHolder viewHolder);
    void onItemSwiped(RecyclerView.ViewHolder holder, int direction);
}
