/*
 * Shows book-store tags as tappable chips that select and deselect in the same way as the category
 * adapter, but report tag ids. The selected flag stored in each DataBookTag decides its style when
 * bound, and selectedPosition records the index last selected; a tap first clears the flag at that
 * index, then selects the tapped tag or, when it was the selected one, leaves nothing selected,
 * tells the listener, and calls notifyDataSetChanged so every view is rebound.
 */
package com.solrino.read.homepage.bookstore;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.solrino.base.utils.ResourceUtils2;
import com.solrino.read.homepage.network.data.DataBookTag;
import com.solrino.ui.taglist.TagAdapter;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;

import listener.ViewClickListener;

import org.jetbrains.annotations.Nullable;

import res.R;

/**
 * 书城标签适配器
 */
public final class BookStoreTagAdapter extends TagAdapter<DataBookTag> {

    /**
     * Called with the tag id and title on select, or with null and an empty string on deselect.
     */
    public interface OnTagSelectedListener {
        void onTagSelected(@Nullable Long tagId, @Nullable String title);
    }

    /**
     * Null means no tag is selected; any other value is the index last selected by a tap.
     */
    private @Nullable Integer selectedPosition;
    private @Nullable OnTagSelectedListener listener;

    /**
     * The item flags and selectedPosition are both reset, so the next tap at any position is
     * treated as a select.
     */
    public void clearSelection() {
        selectedPosition = null;
        for (int i = 0; i < dataList.size(); i++) {
            DataBookTag item = dataList.get(i);
            item.setSelected(false);
        }
        notifyDataSetChanged();
    }

    public @Nullable Integer getSelectedPosition() {
        return selectedPosition;
    }

    public @Nullable OnTagSelectedListener getListener() {
        return listener;
    }

    /**
     * Reuses the category adapter's item layout for every position.
     */
    @Override
    public int getItemLayoutId(int position) {
        return R.layout.layout_book_store_header_category;
    }

    @Override
    public void bindView(final int position, int viewType, @Nullable View convertView, @Nullable final DataBookTag item) {
        // Without a convertView there is nothing to fill, style or make clickable; each later step
        // checks for null.
        TextView titleView = convertView != null ? (TextView) convertView.findViewById(R.id.title) : null;
        if (!TextUtils.isEmpty(item != null ? item.getTitle() : null)) {
            if (titleView != null) {
                titleView.setText(item != null ? item.getTitle() : null);
            }
        } else {
            if (titleView != null) {
                // An empty or null title writes an empty string, so a reused view loses old text.
                titleView.setText("");
            }
        }

        // Only the per-item flag is read here, so changing selectedPosition alone does not restyle
        // a tag.
        if (item != null && item.isSelected()) {
            applySelectedStyle(titleView);
        } else {
            applyNormalStyle(titleView);
        }

        if (convertView != null) {
            convertView.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    // Deselect the previously selected item if it is still in range
                    Integer previousPosition = getSelectedPosition();
                    if (previousPosition != null) {
                        int previous = previousPosition.intValue();
                        List<DataBookTag> list = getDataList();
                        if (list != null) {
                            IntRange indices = CollectionsKt.getIndices(list);
                            if (indices != null && indices.contains(previous)) {
                                DataBookTag tag = dataList.get(previous);
                                if (tag != null) {
                                    tag.setSelected(false);
                                }
                            }
                        }
                    }

                    // Example: tag 1 selected, tap 3: tag 1 is cleared, tag 3 set, position 3
                    // stored, and the listener gets tag 3's id and title; a second tap on 3 clears
                    // its flag above, stores null and sends null with an empty string.
                    if (selectedPosition == null || position != selectedPosition.intValue()) {
                        dataList.get(position).setSelected(true);
                        BookStoreTagAdapter.this.setSelectedPosition(position);
                        if (listener != null) {
                            listener.onTagSelected(
                                    item != null ? item.getTag_id() : null,
                                    item != null ? item.getTitle() : null);
                        }
                    } else {
                        BookStoreTagAdapter.this.setSelectedPosition(null);
                        OnTagSelectedListener listener = BookStoreTagAdapter.this.listener;
                        if (listener != null) {
                            listener.onTagSelected(null, "");
                        }
                    }

                    // Every tag is rebound so the styles follow the updated flags.
                    notifyDataSetChanged();
                }
            });
        }
    }

    public void setSelectedPosition(@Nullable Integer selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setListener(@Nullable OnTagSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Item ids equal positions and do not identify tags.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Applies the selected drawable, text colour resource and bold type, skipping each call if the
     * view is null.
     */
    private void applySelectedStyle(TextView textView) {
        if (textView != null) textView.setBackgroundResource(R.drawable.read_rect_0ad4df_c18);
        if (textView != null) textView.setTextColor(ResourceUtils2.getColor(R.color.color_FFFFFF));
        if (textView != null) textView.setTypeface(null, Typeface.BOLD);
    }

    private void applyNormalStyle(TextView textView) {
        if (textView != null) textView.setBackgroundResource(R.drawable.read_rect_f2f2f3_c18);
        if (textView != null) textView.setTextColor(ResourceUtils2.getColor(R.color.color_27292B));
        if (textView != null) textView.setTypeface(null, Typeface.NORMAL);
    }
}
