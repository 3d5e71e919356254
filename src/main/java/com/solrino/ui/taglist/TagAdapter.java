package com.solrino.ui.taglist;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The tags of a FlowTagLayout: a list of items, each shown in the layout getItemLayoutId gives
 * and filled by bindView. Every change of the list redraws the layout it is attached to.
 */
public abstract class TagAdapter<T> {
    protected final List<T> dataList = new ArrayList<>();
    protected ViewGroup tagLayout;

    /**
     * Called by the layout that shows the tags.
     */
    public void attachTo(ViewGroup parent) {
        this.tagLayout = parent;
    }

    public abstract int getItemLayoutId(int position);

    /**
     * Fills view, inflated from layoutId, with the item at position.
     */
    public abstract void bindView(int position, int layoutId, View view, T item);

    public long getItemId(int position) {
        return position;
    }

    public int getCount() {
        return dataList.size();
    }

    public T getItem(int position) {
        return dataList.get(position);
    }

    public List<T> getDataList() {
        return dataList;
    }

    /**
     * The same as getDataList.
     */
    public List<T> getTags() {
        return dataList;
    }

    public void setData(List<T> items) {
        dataList.clear();
        if (items != null) {
            dataList.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * The same as setData.
     */
    public void setTags(List<T> items) {
        setData(items);
    }

    public void addItem(T item) {
        dataList.add(item);
        notifyDataSetChanged();
    }

    public void insertItem(T item, int index) {
        dataList.add(index, item);
        notifyDataSetChanged();
    }

    /**
     * The same as addItem.
     */
    public void addTag(T item) {
        addItem(item);
    }

    public void removeTag(int position) {
        dataList.remove(position);
        notifyDataSetChanged();
    }

    public void addTags(List<T> items) {
        if (items != null) {
            dataList.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * The border width of a tag: 1dp.
     */
    public int getStrokeWidth() {
        return Math.round(Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Turns view, inflated like a tag, into the arrow that folds or unfolds the tags; isFold is
     * true while they are folded.
     */
    public void updateFoldArrow(View view, boolean isFold) {
    }

    public void notifyDataSetChanged() {
        if (tagLayout instanceof FlowTagLayout) {
            ((FlowTagLayout) tagLayout).onDataChanged();
        }
    }
}
