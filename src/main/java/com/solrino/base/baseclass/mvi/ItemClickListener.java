package com.solrino.base.baseclass.mvi;

import android.view.View;

import org.jetbrains.annotations.Nullable;

/**
 * Implementations must handle a null view and a null data independently.
 */
public interface ItemClickListener {

    /**
     * Item点击
     *
     * @param view     点击的视图 or null
     * @param position 点击的item位置
     * @param data     点击的数据 or null
     */
    void onItemClick(@Nullable View view, int position, @Nullable Object data);
}
