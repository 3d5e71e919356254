/*
 * Feeds search-history strings to a TagAdapter. Each item inflates layout_search_history_item,
 * shows its string in the title view and forwards taps to the optional ItemClickListener with the
 * tapped view and position. The listener is read when the tap happens, not when the item is bound,
 * so setting or clearing it later takes effect on items already shown.
 */
package com.belvazo.novels.search;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belvazo.novels.R;
import com.solrino.ui.taglist.TagAdapter;

import click.ViewClickListener;

import org.jetbrains.annotations.Nullable;

public final class SearchHistoryAdapter extends TagAdapter<String> {

    @Nullable
    private ItemClickListener itemClickListener;

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.layout_search_history_item;
    }

    @Override
    public void bindView(final int position, int resourceRes,
                         @Nullable View containerView, @Nullable String data) {
        // A null or empty string writes "" instead of leaving the view's earlier text; a missing
        // container or title view skips text binding.
        TextView titleTextView = null;
        if (containerView != null) {
            titleTextView = containerView.findViewById(R.id.title);
        }
        if (!TextUtils.isEmpty(data)) {
            if (titleTextView != null) {
                titleTextView.setText(data);
            }
        } else if (titleTextView != null) {
            titleTextView.setText("");
        }

        if (containerView != null) {
            containerView.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    ItemClickListener itemClickListener = getItemClickListener();
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(containerView, position);
                    }
                }
            });
        }
    }

    @Override
    public long getItemId(int position) {

        // The id is the index, so it follows position rather than content: a string moved to the
        // front takes id 0.
        return position;
    }

    /**
     * Setter for {@link #itemClickListener}.
     *
     * @param itemClickListener The new value of {@link #itemClickListener}.
     */
    public final void setItemClickListener(@Nullable ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Getter for {@link #itemClickListener}.
     *
     * @return Value of {@link #itemClickListener}.
     */
    @Nullable
    public final ItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public interface ItemClickListener {

        /**
         * 子项点击回调方法
         * @param view 被点击项视图
         * @param position 点击项对应所在列表中位置
         */
        void onItemClick(@Nullable View view, int position);
    }
}
