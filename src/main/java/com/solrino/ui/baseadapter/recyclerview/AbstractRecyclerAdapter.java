/*
 * Base RecyclerView adapter in which every row is inflated from one layout into the shared
 * ViewHolder, and subclasses bind each item in convert. The data list is owned and changed in
 * place, and each change method sends the matching notify call.
 */
package com.solrino.ui.baseadapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.ui.baseadapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter with one item layout: subclasses fill each item's views in convert.
 */
public abstract class AbstractRecyclerAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context context;
    protected int layoutId;
    protected List<T> data;

    public AbstractRecyclerAdapter(Context context, int layoutId, List<T> data) {
        this.context = context;
        this.layoutId = layoutId;
        // A null list becomes an empty one, so the counting and binding code never sees null. A
        // list that is passed in is kept as is, so the adapter and the caller hold the same list.
        this.data = data == null ? new ArrayList<>() : data;
    }

    protected abstract void convert(ViewHolder holder, T item, int position);

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        convert(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /**
     * Shows the given items in place of the current ones.
     */
    public void setData(List<T> items) {
        // When the adapter's own list is passed back, clearing it would also empty items before
        // the copy, so the copy is skipped and only the notify runs.
        if (items != data) {
            data.clear();
            if (items != null) {
                data.addAll(items);
            }
        }
        notifyDataSetChanged();
    }

    public void removeAt(int position) {
        data.remove(position);
        // Rows after the removed one shift up by one position, and RecyclerView animates the
        // change.
        notifyItemRemoved(position);
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }
}
